/*
 * Shows one of several action bar layouts from a single inflated view and can slide itself off the
 * screen and back. The attribute constructor inflates the layout and binds the child views.
 * setViewMode then hides all six section containers and reveals the one for the given ViewType,
 * and the setters attach text and click listeners to the buttons inside each section. Sliding
 * needs initAnimationSetting first, which stores the activity and the main content view and
 * computes pixel heights. actionBarHide and actionBarShow then move the bar and the content
 * together, using isHide and isAnimation to refuse calls made mid-animation or in the wrong state.
 */
package com.brivivio.comeup.view.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventMapListActivity;
import com.brivivio.comeup.activity.SearchActivity;
import com.brivivio.comeup.activity.SettingActivity;
import com.brivivio.comeup.enumvalues.ViewType;

/**
 * ActionBar的view元件
 * <p>
 * 可設定ViewType來切換各種型態的actionBar
 */
public class ActionBarView extends RelativeLayout {

    /**
     * Set only by initAnimationSetting and read by setAnimValue to reach the window's display
     * size; it stays null until then.
     */
    Activity activity;

    /**
     * The content view below the bar that actionBarHide and actionBarShow translate and resize; it
     * is also set only by initAnimationSetting.
     */
    View mainView;

    public ActionBarView(Context context) {
        super(context);
    }

    /**
     * When set, this listener replaces the default map list screen in goToMapListPage; passing
     * null brings the default back.
     */
    public void setGoToEventMapListener(OnClickListener goToEventMapListener) {
        this.goToEventMapListener = goToEventMapListener;
    }

    OnClickListener goToEventMapListener;

