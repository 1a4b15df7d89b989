/*
 * Hosts the main screen, which swaps three page types (event list, news feed, my profile) as
 * fragments in one container, plus a floating button whose icon and action depend on the page. Tab
 * taps, ARG_NAVI or notification extras on launch or new intents, and back presses all end in
 * setMainContent. It records lastFragmentViewType and lastFragmentTag, detaches the previous
 * fragment, and attaches or adds the target. Actions that need login go to AccountActivity with a
 * request code, and onActivityResult resumes them; it also runs the profile photo pick, crop and
 * upload chain. The isAnim and isAlphaAnim flags keep button animations from overlapping by
 * re-posting calls every 400 ms until the running one ends.
 */
package com.brivivio.comeup.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.igaworks.IgawCommon;
import com.soundcloud.android.crop.Crop;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.registration.RegistrationActivity;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.RequestNumber;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.BaseMainPageFragment;
import com.brivivio.comeup.view.common.IFMainGroupButton;
import com.brivivio.comeup.view.common.MainGroupButtonView;
import com.brivivio.comeup.view.eventlist.EventListFragment;
import com.brivivio.comeup.view.newsfeed.NewsFeedFragment;
import com.brivivio.comeup.view.profile.MyProfileViewFragment;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

public class MainActivity extends cu_BaseActivity implements IFMainGroupButton {

    /**
     * Intent extra holding a ViewType. When present, onCreate and onNewIntent open that page
     * through clickButton, as if its tab had been tapped.
     */
    public static final String ARG_NAVI = "arg_navi";
    /**
     * Request code for the login screen opened when the profile tab is tapped while logged out. An
     * OK result makes onActivityResult run clickButton for the profile again.
     */
    public static final int REQUEST_GO_MY_PROFILE = 3500;

    /**
     * Milliseconds in which a second back press on the event list finishes the activity; after
     * that doubleBackToExit resets.
     */
    public static final int APP_EXIT_BTN_DELAY = 1500;

    /**
     * Set in onCreate and used for every page swap and every fragment lookup by tag.
     */
    FragmentManager fManager;
    @Bind(R.id.main_content)
    FrameLayout mainView;

    /**
     * Both are found by findViewById in onCreate rather than bound, so they are null until then.
     */
    public ActionBarView actionBarView;
    public MainGroupButtonView groupButtonView;

    /**
     * Set by the first back press on the event list and cleared APP_EXIT_BTN_DELAY ms later. A
     * back press while it is set finishes the activity.
     */
    boolean doubleBackToExit;

    /**
     * True once the floating button has been told to slide away. The slide methods act only when
     * this differs from the requested state, so repeated show or hide calls do nothing.
     */
    boolean isPostHidden;

    /**
     * Tag of the page fragment now attached. It is empty before the first swap, which makes
     * setMainContent detach the known pages by tag instead.
     */
    private String lastFragmentTag;
    /**
     * Page now shown. It stays null until setMainContent first runs, which is why onBackPressed
     * and clickButton check it for null.
     */
    private ViewType lastFragmentViewType;

    @Bind(R.id.imageButton_goPost)
    ImageButton floatingActionBtn;

    /**
     * isAnim guards the slide animation and isAlphaAnim guards the fade; isAlphaZero records that
     * the button has been faded out.
     */
    boolean isAnim;
    boolean isAlphaAnim;
    boolean isAlphaZero;

