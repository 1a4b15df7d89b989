/*
 * Lets the user view and edit push notification switches and a quiet-hours ("sleeping time")
 * window, then saves them on exit. onCreate binds views, injects the lazy IFUserSetting, wires the
 * two time pickers and fetches the current settings. On success, setDefaultSetting copies them
 * into the checkboxes and time labels, filling 12:00 and 8:00 when no times are stored. Edits stay
 * in the widgets and in startTime/endTime until exit. The back key and the action-bar back button
 * both call checkDifferenceAndExecute, which copies any differences into pushSetting and sends it.
 * The activity finishes only after a successful save, or when nothing needs sending.
 */
package com.brivivio.comeup.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserSetting;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.model.server.UserPushSettingModel;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class PushSettingActivity extends cu_BaseActivity {
    @Bind(R.id.reminderText)
    TextView reminderText;
    @Bind(R.id.reminderCheckBox)
    CheckBox reminderCheckBox;
    @Bind(R.id.textview_invitaiton)
    TextView textview_invitaiton;
    @Bind(R.id.pushInvitationCheckBox)
    CheckBox pushInvitationSetting;
    @Bind(R.id.noticeText)
    TextView noticeText;
    @Bind(R.id.noticeCheckBox)
    CheckBox noticeCheckBox;
    @Bind(R.id.followText)
    TextView followText;
    @Bind(R.id.followCheckBox)
    CheckBox followCheckBox;
    @Bind(R.id.sleepingCheckBox)
    CheckBox sleepingCheckBox;
    @Bind(R.id.sleepingText1)
    TextView sleepingText1;
    @Bind(R.id.sleepingText2)
    TextView sleepingText2;
    @Bind(R.id.sleepingText3)
    TextView sleepingText3;
    @Bind(R.id.sleepingText4)
    TextView sleepingText4;
    @Bind(R.id.sleepingFromTime)
    TextView sleepingFromTime;
    @Bind(R.id.sleepingToTime)
    TextView sleepingToTime;
    @Bind(R.id.fromField)
    RelativeLayout fromField;
    @Bind(R.id.toField)
    RelativeLayout toField;
    @Bind(R.id.actionBar)
    ActionBarView actionBar;

    /**
     * Null until getPushSetting answers OK, and it stays null after a failed load.
     * checkDifferenceAndExecute skips all comparisons while it is null and writes changed values
     * into this object before sending it.
     */
    UserPushSettingModel pushSetting;
    /**
     * True after a failed save, so the next exit sends again even though pushSetting already holds
     * the new values.
     */
    private boolean unsavedChange = false;
    /**
     * Both are null until setDefaultSetting runs. The fromField/toField click handlers return
     * early while they are null, so no picker opens before the settings load.
     */
    DateTime startTime;
    DateTime endTime;
    /**
     * Boxed so they can be passed straight to ValueAnimator.ofObject with ArgbEvaluator.
     */
    Integer unCheckColor;
    Integer checkColor;
    SimpleDateFormat sFormat;
    TimePickerDialog.OnTimeSetListener startTimeListener, endTimeListener;
    @Inject
    Lazy<IFUserSetting> ifUserSettingLazy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind finds its views. Injection must happen
        // before ifUserSettingLazy.get() is called at the end of this method.
        setView(R.layout.cu_activity_push_setting);
        ButterKnife.bind(this);
        DaggerUserComponent.create().inject(this);
        // Registers the screen-view callback under this class's simple name. Both exit paths pop
        // it before finish.
        AnalyticsManager.getInstance().putCallback(PushSettingActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("my_setting_push");
            }
        });
        actionBar.setCommonTitle(getString(R.string.push));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action-bar back button takes the same save-or-finish path as the back key.
                checkDifferenceAndExecute();
            }
        });


        unCheckColor = getResources().getColor(R.color.comeUpSilver);
        checkColor = getResources().getColor(R.color.comeUpDavyGray);
        // Korean puts the AM/PM marker before the time ("a h:mm"); other languages put it after
        // ("h:mm a"). For example, 22:30 becomes "10:30 PM".
        if (!Locale.getDefault().getLanguage().equals(Locale.KOREA.toString()) && !Locale.getDefault().getLanguage().equals(Locale.KOREAN.toString()))//한국어가 아니면
            sFormat = new SimpleDateFormat("h:mm a");
        else
            sFormat = new SimpleDateFormat("a h:mm");

        //이 시간 부터~
        startTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // A start equal to the current end, by hour and minute, is refused with a toast
                // and the previous start is kept. For example, with the end at 8:00, picking 8:00
                // here changes nothing.
                if (hourOfDay == endTime.getHourOfDay() && minute == endTime.getMinuteOfHour())
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_cannotsametime_2), Toast.LENGTH_SHORT).show();
                else {
                    // Date, seconds and millis come from the current clock; only the hour and
                    // minute are set. A picked value therefore seldom equals the stored DateTime,
                    // and checkDifferenceAndExecute then treats it as changed.
                    startTime = new DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minute);
                    sleepingFromTime.setText(sFormat.format(startTime.toDate()));
                }

            }
        };

        fromField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until setDefaultSetting has set startTime.
                if (startTime == null)
                    return;
                Dialog dialog;
                // From Lollipop on, the dialog gets the Material dialog theme through a themed
                // context. On every version, 24-hour mode follows the system setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    dialog = new TimePickerDialog(new ContextThemeWrapper(PushSettingActivity.this, android.R.style.Theme_Material_Dialog), startTimeListener,
                            startTime.getHourOfDay(), startTime.getMinuteOfHour(), DateFormat.is24HourFormat(PushSettingActivity.this));
                else
                    dialog = new TimePickerDialog(PushSettingActivity.this, startTimeListener,
                            startTime.getHourOfDay(), startTime.getMinuteOfHour(), DateFormat.is24HourFormat(PushSettingActivity.this));
                showDialog(dialog);
            }
        });

        //이 시간 까지~
        endTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Mirror of the start check: an end equal to the current start is refused and the
                // previous end is kept.
                if (hourOfDay == startTime.getHourOfDay() && minute == startTime.getMinuteOfHour())
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_cannotsametime_1), Toast.LENGTH_SHORT).show();
                else {
                    endTime = new DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minute);
                    sleepingToTime.setText(sFormat.format(endTime.toDate()));
                }
            }
        };

        toField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endTime == null)
                    return;
                Dialog dialog;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    dialog = new TimePickerDialog(new ContextThemeWrapper(PushSettingActivity.this, android.R.style.Theme_Material_Dialog), endTimeListener,
                            endTime.getHourOfDay(), endTime.getMinuteOfHour(), DateFormat.is24HourFormat(PushSettingActivity.this));
                else
                    dialog = new TimePickerDialog(PushSettingActivity.this, endTimeListener,
                            endTime.getHourOfDay(), endTime.getMinuteOfHour(), DateFormat.is24HourFormat(PushSettingActivity.this));
                showDialog(dialog);
            }
        });
        // The progress indicator is dismissed in the callback on both success and failure.
        showLoadingProgress();
        ifUserSettingLazy.get().getPushSetting(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    // On success the response object becomes the baseline that later widget states
                    // are compared against.
                    pushSetting = (UserPushSettingModel) Data;
                    setDefaultSetting();
                } else {
                    //오류 처리
                    ActivityErrorHandler.onError(PushSettingActivity.this, ResultType);
                }

            }
        });
    }

    /**
     * Requires pushSetting to be non-null; it is called only from the OK branch of the load
     * callback.
     */
    private void setDefaultSetting() {
        //기본 설정에 따라 체크박스 상태 설정
        reminderCheckBox.setChecked(pushSetting.pushEventReminderEnabled);
        pushInvitationSetting.setChecked(pushSetting.pushInviteEnabled);
        noticeCheckBox.setChecked(pushSetting.pushEventNoticeEnabled);
        followCheckBox.setChecked(pushSetting.pushNewFollowerEnabled);
        sleepingCheckBox.setChecked(pushSetting.sleepingTimeEnabled);
        //잠금모드가 꺼져 있으면 시간 클릭 못하게
        fromField.setClickable(pushSetting.sleepingTimeEnabled);
        toField.setClickable(pushSetting.sleepingTimeEnabled);
        //잠금모드 설정에 따라 시간 텍스트 색 변경
        if (!pushSetting.sleepingTimeEnabled) {
            sleepingText1.setTextColor(unCheckColor);
            sleepingText2.setTextColor(unCheckColor);
            sleepingText3.setTextColor(unCheckColor);
            sleepingText4.setTextColor(unCheckColor);
            sleepingFromTime.setTextColor(unCheckColor);
            sleepingToTime.setTextColor(unCheckColor);
        }
        if (pushSetting.sleepStart != null) {
            startTime = pushSetting.sleepStart;
        } else {
            // No stored start means 12:00:00 today. The default is written back into pushSetting,
            // so leaving it untouched does not count as a change.
            startTime = new DateTime().withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0);
            pushSetting.sleepStart = startTime;
        }
        sleepingFromTime.setText(sFormat.format(startTime.toDate()));

        if (pushSetting.sleepEnd != null) {
            endTime = pushSetting.sleepEnd;
        } else {
            // No stored end means 8:00:00 today, stored back for the same reason.
            endTime = new DateTime().withHourOfDay(8).withMinuteOfHour(0).withSecondOfMinute(0);
            pushSetting.sleepEnd = endTime;
        }
        sleepingToTime.setText(sFormat.format(endTime.toDate()));

        // The listener is attached only after setChecked above, so loading the saved state does
        // not trigger the colour animation.
        sleepingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fromField.setClickable(isChecked);
                toField.setClickable(isChecked);
                checkColorAnimation(sleepingText1, isChecked);
                checkColorAnimation(sleepingText2, isChecked);
                checkColorAnimation(sleepingText3, isChecked);
                checkColorAnimation(sleepingText4, isChecked);
                checkColorAnimation(sleepingFromTime, isChecked);
                checkColorAnimation(sleepingToTime, isChecked);
            }
        });
    }

    /**
     * Fades the text colour over 200 ms: from the unchecked to the checked colour when isChecked
     * is true, and the reverse otherwise. Each call starts its own animator on the given view.
     */
    private void checkColorAnimation(final TextView v, boolean isChecked) {
        Integer startColor;
        Integer endColor;

        if (isChecked) {
            startColor = unCheckColor;
            endColor = checkColor;
        } else {
            startColor = checkColor;
            endColor = unCheckColor;
        }
        ValueAnimator checkAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        checkAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                v.setTextColor((Integer) animator.getAnimatedValue());
            }
        });
        checkAnimation.setDuration(200);
        checkAnimation.start();

    }

    @Override
    public void onBackPressed() {

        checkDifferenceAndExecute();
    }

    /**
     * Compares each widget with pushSetting, copies every difference into pushSetting, and sends
     * it if anything changed. Otherwise it finishes at once.
     */
    public void checkDifferenceAndExecute() {
        // Starting from unsavedChange matters because a failed send has already copied the new
        // values into pushSetting. On the retry the widgets match pushSetting, and without this
        // flag nothing would be sent.
        boolean isGoToNetwork = unsavedChange;
        if (pushSetting != null) {
            //기본 설정값이 있어야
            //기본 설정과 해당 설정이 틀리면
            //보낸다.
            if (pushInvitationSetting.isChecked() != pushSetting.pushInviteEnabled) {
                isGoToNetwork = true;
                pushSetting.pushInviteEnabled = pushInvitationSetting.isChecked();
            }
            if (reminderCheckBox.isChecked() != pushSetting.pushEventReminderEnabled) {
                isGoToNetwork = true;
                pushSetting.pushEventReminderEnabled = reminderCheckBox.isChecked();
            }
            if (noticeCheckBox.isChecked() != pushSetting.pushEventNoticeEnabled) {
                isGoToNetwork = true;
                pushSetting.pushEventNoticeEnabled = noticeCheckBox.isChecked();
            }
            if (followCheckBox.isChecked() != pushSetting.pushNewFollowerEnabled) {
                isGoToNetwork = true;
                pushSetting.pushNewFollowerEnabled = followCheckBox.isChecked();
            }
            if (sleepingCheckBox.isChecked() != pushSetting.sleepingTimeEnabled) {
                isGoToNetwork = true;
                pushSetting.sleepingTimeEnabled = sleepingCheckBox.isChecked();
            }
            //체크 상태이면 체크 박스와 시작시간, 끝나는 시간도 확인
            if (sleepingCheckBox.isChecked()) {


                // Times are compared and copied only while quiet hours are checked. For example, a
                // start changed to 23:00 and then quiet hours switched off sends only the switch
                // change and keeps the old start.
                if (pushSetting.sleepStart != null && !pushSetting.sleepStart.equals(startTime)) {
                    isGoToNetwork = true;
                    pushSetting.sleepStart = startTime;
                }
                if (pushSetting.sleepEnd != null && !pushSetting.sleepEnd.equals(endTime)) {
                    isGoToNetwork = true;
                    pushSetting.sleepEnd = endTime;
                }
            }
        }
        if (isGoToNetwork) {
            AnalyticsTool.sendEvent("Profile", "edit_push", null);
            showLoadingProgress();
            // The whole pushSetting object is sent, not just the changed fields. If the load
            // failed it is still null here, which happens only when unsavedChange is true.
            ifUserSettingLazy.get().ChangePushSetting(pushSetting, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    //로딩화면 없애고
                    dismissLoadingProgress();
                    if (ResultType == ViewResponseType.OK) {
                        // The analytics callback registered in onCreate is removed before the
                        // screen closes.
                        AnalyticsManager.getInstance().pop();
                        finish();
                    } else {
                        // After a failed save the activity stays open, and the next exit sends
                        // again.
                        unsavedChange = true;
                        ActivityErrorHandler.onError(PushSettingActivity.this, ResultType);
                    }
                }
            });
        } else {
            //Data 확인 끝
            AnalyticsManager.getInstance().pop();
            finish();
        }
    }


}
