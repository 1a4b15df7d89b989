/*
 * Shows an event's guests in two tabs, coming and checked-in, loading each page by page into one
 * RecyclerView. onCreate reads the event id, binds views, injects the lazy customer-list service
 * and wires the tab buttons and a scroll listener; all of these end in getListData. getListData
 * picks the request by current_mode, registers the tab's analytics screen callback, and in the
 * response either replaces or appends adapter data. current_mode and isGettingNextPage are shared
 * between the click handlers, the scroll listener and the response callbacks, and
 * indicatorAnimation slides an underline and recolours the tab labels.
 */
package com.brivivio.comeup.activity.tickets;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketCustomerList;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.ticket.CustomerPaginatedListModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.view.ticket.TicketGuestListAdapter;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

public class EventGuestListActivity extends cu_BaseActivity {
    /**
     * Intent extra key for the event id as an int; a missing extra reads as -1, and any id of zero
     * or less closes the screen.
     */
    public static String KEY_EVENT = "key_event";
    @Inject
    Lazy<IFTicketCustomerList> ifTicketCustomerListLazy;
    @Bind(R.id.ticket_guest_list)
    RecyclerView ticket_guest_list;
    @Bind(R.id.btn_indicator)
    View indicatorView;
    @Bind(R.id.coming_list_Btn)
    TextView coming_list_Btn;
    @Bind(R.id.checked_list_Btn)
    TextView checked_list_Btn;
    @Bind(R.id.cu_view_actionbar_field_common_backBtn)
    ImageButton backBtn;
    LinearLayoutManager mManager;
    TicketGuestListAdapter mAdapter;
    /**
     * Holds MODE_COMING or MODE_CHECKED; response callbacks compare it with the mode they were
     * sent under to drop stale next pages.
     */
    int current_mode;
    int eventId;
    boolean isGettingNextPage;
    public static final int MODE_COMING = 0;
    public static final int MODE_CHECKED = 1;
    /**
     * Width of the indicator and the distance it slides to reach the second tab.
     */
    int catagoryWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventId = getIntent().getIntExtra(KEY_EVENT, -1);
        if(eventId <= 0) {
            finish();
            return;
        }

        // Set before the first getListData call, which reads it to choose the coming-list request.
        current_mode = MODE_COMING;

        // Order matters: the layout must be set before binding looks up its views, and injection
        // must finish before getListData calls the lazy service.
        setView(R.layout.activity_ticket_guest_list);
        ButterKnife.bind(this);
        DaggerEventComponent.create().inject(this);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen's analytics entry before closing.
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

        initIndicator();

        mManager = new LinearLayoutManager(this);
        mAdapter = new TicketGuestListAdapter(eventId, this);

        ticket_guest_list.setLayoutManager(mManager);
        ticket_guest_list.setAdapter(mAdapter);

