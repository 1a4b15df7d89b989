/*
 * Lists the seller's events with endless scrolling. getSalesEventList(false) loads the first page
 * with a null url and replaces the adapter data. The scroll listener calls getSalesEventList(true)
 * once the last item is on screen and the last response has a non-empty next link, and that call
 * appends. lastData holds the most recent successful response, so its pagination.next drives the
 * following request, and isGettingNextPage blocks further page loads until the pending one
 * answers, success or not.
 */
package com.brivivio.comeup.activity.tickets;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFMyTicketModule;
import com.brivivio.comeup.model.server.event.PaginatedDataModelOfEventModel;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.ticket.SalesEventListAdapter;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * The seller's events with ticket sales, page by page. A row opens the event's sales report.
 */
public class SalesEventListActivity extends cu_BaseActivity {

    ActionBarView actionBar;
    RecyclerView salesEventList;
    LinearLayoutManager lManager;
    SalesEventListAdapter mAdapter;

    @Inject
    Lazy<IFMyTicketModule> ifMyTicketModuleLazy;

    /**
     * True only while a next-page request is pending; the first-page load never sets it.
     */
    boolean isGettingNextPage;
    /**
     * Latest OK response, possibly null; read by the scroll listener and for the next-page url.
     */
    PaginatedDataModelOfEventModel lastData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_sales_event_list);

        actionBar = (ActionBarView) findViewById(R.id.actionBar);
        salesEventList = (RecyclerView) findViewById(R.id.sales_event_list);

        actionBar.setCommonTitle(getString(R.string.msg_sales_report));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lManager = new LinearLayoutManager(this);
        mAdapter = new SalesEventListAdapter(this);
        salesEventList.setLayoutManager(lManager);
        salesEventList.setAdapter(mAdapter);
        salesEventList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = lManager.getChildCount();
                int totalItemCount = lManager.getItemCount();
                int pastVisiblesItems = lManager.findFirstVisibleItemPosition();

                // Example: with 10 items, 4 on screen and the first visible at position 6, 4 + 6 =
                // 10 reaches the count, so the end of the list is showing.
                if (!isGettingNextPage && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    if (lastData != null && lastData.pagination != null && !TextTool.isEmpty(lastData.pagination.next)) {
                        // Set before the call so further scroll events during the request do not
                        // start a second page.
                        isGettingNextPage = true;
                        getSalesEventList(true);
                    }
                }
            }
        });

        // Injection comes after the listener is set but before the first load, which is the first
        // use of ifMyTicketModuleLazy.
        DaggerUserComponent.create().inject(this);

        getSalesEventList(false);
    }

    public void getSalesEventList(final boolean isNext) {
        showLoadingProgress();

        String url = null;
        // Only the next-page call reads lastData, which the scroll listener has checked to be
        // non-null with a next link.
        if (isNext)
            url = lastData.pagination.next;

        ifMyTicketModuleLazy.get().getSalesEventList(url, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                // Reset on error too, so a failed page can be retried by scrolling again.
                if (isNext)
                    isGettingNextPage = false;
                if (ResultType == ViewResponseType.OK) {
                    PaginatedDataModelOfEventModel resData = (PaginatedDataModelOfEventModel) Data;
                    // Stored even when null; a null response leaves the adapter unchanged but
                    // clears lastData, which stops further paging.
                    lastData = resData;

                    if (null != resData) {
                        if (isNext)
                            mAdapter.addData(resData.data);
                        else
                            mAdapter.setData(resData.data);
                    }
                } else {
                    ActivityErrorHandler.onError(SalesEventListActivity.this, ResultType);
                }
            }
        });
    }
}
