/*
 * Shows the sales report of one event. The event id comes from the intent under KEY_EVENT, the
 * report is fetched once in onCreate through the lazily created ticket service, and the returned
 * ReportModel is handed whole to TicketSalesReportAdapter, which lays out the rows. Errors go to
 * the shared error handler and leave the adapter without data.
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
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.model.server.ticket.ReportModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.ticket.TicketSalesReportAdapter;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Sales report of one event: the total, each ticket's sales and fees, and the payout state.
 */
public class SalesReportActivity extends cu_BaseActivity {

    public static final String KEY_EVENT = "key_event";

    @Inject
    Lazy<IFTicketManaging> ifTicketManagingLazy;

    ActionBarView actionBar;
    RecyclerView reportList;
    TicketSalesReportAdapter mAdapter;

    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_sales_report);
        // Injection precedes getSalesReport at the end of onCreate, which needs
        // ifTicketManagingLazy.
        DaggerEventComponent.create().inject(this);

        // 0 when the extra is missing; that value is still sent, as "0".
        eventId = getIntent().getIntExtra(KEY_EVENT, 0);

        actionBar = (ActionBarView) findViewById(R.id.actionBar);
        reportList = (RecyclerView) findViewById(R.id.sales_report_list);

        actionBar.setCommonTitle(getString(R.string.msg_sales_report));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new TicketSalesReportAdapter(this);
        reportList.setLayoutManager(new LinearLayoutManager(this));
        reportList.setAdapter(mAdapter);

        getSalesReport();
    }

    private void getSalesReport() {
        showLoadingProgress();
        // The id goes to the service as a string, so an int 42 is sent as "42".
        ifTicketManagingLazy.get().getSalesReport(String.valueOf(eventId), new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    // The whole report model goes to the adapter in one call; the activity keeps
                    // no copy of it.
                    mAdapter.setSalsesData((ReportModel) Data);
                } else {
                    ActivityErrorHandler.onError(SalesReportActivity.this, ResultType);
                }
            }
        });
    }
}
