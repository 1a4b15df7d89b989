/*
 * ButterKnife view binder for NewsFeedEventCard. bind looks up twelve view ids in source and
 * assigns each to the matching card field, and unbind sets the same twelve fields back to null.
 * Every lookup uses findOptionalView, so an id that is absent from the inflated layout leaves its
 * field null instead of failing, which matches the card's @Nullable fields. castView converts each
 * found view to the field's declared type, and its text argument names the field.
 */
package com.brivivio.comeup.view.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class NewsFeedEventCard$$ViewBinder<T extends com.brivivio.comeup.view.newsfeed.NewsFeedEventCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.textView_userName, null);
    target.userName = (TextView) finder.castView(view, R.id.textView_userName, "field 'userName'");
    view = finder.findOptionalView(source, R.id.textView_elapseTime, null);
    target.elapseTime = (TextView) finder.castView(view, R.id.textView_elapseTime, "field 'elapseTime'");
    view = finder.findOptionalView(source, R.id.imageView_thumbnailProfilePic, null);
    target.profilePic = (ImageView) finder.castView(view, R.id.imageView_thumbnailProfilePic, "field 'profilePic'");
    view = finder.findOptionalView(source, R.id.imageView_postPic, null);
    target.postPic = (ImageView) finder.castView(view, R.id.imageView_postPic, "field 'postPic'");
    view = finder.findOptionalView(source, R.id.textView_postMessage, null);
    target.postMessage = (TextView) finder.castView(view, R.id.textView_postMessage, "field 'postMessage'");
    view = finder.findOptionalView(source, R.id.progressBar, null);
    target.loading = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'loading'");
    view = finder.findOptionalView(source, R.id.emptySpace, null);
    // emptySpace is declared as a plain View, so no cast is needed.
    target.emptySpace = view;
    view = finder.findOptionalView(source, R.id.imageView_noticeIcon, null);
    target.imageView_noticeIcon = (ImageView) finder.castView(view, R.id.imageView_noticeIcon, "field 'imageView_noticeIcon'");
    view = finder.findOptionalView(source, R.id.event_post_thumbnail, null);
    target.event_post_thumbnail = (ImageView) finder.castView(view, R.id.event_post_thumbnail, "field 'event_post_thumbnail'");
    view = finder.findOptionalView(source, R.id.event_post_title, null);
    target.event_post_title = (TextView) finder.castView(view, R.id.event_post_title, "field 'event_post_title'");
    view = finder.findOptionalView(source, R.id.event_post_date, null);
    target.event_post_date = (TextView) finder.castView(view, R.id.event_post_date, "field 'event_post_date'");
    view = finder.findOptionalView(source, R.id.event_content, null);
    target.event_content = (RelativeLayout) finder.castView(view, R.id.event_content, "field 'event_content'");
  }

  /**
   * Clears every field that bind assigned, so the card no longer holds views from the row.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.elapseTime = null;
    target.profilePic = null;
    target.postPic = null;
    target.postMessage = null;
    target.loading = null;
    target.emptySpace = null;
    target.imageView_noticeIcon = null;
    target.event_post_thumbnail = null;
    target.event_post_title = null;
    target.event_post_date = null;
    target.event_content = null;
  }
}
