/*
 * Binds the push-setting screen's views into fields of a PushSettingActivity and clears them
 * again. bind looks up each view by resource id with findRequiredView, then casts it to the
 * field's type with castView. unbind nulls the same eighteen fields, so the two methods must stay
 * in step whenever a field is added or removed.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class PushSettingActivity$$ViewBinder<T extends PushSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so ButterKnife fails the whole bind if any id is missing from the
   * inflated layout. The quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.reminderText, "field 'reminderText'");
    target.reminderText = (TextView) finder.castView(view, R.id.reminderText, "field 'reminderText'");
    view = (View) finder.findRequiredView(source, R.id.reminderCheckBox, "field 'reminderCheckBox'");
    target.reminderCheckBox = (CheckBox) finder.castView(view, R.id.reminderCheckBox, "field 'reminderCheckBox'");
    view = (View) finder.findRequiredView(source, R.id.textview_invitaiton, "field 'textview_invitaiton'");
    target.textview_invitaiton = (TextView) finder.castView(view, R.id.textview_invitaiton, "field 'textview_invitaiton'");
    // The id and the field name differ here. The error text names the field pushInvitationSetting,
    // not the id pushInvitationCheckBox.
    view = (View) finder.findRequiredView(source, R.id.pushInvitationCheckBox, "field 'pushInvitationSetting'");
    target.pushInvitationSetting = (CheckBox) finder.castView(view, R.id.pushInvitationCheckBox, "field 'pushInvitationSetting'");
    view = (View) finder.findRequiredView(source, R.id.noticeText, "field 'noticeText'");
    target.noticeText = (TextView) finder.castView(view, R.id.noticeText, "field 'noticeText'");
    view = (View) finder.findRequiredView(source, R.id.noticeCheckBox, "field 'noticeCheckBox'");
    target.noticeCheckBox = (CheckBox) finder.castView(view, R.id.noticeCheckBox, "field 'noticeCheckBox'");
    view = (View) finder.findRequiredView(source, R.id.followText, "field 'followText'");
    target.followText = (TextView) finder.castView(view, R.id.followText, "field 'followText'");
    view = (View) finder.findRequiredView(source, R.id.followCheckBox, "field 'followCheckBox'");
    target.followCheckBox = (CheckBox) finder.castView(view, R.id.followCheckBox, "field 'followCheckBox'");
    // The sleeping checkbox, its four label texts and the two time texts bound below are the views
    // whose colour the activity animates when quiet hours are toggled.
    view = (View) finder.findRequiredView(source, R.id.sleepingCheckBox, "field 'sleepingCheckBox'");
    target.sleepingCheckBox = (CheckBox) finder.castView(view, R.id.sleepingCheckBox, "field 'sleepingCheckBox'");
    view = (View) finder.findRequiredView(source, R.id.sleepingText1, "field 'sleepingText1'");
    target.sleepingText1 = (TextView) finder.castView(view, R.id.sleepingText1, "field 'sleepingText1'");
    view = (View) finder.findRequiredView(source, R.id.sleepingText2, "field 'sleepingText2'");
    target.sleepingText2 = (TextView) finder.castView(view, R.id.sleepingText2, "field 'sleepingText2'");
    view = (View) finder.findRequiredView(source, R.id.sleepingText3, "field 'sleepingText3'");
    target.sleepingText3 = (TextView) finder.castView(view, R.id.sleepingText3, "field 'sleepingText3'");
    view = (View) finder.findRequiredView(source, R.id.sleepingText4, "field 'sleepingText4'");
    target.sleepingText4 = (TextView) finder.castView(view, R.id.sleepingText4, "field 'sleepingText4'");
    view = (View) finder.findRequiredView(source, R.id.sleepingFromTime, "field 'sleepingFromTime'");
    target.sleepingFromTime = (TextView) finder.castView(view, R.id.sleepingFromTime, "field 'sleepingFromTime'");
    view = (View) finder.findRequiredView(source, R.id.sleepingToTime, "field 'sleepingToTime'");
    target.sleepingToTime = (TextView) finder.castView(view, R.id.sleepingToTime, "field 'sleepingToTime'");
    // fromField and toField are bound as RelativeLayout because the activity uses them only as tap
    // targets that open the time pickers.
    view = (View) finder.findRequiredView(source, R.id.fromField, "field 'fromField'");
    target.fromField = (RelativeLayout) finder.castView(view, R.id.fromField, "field 'fromField'");
    view = (View) finder.findRequiredView(source, R.id.toField, "field 'toField'");
    target.toField = (RelativeLayout) finder.castView(view, R.id.toField, "field 'toField'");
    // The action bar is cast to the app's ActionBarView, whose title and back-button listener the
    // activity sets in onCreate.
    view = (View) finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = (ActionBarView) finder.castView(view, R.id.actionBar, "field 'actionBar'");
  }

  /**
   * Clears every field set in bind, in the same order. After this the activity's view fields are
   * null, so no code that touches them may run later.
   */
  @Override public void unbind(T target) {
    target.reminderText = null;
    target.reminderCheckBox = null;
    target.textview_invitaiton = null;
    target.pushInvitationSetting = null;
    target.noticeText = null;
    target.noticeCheckBox = null;
    target.followText = null;
    target.followCheckBox = null;
    target.sleepingCheckBox = null;
    target.sleepingText1 = null;
    target.sleepingText2 = null;
    target.sleepingText3 = null;
    target.sleepingText4 = null;
    target.sleepingFromTime = null;
    target.sleepingToTime = null;
    target.fromField = null;
    target.toField = null;
    target.actionBar = null;
  }
}
