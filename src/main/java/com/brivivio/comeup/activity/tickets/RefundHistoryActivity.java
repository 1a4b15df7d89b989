/*
 * Loads one e-ticket through getTicketDetail and hands the whole model to TicketHistoryAdapter,
 * which draws the history and calls replayMessage back when its reply row is used. A sent reply
 * sets RESULT_OK and reloads the same ticket, so the list shows the new message. The ticket id and
 * event id read in onCreate are shared by the load, the reply and the analytics callback
 * registered with AnalyticsManager under this class's simple name; the back button pops that entry
 * before finishing.
 */
package com.brivivio.comeup.activity.tickets;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.model.server.ticket.ReplyRefundRequestBindingModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonInputDialog;
import com.brivivio.comeup.view.ticket.TicketHistoryAdapter;
import com.brivivio.comeup.view.ticket.TicketRefundHistoryCallback;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Refund request history of one e-ticket: purchase and request times and the messages exchanged
 * with the seller. Where the ticket allows it, a reply is sent from here; after a reply the result
 * is RESULT_OK, so the ticket detail reloads the ticket when this screen closes.
 */
public class RefundHistoryActivity extends cu_BaseActivity implements TicketRefundHistoryCallback {

    public static final String KEY_TICKET_ID = "key_ticket_id";
    public static final String KEY_EVENT_ID = "key_event_id";

    @Inject
    Lazy<IFTicketManaging> ifTicketManagingLazy;

    ActionBarView actionBar;
    RecyclerView historyList;
    TicketHistoryAdapter mAdapter;

    String ticketId;
    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_refund_history);
        DaggerEventComponent.create().inject(this);

        ticketId = getIntent().getStringExtra(KEY_TICKET_ID);
        // -1 when the extra is missing; it only reaches analytics, where it is sent as the string
        // "-1".
        eventId = getIntent().getIntExtra(KEY_EVENT_ID, -1);

        actionBar = (ActionBarView) findViewById(R.id.actionBar);
        historyList = (RecyclerView) findViewById(R.id.refund_history_list);

        actionBar.setCommonTitle(getString(R.string.btn_ticket_request_history));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action bar button pops the analytics entry registered below before closing.
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

        mAdapter = new TicketHistoryAdapter(this);
        // The adapter calls this activity back through TicketRefundHistoryCallback, which is how
        // replayMessage is reached.
        mAdapter.setListener(this);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(mAdapter);

        // ticketId goes under custom dimension 8 and eventId under 1; both are read when sendGa
        // runs, after onCreate has set them.
        AnalyticsManager.getInstance().putCallback(RefundHistoryActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                cDimen.put(8, ticketId);
                cDimen.put(1, String.valueOf(eventId));
                AnalyticsTool.sendScreenWithDimention("eticket_refund_history", cDimen);
            }
        });

        getTicketHistory();
    }

    /**
     * Used for the first load and again after each successful reply; every call passes the full
     * ticket to setTicketData.
     */
    private void getTicketHistory() {
        showLoadingProgress();
        ifTicketManagingLazy.get().getTicketDetail(ticketId, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    mAdapter.setTicketData((ETicketModel) Data);
                } else {
                    ActivityErrorHandler.onError(RefundHistoryActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Reply button of the bottom row: asks for the message and sends it with the ticket id.
     */
    @Override
    public void replayMessage() {
        // final so the send listener can read the typed text from this same dialog.
        final TitleTwoButtonInputDialog replyDialog = new TitleTwoButtonInputDialog(this);
        replyDialog.setTitle(getString(R.string.msg_refund_reply));
        replyDialog.setLeftButtonText(getString(R.string.cancel));
        replyDialog.setRightButtonText(getString(R.string.send));
        replyDialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ReplyRefundRequestBindingModel data = new ReplyRefundRequestBindingModel();
                // The message is sent as typed after trimming surrounding spaces.
                data.message = replyDialog.inputField.getText().toString().trim();
                // The dialog is dismissed before the request starts, so after a failed send the
                // reply has to be typed again.
                dialog.dismiss();

                showLoadingProgress();
                ifTicketManagingLazy.get().replyRefundMessage(ticketId, data, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        dismissLoadingProgress();
                        if (ResultType == ViewResponseType.OK) {
                            // RESULT_OK is set but the screen stays open; the caller only sees it
                            // once the user leaves.
                            setResult(Activity.RESULT_OK);
                            // Reloads the ticket so the new message appears in the list.
                            getTicketHistory();
                        } else {
                            ActivityErrorHandler.onError(RefundHistoryActivity.this, ResultType);
                        }
                    }
                });
            }
        });
        showDialog(replyDialog);
    }
}