    /**
     * Inflation from XML uses this constructor, and it is the one that inflates the bar's layout
     * and binds the child fields.
     */
    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this view as root and attachToRoot set to true adds the layout's children
        // straight into this RelativeLayout, so ButterKnife.bind(this) can then find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.cu_view_actionbar, this, true);
        ButterKnife.bind(this);
    }

    /*----------for.Field-----------*/
    //Event view
    @Nullable
    @Bind(R.id.cu_view_actionbar_field_eventList)
    FrameLayout eventList;

    //Newsfeed view
    @Bind(R.id.cu_view_actionbar_field_newsFeed)
    LinearLayout newsFeed;

    //native profile
    @Bind(R.id.cu_view_actionbar_field_myProfile)
    LinearLayout myProfile;

    //common
    @Bind(R.id.cu_view_actionbar_field_common)
    LinearLayout common;

    //others profile
    @Bind(R.id.cu_view_actionbar_field_otherProfile)
    LinearLayout otherField;

    //event detail
    @Bind(R.id.cu_view_actionbar_field_eventDetail)
    LinearLayout eventDetailField;

    //otherprofile more button
    @Bind(R.id.cu_view_actionbar_field_otherProfile_moreIcon)
    ImageButton otherMoreBtn;

    //common backbtn
    @Bind(R.id.cu_view_actionbar_field_common_backBtn)
    ImageButton backBtn;

    //common title
    @Bind(R.id.cu_view_actionbar_field_common_title)
    TextView commonTitle;

    //eventDetail backBtn
    @Bind(R.id.cu_view_actionbar_field_eventDetail_backBtn)
    ImageButton eventDetailBack;

    //eventDetail moreBtn
    @Bind(R.id.cu_view_actionbar_field_eventDetail_moreBtn)
    ImageButton eventDetailMore;

    //eventDetail reportBtn
    @Bind(R.id.cu_view_actionbar_field_eventDetail_reportBtn)
    ImageButton eventDetailReport;

    //eventDetail title
    @Bind(R.id.cu_view_actionbar_field_eventDetail_title)
    TextView eventDetailTitle;

    //myName
    @Bind(R.id.cu_view_actionbar_field_myProfile_userName)
    TextView myName;

    //otherName
    @Bind(R.id.cu_view_actionbar_field_otherProfile_userName)
    TextView OtherName;

    //others profile backBtn
    @Bind(R.id.cu_view_actionbar_field_otherProfile_backBtn)
    ImageButton otherBackBtn;

    //顯示正確的view
    public void setViewMode(ViewType type) {

        // All six containers are hidden first so that exactly one is visible afterwards, whatever
        // mode was shown before; a null type throws at the switch after this hiding.
        eventList.setVisibility(GONE);
        newsFeed.setVisibility(GONE);
        myProfile.setVisibility(GONE);
        common.setVisibility(GONE);
        otherField.setVisibility(GONE);
        eventDetailField.setVisibility(GONE);

        switch (type) {

            case OTHER_PROFILE:
                otherField.setVisibility(VISIBLE);
                break;
            case MYPROFILE:
                myProfile.setVisibility(VISIBLE);
                break;
            case NEWS_FEED:
                newsFeed.setVisibility(VISIBLE);
                break;

            case EVENT_LIST:
                eventList.setVisibility(VISIBLE);
                break;
            case EVENT_DETAIL: {
                eventDetailField.setVisibility(VISIBLE);
                break;
            }

            // Any ViewType without its own case above shows the common bar with its title and back
            // button.
            default:
                common.setVisibility(VISIBLE);
                break;

        }
    }

    /*set common action bar TITILE --------------------------*/
    public void setCommonTitle(String Text) {
        commonTitle.setText(Text);
    }

    /**
     * A null listener is ignored and the previous one stays, so this setter and the similar ones
     * below cannot clear a click handler.
     */
    public void setCommonBackBtnListener(OnClickListener listener) {
        if (listener != null) {
            backBtn.setOnClickListener(listener);
        }
    }

    public void setEventDetailBackBtn(OnClickListener listener) {
        if (listener != null) {
            eventDetailBack.setOnClickListener(listener);
        }
    }

    public void setEventDetailTitle(String Text) {
        eventDetailTitle.setText(Text);
    }

    public void setEventDetailMoreBtn(OnClickListener listener) {
        if (listener != null) {
            eventDetailMore.setOnClickListener(listener);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it
     * unchanged.
     */
    public void setEventDetailMoreBtnVisible(int visible) {
        eventDetailMore.setVisibility(visible);
    }

    public void setEventDetailReportBtnVisible(int visible) {
        eventDetailReport.setVisibility(visible);
    }

    public void setEventDetailReport(OnClickListener listener) {
        if (listener != null) {
            eventDetailReport.setOnClickListener(listener);
        }
    }

    /*myProfile action bar */

    public void setProfileName(String name) {
        myName.setText(name);
    }

    /**
     * Reached through the click binding on the settings button or by a direct call; it starts
     * SettingActivity from this view's context.
     */
    @OnClick(R.id.cu_view_actionbar_field_myProfile_settingBtn)
    public void goToSettingPage() {

        Intent i = new Intent(getContext(), SettingActivity.class);
        getContext().startActivity(i);
    }

    /*otherprofile--------------------*/
    public void setOtherProfileName(String name) {
        OtherName.setText(name);
    }

    public void setOtherProfileBackBtn(OnClickListener arg) {

        if (arg != null) {
            otherBackBtn.setOnClickListener(arg);
        }
    }

    @Nullable
    @OnClick({R.id.cu_view_actionbar_field_talk_search, R.id.cu_view_actionbar_field_newsFeed_searchIcon, R.id.cu_view_actionbar_field_myProfile_searchIcon, R.id.cu_view_actionbar_field_otherProfile_searchIcon})
    public void goToSearchActionActivity() {

        Intent i = new Intent(getContext(), SearchActivity.class);
        getContext().startActivity(i);
    }

    @Nullable
    @OnClick(R.id.cu_view_actionbar_field_eventList_searchEventBtn)
    public void gotoEventSearchActivity() {

        Intent i = new Intent(getContext(), SearchActivity.class);
        getContext().startActivity(i);
    }

    @Nullable
    @OnClick(R.id.cu_view_actionbar_field_eventList_goMapListBtn)
    public void goToMapListPage() {

        // A listener set through setGoToEventMapListener takes priority and receives a null view,
        // and the early return keeps EventMapListActivity from starting as well.
        if (goToEventMapListener != null)
        {
            goToEventMapListener.onClick(null);
            return;
        }


        Intent i = new Intent(getContext(), EventMapListActivity.class);
        getContext().startActivity(i);
    }

    /**
     * Hiding uses GONE, so the button gives up its space in the row instead of leaving a gap.
     */
    public void setOtherProfileMoreBtnVisible(boolean isVisible) {

        if (isVisible) {
            otherMoreBtn.setVisibility(VISIBLE);
        } else {
            otherMoreBtn.setVisibility(GONE);
        }
    }

    public void setOtherProfileMoreBtn(OnClickListener arg) {
        if (arg != null) {
            otherMoreBtn.setOnClickListener(arg);
        }
    }

    /*animation part-----------------------------------------*/
    float actionBarHeight;
    float BottomMenuHeight;
    float screenHeight;
    /**
     * Pixel sizes filled by setAnimValue; mainSize is the content height left between the bar and
     * the bottom tab group.
     */
    float mainSize;

    /**
     * isHide turns true only when a hide animation ends and false when a show ends; isAnimation is
     * true from the start of either animation until its end; isInit turns true once
     * initAnimationSetting has run.
     */
    boolean isHide;
    boolean isAnimation;
    boolean isInit;

    /**
     * Must run before actionBarHide or actionBarShow will do anything; activity is stored before
     * setAnimValue because the screen height is read through it.
     */
    public void initAnimationSetting(Activity act, View mainContent) {

        activity = act;
        mainView = mainContent;
        setAnimValue();
        isInit = true;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    /**
     * Overrides View.isShown to report the slide state instead of visibility in the view tree, so
     * it returns true before any animation, and even when this view's visibility is GONE, as long
     * as it has not been slid away.
     */
    @Override
    public boolean isShown() {

        return !isHide;
    }

    /**
     * Returns the precomputed mainSize, not the content's current height, which is larger while
     * the bar is hidden.
     */
    public float getMainContentHeight() {

        return mainSize;
    }

    public float getActionBarHeight() {

        return actionBarHeight;
    }

    public void actionBarHide() {

        // Ignored while a slide runs, when the bar is already hidden, or before
        // initAnimationSetting; isAnimation is raised at once, so a second call before the end is
        // also ignored.
        if (isAnimation || isHide || !isInit) return;
        isAnimation = true;
        //actionBar Animation
        ValueAnimator actionBarAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0, -actionBarHeight);
        actionBarAnim.setDuration(300);
        actionBarAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;
                isHide = true;

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        actionBarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The animated value falls from 0 to -actionBarHeight, so the height grows from
                // mainSize to mainSize + actionBarHeight; with mainSize 1530 and a 168 px bar it
                // ends at 1698. Each frame installs fresh full-width RelativeLayout params,
                // replacing any rules or margins mainView had.
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                                , (int) (mainSize - ((float) animation.getAnimatedValue())));
                mainView.setLayoutParams(params);
            }
        });

        //main content
        ValueAnimator mainTrans = ObjectAnimator.ofFloat(mainView, View.TRANSLATION_Y, actionBarHeight, 0);
        mainTrans.setDuration(300);

        AnimatorSet actionBarSet = new AnimatorSet();
        actionBarSet.playTogether(actionBarAnim, mainTrans);
        actionBarSet.start();

    }

    public void actionBarShow() {

        // Mirrors actionBarHide: ignored mid-animation, when the bar is not hidden, or before
        // initialization.
        if (isAnimation || !isHide || !isInit) return;

        isAnimation = true;
        //actionBar Animation
        ValueAnimator actionBarAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -actionBarHeight, 0);
        actionBarAnim.setDuration(300);
        actionBarAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                isAnimation = false;
                isHide = false;
                // The content keeps the enlarged height from actionBarHide for the whole show;
                // only here is it set back to mainSize and a layout requested, so it shrinks in
                // one step at the end.
                mainView.getLayoutParams().height = (int) mainSize;
                mainView.requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //main content
        ValueAnimator mainTrans = ObjectAnimator.ofFloat(mainView, View.TRANSLATION_Y, 0, actionBarHeight);
        mainTrans.setDuration(300);

        AnimatorSet actionBarSet = new AnimatorSet();
        actionBarSet.playTogether(actionBarAnim, mainTrans);
        actionBarSet.start();

    }

    private void setAnimValue() {

        // getDimension returns pixels as a float, converted from the resource's unit for this
        // screen's density.
        actionBarHeight = getResources().getDimension(R.dimen.actionBar_height);
        BottomMenuHeight = getResources().getDimension(R.dimen.mainTabGroupHeight);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example: a 1920 px tall display with a 72 px status bar gives screenHeight 1848; with a
        // 168 px bar and a 150 px bottom menu, mainSize is 1848 − 318 = 1530.
        screenHeight = size.y - (float) getStatusBarHeight();
        mainSize = screenHeight - (actionBarHeight + BottomMenuHeight);

    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists, so the result then stays 0 and screenHeight becomes the
        // full display height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
