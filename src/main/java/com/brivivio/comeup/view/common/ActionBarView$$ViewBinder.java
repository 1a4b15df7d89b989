/*
 * Wires an ActionBarView to the views of its inflated layout. bind looks up each id through the
 * Finder, casts the view and stores it in the matching target field, then attaches click listeners
 * that call back into the target's navigation methods. Lookups for fields and for the settings
 * button are required, so a missing id or a wrong view type stops binding with an exception. The
 * event-list container and all the search and map buttons are optional and are skipped when
 * absent. unbind only nulls the stored fields, so it pairs with an earlier bind on the same
 * target.
 */
package com.brivivio.comeup.view.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

/**
 * The type parameter lets one binder serve ActionBarView and any subclass, since only fields and
 * methods declared on ActionBarView are touched.
 */
public class ActionBarView$$ViewBinder<T extends ActionBarView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the plain View until castView narrows it to
    // the field's declared type.
    View view;
    // Looked up as optional with no description, so a layout without this id does not fail here;
    // the result may be null, and eventList then stays null.
    view = (View) finder.findOptionalView(source, R.id.cu_view_actionbar_field_eventList, null);
    target.eventList = (FrameLayout) finder.castView(view, R.id.cu_view_actionbar_field_eventList, "field 'eventList'");
    // From here each field lookup is required: the quoted description, such as "field 'newsFeed'",
    // names the member in the error raised when the id is missing or the view has another type.
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_newsFeed, "field 'newsFeed'");
    target.newsFeed = (LinearLayout) finder.castView(view, R.id.cu_view_actionbar_field_newsFeed, "field 'newsFeed'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_myProfile, "field 'myProfile'");
    target.myProfile = (LinearLayout) finder.castView(view, R.id.cu_view_actionbar_field_myProfile, "field 'myProfile'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_common, "field 'common'");
    target.common = (LinearLayout) finder.castView(view, R.id.cu_view_actionbar_field_common, "field 'common'");
    // The otherProfile container id fills the field named otherField; the description string
    // carries the field name, not the id.
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_otherProfile, "field 'otherField'");
    target.otherField = (LinearLayout) finder.castView(view, R.id.cu_view_actionbar_field_otherProfile, "field 'otherField'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_eventDetail, "field 'eventDetailField'");
    target.eventDetailField = (LinearLayout) finder.castView(view, R.id.cu_view_actionbar_field_eventDetail, "field 'eventDetailField'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_otherProfile_moreIcon, "field 'otherMoreBtn'");
    target.otherMoreBtn = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_field_otherProfile_moreIcon, "field 'otherMoreBtn'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_title, "field 'commonTitle'");
    target.commonTitle = (TextView) finder.castView(view, R.id.cu_view_actionbar_field_common_title, "field 'commonTitle'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_eventDetail_backBtn, "field 'eventDetailBack'");
    target.eventDetailBack = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_field_eventDetail_backBtn, "field 'eventDetailBack'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_eventDetail_moreBtn, "field 'eventDetailMore'");
    target.eventDetailMore = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_field_eventDetail_moreBtn, "field 'eventDetailMore'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_eventDetail_reportBtn, "field 'eventDetailReport'");
    target.eventDetailReport = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_field_eventDetail_reportBtn, "field 'eventDetailReport'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_eventDetail_title, "field 'eventDetailTitle'");
    target.eventDetailTitle = (TextView) finder.castView(view, R.id.cu_view_actionbar_field_eventDetail_title, "field 'eventDetailTitle'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_myProfile_userName, "field 'myName'");
    target.myName = (TextView) finder.castView(view, R.id.cu_view_actionbar_field_myProfile_userName, "field 'myName'");
    // The field OtherName keeps its capital first letter, matching its declaration in
    // ActionBarView.
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_otherProfile_userName, "field 'OtherName'");
    target.OtherName = (TextView) finder.castView(view, R.id.cu_view_actionbar_field_otherProfile_userName, "field 'OtherName'");
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_otherProfile_backBtn, "field 'otherBackBtn'");
    target.otherBackBtn = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_field_otherProfile_backBtn, "field 'otherBackBtn'");
    // The settings button is required even though it has no field; its description names the
    // method it feeds, and the view is used only to attach the listener.
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_myProfile_settingBtn, "method 'goToSettingPage'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts the
    // settings screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSettingPage();
      }
    });
    // The four search icons below are optional, matching the @Nullable on
    // goToSearchActionActivity; each icon that is present gets its own listener, and all four end
    // in the same target method.
    view = (View) finder.findOptionalView(source, R.id.cu_view_actionbar_field_talk_search, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToSearchActionActivity();
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.cu_view_actionbar_field_newsFeed_searchIcon, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToSearchActionActivity();
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.cu_view_actionbar_field_myProfile_searchIcon, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToSearchActionActivity();
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.cu_view_actionbar_field_otherProfile_searchIcon, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToSearchActionActivity();
        }
      });
    }
    // The event search button calls gotoEventSearchActivity, a separate method from the one behind
    // the four search icons, although both open the same screen.
    view = (View) finder.findOptionalView(source, R.id.cu_view_actionbar_field_eventList_searchEventBtn, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoEventSearchActivity();
        }
      });
    }
    // The map-list button goes to goToMapListPage, which itself chooses between a listener set on
    // the view and starting the map list screen.
    view = (View) finder.findOptionalView(source, R.id.cu_view_actionbar_field_eventList_goMapListBtn, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToMapListPage();
        }
      });
    }
  }

  /**
   * Clears exactly the sixteen fields that bind assigned; the click listeners attached in bind
   * stay on their views and still reach target.
   */
  @Override
  public void unbind(T target) {
    target.eventList = null;
    target.newsFeed = null;
    target.myProfile = null;
    target.common = null;
    target.otherField = null;
    target.eventDetailField = null;
    target.otherMoreBtn = null;
    target.backBtn = null;
    target.commonTitle = null;
    target.eventDetailBack = null;
    target.eventDetailMore = null;
    target.eventDetailReport = null;
    target.eventDetailTitle = null;
    target.myName = null;
    target.OtherName = null;
    target.otherBackBtn = null;
  }
}