    /**
     * Filled by DaggerUserComponent in onCreate. The dependency is created only on the first
     * get(), which here happens in the profile photo upload.
     */
    @Inject
    Lazy<IFUserUpdateProfile> ifUserUpdateProfileLazy;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Any page other than the event list makes back return to the event list instead of
        // leaving.
        if(lastFragmentViewType != null && !lastFragmentViewType.equals(ViewType.EVENT_LIST)) {
            actionBarView.setViewMode(ViewType.EVENT_LIST);
            groupButtonView.setViewMode(ViewType.EVENT_LIST);
            // false means an existing event list fragment refreshes its data when it is
            // reattached.
            setMainContent(ViewType.EVENT_LIST, false);
            sendGa(ViewType.EVENT_LIST, false);

            // While the action bar is animating, showing it is postponed by 300 ms rather than
            // started in the middle of the animation.
            if(actionBarView.isAnimation()) {
                Handler handle = new Handler(getMainLooper());
                handle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionBarShow();
                    }
                }, 300L);
            }
            else {
                actionBarShow();
            }
        }
        else {
            // On the event list, or before any page is set, two presses are needed. For example,
            // presses at 0 and 1000 ms finish the activity, while presses at 0 and 2000 ms only
            // show the toast twice.
            if (doubleBackToExit) {
                finish();
            } else {
                doubleBackToExit = true;
                Toast.makeText(this, R.string.app_exit, Toast.LENGTH_LONG).show();
                // This handler uses the calling thread's looper, and the flag is cleared 1500 ms
                // later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExit = false;
                    }
                }, APP_EXIT_BTN_DELAY);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_main);

        // Binding must come before the code below touches mainView or floatingActionBtn.
        ButterKnife.bind(this);

        // Fills ifUserUpdateProfileLazy.
        DaggerUserComponent.create().inject(this);

        // The Facebook SDK is set up at most once per process. The configured app id is set before
        // sdkInitialize, and both are skipped if it is already initialized.
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(String.valueOf(ConfigManger.getConfigData().facebookAppId));
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        fManager = getSupportFragmentManager();

        groupButtonView = (MainGroupButtonView) findViewById(R.id.tabs);
        actionBarView = (ActionBarView) findViewById(R.id.actionBar);

        // Tab taps come back to this activity through clickButton.
        groupButtonView.setListener(this);
        actionBarView.initAnimationSetting(this, mainView);

        // size the main content to the height left by the action bar
        mainView.getLayoutParams().height = (int) actionBarView.getMainContentHeight();
        mainView.requestLayout();

        actionBarView.setGoToEventMapListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, EventMapListActivity.class);
                startActivity(i);
            }
        });

        // A missing or negative arg_noti means a normal launch; otherwise the notification extras
        // decide which page opens.
        if (getIntent().getIntExtra("arg_noti", -1) < 0) {
            if(getIntent().getSerializableExtra(ARG_NAVI) != null) {
                AnalyticsManager.getInstance().clearData();

                ViewType type = (ViewType) getIntent().getSerializableExtra(ARG_NAVI);
                // This takes the same path as a tab tap, including the redirect to login for the
                // profile page when logged out.
                clickButton(type);

                // A logged-out user cannot open the profile, so the event list is shown behind the
                // login screen, with isOnResume true so no refresh is forced.
                if(type == ViewType.MYPROFILE && !UserManager.getInstance().isLogIn()) {
                    setMainContent(ViewType.EVENT_LIST, true);
                    groupButtonView.setViewMode(ViewType.EVENT_LIST);
                }
                else {
                    groupButtonView.setViewMode(type);
                }

                // Removed from the activity's intent so later reads of getIntent don't repeat this
                // navigation.
                getIntent().removeExtra(ARG_NAVI);
            }
            else {
                // On a fresh activity this is normally null, so the event list opens. Otherwise
                // the recorded page is restored with isOnResume true.
                if (lastFragmentViewType == null) {
                    actionBarView.setViewMode(ViewType.EVENT_LIST);
                    groupButtonView.setViewMode(ViewType.EVENT_LIST);
                    setMainContent(ViewType.EVENT_LIST, true);
                    sendGa(ViewType.EVENT_LIST, false);
                    // Set directly as well, because isPostHidden starts false and showFloatingBtn
                    // then leaves the visibility alone.
                    floatingActionBtn.setVisibility(View.VISIBLE);
                    floatingActionBtn.setImageResource(R.drawable.register_event_btn);
                } else {
                    actionBarView.setViewMode(lastFragmentViewType);
                    groupButtonView.setViewMode(lastFragmentViewType);
                    setMainContent(lastFragmentViewType, true);
                }
            }
        }
        else {
            bindNotificationAction(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action bar is shown again each time the screen returns to the foreground.
        actionBarView.actionBarShow();
        // The IgawCommon session starts here and ends in onPause. Exceptions are only printed, so
        // the lifecycle continues.
        try {
            IgawCommon.startSession(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            IgawCommon.endSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.e("mainActivity", "onNewIntent get Gcm");
        actionBarView.actionBarShow();
        // Unlike onCreate, the extra is not removed here.
        if(intent.getSerializableExtra(ARG_NAVI) != null) {
            AnalyticsManager.getInstance().clearData();

            ViewType type = (ViewType) intent.getSerializableExtra(ARG_NAVI);

            clickButton(type);

            // The tab highlight moves to the requested page, except the profile page while logged
            // out, where clickButton has already reset it to the current page.
            if(type != ViewType.MYPROFILE || UserManager.getInstance().isLogIn()) {
                groupButtonView.setViewMode(type);
            }
        }
        else {
            // Notification extras are read only when ARG_NAVI is absent.
            if (intent.getIntExtra("arg_noti", -1) >= 0) {
                bindNotificationAction(intent);
            }
        }
    }

    /**
     * Maps arg_noti to a base page, shows that page, then may open a screen on top of it. For
     * example, type 6 with arg_user_id 42 keeps the event list and opens OtherProfileActivity for
     * user 42. Type 6 without a user id bases on my profile and opens the follow page only if
     * logged in.
     */
    private void bindNotificationAction(Intent arg) {
        // GCM 푸시 처리

        //콘텐츠 타입
        int intentType = arg.getIntExtra("arg_noti", 0);
        ViewType targetType = ViewType.EVENT_LIST;
        AnalyticsManager.getInstance().clearData();

        // Types 2 and 8 always use the profile page, and type 6 uses it only when no user id is
        // given. Every other type keeps the event list.
        switch (intentType) {
            case 2:
            case 8:
                targetType = ViewType.MYPROFILE;
                break;
            case 6:
                int userId = arg.getIntExtra("arg_user_id", -1);
                if(userId < 0) {
                    targetType = ViewType.MYPROFILE;
                }
                break;
            default:
                break;
        }

        // isNoti true registers the screen callback through changeCallbackWithoutCall rather than
        // changeCallback.
        sendGa(targetType, true);

        actionBarView.setViewMode(targetType);
        groupButtonView.setViewMode(targetType);

        // isOnResume false makes an existing fragment for this page refresh its data.
        setMainContent(targetType, false);

        Log.e("noti_debug", "intentType="+intentType);

        if (intentType == 2) {
            HashMap<Integer, String> cDimen = new HashMap<>();
            // Dimension 1 holds the event id.
            cDimen.put(1, String.valueOf(arg.getIntExtra("arg_event_id", -1)));
            AnalyticsTool.sendEventWithDimention("Notification", "open_invitation", arg.getStringExtra("arg_event_title"), cDimen);

            // InvitationActivity receives only arg_noti 2, with no event id.
            Intent intent = new Intent().setClass(this, InvitationActivity.class);
            intent.putExtra("arg_noti", 2);
            startActivity(intent);
        }
        else if (intentType == 3 || intentType == 5) {
            // Types 3 and 5 open the event detail marked as coming from a notification. A missing
            // event id arrives there as -1.
            Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
            // The type itself is passed on unchanged.
            intent.putExtra(EventDetailActivity.EVENT_KEY, arg.getIntExtra("arg_event_id", -1));
            intent.putExtra(EventDetailActivity.NOTI_KEY, true);
            intent.putExtra(EventDetailActivity.NOTI_TYPE, arg.getIntExtra("arg_noti", -1));
            startActivity(intent);
        }
        else if (intentType == 4) {

            // The same arg_url_link value is both the analytics label and the page URL, so a
            // missing link gives null to both.
            AnalyticsTool.sendEvent("Notification", "open_link", arg.getStringExtra("arg_url_link"));

            Intent intent = new Intent().setClass(this, WebActivity.class);
            intent.putExtra("key_url", arg.getStringExtra("arg_url_link"));
            startActivity(intent);
        }
        else if (intentType == 0) {
            // Type 0 only records analytics, so the page shown above is all it opens.
            AnalyticsTool.sendEvent("Notification", "open_default", null);
        }
        else if (intentType == 6) {
            AnalyticsTool.sendEvent("Notification", "open_follow", null);

            int userId = arg.getIntExtra("arg_user_id", -1);

            // A user id opens that user's profile. Without one, the logged-in user's follow page
            // opens, and nothing more happens when logged out.
            if(userId >= 0) {
                Intent intent = new Intent(getApplicationContext(), OtherProfileActivity.class);
                intent.putExtra("other_profile_user_id", userId);
                startActivity(intent);
            }
            else {
                if(UserManager.getInstance().isLogIn()) {
                    ActivityManager.goToFollowPage(this, 0, UserManager.getInstance().getUserProfile().id);
                }
            }
        }
        else if (intentType == 7) {
            //comment - goto timeline
            EventModel temp = new EventModel();
            // Only id and title are filled in, and the timeline receives this partial EventModel
            // along with IS_FROM_NOTI.
            temp.id = arg.getIntExtra("arg_event_id", -1);
            temp.title = arg.getStringExtra("arg_event_title");

            Intent i = new Intent().setClass(getApplicationContext(), EventTimeLineActivity.class);
            i.putExtra(EventTimeLineActivity.EVENT_DATA_KEY, temp);
            i.putExtra(EventTimeLineActivity.IS_FROM_NOTI, true);

            startActivity(i);
        }
        else if (intentType == 8) {
            Log.e("noti_debug", "EVENT_ID=" +UserManager.getInstance().getUserData().id);
            Log.e("noti_debug", "USER_ID="+arg.getIntExtra("arg_event_id", -1));
            Log.e("noti_debug", "EVENT_TITLE="+arg.getStringExtra("arg_event_title"));

            // The ticket list gets the user id from UserManager.getUserData() and the event id and
            // title from the notification.
            Intent intent = new Intent(getApplicationContext(), MyTicketListActivity.class);
            intent.putExtra("user_id", UserManager.getInstance().getUserData().id);
            intent.putExtra("event_id", arg.getIntExtra("arg_event_id", -1));
            intent.putExtra("event_title", arg.getStringExtra("arg_event_title"));
            startActivity(intent);
        }
    }

    public void actionBarHide() {
        actionBarView.actionBarHide();
    }

    public void actionBarShow() {
        actionBarView.actionBarShow();
    }

    /**
     * The action depends on the current page. lastFragmentViewType must be set, because switching
     * on a null enum throws NullPointerException. When logged out, login opens with a request code
     * that onActivityResult uses to continue: MAIN_GO_EVENT_REGIST goes to registration, and NEWS_FEED_GO_POST goes to the post
     * screen.
     */
    @OnClick(R.id.imageButton_goPost)
    void goPost() {
        // MYPROFILE only slides the button away, and page types other than the three listed do
        // nothing.
        switch (lastFragmentViewType) {
            case MYPROFILE: {
                hideFloatingBtn();
            }
            break;

            case EVENT_LIST: {
                // Registration opens without a result callback, so nothing on this page reacts
                // when it closes.
                if(UserManager.getInstance().isLogIn()) {
                    Intent i = new Intent(this, RegistrationActivity.class);
                    startActivity(i);
                }
                else {
                    Intent i = new Intent().setClass(this, AccountActivity.class);
                    startActivityForResult(i, RequestNumber.MAIN_GO_EVENT_REGIST);
                }
            }
            break;

            case NEWS_FEED:
            {
                if(UserManager.getInstance().isLogIn()) {
                    Intent i = new Intent().setClass(this, PostActivity.class);
                    i.putExtra(PostActivity.KEY_TYPE, PostType.USER_PROFILE);
                    // MAIN_GO_POST_CREATE makes onActivityResult scroll the current page to the top after
                    // posting.
                    startActivityForResult(i, RequestNumber.MAIN_GO_POST_CREATE);
                }
                else {
                    Intent i = new Intent().setClass(this, AccountActivity.class);
                    startActivityForResult(i, RequestNumber.NEWS_FEED_GO_POST);
                }
            }
            break;

            default:
            break;
        }
    }

    /**
     * While a slide is running, this call retries every 400 ms, the length of a slide, so a show
     * and a hide never run at once. For example, if a hide starts at 0 ms and show is called at
     * 100 ms, show retries at 500 ms, after the hide has ended.
     */
    public void showFloatingBtn() {
        if(isAnim) {
            Handler handle = new Handler(getMainLooper());
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFloatingBtn();
                }
            }, 400L);
        }
        else {
            // The button is made visible before it slides in; hideFloatingBtn sets it GONE only
            // when its own slide ends.
            if(isPostHidden) {
                floatingActionBtn.setVisibility(View.VISIBLE);
                isPostHidden = false;

                // The slide starts twice the current width to the right: a 56 px button starts at
                // 112 and moves to 0. If the button has no width yet, the slide covers no
                // distance.
                ObjectAnimator showAnim = ObjectAnimator.ofFloat(floatingActionBtn, View.TRANSLATION_X, new float[]{floatingActionBtn.getWidth() * 2, 0});
                showAnim.setDuration(400L);
                showAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        isAnim = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isAnim = false;
                    }

                    // onAnimationEnd, which Animator also calls after a cancel, is what clears
                    // isAnim.
                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                showAnim.start();
            }
        }
    }

    /**
     * Mirrors showFloatingBtn. isPostHidden is set at once, so a second hide before the slide ends
     * is ignored, while the view becomes GONE only at the end.
     */
    public void hideFloatingBtn() {
        if(isAnim) {
            Handler handle = new Handler(getMainLooper());
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideFloatingBtn();
                }
            }, 400L);
        }
        else {
            if(!isPostHidden) {
                isPostHidden = true;

                // The slide runs from 0 to twice the width to the right.
                ObjectAnimator showAnim = ObjectAnimator.ofFloat(floatingActionBtn, View.TRANSLATION_X, new float[]{0, floatingActionBtn.getWidth() * 2});
                showAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        isAnim = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        floatingActionBtn.setVisibility(View.GONE);
                        isAnim = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                showAnim.setDuration(400L);
                showAnim.start();
            }
        }
    }

    /**
     * Uses the same retry pattern, on isAlphaAnim, and fades alpha from 0 to 1 over 400 ms.
     * isAlphaZero is kept apart from isPostHidden, although both paths set the same view's
     * visibility.
     */
    public void showBtnAlpha() {
        if(isAlphaAnim) {
            Log.e("mainActivity", "show - handler");
            Handler handle = new Handler(getMainLooper());
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBtnAlpha();
                }
            }, 400L);
        }
        else {
            if(isAlphaZero) {
                Log.e("mainActivity", "show");
                floatingActionBtn.setVisibility(View.VISIBLE);
                isAlphaZero = false;

                ObjectAnimator showAnim = ObjectAnimator.ofFloat(floatingActionBtn, View.ALPHA, new float[]{0, 1});
                showAnim.setDuration(400L);
                showAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        isAlphaAnim = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isAlphaAnim = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                showAnim.start();
            }
        }
    }

    /**
     * Fades alpha from 1 to 0. Unlike hideFloatingBtn, it never sets the view to GONE.
     */
    public void hideBtnAlpha() {
        if(isAlphaAnim) {
            Log.e("mainActivity", "hide - handler");
            Handler handle = new Handler(getMainLooper());
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideBtnAlpha();
                }
            }, 400L);
        }
        else {
            if(!isAlphaZero) {
                Log.e("mainActivity", "hide");
                isAlphaZero = true;

                ObjectAnimator showAnim = ObjectAnimator.ofFloat(floatingActionBtn, View.ALPHA, new float[]{1, 0});
                showAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        isAlphaAnim = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isAlphaAnim = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                showAnim.setDuration(400L);
                showAnim.start();
            }
        }
    }

    /**
     * Any ViewType other than the three pages gives the empty string. setMainContent treats that
     * as having no target, and clickButton compares it with lastFragmentTag.
     */
    public String getFragmentTag(ViewType type) {

        String target_fragment_tag = "";

        switch (type) {
            case NEWS_FEED: {
                target_fragment_tag = NewsFeedFragment.TAG;
            }
            break;

            case EVENT_LIST: {
                // This literal tag is also looked up directly in onActivityResult.
                target_fragment_tag = "EVENT_LIST_FRAGMENT";
            }
            break;
            case MYPROFILE: {
                target_fragment_tag = MyProfileViewFragment.TAG;
            }
            break;
            default:
                break;
        }

        return target_fragment_tag;
    }

    /**
     * Each swap uses commitAllowingStateLoss, so it does not throw if it runs after state has been
     * saved. isOnResume false makes a reattached page refresh its data.
     */
    public void setMainContent(ViewType type, boolean isOnResume) {

        // Set first, so goPost and onBackPressed see the new page even if no tag is found below.
        // The same page is also copied to DataManager's view flag, which onActivityResult reads
        // after a post is created.
        lastFragmentViewType = type;

        switch (type) {
            case NEWS_FEED: {
                showFloatingBtn();
                floatingActionBtn.setImageResource(R.drawable.post);
            }
            break;

            case EVENT_LIST: {
                showFloatingBtn();
                floatingActionBtn.setImageResource(R.drawable.register_event_btn);
            }
            break;

            case MYPROFILE: {
                hideFloatingBtn();
            }
            break;
            default:
                break;
        }

        // view 전환 이후 데이터 저장
        DataManager.getInstance().getViewFlag().lastFragmentViewType = type;
        // Any loading progress from the previous page is closed before the swap.
        dismissLoadingProgress();

        // With no previous tag, the news feed and profile fragments are detached by tag in case
        // they already exist; the event list is not detached here.
        if (!TextTool.isEmpty(lastFragmentTag)) {
            Fragment lastfield = fManager.findFragmentByTag(lastFragmentTag);
            if (lastfield != null) {
                fManager.beginTransaction().detach(lastfield).commitAllowingStateLoss();
            }
        } else {
            Fragment newFrag = fManager.findFragmentByTag(NewsFeedFragment.TAG);
            if (newFrag != null) {
                fManager.beginTransaction().detach(newFrag).commitAllowingStateLoss();
            }

            Fragment myProfile = fManager.findFragmentByTag(MyProfileViewFragment.TAG);
            if (myProfile != null) {
                fManager.beginTransaction().detach(myProfile).commitAllowingStateLoss();
            }
        }

        String target_fragment_tag = getFragmentTag(type);

        // An empty tag skips the swap and only logs, and lastFragmentTag keeps its old value.
        if (!TextTool.isEmpty(target_fragment_tag)) {
            lastFragmentTag = target_fragment_tag;

            Fragment field = fManager.findFragmentByTag(target_fragment_tag);
            if (field == null) {
                switch (type) {
                    case NEWS_FEED: {
                        field = NewsFeedFragment.getInstance();
                    }
                    break;

                    case EVENT_LIST: {
                        field = new EventListFragment();
                    }
                    break;
                    case MYPROFILE: {
                        field = MyProfileViewFragment.getInstance();
                    }
                    break;
                    default:
                        break;
                }

                // New pages go on the back stack. onBackPressed never calls super, so the back key
                // does not pop these entries.
                fManager.beginTransaction().addToBackStack(null).add(R.id.main_content, field, target_fragment_tag).commitAllowingStateLoss();
            } else {
                fManager.beginTransaction().attach(field).commitAllowingStateLoss();
                // isOnResume true skips refreshData when a page is only being restored. The
                // attached fragment must be a BaseMainPageFragment.
                if (!isOnResume) {
                    ((BaseMainPageFragment) field).refreshData();
                }
            }
        } else {
            Log.e("cu_MainActivity", "target_fragment_tag = null");
        }
    }

    /**
     * Only the fragment whose tag matches the attached page can show or dismiss the activity's
     * loading progress; calls from other pages are ignored.
     */
    public void showProgressBarByFragment(String FragmentTag, boolean isRefresh) {
        if (!TextTool.isEmpty(lastFragmentTag) && FragmentTag.equals(lastFragmentTag))
            showLoadingProgress(isRefresh);
    }

    public void dismissProgressBarByFragment(String FragmentTag) {
        if (!TextTool.isEmpty(lastFragmentTag) && FragmentTag.equals(lastFragmentTag))
            dismissLoadingProgress();
    }

    /**
     * Registers, under this class's simple name, a callback that sends the screen name for the
     * page. The event list and profile names come from AnalyticsManager, and the news feed uses
     * the literal newsfeed. Other ViewType values register nothing.
     */
    private void sendGa(ViewType type, boolean isNoti) {
        if(isNoti) {
            switch (type) {
                case EVENT_LIST: {
                    AnalyticsManager.getInstance().changeCallbackWithoutCall(MainActivity.class.getSimpleName(), new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            AnalyticsTool.sendScreen(AnalyticsManager.getInstance().getEventListType());
                        }
                    });
                }
                break;
                case MYPROFILE: {
                    AnalyticsManager.getInstance().changeCallbackWithoutCall(MainActivity.class.getSimpleName(), new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            AnalyticsTool.sendScreen(AnalyticsManager.getInstance().getMyProfileType());
                        }
                    });
                }
                break;
                case NEWS_FEED: {
                    AnalyticsManager.getInstance().changeCallbackWithoutCall(MainActivity.class.getSimpleName(), new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            AnalyticsTool.sendScreen("newsfeed");
                        }
                    });
                }
                break;
            }
        }
        else {
            switch (type) {
                case EVENT_LIST: {
                    AnalyticsManager.getInstance().changeCallback(MainActivity.class.getSimpleName(), new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            AnalyticsTool.sendScreen(AnalyticsManager.getInstance().getEventListType());
                        }
                    });
                }
                break;
                case MYPROFILE: {
                    AnalyticsManager.getInstance().changeCallback(MainActivity.class.getSimpleName(), new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            AnalyticsTool.sendScreen(AnalyticsManager.getInstance().getMyProfileType());
                        }
                    });
                }
                break;
                case NEWS_FEED: {
                    AnalyticsManager.getInstance().changeCallback(MainActivity.class.getSimpleName(), new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            AnalyticsTool.sendScreen("newsfeed");
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void clickButton(ViewType type) {
        String tag = getFragmentTag(type);
        // For the profile while logged out, the tab highlight returns to the current page (the
        // event list if none), and login opens with REQUEST_GO_MY_PROFILE.
        if (tag.equals(MyProfileViewFragment.TAG) && !UserManager.getInstance().isLogIn()) {
            if(lastFragmentViewType != null) {
                groupButtonView.setViewMode(lastFragmentViewType);
            }
            else {
                groupButtonView.setViewMode(ViewType.EVENT_LIST);
            }

            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, REQUEST_GO_MY_PROFILE);
        }
        else {
            sendGa(type, false);

            if (!tag.equals(lastFragmentTag)) {
                // The action bar is shown on each page switch, 300 ms later if it is animating.
                if(actionBarView.isAnimation()) {
                    Handler handle = new Handler(getMainLooper());
                    handle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionBarShow();
                        }
                    }, 300L);
                }
                else {
                    actionBarShow();
                }

                // Only the action bar mode is set here. Callers in onCreate, onNewIntent and
                // onActivityResult set the tab mode themselves.
                setMainContent(type, false);
                actionBarView.setViewMode(type);
            } else {
                // Tapping the tab of the page already shown scrolls that page to the top instead
                // of reloading it.
                Fragment field = fManager.findFragmentByTag(tag);
                if (field != null) {
                    ((BaseMainPageFragment) field).scrollUp();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A crop that ends neither OK nor canceled only shows a toast, and the rest of the
        // handling is skipped.
        if (requestCode == Crop.REQUEST_CROP && resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), R.string.error_image_load_fail, Toast.LENGTH_SHORT).show();
        } else {
            // For request code 1659, the event list is updated only if it is added and visible. OK
            // makes it fetch the location; any other result marks nearby as empty.
            if(requestCode == 1659) {
                Fragment field = fManager.findFragmentByTag("EVENT_LIST_FRAGMENT");
                if (field != null && field instanceof EventListFragment && field.isAdded() && field.isVisible() && !field.isHidden()) {
                    if(resultCode == RESULT_OK) {
                        ((EventListFragment) field).getMyLocation();
                    }
                    else {
                        ((EventListFragment) field).setNearByEmpty();
                    }
                }
            }

            // After login, clickButton runs again now that the user is logged in, and the tab
            // highlight is set here because clickButton does not set it.
            if (requestCode == REQUEST_GO_MY_PROFILE && resultCode == RESULT_OK) {
                clickButton(ViewType.MYPROFILE);

                groupButtonView.setViewMode(ViewType.MYPROFILE);
            } else if (requestCode == RequestNumber.NEWS_FEED_GO_POST && resultCode == RESULT_OK) {
                // Opens the same post screen and request code as the logged-in path in goPost.
                Intent i = new Intent().setClass(this, PostActivity.class);
                i.putExtra(PostActivity.KEY_TYPE, PostType.USER_PROFILE);
                startActivityForResult(i, RequestNumber.MAIN_GO_POST_CREATE);
            } else if (requestCode == RequestNumber.MAIN_GO_EVENT_REGIST && resultCode == RESULT_OK) {
                Intent i = new Intent(this, RegistrationActivity.class);
                startActivity(i);
            } else if (requestCode == RequestNumber.MAIN_GO_POST_CREATE && resultCode == RESULT_OK) {
                // The page is read from the copy that setMainContent stored in DataManager.
                String target_fragment_tag = getFragmentTag(DataManager.getInstance().getViewFlag().lastFragmentViewType);
                Fragment field = fManager.findFragmentByTag(target_fragment_tag);
                if (field != null) {
                    ((BaseMainPageFragment) field).scrollUp();
                }
            }

            if (resultCode == RESULT_OK) {
                if (requestCode == Crop.REQUEST_CROP) {
                    // fileUri was stored when the crop was started in the 9162 branch below.
                    Uri outputUri = DataManager.getInstance().getViewFlag().fileUri;
                    final File croppedImageFile = new File(outputUri.getPath());

                    // The loading progress stays visible until the upload callback runs.
                    showLoadingProgress();
                    ifUserUpdateProfileLazy.get().updateProfilePhoto(croppedImageFile, new IFViewResponse() {
                        @Override
                        public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                            dismissLoadingProgress();
                            if (ResultType == ViewResponseType.OK) {
                                ProfileModelV2 resData = (ProfileModelV2) Data;
                                HashMap<Integer, String> cDimen = new HashMap<>();
                                // Dimension 2 holds the user id taken from the response.
                                cDimen.put(2, String.valueOf(resData.id));
                                AnalyticsTool.sendEventWithDimention("Profile", "upload_picture", resData.name, cDimen);

                                // The profile is saved and synced first, and then the page now
                                // shown is refreshed so it shows the new photo.
                                UserManager.getInstance().saveProfile((ProfileModelV2) Data);
                                DataManager.getInstance().syncMyProfileData();

                                if (!TextTool.isEmpty(lastFragmentTag)) {
                                    Fragment lastfield = fManager.findFragmentByTag(lastFragmentTag);
                                    if (lastfield != null) {
                                        ((BaseMainPageFragment) lastfield).refreshData();
                                    }
                                }
                            } else {
                                // On any result other than OK, the shared error handler gets only
                                // the result type.
                                ActivityErrorHandler.onError(MainActivity.this, ResultType);
                            }

                        }
                    });
                } else if (requestCode == 9162) {
                    // The cache file name is fixed, so each pick replaces the last cropped
                    // picture. If the old file can't be deleted or the new one can't be created,
                    // no crop starts.
                    File dir = getCacheDir();
                    File profilePicFile = new File(dir, "cropped_profile_pic");
                    try {
                        if (profilePicFile.exists() == false || profilePicFile.delete() == true) {
                            if (profilePicFile.createNewFile() == true) {
                                Uri inputUri = data.getData();
                                Uri outputUri = Uri.fromFile(profilePicFile);

                                DataManager.getInstance().getViewFlag().fileUri = outputUri;

                                // Crop writes a square image to outputUri and returns with
                                // Crop.REQUEST_CROP, which the branch above handles.
                                new Crop(inputUri).output(outputUri).asSquare().start(this);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