        coming_list_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the active tab does nothing. Otherwise the mode is changed before
                // getListData, because getListData reads current_mode to pick the request; the
                // null url and false flag load the first page and replace the list.
                if(current_mode != MODE_COMING){
                    indicatorAnimation(MODE_COMING);
                    current_mode = MODE_COMING;
                    getListData(null, false);
                }
            }
        });

        checked_list_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(current_mode != MODE_CHECKED){
                    indicatorAnimation(MODE_CHECKED);
                    current_mode = MODE_CHECKED;
                    getListData(null, false);
                }
            }
        });

        // Load the next page once the end of the list is reached
        ticket_guest_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 10 laid-out children starting at position 40 with 50 items total gives
                // 10 + 40 >= 50, so the next page is requested.
                int visibleItemCount = mManager.getChildCount();
                int totalItemCount = mManager.getItemCount();
                int pastVisiblesItems = mManager.findFirstVisibleItemPosition();
                // The flag is set here and cleared by any next-page response for the same tab, or
                // on a tab change. Until then it blocks repeat requests while the list keeps scrolling.
                if (!isGettingNextPage) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // A null next url means the adapter has no further page, so no request is
                        // made and the flag stays clear.
                        if(mAdapter.getNextUrl() == null)
                            return;
                        // Set before the request so scroll events during the request do not send
                        // it again.
                        isGettingNextPage = true;
                        getListData(mAdapter.getNextUrl(), true);
                    }
                }
            }
        });

        getListData(null, false);
    }

    /**
     * Requests a page of the current tab's list: a null nextUrl with isNext false fetches the
     * first page and replaces the adapter's data, while a next url with isNext true appends that
     * page.
     */
    public void getListData(String nextUrl, final boolean isNext){
        // Every response callback dismisses this progress, whatever the result.
        showLoadingProgress();
        // A first-page load starts the tab afresh, so an earlier pending next page no longer
        // blocks paging.
        if(!isNext)
            isGettingNextPage = false;
        // Captured so a response can tell whether the tab changed while it was pending.
        final int requestMode = current_mode;
        switch (current_mode){
            case MODE_COMING:
                AnalyticsManager.getInstance().changeCallback(EventGuestListActivity.class.getSimpleName(), new IFAnalytics() {
                    @Override
                    public void sendGa() {
                        HashMap<Integer,String> cDimen = new HashMap<>();
                        // Custom dimension 1 carries the event id with the screen name.
                        cDimen.put(1,String.valueOf(eventId));
                        AnalyticsTool.sendScreenWithDimention("guest_coming_tab",cDimen);
                    }
                });
                // Set when the request is sent, so the adapter's type changes even if the response
                // is dropped or fails.
                mAdapter.setDataType(0);
                ifTicketCustomerListLazy.get().getComingList(nextUrl, String.valueOf(eventId), new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        dismissLoadingProgress();
                        // A next page that arrives after the tab changed belongs to the other list.
                        if(isNext && requestMode != current_mode)
                            return;
                        // Cleared before the result check, so a failed next page still lets later
                        // scrolling retry.
                        if(isNext)
                            isGettingNextPage = false;
                        if(ResultType ==  ViewResponseType.OK){
                            CustomerPaginatedListModel resData = (CustomerPaginatedListModel) Data;
                            // A null body leaves the adapter's current list unchanged.
                            if(resData != null) {
                                if(isNext) {
                                    mAdapter.addViewList(resData);
                                }
                                else
                                    mAdapter.setViewList(resData);
                            }
                        }
                        else{
                            // Non-OK results are passed to the shared error handler with this
                            // activity; the list is left as it was.
                            ActivityErrorHandler.onError(EventGuestListActivity.this, ResultType);
                        }
                    }
                });
                break;
            // Mirrors the coming branch, using the checked-in analytics screen, data type 1 and
            // the checked list request.
            case MODE_CHECKED:
                AnalyticsManager.getInstance().changeCallback(EventGuestListActivity.class.getSimpleName(), new IFAnalytics() {
                    @Override
                    public void sendGa() {
                        HashMap<Integer,String> cDimen = new HashMap<>();
                        cDimen.put(1,String.valueOf(eventId));
                        AnalyticsTool.sendScreenWithDimention("guest_checkedin_tab",cDimen);
                    }
                });
                mAdapter.setDataType(1);
                ifTicketCustomerListLazy.get().getCheckedList(nextUrl, String.valueOf(eventId), new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        dismissLoadingProgress();
                        if(isNext && requestMode != current_mode)
                            return;
                        if(isNext)
                            isGettingNextPage = false;
                        if(ResultType ==  ViewResponseType.OK){
                            CustomerPaginatedListModel resData = (CustomerPaginatedListModel) Data;
                            if(isNext) {
                                mAdapter.addViewList(resData);
                            }
                            else
                                mAdapter.setViewList(resData);
                        }
                        else{
                            ActivityErrorHandler.onError(EventGuestListActivity.this, ResultType);
                        }
                    }
                });
                break;
        }
    }

    private void initIndicator(){
        // Integer division truncates: a height of 721 gives a width of 360.
        catagoryWidth = DataManager.getInstance().getViewFlag().DefaulPostImageHeight / 2;
        indicatorView.getLayoutParams().width = catagoryWidth;
        indicatorView.requestLayout();
    }

    /**
     * Slides the indicator over 200 ms from x = catagoryWidth to 0 for the coming tab, or from 0
     * to catagoryWidth for the checked tab, always starting from the fixed end rather than its
     * current position, then animates the tab label colours.
     */
    private void indicatorAnimation(int type){
        switch (type){
            case MODE_COMING:
                ValueAnimator transanimator =
                        ObjectAnimator.ofFloat(indicatorView, View.TRANSLATION_X, catagoryWidth, 0f);
                transanimator.setDuration(200);
                transanimator.start();
                break;
            case MODE_CHECKED:
                ValueAnimator transanimator2 =
                        ObjectAnimator.ofFloat(indicatorView, View.TRANSLATION_X, 0f, catagoryWidth);
                transanimator2.setDuration(200);
                transanimator2.start();
                break;
        }

        // Boxed as Integer because ValueAnimator.ofObject with ArgbEvaluator works on objects and
        // the update listeners cast the animated value back.
        Integer selectColor = getResources().getColor(R.color.comeUpDeepSkyBlue);
        Integer defaultColor = getResources().getColor(R.color.comeUpSilver);

        // Fade the previous tab's text back to default, then highlight the selected tab
        ValueAnimator selectAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), defaultColor, selectColor);
        selectAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                switch (type){
                    case MODE_COMING:
                        coming_list_Btn.setTextColor((Integer)animator.getAnimatedValue());
                        break;
                    case MODE_CHECKED:
                        checked_list_Btn.setTextColor((Integer)animator.getAnimatedValue());
                        break;
                }
            }
        });
        selectAnimation.setDuration(100);
        ValueAnimator defaultAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), selectColor, defaultColor);
        defaultAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                switch (type){
                    case MODE_COMING:
                        checked_list_Btn.setTextColor((Integer)animator.getAnimatedValue());
                        break;
                    case MODE_CHECKED:
                        coming_list_Btn.setTextColor((Integer)animator.getAnimatedValue());
                        break;
                }
            }
        });
        defaultAnimation.setDuration(100);

        // The two colour fades run one after the other: the old tab fades over the first 100 ms
        // and the new tab is highlighted over the next 100 ms, matching the 200 ms slide.
        AnimatorSet colorAniSet = new AnimatorSet();
        colorAniSet.play(defaultAnimation);
        colorAniSet.play(selectAnimation).after(defaultAnimation);
        colorAniSet.start();
    }
}
