/*
 * Shows one event's detail screen in a RecyclerView, keyed by an event id taken from the launching
 * intent. getEventDetail fetches the event and stores a fresh EventViewModel in DataManager. It
 * then configures the floating button and side menu, and chains the like-list and timeline-preview
 * loads; eventDetailAdapter draws from that same cached model. Actions that need a login store
 * their target in DataManager under a RequestNumber and open AccountActivity, and onActivityResult
 * reads the target back to resume the action. Before opening child screens the code sets dirty
 * flags on the cached model, and onResume checks them to reload only the part that changed.
 */
package com.brivivio.comeup.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.igaworks.IgawCommon;
import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.registration.RegistrationActivity;
import com.brivivio.comeup.activity.tickets.BuyTicketActivity;
import com.brivivio.comeup.activity.tickets.EventGuestListActivity;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity;
import com.brivivio.comeup.activity.tickets.QrActivity;
import com.brivivio.comeup.activity.tickets.SalesReportActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.RequestNumber;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.event.IFEventDetailView;
import com.brivivio.comeup.interfaces.event.IFEventReport;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.interfaces.guest.IFEventAction;
import com.brivivio.comeup.interfaces.guest.IFLikeList;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.EventViewModel;
import com.brivivio.comeup.model.client.ProfileViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfGuestModel;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfPostModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.IFMainGroupButton;
import com.brivivio.comeup.view.common.MainGroupButtonView;
import com.brivivio.comeup.view.common.basedialog.TitleSingleButtonDialog;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonInputDialog;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;
import com.brivivio.comeup.view.eventDetail.ComeUpShareDialog;
import com.brivivio.comeup.view.eventDetail.eventDetailAdapter;
import com.brivivio.comeup.view.ticket.SellerInfoDialog;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the IFEventDetailView callback target that the adapter calls for likes, shares, follows
 * and navigation. It is also the pull-to-refresh listener, whose onRefresh reruns the full load
 * chain.
 */
