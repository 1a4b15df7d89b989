/*
 * Base for the app's screens: it installs a shared layout with a content frame and a full-screen
 * progress overlay, and subclasses inflate their own layout into that frame with setView after
 * calling super.onCreate. showLoadingProgress and dismissLoadingProgress toggle the overlay and
 * the public isProgressing flag, which onBackPressed here and in subclasses reads to ignore back
 * presses during work. onResume computes screen-derived sizes once and caches them in
 * DataManager's view flags for other screens. Accelerometer events feed a shake test that toggles
 * a debug log panel.
 */
package com.brivivio.comeup.activity;

import android.app.Dialog;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;

public abstract class cu_BaseActivity extends FragmentActivity implements SensorEventListener {
    FrameLayout contentView;
    FrameLayout progressField;
    ProgressBar pBar;
    /**
     * Mirrors the overlay's visibility: set true when showLoadingProgress shows it and false when
     * dismissLoadingProgress hides it.
     */
    public boolean isProgressing;

    /**
     * Compared with the scaled speed computed in onSensorChanged, not with a raw sensor value.
     */
    private static final int SHAKE_THRESHOLD = 2500;
    private static final int DATA_X = SensorManager.DATA_X;
    private static final int DATA_Y = SensorManager.DATA_Y;
    private static final int DATA_Z = SensorManager.DATA_Z;

    private SensorManager sensorManager; //센서 매니저
    private Sensor accelerormeterSensor; //가속도 센서
    private float lastX; //x축 지전 속도
    private float lastY; //y축 지전 속도
    private float lastZ; //z축 지전 속도
    private float speed; //흔드는 속도
    /**
     * Time in ms of the last accepted sample; it starts at 0, so the first event gives a huge gap
     * and a near-zero speed.
     */
    private long lastTime; //최근 흔든 시간기록
    private float x, y, z; //x,y,z축 좌표

