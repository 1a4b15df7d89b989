/*
 * Collects a refund message and phone number and sends them with the ticket id through
 * refundTicket. The send button is the only path to requestRefund. On success the shared
 * DataManager is told that both ticket lists need a refresh, a toast confirms, the analytics entry
 * registered in onCreate is popped, and the screen finishes with RESULT_OK. On failure the screen
 * stays open with the typed text kept, and the shared error handler reports the result.
 */
package com.brivivio.comeup.activity.tickets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.ticket.RefundRequestBindingModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Refund request for one e-ticket: a message and a phone number go to the seller. On success the
 * screen closes with RESULT_OK, so the ticket detail reloads the ticket.
 */
public class RefundTicketActivity extends cu_BaseActivity {

    public static final String KEY_TICKET_ID = "key_ticket_id";
    public static final String KEY_EVENT_ID = "key_event_id";

    @Inject
    Lazy<IFTicketManaging> ifTicketManagingLazy;

    ActionBarView actionBar;
    EditText messageEt;
    EditText phoneEt;

    String ticketId;
    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_refund_ticket);
        DaggerEventComponent.create().inject(this);

        ticketId = getIntent().getStringExtra(KEY_TICKET_ID);
        // -1 when the extra is missing; it is used only as an analytics value.
        eventId = getIntent().getIntExtra(KEY_EVENT_ID, -1);

        actionBar = (ActionBarView) findViewById(R.id.actionBar);
        messageEt = (EditText) findViewById(R.id.refund_message);
        phoneEt = (EditText) findViewById(R.id.refund_phone);

        actionBar.setCommonTitle(getString(R.string.btn_ticket_request_refund));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action bar button pops the analytics entry registered below before closing.
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

        findViewById(R.id.refund_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRefund();
            }
        });

        // Registered under this class's simple name; ticketId and eventId go under dimensions 8
        // and 1 and are read when sendGa runs.
        AnalyticsManager.getInstance().putCallback(RefundTicketActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                cDimen.put(8, ticketId);
                cDimen.put(1, String.valueOf(eventId));
                AnalyticsTool.sendScreenWithDimention("eticket_refund", cDimen);
            }
        });
    }

    private void requestRefund() {
        RefundRequestBindingModel data = new RefundRequestBindingModel();
        // Both fields are trimmed and sent as they are.
        data.message = messageEt.getText().toString().trim();
        data.phoneNumber = phoneEt.getText().toString().trim();

        showLoadingProgress();
        ifTicketManagingLazy.get().refundTicket(ticketId, data, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    // Both refresh flags are raised in DataManager, which other screens share.
                    DataManager.getInstance().setNeedMyProfileTicketListRefresh(true);
                    DataManager.getInstance().setNeedTicketListRefresh(true);
                    // The application context lets the toast outlive this activity, which finishes
                    // right after.
                    Toast.makeText(getApplicationContext(), getString(R.string.toast_done), Toast.LENGTH_SHORT).show();

                    // The pop is needed here because finishing from this path does not go through
                    // the back button listener, which pops the entry otherwise.
                    AnalyticsManager.getInstance().pop();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ActivityErrorHandler.onError(RefundTicketActivity.this, ResultType);
                }
            }
        });
    }
}
