/*
 * Checks tickets in for event staff and shows each outcome on screen. onCreate fills the event
 * code and a guide line, then onQrCodeScanned sends each decoded token through the lazily created
 * ticket service. Its callback either hands the check-in result to showResult, which picks the
 * status text, the time line and an analytics event by success and error code, or reports the
 * failure through the shared error handler. The loading progress works as a busy flag, so one
 * check-in runs at a time, and the eventId read at start tags every analytics call.
 */
package com.brivivio.comeup.activity.tickets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.CheckInErrorCode;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.model.server.ticket.CheckInResultModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import org.joda.time.DateTime;

import javax.inject.Inject;

/**
 * Ticket check-in by QR code for the staff of an event. The camera scanner hands each decoded code
 * to onQrCodeScanned, which checks the ticket in and shows the result below the event code.
 */
public class QrActivity extends cu_BaseActivity {

    public static final String KEY_EVENT_CODE = "key_event_code";
    public static final String KEY_EVENT_ID = "key_event_id";

    @Inject
    Lazy<IFTicketManaging> ifTicketManagingLazy;

    ActionBarView actionBar;
    TextView eventCodeTv;
    TextView statusTv;
    TextView ownerTv;
    TextView ticketTv;
    TextView timeTv;

    /**
     * Event id from the intent, 0 when absent; it only tags analytics calls and is never sent with
     * the check-in request.
     */
    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_qr);
        // Injection has to happen before any scan, since onQrCodeScanned reads
        // ifTicketManagingLazy; the service itself is only obtained on its first get().
        DaggerEventComponent.create().inject(this);

        actionBar = (ActionBarView) findViewById(R.id.actionBar);
        eventCodeTv = (TextView) findViewById(R.id.qr_event_code);
        statusTv = (TextView) findViewById(R.id.qr_result_status);
        ownerTv = (TextView) findViewById(R.id.qr_result_owner);
        ticketTv = (TextView) findViewById(R.id.qr_result_ticket);
        timeTv = (TextView) findViewById(R.id.qr_result_time);

        eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);
        String eventCode = getIntent().getStringExtra(KEY_EVENT_CODE);
        // With no code in the intent the line stays blank instead of formatting the message with a
        // null argument.
        eventCodeTv.setText(TextTool.isEmpty(eventCode) ? "" : getString(R.string.msg_qr_event_code, eventCode));
        // The guide stays until the first result replaces it.
        statusTv.setText(getString(R.string.msg_qr_guide));

        actionBar.setCommonTitle(getString(R.string.msg_scanning_tickets));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Entry point of the scanner: the text decoded from a ticket's QR code. Codes arriving while a
     * check-in is running are dropped.
     */
    public void onQrCodeScanned(String token) {
        // The progress shown just below acts as the lock, so a second read of the same code while
        // the first request is pending sends nothing.
        if (TextTool.isEmpty(token) || isProgressing()) {
            return;
        }

        showLoadingProgress();
        ifTicketManagingLazy.get().checkInTicketWithQRCode(token, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // Progress is dismissed before branching, so the next scan is accepted whatever
                // the outcome.
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    showResult((CheckInResultModel) Data);
                } else {
                    // A failed request, as opposed to a rejected ticket, is also counted through
                    // qrFail.
                    AnalyticsTool.qrFail(eventId);
                    ActivityErrorHandler.onError(QrActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Owner and ticket title are shown for every result, success or not, with null shown as an
     * empty string.
     */
    private void showResult(CheckInResultModel result) {
        ownerTv.setText(TextTool.isEmpty(result.ownerName) ? "" : result.ownerName);
        ticketTv.setText(TextTool.isEmpty(result.ticketTitle) ? "" : result.ticketTitle);

        if (result.success) {
            AnalyticsTool.qrSuccess(eventId);
            statusTv.setText(getString(R.string.msg_qr_checkin_success));
            // When the server gives no check-in time, the device's current time is shown instead.
            timeTv.setText(formatTime(result.checkedTime != null ? result.checkedTime : DateTime.now()));
            return;
        }

        // Only two error codes get their own text; any other code falls to the not-found message.
        switch (result.errorCode) {
            case CheckInErrorCode.TICKET_ALREADY_CHECKIN:
                AnalyticsTool.qrAlreadyCheck(eventId);
                statusTv.setText(getString(R.string.msg_qr_checkin_already));
                // The who-and-when line needs both values; with either missing it is cleared so an
                // earlier scan's time does not stay on screen.
                if (!TextTool.isEmpty(result.checkedBy) && result.checkedTime != null) {
                    timeTv.setText(getString(R.string.msg_ticket_detail_status_used, result.checkedBy, formatTime(result.checkedTime)));
                } else {
                    timeTv.setText("");
                }
                break;
            case CheckInErrorCode.TICKET_REFUNDED:
                AnalyticsTool.qrFail(eventId);
                statusTv.setText(getString(R.string.msg_ticket_detail_status_refunded));
                timeTv.setText(result.refundedTime != null ? formatTime(result.refundedTime) : "");
                break;
            default:
                AnalyticsTool.qrFail(eventId);
                statusTv.setText(getString(R.string.msg_qr_checkin_not_found));
                timeTv.setText("");
                break;
        }
    }

    /**
     * Uses the app-wide format from ComeUpApp, converting the Joda DateTime to a java.util.Date
     * for it.
     */
    private String formatTime(DateTime time) {
        return ComeUpApp.getInstance().getQrTimeFormat().format(time.toDate());
    }
}