    LinearLayout debugField;
    ScrollView cu_baseActivity_debug_scrollView;
    TextView cu_baseActivity_clearText;
    TextView logTextView;
    /**
     * Time of the last debug panel toggle, used to keep toggles at least 1.5 seconds apart.
     */
    long lastVisibleTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cu_activity_base);
        // From Android 5.0 the status bar is drawn in the app's colour instead of being
        // translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.comeUpDeepSkyBlue));
        }
        isProgressing = false;
        progressField = (FrameLayout) findViewById(R.id.cu_baseActivity_progress);
        // The overlay consumes every touch, so while it is visible the views beneath it get no
        // taps.
        progressField.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        pBar = (ProgressBar) findViewById(R.id.progressBar);

        // setView inflates into this frame, so it must be assigned before a subclass calls
        // setView.
        contentView = (FrameLayout) findViewById(R.id.cu_baseActivity_content);
    }

    //센서 값이 변하면 호출되는 메소드
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long currentTime = System.currentTimeMillis(); //현재시간 저장

            long gabOfTime = (currentTime - lastTime);// 현재시간과 최근 흔든시간의 차

            //최근 흔든시간과 현재시간과의 차가 0.1초 이상일때
            if (gabOfTime > 100) {
                // Samples 100 ms or less apart are skipped without updating the last values, so
                // each speed spans more than 100 ms.
                lastTime = currentTime; // 최근 흔든시간과 현재시간을 같게 해준다.

                x = event.values[SensorManager.DATA_X];
                y = event.values[SensorManager.DATA_Y];
                z = event.values[SensorManager.DATA_Z];

                // The sum of the three axes is compared with the previous sum. Example: a change
                // of 30 over 120 ms gives 30 / 120 * 10000 = 2500, which does not exceed the
                // threshold, while a change of 36 gives 3000 and counts as a shake.
                speed = Math.abs(x + y + z - lastX - lastY - lastZ) / gabOfTime * 10000;

                if (speed > SHAKE_THRESHOLD && currentTime - lastVisibleTime > 1500) { //1.5초 이상 간격이 있어야 다시 호출

                    lastVisibleTime = currentTime;

                    // Each shake flips the panel. Showing it reloads the app's debug text and
                    // scrolls to the bottom 500 ms later.
                    if (debugField.getVisibility() == View.INVISIBLE) {
                        debugField.setVisibility(View.VISIBLE);
                        logTextView.setText(ComeUpApp.getInstance().getDebugText());
                        cu_baseActivity_debug_scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cu_baseActivity_debug_scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 500);

                    } else {
                        debugField.setVisibility(View.INVISIBLE);
                    }
                }

                // The last values are updated on every accepted sample, whether or not it counted
                // as a shake.
                lastX = event.values[SensorManager.DATA_X]; //최근 x축
                lastY = event.values[SensorManager.DATA_Y]; //최근 y축
                lastZ = event.values[SensorManager.DATA_Z]; //최근 z축
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //해당 액티비티가 실행하다가 종료가 될 때 센서 매니저 해제
    @Override
    protected void onStop() {
        super.onStop();
        // The listener is unregistered only when a sensor manager exists.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this); //센서 매니저 해제
        }
    }

    /**
     * Inflates the given layout into the content frame, so the base layout with its progress
     * overlay stays in the window.
     */
    public void setView(int Resource) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(Resource, contentView);
    }


    public void setView(View v) {
        // Unlike the resource variant, this replaces the whole base layout, so the content frame
        // and progress overlay are no longer part of the window.
        setContentView(v);
    }


    public void showLoadingProgress() {
        showLoadingProgress(false);
    }

    public void showLoadingProgress(boolean flag) {

        // Acts only when the overlay is not already visible, so repeated calls keep the first
        // call's spinner choice; a flag of true shows the blocking overlay without the spinner.
        if (progressField.getVisibility() != View.VISIBLE) {
            progressField.setVisibility(View.VISIBLE);
            isProgressing = true;

            if (flag) {
                pBar.setVisibility(View.GONE);
            } else {
                pBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void dismissLoadingProgress() {

        // Hides with GONE; a second call while already gone changes nothing.
        if (progressField.getVisibility() != View.GONE) {
            progressField.setVisibility(View.GONE);
            isProgressing = false;
        }
    }

    public boolean isProgressing() {
        return isProgressing;
    }


    @Override
    public void onBackPressed() {
        // Back presses are ignored while the overlay is up; otherwise the transition animation is
        // turned off and the analytics stack is popped before the normal back handling.
        if (!isProgressing) {
            overridePendingTransition(0, 0);

            AnalyticsManager.getInstance().pop();

            super.onBackPressed();
        }
    }

    Dialog dialog;
    public void showDialog(Dialog d) {

        // 다이얼로그 준비
        if (dialog == null) {
            dialog = d;
            dialog.show();
        }else{
            // A previous dialog still on screen is dismissed first, so at most one dialog shown
            // through this method is visible at a time.
            if(dialog.isShowing()){
                dialog.dismiss();
            }

            dialog = d;
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passing 0, 0 turns off the window transition animation when this screen resumes.
        overridePendingTransition(0, 0);


        // Each cached size is computed only while it is still zero or negative, so the first
        // activity to resume sets it for the whole app.
        if (DataManager.getInstance().getViewFlag().DefaulPostImageHeight <= 0) {
            Point size = new Point();
            // From Android 4.2 getRealSize includes the system bars, and earlier versions use
            // getSize; the screen width becomes the default post image height.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                getWindowManager().getDefaultDisplay().getSize(size);
            } else {
                getWindowManager().getDefaultDisplay().getRealSize(size);
            }

            int picWidth = size.x;
            DataManager.getInstance().getViewFlag().DefaulPostImageHeight = picWidth;
        }

        if (DataManager.getInstance().getViewFlag().emptyProfileHeight <= 0) {
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);

            int screenHeight = size.y;
            int statusbarHeight = getStatusBarHeight();
            int actionbarHeight = getResources().getDimensionPixelSize(R.dimen.actionBar_height);
            int groupbarHeight = getResources().getDimensionPixelSize(R.dimen.mainTabGroupHeight);
            int profileHeight = getResources().getDimensionPixelSize(R.dimen.otherProfile_height);
            // Example: a 1920 px tall display with a 72 px status bar gives screenHeight 1848;
            // with bars of 168 and 144 px and a 600 px profile, the empty profile height is 1848 -
            // 912 = 936.
            screenHeight -= statusbarHeight;

            DataManager.getInstance().getViewFlag().screenHeight = screenHeight;
            DataManager.getInstance().getViewFlag().emptyProfileHeight = screenHeight - (actionbarHeight + groupbarHeight + profileHeight) ;
        }


        if (DataManager.getInstance().getViewFlag().squareImageSize <= 0) {
            // Three square images share the width after one gap is taken off, and integer division
            // drops the remainder, for example (1080 - 30) / 3 = 350.
            int squareImageSize = (DataManager.getInstance().getViewFlag().DefaulPostImageHeight - getResources().getDimensionPixelOffset(R.dimen.myProfile_finished_event_image_gap)) / 3;

            DataManager.getInstance().getViewFlag().squareImageSize = squareImageSize;
        }

    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar height resource by name; getIdentifier returns 0 when
        // the resource is missing, which leaves the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