public class EventDetailActivity extends cu_BaseActivity implements IFEventDetailView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra keys read by this screen. EVENT_KEY holds the int event id, and a missing or
     * zero id closes the screen in onCreate. RECOMMEND_KEY is forwarded with like and report
     * requests. DEEPLINK_KEY makes back and the bottom tabs return to MainActivity. NOTI_KEY with
     * NOTI_TYPE triggers a notification analytics event after a successful load.
     */
    public static String EVENT_KEY = "event_key", RECOMMEND_KEY = "recommend_key", DEEPLINK_KEY = "deep_link_key", NOTI_KEY = "noti_key", NOTI_TYPE = "noti_type";

    /**
     * Request code for PostActivity, used by goPostBtn and by the login-resumed post flow. A
     * RESULT_OK reply opens the event timeline and marks its preview for reload.
     */
    public static int POST_REQUEST_CODE_CREATE = 2004;

    @Bind(R.id.actionBar)
    ActionBarView actionBar;

    @Bind(R.id.eventDetailLIst)
    RecyclerView eventDetailList;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.tabs)
    MainGroupButtonView bottomMenu;

    /**
     * One floating button is reused for several roles: boost, sales report, guest list, QR scan,
     * my tickets or get tickets. bindFloatingBtns and showBoostFloatBtn swap its image, guide text
     * and click listener, so the most recent bind decides what a click does.
     */
    @Bind(R.id.event_detail_boost_btn)
    ImageButton event_detail_floating_btn;

    /**
     * Label beside the floating button. It scales in after the button fades in, and a drag of the
     * list scales it away while it is visible.
     */
    @Bind(R.id.boost_guide_text)
    TextView floating_btn_guide_text;

    /**
     * The injected collaborators are Lazy, so each service is created on its first get() call
     * rather than at injection time. A visit that never reports, follows or deletes never builds
     * those services.
     */
    @Inject
    Lazy<IFEventDetail> ifEventDetailLazy;

    @Inject
    Lazy<IFEventReport> ifEventReportLazy;

    @Inject
    Lazy<IFUserFollowAction> ifUserFollowActionLazy;

    @Inject
    Lazy<IFEventAction> ifEventActionLazy;

    @Inject
    Lazy<IFLikeList> ifLikeListLazy;

    /**
     * Used only for DeleteEvent in the side menu's delete confirmation.
     */
    @Inject
    Lazy<IFRegisterForm> ifEventUpdateLazy;

    /**
     * Dimmed backdrop behind the side menu. Its alpha fades together with the panel's slide, and a
     * tap on it runs the same toggle as the more button.
     */
    @Bind(R.id.sideMenuBack)
    FrameLayout sideMenuBack;

    /**
     * The menu's visibility doubles as its open/closed state: showSideMenuAnimation and
     * onBackPressed both read it to decide whether to open or close.
     */
    @Bind(R.id.sideMenu)
    RelativeLayout sideMenu;

    /**
     * Panel moved along X by showSideMenuAnimation; at translation 0 it sits in its laid-out
     * place.
     */
    @Bind(R.id.sideMenuField)
    RelativeLayout sideMenuField;

    @Bind(R.id.contactBtn)
    TextView contactBtn;

    @Bind(R.id.event_detail_side_code3)
    TextView event_detail_side_code3;

    @Bind(R.id.eventDetail_side_menu_reportBtn)
    TextView eventDetail_side_menu_reportBtn;

    @Bind(R.id.eventDetail_side_menu_buyTicketBtn)
    TextView eventDetail_side_menu_buyTicketBtn;

    @Bind(R.id.eventDetail_side_menu_scanBtn)
    TextView eventDetail_side_menu_scanBtn;

    @Bind(R.id.eventDetail_side_menu_SalesreportBtn)
    TextView eventDetail_side_menu_SalesreportBtn;

    @Bind(R.id.eventDetail_side_menu_guestBtn)
    TextView eventDetail_side_menu_guestBtn;

    @Bind(R.id.eventDetail_side_menu_ticketListBtn)
    TextView eventDetail_side_menu_ticketListBtn;

    @Bind(R.id.eventDetail_side_menu_EditBtn)
    TextView eventDetail_side_menu_EditBtn;

    @Bind(R.id.eventDetail_side_menu_DeleteBtn)
    TextView eventDetail_side_menu_DeleteBtn;

    /**
     * The visibility of the top ticket divider is derived in setSideMenu from the buy-ticket and
     * my-tickets entries next to it.
     */
    @Bind(R.id.eventDetail_side_menu_ticketDivider_top)
    RelativeLayout eventDetail_side_menu_ticketDivider_top;

    @Bind(R.id.eventDetail_side_menu_ticketDivider_bottom)
    RelativeLayout eventDetail_side_menu_ticketDivider_bottom;

    /**
     * Milliseconds shared by the panel slide and the backdrop fade, so both animations finish
     * together.
     */
    private final int sideMenuAniDuration = 250;

    /**
     * Created once in onCreate with this activity as its view callback. It draws from the model
     * DataManager caches for eventId, so a load only needs to update that model and call
     * notifyDataSetChanged.
     */
    eventDetailAdapter mAdapter;

    /**
     * Key for every request and for each DataManager cache lookup; set once from EVENT_KEY in
     * onCreate.
     */
    int eventId;

    /**
     * isOnResume stays false until the first onResume, which would otherwise repeat the load
     * onCreate already started. isOnActivityResult lets a login-resumed like or follow suppress
     * the full reload that the next onResume would otherwise run for the changed login state.
     * isShowBoostGuide decides whether showBoostBtnAnimation also animates the guide label.
     */
    boolean isShowBoostGuide, isOnResume, isOnActivityResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_new_event_detail);
        // Injection and view binding must come before any use of the Lazy services or bound views
        // below. The layout is set first so ButterKnife can find the view ids.
        DaggerEventComponent.create().inject(this);
        ButterKnife.bind(this);
        eventDetailList.setLayoutManager(new LinearLayoutManager(this));

        actionBar.setEventDetailBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen's analytics entry before leaving, as most exits below also do.
                AnalyticsManager.getInstance().pop();
                // With DEEPLINK_KEY set, closing also launches the main screen through
                // ActivityManager.gotoMain rather than only finishing.
                if (getIntent().getBooleanExtra(DEEPLINK_KEY, false)) {
                    finish();
                    ActivityManager.gotoMain(EventDetailActivity.this);
                } else {
                    finish();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        eventId = getIntent().getIntExtra(EVENT_KEY, 0);
        // The action bar receives the refresh layout for its show/hide animation. The refresh
        // layout is then sized to the content height the action bar reports, and requestLayout
        // applies the new height.
        actionBar.initAnimationSetting(this, refreshLayout);
        actionBar.setViewMode(ViewType.EVENT_DETAIL);
        refreshLayout.getLayoutParams().height = (int) actionBar.getMainContentHeight();
        refreshLayout.requestLayout();
        eventDetailList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag hides the guide label, not flinging or settling, and
                // only while the label is visible.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    // 부스트 개시창 안보이는 코드
                    if (floating_btn_guide_text.getVisibility() == View.VISIBLE) hideBoostGuideAnimation();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 툴바 boolean by dy
                int innerLayoutScrolloffset = eventDetailList.computeVerticalScrollOffset();
                // Within the top band, twice the action bar height, the bar always shows. Beyond
                // it, only a scroll step larger than 50 pixels changes it. With a 56-pixel bar the
                // band is 112; at offset 300 a dy of -60 shows the bar, 60 hides it, and 30 leaves
                // it unchanged.
                if (innerLayoutScrolloffset > (actionBar.getActionBarHeight() * 2.0F)) {
                    if (dy < -50) actionBar.actionBarShow();
                    else if (dy > 50) actionBar.actionBarHide();
                } else {
                    actionBar.actionBarShow();
                }
            }
        });

        // An id of 0, which is also the default when EVENT_KEY is absent, leaves nothing to load.
        // The screen pops its analytics entry and closes before the adapter, listeners or requests
        // below are set up.
        if (eventId == 0) {
            AnalyticsManager.getInstance().pop();
            finish();
            return;
        } else {
            // The adapter is created only if absent, and it receives eventId so it reads the same
            // cached model this activity writes.
            if (mAdapter == null) mAdapter = new eventDetailAdapter(this, this, eventId);
            eventDetailList.setAdapter(mAdapter);
            // The analytics callback is registered under the class name plus the id, e.g.
            // "EventDetailActivity_42" for event 42. It sends the "event" screen with custom
            // dimension 1 set to that id.
            String ga_tag = EventDetailActivity.class.getSimpleName() + "_" + eventId;
            AnalyticsManager.getInstance().putCallback(ga_tag, new IFAnalytics() {
                @Override
                public void sendGa() {
                    HashMap<Integer, String> cDimen = new HashMap<>();
                    cDimen.put(1, String.valueOf(eventId));
                    AnalyticsTool.sendScreenWithDimention("event", cDimen);
                }
            });

        }

        // For deep-linked launches, any bottom tab finishes this screen and brings MainActivity
        // forward with SINGLE_TOP and CLEAR_TOP, passing the chosen tab in arg_navi. The
        // event-list tab also sets isEventListFirst, and any type other than MYPROFILE or
        // EVENT_LIST maps to NEWS_FEED. Without the deep-link flag no listener is set here.
        if (getIntent().getBooleanExtra(DEEPLINK_KEY, false)) {
            bottomMenu.setListener(new IFMainGroupButton() {
                @Override
                public void clickButton(ViewType type) {
                    finish();
                    Intent i = new Intent().setClass(EventDetailActivity.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (type == ViewType.MYPROFILE) {
                        i.putExtra("arg_navi", ViewType.MYPROFILE);
                    } else if (type == ViewType.EVENT_LIST) {
                        DataManager.getInstance().getViewFlag().isEventListFirst = true;
                        i.putExtra("arg_navi", ViewType.EVENT_LIST);
                    } else {
                        i.putExtra("arg_navi", ViewType.NEWS_FEED);
                    }
                    startActivity(i);
                }
            });
        }

        // Boost 버튼
        event_detail_floating_btn.setVisibility(View.INVISIBLE);
        // Both views start INVISIBLE, which keeps their layout space, until a role is picked after
        // the first successful load.
        floating_btn_guide_text.setVisibility(View.INVISIBLE);

        // initSideMenu only wires the open/close toggles; setSideMenu fills in the menu entries
        // once the event has loaded. getEventDetail starts the detail, likes and timeline chain.
        initSideMenu();
        getEventDetail();
    }



    @Override
    public void onBackPressed() {
        // An open side menu is closed first and consumes the back press; a second press then
        // leaves the screen.
        if (sideMenu.getVisibility() == View.VISIBLE) {
            showSideMenuAnimation();
        } else {
            // Asks for no transition animation. As with the action bar back button, a deep-linked
            // screen also returns to MainActivity.
            overridePendingTransition(0, 0);

            AnalyticsManager.getInstance().pop();
            if (getIntent().getBooleanExtra(DEEPLINK_KEY, false)) {
                finish();
                ActivityManager.gotoMain(this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate only arms the flag, because onCreate already requested
        // the event.
        if (isOnResume) {
            actionBar.actionBarShow();
            EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
            // When the cached login stamp matches the current state, the flags pick one refresh in
            // priority order: timeline preview, then like list, then full reload, otherwise only a
            // redraw. Example: with both isNeedUpdateTimelinePreview and isNeedUpdateLikeList
            // true, only the preview loads now. The like-list flag stays set for a later resume.
            if (eModel != null) {
                if (ObjectTool.isBooleanEqual(eModel.isLogin, UserManager.getInstance().isLogIn())) {
                    actionBar.setEventDetailTitle(eModel.eventData.title);
                    if (eModel.isNeedUpdateTimelinePreview) {
                        getTimeLInePreivew();
                    } else if (eModel.isNeedUpdateLikeList) {
                        getLastLikeList(false);
                    } else if (eModel.isUpdateEvent) {
                        getEventDetail();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The login state changed while the user was away, so the cached data no
                    // longer matches it. The stamp is updated first. A full reload then runs,
                    // unless a login-resumed action in onActivityResult has already sent its own
                    // request; that flag is consumed here.
                    eModel.isLogin = UserManager.getInstance().isLogIn();
                    if (isOnActivityResult) isOnActivityResult = false;
                    else getEventDetail();
                }
            } else {
                // Nothing is cached for this id, so the whole chain reloads.
                getEventDetail();
            }

        } else {
            isOnResume = true;
        }
        // The analytics session starts on every resume and ends in onPause. Exceptions from the
        // SDK are only logged, so they cannot interrupt the screen.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK; any other result does nothing. After a post is created,
        // the preview is flagged stale so it reloads in onResume when the user returns from the
        // timeline.
        if (requestCode == POST_REQUEST_CODE_CREATE && resultCode == RESULT_OK) {
            EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
            if (eModel != null) {
                eModel.isNeedUpdateTimelinePreview = true;
                Intent i = new Intent().setClass(getApplicationContext(), EventTimeLineActivity.class);
                i.putExtra(EventTimeLineActivity.EVENT_DATA_KEY, eModel.eventData);
                startActivity(i);
            }

        } else if (requestCode == RequestNumber.EVENT_DETAIL_GO_POST && resultCode == RESULT_OK) {
            // Login-resumed branches read back the object their starter stored under the same
            // request number. A null or non-EventModel value ends the branch without doing
            // anything.
            Object event = DataManager.getInstance().popRequestTarget(RequestNumber.EVENT_DETAIL_GO_POST);
            if (event == null) return;
            if (event instanceof EventModel) {
                Intent i = new Intent().setClass(getApplicationContext(), PostActivity.class);
                int EventID = ((EventModel) event).id;
                i.putExtra(PostActivity.KEY_TYPE, PostType.EVENT);
                i.putExtra(PostActivity.KEY_EVENT_ID, EventID);
                startActivityForResult(i, POST_REQUEST_CODE_CREATE);
            }
        } else if (requestCode == RequestNumber.EVENT_DETAIL_LIKE && resultCode == RESULT_OK) {
            AnalyticsManager.getInstance().callLastGa();
            Object event = DataManager.getInstance().popRequestTarget(RequestNumber.EVENT_DETAIL_LIKE);
            if (event == null) return;
            if (event instanceof EventModel) {
                // The flag is set before likeEvent so the onResume that follows does not also
                // reload the whole event for the new login state.
                isOnActivityResult = true;
                likeEvent((EventModel) event);
            }
        } else if (requestCode == RequestNumber.EVENT_DETAIL_INVITE && resultCode == RESULT_OK) {
            Object event = DataManager.getInstance().popRequestTarget(RequestNumber.EVENT_DETAIL_INVITE);
            if (event == null) return;
            if (event instanceof EventModel) {
                Intent i = new Intent().setClass(getApplicationContext(), InviteFollowerActivity.class);
                i.putExtra("key_data", (EventModel) event);
                i.putExtra("key_event", ((EventModel) event).id);
                startActivity(i);
            }
        } else if (requestCode == RequestNumber.EVENT_DETAIL_FOLLOW_HOST && resultCode == RESULT_OK) {
            AnalyticsManager.getInstance().callLastGa();
            Object event = DataManager.getInstance().popRequestTarget(RequestNumber.EVENT_DETAIL_FOLLOW_HOST);
            if (event == null) return;
            if (event instanceof EventModel) {
                // As in the like branch, the flag suppresses onResume's reload for the login
                // change. followHost then either follows the host or, on the user's own event,
                // reloads.
                isOnActivityResult = true;
                followHost((EventModel) event);
            }
        } else if (requestCode == RequestNumber.EVENT_DETAIL_BUY_TICKET && resultCode == RESULT_OK) {
            getEventDetail();
        } else if (requestCode == RequestNumber.EVENT_DETAIL_CANCEL_EVENT && resultCode == RESULT_OK) {
            // CancelEventActivity reported success, so the event is gone and the screen closes.
            AnalyticsManager.getInstance().pop();
            finish();
        } else if (requestCode == RequestNumber.EVENT_DETAIL_REPORT_EVENT && resultCode == RESULT_OK) {
            // After a login started from the report button, the dialog reopens only when the user
            // is not the event's host. For their own event the model is marked for a full reload,
            // and isOnResume is forced on so the coming onResume takes the reload branch.
            EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
            if (UserManager.getInstance().isLogIn()) {
                if (eModel.eventData != null) {
                    if (UserManager.getInstance().getUserProfile().id != eModel.eventData.host.id) {
                        showReportDialog(eModel.eventData);
                    } else {
                        eModel.isUpdateEvent = true;
                        isOnResume = true;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scan buttons open QrActivity directly only when checkCameraPermission returns true.
        // When that check returned false and the helper here then returns true, this callback
        // opens the scanner with the cached event's code and id.
        if (PermissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
            Intent i = new Intent(getApplicationContext(), QrActivity.class);
            i.putExtra("key_event_code", eModel.eventData.code);
            i.putExtra("key_event_id", eModel.eventId);
            startActivity(i);
        }
    }

    /**
     * The backdrop and the action bar's more button call the same toggle, so either one opens or
     * closes the menu.
     */
    private void initSideMenu() {
        sideMenuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSideMenuAnimation();
            }
        });
        actionBar.setEventDetailMoreBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSideMenuAnimation();
            }
        });
    }

    private void setSideMenu() {
        // Reads the model getEventDetail has just stored. Every listener below closes over this
        // object, and each later successful load calls setSideMenu again and replaces them.
        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
        // The action bar's report button sends a logged-out user to log in first; the
        // EVENT_DETAIL_REPORT_EVENT result then reopens the dialog in onActivityResult.
        actionBar.setEventDetailReport(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserManager.getInstance().isLogIn()) {
                    showReportDialog(eModel.eventData);
                } else {
                    Intent i = new Intent().setClass(EventDetailActivity.this, AccountActivity.class);
                    startActivityForResult(i, RequestNumber.EVENT_DETAIL_REPORT_EVENT);
                }


            }
        });

        // The event code is shown with a leading space, and the label is left unchanged when the
        // code is empty.
        if (eModel != null) {
            if (eModel.eventData != null) {
                if (!TextTool.isEmpty(eModel.eventData.code)) {
                    event_detail_side_code3.setText(" " + eModel.eventData.code);
                }
            }
        }


        if (UserManager.getInstance().isLogIn()) {

            // MY,HOST 일 때 처리
            if (eModel.eventData.guestType == 2 || eModel.eventData.guestType == 1) {
                // Only guestType 1 and 2 get the more button and the menu entries below. Any other
                // value shows the action bar's report button instead.
                actionBar.setEventDetailReportBtnVisible(View.GONE);
                actionBar.setEventDetailMoreBtnVisible(View.VISIBLE);

                // host  일 때
                if (eModel.eventData.guestType == 2) {
                    // For guestType 2 the report entry is hidden, and the rest depends on the end
                    // time and hasTickets. Ended with tickets: scan, guests, sales report and
                    // delete. Ended without tickets: delete only. Not ended: all six entries.
                    eventDetail_side_menu_reportBtn.setVisibility(View.GONE);
                    if (eModel.eventData.end.isBeforeNow()) {
                        //종료된 이벤트

                        if (eModel.eventData.hasTickets) {
                            // 티켓이 있는 종료된 이벤트
                            eventDetail_side_menu_scanBtn.setVisibility(View.VISIBLE);
                            eventDetail_side_menu_guestBtn.setVisibility(View.VISIBLE);
                            eventDetail_side_menu_SalesreportBtn.setVisibility(View.VISIBLE);
                            eventDetail_side_menu_buyTicketBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_EditBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_DeleteBtn.setVisibility(View.VISIBLE);
                        } else {// 티켓이 없는 종료된 이벤트
                            eventDetail_side_menu_scanBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_guestBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_SalesreportBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_buyTicketBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_EditBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_DeleteBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //종료되지 않은 이벤트
                        eventDetail_side_menu_scanBtn.setVisibility(View.VISIBLE);
                        eventDetail_side_menu_guestBtn.setVisibility(View.VISIBLE);
                        eventDetail_side_menu_SalesreportBtn.setVisibility(View.VISIBLE);
                        eventDetail_side_menu_buyTicketBtn.setVisibility(View.VISIBLE);
                        eventDetail_side_menu_EditBtn.setVisibility(View.VISIBLE);
                        eventDetail_side_menu_DeleteBtn.setVisibility(View.VISIBLE);
                    }
                } else if (eModel.eventData.guestType == 1) {
                    //manager 일때
                    eventDetail_side_menu_reportBtn.setVisibility(View.VISIBLE);
                    // For guestType 1 the report entry shows, while sales report, edit and delete
                    // stay hidden. Ended with e-tickets: scan and guests. Ended without e-tickets:
                    // no entries. Not ended: scan, guests and buy ticket. This branch tests
                    // hasETickets where the guestType 2 branch tests hasTickets.
                    if (eModel.eventData.end.isBeforeNow()) {
                        //종료된 이벤트

                        if (eModel.eventData.hasETickets) {
                            // 이티켓이 있는 종료된 이벤트
                            eventDetail_side_menu_scanBtn.setVisibility(View.VISIBLE);
                            eventDetail_side_menu_guestBtn.setVisibility(View.VISIBLE);
                            eventDetail_side_menu_SalesreportBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_buyTicketBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_EditBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_DeleteBtn.setVisibility(View.GONE);
                        } else {// 이티켓이 없는 종료된 이벤트
                            eventDetail_side_menu_scanBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_guestBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_SalesreportBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_buyTicketBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_EditBtn.setVisibility(View.GONE);
                            eventDetail_side_menu_DeleteBtn.setVisibility(View.GONE);
                        }
                    } else {
                        //종료되지 않은 이벤트
                        eventDetail_side_menu_scanBtn.setVisibility(View.VISIBLE);
                        eventDetail_side_menu_guestBtn.setVisibility(View.VISIBLE);
                        eventDetail_side_menu_SalesreportBtn.setVisibility(View.GONE);
                        eventDetail_side_menu_buyTicketBtn.setVisibility(View.VISIBLE);
                        eventDetail_side_menu_EditBtn.setVisibility(View.GONE);
                        eventDetail_side_menu_DeleteBtn.setVisibility(View.GONE);
                    }
                }

                // MY TICKETS 버튼
                if (eModel.eventData.hasETickets) {
                    // For both guestType values the my-tickets entry follows hasETickets, and the
                    // bottom divider always shows in this branch.
                    eventDetail_side_menu_ticketListBtn.setVisibility(View.VISIBLE);
                } else {
                    eventDetail_side_menu_ticketListBtn.setVisibility(View.GONE);
                }
                eventDetail_side_menu_ticketDivider_bottom.setVisibility(View.VISIBLE);
                // This reads the visibilities set just above, so it must stay after them. The top
                // divider hides only when neither buy-ticket nor my-tickets is visible; e.g. an
                // ended guestType 1 event without e-tickets hides both, so the divider goes too.
                if (eventDetail_side_menu_buyTicketBtn.getVisibility() != View.VISIBLE && eventDetail_side_menu_ticketListBtn.getVisibility() != View.VISIBLE)
                    eventDetail_side_menu_ticketDivider_top.setVisibility(View.GONE);
                else
                    eventDetail_side_menu_ticketDivider_top.setVisibility(View.VISIBLE);

            } else {
                actionBar.setEventDetailMoreBtnVisible(View.GONE);
                actionBar.setEventDetailReportBtnVisible(View.VISIBLE);
            }

            // The contact entry gets a listener only when config is loaded and has a non-empty
            // email. The listener sends ACTION_SENDTO with a mailto URI built from that address.
            if (ConfigManger.getConfigData() != null) {
                if (!TextTool.isEmpty(ConfigManger.getConfigData().contactEmail))
                    contactBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse("mailto:" + ConfigManger.getConfigData().contactEmail));
                            startActivity(intent);
                        }
                    });
            }

            if (eModel.eventData != null) {
                // The listeners below are attached only when both the event and its host are
                // present.
                if(eModel.eventData.host != null) {

                    eventDetail_side_menu_reportBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showReportDialog(eModel.eventData);
                        }
                    });


                    eventDetail_side_menu_buyTicketBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Buy ticket, scan, sales report and guest list all use the same gate:
                            // with hasTickets false they show a one-button notice instead. The
                            // notice text is chosen for guestType 2 or 1 and stays empty for any
                            // other value.
                            if (eModel.eventData.hasTickets) {
                                showSideMenuAnimation();
                                Intent i = new Intent().setClass(EventDetailActivity.this, BuyTicketActivity.class);
                                i.putExtra("event_id", eModel.eventId);
                                i.putExtra("view_type", 1);
                                startActivity(i);
                            } else {
                                String dialogText = "";
                                if (eModel.eventData.guestType == 2) {
                                    dialogText = getString(R.string.popup_noticket_host);
                                } else if (eModel.eventData.guestType == 1) {
                                    dialogText = getString(R.string.popup_noticket_manager);
                                }
                                TitleSingleButtonDialog warningDialog = new TitleSingleButtonDialog(EventDetailActivity.this);
                                warningDialog.setButtonText(EventDetailActivity.this.getString(R.string.ok));
                                warningDialog.setIsBackGroundCancel(false);
                                warningDialog.setTitle(dialogText);
                                warningDialog.setButtonListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                showDialog(warningDialog);
                            }
                        }
                    });

                    eventDetail_side_menu_scanBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (eModel.eventData.hasTickets) {
                                // When the camera check fails, the menu stays open and nothing
                                // launches; onRequestPermissionsResult covers the grant.
                                if (PermissionTool.checkCameraPermission(EventDetailActivity.this)) {
                                    showSideMenuAnimation();
                                    Intent i = new Intent(getApplicationContext(), QrActivity.class);
                                    i.putExtra("key_event_code", eModel.eventData.code);
                                    i.putExtra("key_event_id", eModel.eventId);
                                    startActivity(i);
                                }
                            } else {
                                String dialogText = "";
                                if (eModel.eventData.guestType == 2) {
                                    dialogText = getString(R.string.popup_noticket_host);
                                } else if (eModel.eventData.guestType == 1) {
                                    dialogText = getString(R.string.popup_noticket_manager);
                                }
                                TitleSingleButtonDialog warningDialog = new TitleSingleButtonDialog(EventDetailActivity.this);
                                warningDialog.setButtonText(EventDetailActivity.this.getString(R.string.ok));
                                warningDialog.setIsBackGroundCancel(false);
                                warningDialog.setTitle(dialogText);
                                warningDialog.setButtonListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                showDialog(warningDialog);
                            }
                        }
                    });
                    eventDetail_side_menu_SalesreportBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (eModel.eventData.hasTickets) {
                                showSideMenuAnimation();
                                Intent i = new Intent(getApplicationContext(), SalesReportActivity.class);
                                // Sales report and guest list receive the eventId field, while buy
                                // ticket and scan use eModel.eventId. Both hold the same id,
                                // because getEventDetail copies the field into the model.
                                i.putExtra(SalesReportActivity.KEY_EVENT, eventId);
                                startActivity(i);
                            } else {
                                String dialogText = "";
                                if (eModel.eventData.guestType == 2) {
                                    dialogText = getString(R.string.popup_noticket_host);
                                } else if (eModel.eventData.guestType == 1) {
                                    dialogText = getString(R.string.popup_noticket_manager);
                                }
                                TitleSingleButtonDialog warningDialog = new TitleSingleButtonDialog(EventDetailActivity.this);
                                warningDialog.setButtonText(EventDetailActivity.this.getString(R.string.ok));
                                warningDialog.setIsBackGroundCancel(false);
                                warningDialog.setTitle(dialogText);
                                warningDialog.setButtonListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                showDialog(warningDialog);
                            }
                        }
                    });
                    eventDetail_side_menu_guestBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (eModel.eventData.hasTickets) {
                                showSideMenuAnimation();
                                Intent i = new Intent(getApplicationContext(), EventGuestListActivity.class);
                                i.putExtra(EventGuestListActivity.KEY_EVENT, eventId);
                                startActivity(i);
                            } else {
                                String dialogText = "";
                                if (eModel.eventData.guestType == 2) {
                                    dialogText = getString(R.string.popup_noticket_host);
                                } else if (eModel.eventData.guestType == 1) {
                                    dialogText = getString(R.string.popup_noticket_manager);
                                }
                                TitleSingleButtonDialog warningDialog = new TitleSingleButtonDialog(EventDetailActivity.this);
                                warningDialog.setButtonText(EventDetailActivity.this.getString(R.string.ok));
                                warningDialog.setIsBackGroundCancel(false);
                                warningDialog.setTitle(dialogText);
                                warningDialog.setButtonListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                showDialog(warningDialog);
                            }
                        }
                    });
                    eventDetail_side_menu_ticketListBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSideMenuAnimation();
                            Intent i = new Intent(getApplicationContext(), MyTicketListActivity.class);
                            // The user id comes from getUserData, a different accessor from the
                            // getUserProfile used elsewhere in this class for host comparisons.
                            i.putExtra("user_id", UserManager.getInstance().getUserData().id);
                            i.putExtra("event_id", eModel.eventData.id);
                            i.putExtra("event_title", eModel.eventData.title);
                            startActivity(i);
                        }
                    });
                    eventDetail_side_menu_EditBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSideMenuAnimation();
                            Intent i = new Intent(getApplicationContext(), RegistrationActivity.class);
                            i.putExtra("key_is_edit", true);
                            i.putExtra("key_edit_data", eModel.eventData);

                            startActivity(i);
                        }
                    });

                    // The label reads delete for an ended event and cancel otherwise, matching the
                    // two paths the click takes below.
                    if (eModel.eventData.end.isBeforeNow()) {
                        eventDetail_side_menu_DeleteBtn.setText(getString(R.string.btn_delete_event));
                    } else {
                        eventDetail_side_menu_DeleteBtn.setText(getString(R.string.btn_cancel_event));
                    }

                    eventDetail_side_menu_DeleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This toggle closes the menu. For an event that has not ended, a
                            // second toggle runs further down. The close animation's end listener
                            // has not yet set GONE at that point, so the second call still sees
                            // the menu VISIBLE and animates it closed again.
                            showSideMenuAnimation();
                            TitleTwoButtonNagativeDialog deleteDialog = new TitleTwoButtonNagativeDialog(EventDetailActivity.this);
                            deleteDialog.setTitle(getString(R.string.msg_popup_delete_event));
                            deleteDialog.setLeftButtonText(getString(R.string.btn_No));
                            deleteDialog.setRightButtonText(getString(R.string.btn_Yes));
                            // Only the Yes button gets a listener here. It records a delete
                            // analytics event before calling DeleteEvent.
                            deleteDialog.setRightListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    HashMap<Integer, String> cDimen = new HashMap<>();
                                    cDimen.put(1, String.valueOf(eModel.eventData.id));
                                    AnalyticsTool.sendEventWithDimention("Events", "delete", eModel.eventData.title, cDimen);


                                    // Reads EVENT_KEY again with -1 as the default; onCreate has
                                    // already closed the screen for a zero id, so this matches
                                    // eventId.
                                    int EventID = getIntent().getIntExtra(EVENT_KEY, -1);
                                    ifEventUpdateLazy.get().DeleteEvent(EventID, null, new IFViewResponse() {
                                        @Override
                                        public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                                            if (ResultType == ViewResponseType.OK) {
                                                // On success the event is removed from the local
                                                // caches, including the user's event list, before
                                                // the screen closes.
                                                DataManager.getInstance().deleteEventLocalData(eModel.eventData);
                                                DataManager.getInstance().syncLeaveEventWithMyEventList(eModel.eventData);
                                                Toast.makeText(getApplicationContext(), R.string.toast_Delete, Toast.LENGTH_SHORT).show();
                                                AnalyticsManager.getInstance().pop();
                                                finish();
                                            } else {
                                                ActivityErrorHandler.onError(EventDetailActivity.this, ResultType);
                                            }
                                        }
                                    });

                                }
                            });

                            // An ended event is deleted after confirmation here. An event that has
                            // not ended goes through CancelEventActivity, and its EVENT_DETAIL_CANCEL_EVENT result
                            // closes this screen.
                            if (eModel.eventData.end.isBeforeNow()) {
                                showDialog(deleteDialog);
                            } else {
                                showSideMenuAnimation();
                                Intent i = new Intent(getApplicationContext(), CancelEventActivity.class);
                                i.putExtra(CancelEventActivity.KEY_EVENT_ID, eModel.eventId);
                                startActivityForResult(i, RequestNumber.EVENT_DETAIL_CANCEL_EVENT);
                            }

                        }
                    });
                }
            }

        } else {
            actionBar.setEventDetailReportBtnVisible(View.VISIBLE);
            actionBar.setEventDetailMoreBtnVisible(View.GONE);
        }

    }

    /**
     * Toggles the menu according to its current visibility. Opening slides the panel from X =
     * DefaulPostImageHeight to 0 while the backdrop fades from 0 to 1; closing runs both in
     * reverse. Example: with that value at 720, opening moves the panel from 720 to 0 over 250 ms.
     */
    private void showSideMenuAnimation() {
        boolean isHide = false;
        if (sideMenu.getVisibility() == View.VISIBLE) isHide = true;
        // Integer start and end positions, and the 0 or 1 alphas, are widened to float for
        // ofFloat.
        int start = isHide ? 0 : DataManager.getInstance().getViewFlag().DefaulPostImageHeight;
        int end = isHide ? DataManager.getInstance().getViewFlag().DefaulPostImageHeight : 0;
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(sideMenuField, View.TRANSLATION_X, start, end);
        showAnim.setDuration(sideMenuAniDuration);

        int startAlpha = isHide ? 1 : 0;
        int endAlpha = isHide ? 0 : 1;

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(sideMenuBack, View.ALPHA, startAlpha, endAlpha);
        alphaAnim.setDuration(sideMenuAniDuration);

        AnimatorSet aniSet = new AnimatorSet();
        aniSet.playTogether(showAnim, alphaAnim);

        // Copied into a final local so the anonymous listener can read it.
        final boolean hidden = isHide;

        aniSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The menu is made visible at the start in both directions so the closing slide
                // can be drawn. It turns GONE only when a close finishes, so a second call within
                // 250 ms still sees it open.
                sideMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (hidden) sideMenu.setVisibility(View.GONE);
                else sideMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        aniSet.start();
    }

    /**
     * Gives the button the boost role when the event's options include an entry whose name is
     * "premium". A null options list leaves both views as they were, an empty list hides them, and
     * an exception while binding hides them as well. Every premium entry found rebinds the
     * listener and restarts the fade.
     */
    private void showBoostFloatBtn() {
        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
        if (eModel.eventData.options != null) {
            ArrayList<Map<String, String>> options = new ArrayList<>();
            options.addAll(eModel.eventData.options);
            if (options.size() > 0) {
                try {
                    for (Map<String, String> object : options) {
                        if (object.containsKey("name")) {
                            final String optionType = object.get("name");
                            if (!TextTool.isEmpty(optionType)) {
                                if (optionType.equals("premium")) {
                                    event_detail_floating_btn.setImageResource(R.drawable.eventdetail_boost_event_btn);
                                    floating_btn_guide_text.setText(getString(R.string.btn_boost));
                                    event_detail_floating_btn.setVisibility(View.VISIBLE);
                                    if (object.containsKey("price")) {
                                        // boostPrice is a field, assigned only when the premium
                                        // entry has a price. The click adds key_price only when
                                        // the value is non-empty.
                                        boostPrice = object.get("price");
                                    }
                                    event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // These null checks guard only the analytics event;
                                            // the boost screen opens either way.
                                            if (eModel != null) {
                                                if (eModel.eventData != null) {
                                                    if (!TextTool.isEmpty(eModel.eventData.title)) {
                                                        HashMap<Integer, String> cDimen = new HashMap<>();
                                                        cDimen.put(1, String.valueOf(eventId));
                                                        AnalyticsTool.sendEventWithDimention("Events", "boost_eventdetail", eModel.eventData.title, cDimen);
                                                    }
                                                }
                                            }

                                            Intent i = new Intent().setClass(EventDetailActivity.this, EventBoostActivity.class);
                                            // Here key_event_data carries the int id, not an
                                            // EventModel.
                                            i.putExtra("key_option", optionType);
                                            i.putExtra("key_event_data", eventId);
                                            if (!TextTool.isEmpty(boostPrice))
                                                i.putExtra("key_price", boostPrice);
                                            startActivity(i);
                                        }
                                    });
                                    showBoostBtnAnimation();
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    event_detail_floating_btn.setVisibility(View.GONE);
                    floating_btn_guide_text.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            } else {
                event_detail_floating_btn.setVisibility(View.GONE);
                floating_btn_guide_text.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Set true when the button's fade starts, and false when the last animation of the show
     * sequence ends.
     */
    boolean isBeingBoostBtnAnimation;
    String boostPrice;

    /**
     * Picks the floating button's role from login state, hasTickets, guestType and the event's
     * times, then either binds a listener and fades the button in, or hides both views. Runs after
     * each successful load and again after a successful like, because liking changes guestType.
     */
    private void bindFloatingBtns() {
        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
        if (eModel != null && eModel.eventData != null) {

            if (UserManager.getInstance().isLogIn()) {
                // With tickets and guestType 2, an ended event gets the sales report and an event
                // still running hands off to showBoostFloatBtn. A missing end time hides the
                // button.
                if (eModel.eventData.hasTickets) {

                    // MY, HOST 인지 처리
                    if (eModel.eventData.guestType == 2) {
                        if (eModel.eventData.end != null) {
                            if (eModel.eventData.end.isBeforeNow()) {
                                //이벤트 종료 후
                                event_detail_floating_btn.setImageResource(R.drawable.eventdetail_ticket_salesreport_btn);
                                floating_btn_guide_text.setText(getString(R.string.msg_sales_report));
                                event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(getApplicationContext(), SalesReportActivity.class);
                                        i.putExtra(SalesReportActivity.KEY_EVENT, eventId);
                                        startActivity(i);
                                    }
                                });
                                showBoostBtnAnimation();
                            } else {
                                //이벤트 종료 전
                                showBoostFloatBtn();
                            }
                        } else {
                            event_detail_floating_btn.setVisibility(View.GONE);
                            floating_btn_guide_text.setVisibility(View.GONE);
                        }
                    } else if (eModel.eventData.guestType == 1) {
                        // guestType 1 needs both start and end times. Example with start 20:00 and
                        // end 23:00: before 19:00 the button opens the guest list, from 19:00
                        // until 23:00 it opens the QR scanner, and after 23:00 it opens the guest
                        // list again.
                        if (eModel.eventData.start != null && eModel.eventData.end != null) {
                            //start 1시간 전
                            if (eModel.eventData.start.minusHours(1).isAfterNow()) {
                                //이벤트 시작 전 Guest List UI
                                event_detail_floating_btn.setImageResource(R.drawable.eventdetail_guest_list_btn);
                                floating_btn_guide_text.setText(getString(R.string.msg_guest_list));
                                event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(getApplicationContext(), EventGuestListActivity.class);
                                        i.putExtra(EventGuestListActivity.KEY_EVENT, eventId);
                                        startActivity(i);
                                    }
                                });
                                showBoostBtnAnimation();
                            } else {
                                if (eModel.eventData.start.minusHours(1).isBeforeNow() && eModel.eventData.end.isAfterNow()) {
                                    //start 1시간 - end 동안 Scanning UI
                                    event_detail_floating_btn.setImageResource(R.drawable.eventdetail_scan_btn);
                                    floating_btn_guide_text.setText(getString(R.string.msg_scanning_tickets));
                                    event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // As in the side menu, a failed camera check launches
                                            // nothing here; onRequestPermissionsResult handles a
                                            // later grant.
                                            if (PermissionTool.checkCameraPermission(EventDetailActivity.this)) {
                                                Intent i = new Intent(getApplicationContext(), QrActivity.class);
                                                i.putExtra("key_event_code", eModel.eventData.code);
                                                i.putExtra("key_event_id", eModel.eventId);
                                                startActivity(i);
                                            }
                                        }
                                    });
                                    showBoostBtnAnimation();
                                } else {
                                    //이벤트 종료 후
                                    event_detail_floating_btn.setImageResource(R.drawable.eventdetail_guest_list_btn);
                                    floating_btn_guide_text.setText(getString(R.string.msg_guest_list));
                                    event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(getApplicationContext(), EventGuestListActivity.class);
                                            i.putExtra(EventGuestListActivity.KEY_EVENT, eventId);
                                            startActivity(i);
                                        }
                                    });
                                    showBoostBtnAnimation();
                                }
                            }
                        } else {
                            event_detail_floating_btn.setVisibility(View.GONE);
                            floating_btn_guide_text.setVisibility(View.GONE);
                        }
                    } else {
                        // For any other guestType with tickets, hasETickets shows my tickets
                        // whatever the time. Otherwise an ended event hides the button and one
                        // that has not ended opens BuyTicketActivity.
                        if (eModel.eventData.end != null) {
                            if (eModel.eventData.hasETickets) {
                                event_detail_floating_btn.setImageResource(R.drawable.eventdetail_get_my_ticket_btn);
                                floating_btn_guide_text.setText(getString(R.string.btn_my_tickets));
                                event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(getApplicationContext(), MyTicketListActivity.class);
                                        i.putExtra("user_id", UserManager.getInstance().getUserData().id);
                                        i.putExtra("event_id", eModel.eventData.id);
                                        i.putExtra("event_title", eModel.eventData.title);
                                        startActivity(i);
                                    }
                                });
                                showBoostBtnAnimation();
                            } else if (eModel.eventData.end.isBeforeNow()) {
                                //이벤트 종료 후
                                event_detail_floating_btn.setVisibility(View.GONE);
                                floating_btn_guide_text.setVisibility(View.GONE);
                            } else {
                                //이벤트 시작 전/중/후
                                event_detail_floating_btn.setImageResource(R.drawable.eventdetail_get_my_ticket_btn);
                                floating_btn_guide_text.setText(getString(R.string.msg_get_tickets));
                                event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent().setClass(EventDetailActivity.this, BuyTicketActivity.class);
                                        i.putExtra("event_id", eModel.eventId);
                                        i.putExtra("view_type", 1);
                                        startActivity(i);
                                    }
                                });
                                showBoostBtnAnimation();
                            }
                        } else {
                            event_detail_floating_btn.setVisibility(View.GONE);
                            floating_btn_guide_text.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without tickets, guestType 2 offers boost until the end time, and guestType
                    // 1 gets no button. Any other guestType sees my tickets only when hasETickets
                    // is true, even after the event ends.
                    if (eModel.eventData.guestType == 2) {
                        if (eModel.eventData.end != null) {
                            if (eModel.eventData.end.isAfterNow()) {
                                //이벤트 시작 전/중/후
                                showBoostFloatBtn();
                            } else {
                                //이벤트 종료 후
                                event_detail_floating_btn.setVisibility(View.GONE);
                                floating_btn_guide_text.setVisibility(View.GONE);
                            }
                        } else {
                            event_detail_floating_btn.setVisibility(View.GONE);
                            floating_btn_guide_text.setVisibility(View.GONE);
                        }
                    } else if (eModel.eventData.guestType == 1) {
                        event_detail_floating_btn.setVisibility(View.GONE);
                        floating_btn_guide_text.setVisibility(View.GONE);
                    } else {
                        if (eModel.eventData.hasETickets) {
                            //이벤트 종료 후도 Get My Tickets 버튼은 보여준다. 이티켓이 있었다면
                            event_detail_floating_btn.setImageResource(R.drawable.eventdetail_get_my_ticket_btn);
                            floating_btn_guide_text.setText(getString(R.string.btn_my_tickets));
                            event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(getApplicationContext(), MyTicketListActivity.class);
                                    i.putExtra("user_id", UserManager.getInstance().getUserData().id);
                                    i.putExtra("event_id", eModel.eventData.id);
                                    i.putExtra("event_title", eModel.eventData.title);
                                    startActivity(i);
                                }
                            });
                            showBoostBtnAnimation();
                        } else {
                            event_detail_floating_btn.setVisibility(View.GONE);
                            floating_btn_guide_text.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Logged out, the only button is Get Tickets before the end. Its click stores the
                // event under EVENT_DETAIL_BUY_TICKET so the purchase can resume after login.
                if (eModel.eventData.hasTickets) {
                    if (eModel.eventData.end.isAfterNow()) {
                        //이벤트 시작 전/중/후
                        event_detail_floating_btn.setImageResource(R.drawable.eventdetail_get_my_ticket_btn);
                        floating_btn_guide_text.setText(getString(R.string.msg_get_tickets));
                        event_detail_floating_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The stored event is read back in getTimeLInePreivew after the
                                // EVENT_DETAIL_BUY_TICKET result has reloaded the event.
                                DataManager.getInstance().putRequestTarget(RequestNumber.EVENT_DETAIL_BUY_TICKET, eModel.eventData);

                                Intent i = new Intent().setClass(EventDetailActivity.this, AccountActivity.class);
                                startActivityForResult(i, RequestNumber.EVENT_DETAIL_BUY_TICKET);
                            }
                        });
                        showBoostBtnAnimation();
                    } else {
                        //이벤트 종료 후
                        event_detail_floating_btn.setVisibility(View.GONE);
                        floating_btn_guide_text.setVisibility(View.GONE);
                    }
                } else {
                    event_detail_floating_btn.setVisibility(View.GONE);
                    floating_btn_guide_text.setVisibility(View.GONE);
                }
            }
        } else {
            event_detail_floating_btn.setVisibility(View.GONE);
            floating_btn_guide_text.setVisibility(View.GONE);
        }
    }

    public void getEventDetail() {

        showLoadingProgress();

        ifEventDetailLazy.get().getEventDetail(eventId, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // Each response, including errors, clears both the loading dialog and the
                // pull-to-refresh spinner.
                dismissLoadingProgress();
                refreshLayout.setRefreshing(false);
                if (ResultType == ViewResponseType.OK) {
                    EventModel resData = (EventModel) Data;
                    // Builds a fresh view model stamped with the current login state; onResume
                    // compares this stamp to detect a login change while the user was away.
                    EventViewModel eModel = new EventViewModel();
                    eModel.eventId = eventId;
                    eModel.eventData = resData;
                    eModel.isLogin = UserManager.getInstance().isLogIn();
                    DataManager.getInstance().addEventDataModel(eModel);

                    // Order matters here: the floating button and side menu read the model from
                    // DataManager, so they must run after addEventDataModel has stored it.
                    bindFloatingBtns();
                    setSideMenu();
                    // Passing true chains the timeline preview after the like list. A refresh
                    // therefore loads detail, likes and timeline in sequence, and only the last
                    // step pops the EVENT_DETAIL_BUY_TICKET target.
                    getLastLikeList(true);
                    actionBar.setEventDetailTitle(resData.title);


                    // Only NOTI_TYPE 3 and 5 send an analytics event. Each then removes NOTI_KEY
                    // so later reloads from refresh or onResume do not send it again.
                    if (getIntent().getBooleanExtra(NOTI_KEY, false)) {
                        if (getIntent().getIntExtra(NOTI_TYPE, -1) == 3) {
                            HashMap<Integer, String> cDimen = new HashMap<>();
                            cDimen.put(1, String.valueOf(resData.id));
                            AnalyticsTool.sendEventWithDimention("Notification", "open_event", resData.title, cDimen);
                            getIntent().removeExtra(NOTI_KEY);
                        } else if (getIntent().getIntExtra(NOTI_TYPE, -1) == 5) {
                            HashMap<Integer, String> cDimen = new HashMap<>();
                            cDimen.put(1, String.valueOf(resData.id));
                            AnalyticsTool.sendEventWithDimention("Notification", "open_reminder", resData.title, cDimen);
                            getIntent().removeExtra(NOTI_KEY);
                        }
                    }

                } else if (ResultType == ViewResponseType.EVENT_NOT_FOUND) {

                    // A missing event shows a toast and closes the screen; other errors go to
                    // ActivityErrorHandler and the screen stays open.
                    Toast.makeText(getApplicationContext(), getString(R.string.toast_Eventnotfound), Toast.LENGTH_SHORT).show();
                    AnalyticsManager.getInstance().pop();
                    finish();
                } else {
                    ActivityErrorHandler.onError(EventDetailActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Loads the most recent likers into the cached model. The update flag is cleared only on
     * success, so after a failure the next onResume still sees isNeedUpdateLikeList and retries.
     */
    public void getLastLikeList(boolean needTimeLineUpdate) {
        showLoadingProgress();

        ifLikeListLazy.get().getLastList(eventId, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    PaginatedDataModelOfGuestModel resData = (PaginatedDataModelOfGuestModel) Data;
                    EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
                    if (eModel != null) {
                        eModel.isNeedUpdateLikeList = false;
                        eModel.likeList = resData;
                    }
                    // The adapter is redrawn even when no model is cached for eventId.
                    mAdapter.notifyDataSetChanged();
                } else {
                    ActivityErrorHandler.onError(EventDetailActivity.this, ResultType);
                }
                // The timeline request goes out whether the like list succeeded or failed, so a
                // like-list error does not block the EVENT_DETAIL_BUY_TICKET follow-up in the preview callback.
                if (needTimeLineUpdate) {
                    showLoadingProgress();
                    getTimeLInePreivew();
                }
            }
        });
    }

    /**
     * Loads the timeline preview. The update flag is cleared before the result is checked, so
     * unlike the like list, a failed preview is not retried on the next resume.
     */
    public void getTimeLInePreivew() {
        showLoadingProgress();
        ifEventDetailLazy.get().getEventTimeLinePreview(eventId, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
                if (eModel != null) {
                    eModel.isNeedUpdateTimelinePreview = false;
                }
                if (ResultType == ViewResponseType.OK) {
                    PaginatedDataModelOfPostModel resData = (PaginatedDataModelOfPostModel) Data;
                    if (eModel != null) {
                        eModel.timelineData = resData;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ActivityErrorHandler.onError(EventDetailActivity.this, ResultType);
                }

                // The logged-out ticket flow resumes here. The ticket button stores the event
                // under EVENT_DETAIL_BUY_TICKET and opens the login screen, and an EVENT_DETAIL_BUY_TICKET result calls getEventDetail.
                // That reload passes through getLastLikeList(true) and ends in this callback. The
                // target is popped whether or not the preview succeeded, so a stored event opens
                // the ticket screen at most once.
                Object event = DataManager.getInstance().popRequestTarget(RequestNumber.EVENT_DETAIL_BUY_TICKET);
                if (event == null) return;
                if (event instanceof EventModel) {
                    Intent i = new Intent().setClass(EventDetailActivity.this, BuyTicketActivity.class);
                    i.putExtra("event_id", ((EventModel) event).id);
                    i.putExtra("view_type", 1);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Builds the share dialog. A KakaoTalk link button appears only when that app is installed,
     * alongside email, copy link, system share and Facebook buttons. Each button dismisses the
     * dialog before acting.
     */
    private void showShareDialog(final String title, final String url, final int eventId) {
        final ComeUpShareDialog dialog = new ComeUpShareDialog(this);
        PackageManager pm = getPackageManager();

        // The link button borrows the installed app's icon; if the icon lookup fails, the error is
        // only logged.
        if (isInstalledKakaoTak()) {
            dialog.kakaoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    sendKaKaoLink(url, title, eventId);
                }
            });
            try {
                dialog.kakaoIcon.setImageDrawable(pm.getApplicationIcon("com.kakao.talk"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            dialog.kakaoBtn.setVisibility(View.GONE);
        }

        dialog.emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The subject wraps the title, e.g. Jazz Night gives ` Check Out "Jazz Night" !`.
                // The message/rfc822 type steers the chooser toward mail apps.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, " Check Out \"" + title + "\" !");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("message/rfc822");

                startActivity(Intent.createChooser(sendIntent, "Share to"));

            }
        });

        dialog.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label reuses the confirmation string, and the clipboard holds the raw
                // URL.
                ClipData clip = ClipData.newPlainText(getString(R.string.msg_CopythisLinkDone), url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), getString(R.string.msg_CopythisLinkDone), Toast.LENGTH_SHORT).show();
            }
        });

        dialog.SeeAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                // Shares only the URL as text/plain, so the system chooser lists apps that accept
                // plain text.
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share to"));
            }
        });

        dialog.facebookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Facebook's ShareDialog receives only the link; the title is not passed.
                ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();

                ShareDialog.show(EventDetailActivity.this, content);
            }
        });

        try {
            // The email button's icon comes from the first installed package whose name contains
            // "email". A NameNotFoundException is logged and the default icon stays.
            dialog.emailIcon.setImageDrawable(pm.getApplicationIcon(getEmailPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        dialog.show();
    }

    /**
     * Returns the first installed package, in the order PackageManager lists them, whose name
     * contains "email", or null when none matches.
     */
    private String getEmailPackageName() {

        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName == null)
                continue;
            if (packageInfo.packageName.contains("email")) {
                return packageInfo.packageName;
            }
        }
        return null;

    }

    /**
     * Checks for the exact package name by scanning the whole installed-application list on each
     * call.
     */
    public boolean isInstalledKakaoTak() {

        boolean installed = false;
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName == null)
                continue;
            if (packageInfo.packageName.equals("com.kakao.talk")) {
                installed = true;
                break;
            }
        }
        return installed;
    }

    private void sendKaKaoLink(final String url, final String title, final int eventId) {
        // Without a KakaoLink instance from the application object, nothing is sent and no message
        // is shown.
        KakaoLink kakaoLink = ComeUpApp.getInstance().getKakaoLink();
        if (kakaoLink != null) {
            try {

                KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();

                // The app button carries the execute parameter events=<id> for both Android and
                // iOS, e.g. events=42; Android also gets a market referrer parameter.
                kakaoTalkLinkMessageBuilder.addAppButton("Come Up",
                        new AppActionBuilder()
                                .addActionInfo(AppActionInfoBuilder.createAndroidActionInfoBuilder()
                                        .setExecuteParam("events=" + eventId)
                                        .setMarketParam("referrer=kakaotalklink")
                                        .build())
                                .addActionInfo(AppActionInfoBuilder.createiOSActionInfoBuilder()
                                        .setExecuteParam("events=" + eventId)
                                        .build()).setUrl(url)
                                .build());

                kakaoTalkLinkMessageBuilder.addText(title);
                // The preview image path is built from the id, e.g. api/events/42/picture/List,
                // and requested at 200 by 200.
                String imageurl = "api/events/" + eventId + "/picture/" + "List";
                kakaoTalkLinkMessageBuilder.addImage("https://api.eventhub.example/" + imageurl, 200, 200);

                kakaoTalkLinkMessageBuilder.addWebLink(getString(R.string.btn_SeeEvent), url);

                kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder, this);
            } catch (KakaoParameterException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Fades the floating button in over 400 ms. When isShowBoostGuide is false, the guide label
     * then scales out horizontally over 350 ms with an overshoot, 750 ms in total; otherwise only
     * the fade runs.
     */
    private void showBoostBtnAnimation() {
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(event_detail_floating_btn, View.ALPHA, 0, 1);
        showAnim.setDuration(400);
        showAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isBeingBoostBtnAnimation = true;
                event_detail_floating_btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isShowBoostGuide) isBeingBoostBtnAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        if (!isShowBoostGuide) {
            ObjectAnimator guideAnim = ObjectAnimator.ofFloat(floating_btn_guide_text, View.SCALE_X, 0, 1);
            guideAnim.setDuration(350);
            guideAnim.setInterpolator(new OvershootInterpolator());
            guideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                    // The pivot is set to the label's right edge when the animation starts, once
                    // its width is known, so the label grows leftward from that edge.
                    floating_btn_guide_text.setPivotX(floating_btn_guide_text.getWidth());
                    floating_btn_guide_text.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isBeingBoostBtnAnimation = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            AnimatorSet aniSet = new AnimatorSet();
            aniSet.play(guideAnim).after(showAnim);
            aniSet.start();
        } else {
            showAnim.start();
        }
    }

    /**
     * Shrinks the guide label to zero width around its right edge in 100 ms, then makes it
     * INVISIBLE so its layout space is kept.
     */
    private void hideBoostGuideAnimation() {
        ObjectAnimator guideAnim = ObjectAnimator.ofFloat(floating_btn_guide_text, View.SCALE_X, 1, 0);
        guideAnim.setDuration(100);
        guideAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                floating_btn_guide_text.setPivotX(floating_btn_guide_text.getWidth());
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                floating_btn_guide_text.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        guideAnim.start();

    }

    /**
     * Sends the trimmed dialog text with the id from EVENT_KEY and the RECOMMEND_KEY flag. The
     * analytics event is recorded when Send is tapped, before the outcome of the request is known.
     */
    private void showReportDialog(final EventModel eData){
        final TitleTwoButtonInputDialog reportDialog = new TitleTwoButtonInputDialog(EventDetailActivity.this);
        reportDialog.setLeftButtonText(getString(R.string.cancel));
        reportDialog.setRightButtonText(getString(R.string.btn_Send));
        reportDialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HashMap<Integer, String> cDimen = new HashMap<>();
                cDimen.put(1, String.valueOf(eData.id));
                AnalyticsTool.sendEventWithDimention("Events", "report", eData.title, cDimen);
                dialog.dismiss();
                showLoadingProgress();
                int EventID = getIntent().getIntExtra(EVENT_KEY, -1);
                boolean isRecommend = getIntent().getBooleanExtra(RECOMMEND_KEY, false);
                ifEventReportLazy.get().ReportEvent(EventID, reportDialog.inputField.getText().toString().trim(), isRecommend, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        dismissLoadingProgress();
                        if (ResultType == ViewResponseType.OK) {
                            Toast.makeText(getApplicationContext(), R.string.toast_done, Toast.LENGTH_SHORT).show();
                        } else {
                            ActivityErrorHandler.onError(EventDetailActivity.this, ResultType);
                        }
                    }
                });
            }
        });
        reportDialog.setTitle(getString(R.string.msg_Report));
        showDialog(reportDialog);
    }

    @Override
    public void unLikeEvent(final EventModel data) {
        showLoadingProgress();
        AnalyticsTool.sendEventlike(false, data.title, data.id);
        ifEventActionLazy.get().unLikeEvent(data.id, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    // After a successful unlike, the like list is marked for update and guestType
                    // is reset to 0 unless it is 2. The likers then reload without the timeline;
                    // the floating button is not rebound here.
                    DataManager.getInstance().setLikeListUpdate(data.id);
                    EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
                    if(eModel != null) {
                        if(eModel.eventData.guestType != 2)
                            eModel.eventData.guestType = 0;
                    }
                    DataManager.getInstance().syncLikeStateWithMyEventData(data, false);
                    getLastLikeList(false);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ActivityErrorHandler.onError(EventDetailActivity.this, ResultType);
                }
            }
        });
    }

    @Override
    public void likeEvent(final EventModel data) {
        // When logged out, the event is stored under EVENT_DETAIL_LIKE and the login screen opens;
        // onActivityResult later calls back into this method.
        if (UserManager.getInstance().isLogIn()) {
            showLoadingProgress();
            AnalyticsTool.sendEventlike(true, data.title, data.id);
            boolean isRecommend = getIntent().getBooleanExtra(RECOMMEND_KEY, false);
            ifEventActionLazy.get().likeEvent(data.id, isRecommend, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    if (ResultType == ViewResponseType.OK) {
                        DataManager.getInstance().setLikeListUpdate(data.id);
                        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
                        if (eModel != null && eModel.eventData != null) {
                            // Liking sets guestType to 3 unless it is 2, so bindFloatingBtns runs
                            // again to pick the button for the new value.
                            if (eModel.eventData.guestType != 2)
                                eModel.eventData.guestType = 3;
                        }
                        DataManager.getInstance().syncLikeStateWithMyEventData(data, true);
                        bindFloatingBtns();
                        getLastLikeList(false);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ActivityErrorHandler.onError(EventDetailActivity.this, ResultType);
                    }
                }
            });
        } else {
            DataManager.getInstance().putRequestTarget(RequestNumber.EVENT_DETAIL_LIKE, data);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.EVENT_DETAIL_LIKE);
        }
    }

    @Override
    public void shareEvent(EventModel data) {
        HashMap<Integer, String> cDimen = new HashMap<>();
        cDimen.put(1, String.valueOf(data.id));
        AnalyticsTool.sendEventWithDimention("Events", "share", data.title, cDimen);
        // The share analytics event is sent even when the event has no share URL, and in that case
        // no dialog appears.
        if (data.shareUrl != null && !TextTool.isEmpty(data.shareUrl))
            showShareDialog(data.title, data.shareUrl, data.id);
    }

    @Override
    public void goToLikeList(EventModel data) {
        // The flag is set before leaving so onResume reloads the like list on return.
        DataManager.getInstance().getEventDetailData(eventId).isNeedUpdateLikeList = true;
        Intent i = new Intent().setClass(getApplicationContext(), EventLikelistActivity.class);
        i.putExtra("key_event_data", data);
        startActivity(i);
    }

    @Override
    public void hostInviteButton(EventModel eData) {
        // When logged out, the event is stored under EVENT_DETAIL_INVITE, and onActivityResult
        // opens the invite screen after login.
        if (UserManager.getInstance().isLogIn()) {
            Intent i = new Intent().setClass(getApplicationContext(), InviteFollowerActivity.class);
            i.putExtra("key_data", eData);
            i.putExtra("key_event", eData.id);
            startActivity(i);
        } else {
            DataManager.getInstance().putRequestTarget(RequestNumber.EVENT_DETAIL_INVITE, eData);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.EVENT_DETAIL_INVITE);
        }
    }

    @Override
    public void goToEventTimeLine(EventModel eData) {
        // The flag is set before leaving so onResume reloads the timeline preview on return.
        DataManager.getInstance().getEventDetailData(eventId).isNeedUpdateTimelinePreview = true;
        Intent i = new Intent().setClass(getApplicationContext(), EventTimeLineActivity.class);
        i.putExtra(EventTimeLineActivity.EVENT_DATA_KEY, eData);
        startActivity(i);
    }

    @Override
    public void goPostBtn(EventModel eData) {
        // When logged in, the post screen opens directly. Otherwise the event is stored under
        // EVENT_DETAIL_GO_POST, and onActivityResult opens the post screen after login.
        if (UserManager.getInstance().isLogIn()) {
            Intent i = new Intent().setClass(getApplicationContext(), PostActivity.class);
            int EventID = eData.id;
            i.putExtra(PostActivity.KEY_TYPE, PostType.EVENT);
            i.putExtra(PostActivity.KEY_EVENT_ID, EventID);
            startActivityForResult(i, POST_REQUEST_CODE_CREATE);
        } else {
            DataManager.getInstance().putRequestTarget(RequestNumber.EVENT_DETAIL_GO_POST, eData);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.EVENT_DETAIL_GO_POST);
        }
    }

    @Override
    public void followHost(final EventModel eData) {
        // Three cases: a logged-out user stores the event under EVENT_DETAIL_FOLLOW_HOST and logs
        // in; another user's host is followed; on the user's own event the screen reloads instead.
        if (!UserManager.getInstance().isLogIn()) {
            DataManager.getInstance().putRequestTarget(RequestNumber.EVENT_DETAIL_FOLLOW_HOST, eData);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.EVENT_DETAIL_FOLLOW_HOST);
        } else if (UserManager.getInstance().getUserProfile().id != eData.host.id) {
            showLoadingProgress();
            ifUserFollowActionLazy.get().FollowUser(eData.host.id, false, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    // The follow analytics event is sent on every response, including failures.
                    AnalyticsTool.sendFollowAction(true, eData.host.name, eData.host.id);
                    if (ResultType == ViewResponseType.OK) {
                        ProfileModelV2 resData = (ProfileModelV2) Data;
                        // On success, the cached host profile gets the returned data and the
                        // follow state is synced. The user's own followingCount is then increased
                        // by one and saved.
                        ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(eData.host.id);
                        if (vModel != null) {
                            vModel.userData = resData;
                        }
                        DataManager.getInstance().syncFollowState(eData.host, true);
                        ProfileModelV2 data = UserManager.getInstance().getUserProfile();
                        data.followingCount++;
                        UserManager.getInstance().saveProfile(data);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ActivityErrorHandler.onError(EventDetailActivity.this, ResultType);
                    }
                }
            });
        } else {
            getEventDetail();
        }

    }

    @Override
    public void onRefresh() {
        // Reruns the whole chain of event, likes and timeline; getEventDetail's response stops the
        // spinner.
        getEventDetail();
    }

    @Override
    public void clickHostInfo(EventModel eData) {
        // Shows the event's seller in a dialog without making a network call.
        SellerInfoDialog dialog = new SellerInfoDialog(this);
        dialog.setSeller(eData.seller);
        showDialog(dialog);

    }
}
