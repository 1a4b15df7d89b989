/*
 * Shows one e-ticket at a time from a paged list passed in the intent, and lets the user step left
 * and right through that list, request or review a refund, delete the ticket or check it in. Each
 * arrow tap first moves index, then getTicketDetail loads that ticket by id and
 * bindTicketViewwithData inflates a fresh card, slides it in over the old one and fills it from
 * the response. A failed load moves index back. lastTicketId keeps the last ticket that loaded, so
 * that returning from a refund screen can reload it. When the last loaded ticket is shown and the
 * list has a next-page link, that page is fetched and appended.
 */
package com.brivivio.comeup.activity.tickets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.ticket.CheckInResultModel;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.model.server.ticket.PaginatedDataModelOfETicketModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonDialog;
import com.brivivio.comeup.view.ticket.TicketUseDialog;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

public class TicketDetailActivity extends cu_BaseActivity {

    //view binding
    @Bind(R.id.ticket_info_field)RelativeLayout ticket_info_field;
    @Bind(R.id.ticket_detail_leftBtn)RelativeLayout ticket_detail_leftBtn;
    @Bind(R.id.ticket_detail_RightBtn)RelativeLayout ticket_detail_RightBtn;
    @Bind(R.id.cu_view_actionbar_naviTitle)TextView naviTitleTv;
    @Bind(R.id.cu_view_actionbar_field_common_backBtn)ImageButton backBtn;

    //view final variable
    public static final String KEY_TICKET = "key_ticket";
    public static final String KEY_INDEX = "key_index";
    public static final String KEY_EVENT = "key_event";
    /**
     * Animation types passed to getTicketDetail and bindTicketViewwithData; the literal 0 used
     * elsewhere equals ANI_NONE, which swaps the card without sliding.
     */
    private final int ANI_NONE = 0;
    private final int ANI_LEFT = 1;
    private final int ANI_RIGHT = 2;
    LayoutInflater inflater;

    //data member
    PaginatedDataModelOfETicketModel ticketData;
    /**
     * Position in ticketData.data of the ticket shown or being requested; the arrow listeners move
     * it before the request, and getTicketDetail moves it back when the request fails.
     */
    int index;
    /**
     * Horizontal distance in pixels that cards slide in and out, read from DataManager's view
     * flags.
     */
    float screenSize;
    /**
     * Card currently inside ticket_info_field; it is replaced once the new card has been added
     * and, for slides, once the incoming animation ends.
     */
    View currentView;
    /**
     * Id of the last ticket whose detail loaded successfully; it stays null until the first load
     * succeeds.
     */
    String lastTicketId;
    /**
     * Event id from the intent, or -1 when the extra is absent; it is forwarded to the refund
     * screens and to analytics.
     */
    int eventId;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must happen before getTicketDetail, which reads ifTicketManagingLazy.
        DaggerEventComponent.create().inject(this);
        this.ticketData = (PaginatedDataModelOfETicketModel)this.getIntent().getSerializableExtra(KEY_TICKET);
        // Without at least one ticket there is nothing to show, so the screen closes before any
        // layout is set.
        if (this.ticketData == null || this.ticketData.data == null || this.ticketData.data.size() <= 0)
        {
            this.finish();
            return;
        }
        // A missing index defaults to -1, which also closes the screen.
        this.index = this.getIntent().getIntExtra(KEY_INDEX, -1);
        if (this.index < 0)
        {
            this.finish();
            return;
        }

        this.setView(R.layout.activity_ticket_detail);
        // ButterKnife.bind must follow setView so that the bound ids exist in the content view.
        ButterKnife.bind(this);
        this.inflater = LayoutInflater.from(this);

        this.screenSize = DataManager.getInstance().getViewFlag().DefaulPostImageHeight;

        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The analytics entry is popped before closing, as the other exit paths reached
                // after the layout is set also do.
                AnalyticsManager.getInstance().pop();
                TicketDetailActivity.this.finish();

            }
        });
        this.bindTicketButton();
        // The first load passes 0 (ANI_NONE), so the first card appears without a slide.
        this.getTicketDetail(this.ticketData.data.get(this.index).id, 0);
        // eventId is set after the request starts; the analytics callback reads the field only
        // when sendGa runs.
        eventId = this.getIntent().getIntExtra(KEY_EVENT, -1);
    }

    /**
     * Wires the arrow buttons: each one moves index by one step and loads that ticket with the
     * matching slide direction. The arrows' visibility, set at the end of bindTicketViewwithData,
     * decides when these steps are available.
     */
    private void bindTicketButton()
    {
        this.ticket_detail_RightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Example: at index 2 a right tap requests the ticket at index 3; if that load
                // fails, getTicketDetail sets index back to 2.
                TicketDetailActivity.this.index++;
                TicketDetailActivity.this.getTicketDetail(
                                        TicketDetailActivity.this.ticketData.data.get(TicketDetailActivity.this.index).id,
                                        TicketDetailActivity.this.ANI_RIGHT);
            }
        });
        this.ticket_detail_leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The left step mirrors the right one, with getTicketDetail adding one back on
                // failure.
                TicketDetailActivity.this.index--;
                TicketDetailActivity.this.getTicketDetail(
                        TicketDetailActivity.this.ticketData.data.get(TicketDetailActivity.this.index).id,
                        TicketDetailActivity.this.ANI_LEFT);
            }
        });

    }
    /**
     * Request code shared by the refund screen and the refund-history screen, so that
     * onActivityResult can reload the ticket after either one.
     */
    public static final int REQUEST_REFUND_ACTION = 123;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from one of those screens triggers a reload; any other result leaves
        // the shown card as it is.
        if(requestCode == REQUEST_REFUND_ACTION && resultCode == Activity.RESULT_OK)
        {
            if(!TextTool.isEmpty(this.lastTicketId))
            {
                // Reloads the same ticket with no slide, so any change in refund state appears on
                // a freshly built card.
                this.getTicketDetail(this.lastTicketId, 0);
            }
            else
            {
                // No ticket has loaded yet, so there is nothing to refresh and the screen closes.
                AnalyticsManager.getInstance().pop();
                this.finish();
            }
        }
    }

    //API request
    @Inject
    Lazy<IFTicketManaging> ifTicketManagingLazy;
    /**
     * Loads one ticket's detail through the lazily created ticket service and shows a progress
     * indicator while it waits. On success it records the id, registers analytics, sets the title
     * and binds a new card. On failure it restores index and passes the error to
     * ActivityErrorHandler.
     */
    private void getTicketDetail(final String ticketID, final int aniType)
    {
        this.showLoadingProgress();
        this.ifTicketManagingLazy.get().getTicketDetail(ticketID, new IFViewResponse()
        {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message)
            {
                // Progress is dismissed first, so that it closes on both the success and the error
                // path.
                TicketDetailActivity.this.dismissLoadingProgress();

                if (ResultType == ViewResponseType.OK)
                {
                    // Set only on success, so onActivityResult reloads the last ticket that was
                    // actually displayed.
                    TicketDetailActivity.this.lastTicketId = ticketID;
                    // Replaces the analytics callback registered under this screen's name. sendGa
                    // reads lastTicketId and eventId when it runs, so it reports whichever ticket
                    // is current at that moment: dimension 8 carries the ticket id and dimension 1
                    // the event id.
                    AnalyticsManager.getInstance().changeCallback(TicketDetailActivity.class.getSimpleName(), new IFAnalytics()
                    {
                        @Override
                        public void sendGa()
                        {
                            HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                            cDimen.put(8, TicketDetailActivity.this.lastTicketId);
                            cDimen.put(1, String.valueOf(TicketDetailActivity.this.eventId));
                            AnalyticsTool.sendScreenWithDimention("eticket_detail", cDimen);
                        }
                    });
                    ETicketModel resData = (ETicketModel) Data;
                    // The action bar keeps its previous title when the response has no event
                    // title.
                    if(resData.event != null && !TextTool.isEmpty(resData.event.title))
                    {
                        TicketDetailActivity.this.naviTitleTv.setText(resData.event.title);
                    }
                    TicketDetailActivity.this.bindTicketViewwithData(resData, aniType);
                }
                else
                {
                    // The index was moved before the request, so it goes back to the shown ticket.
                    if (aniType == TicketDetailActivity.this.ANI_RIGHT)
                    {
                        TicketDetailActivity.this.index--;
                    }
                    else if (aniType == TicketDetailActivity.this.ANI_LEFT)
                    {
                        TicketDetailActivity.this.index++;
                    }
                    // ANI_NONE loads (the first load and the refund reload) never moved index, so
                    // neither branch changes it; only the error is reported, and the old card
                    // stays on screen.
                    ActivityErrorHandler.onError(TicketDetailActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Builds a new ticket card on each call and fills it from data. Because the card is freshly
     * inflated, no visibility or listener from the previous ticket carries over. The method then
     * sets the arrow buttons from index and, on the last loaded ticket, fetches the next page.
     */
    private void bindTicketViewwithData(final ETicketModel data, int aniType)
    {
        // Inflated with the container as parent only for layout params, then added by hand before
        // the old card is removed, so both cards are on screen during the slide.
        final View targetView = this.inflater.inflate(R.layout.item_ticket_detail, this.ticket_info_field, false);
        this.ticket_info_field.addView(targetView);
        switch (aniType)
        {
            case ANI_NONE:
                // An instant swap: the old card, if any, is removed and the new card becomes
                // current at once.
                if(this.currentView != null)
                {
                    try
                    {
                        this.ticket_info_field.removeView(this.currentView);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                this.currentView = targetView;
                break;
            case ANI_LEFT:
                if(this.currentView != null)
                {
                    // Left step: the old card slides out to the right (0 to screenSize) while the
                    // new one enters from -screenSize, both over 250 ms.
                    ValueAnimator leftOldRemove = ObjectAnimator.ofFloat(this.currentView, View.TRANSLATION_X, 0, this.screenSize);
                    leftOldRemove.setDuration(250);
                    leftOldRemove.start();

                    ValueAnimator leftNewInput = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, -this.screenSize, 0);
                    leftNewInput.setDuration(250);
                    leftNewInput.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The old card is removed and currentView switched only when the
                            // incoming slide ends, so currentView still refers to the outgoing
                            // card during the animation.
                            TicketDetailActivity.this.ticket_info_field.removeView(TicketDetailActivity.this.currentView);
                            TicketDetailActivity.this.currentView = targetView;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    leftNewInput.start();
                }
                break;
            case ANI_RIGHT:
                {
                    // Right step mirrors the left one: the old card moves to -screenSize and the
                    // new one enters from +screenSize.
                    ValueAnimator rightOldRemove = ObjectAnimator.ofFloat(this.currentView, View.TRANSLATION_X, 0, -this.screenSize);
                    rightOldRemove.setDuration(250);
                    rightOldRemove.start();

                    ValueAnimator rightNewInput = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, this.screenSize, 0);
                    rightNewInput.setDuration(250);
                    rightNewInput.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            TicketDetailActivity.this.ticket_info_field.removeView(TicketDetailActivity.this.currentView);
                            TicketDetailActivity.this.currentView = targetView;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    rightNewInput.start();
                }
                break;
        }

        LinearLayout statsField = (LinearLayout)targetView.findViewById(R.id.ticket_detail_qrstatus_feild);
        // The QR status area is hidden on every card.
        statsField.setVisibility(View.GONE);

        final ImageView imageView = (ImageView)targetView.findViewById(R.id.ticket_detail_qr_img);
        // With no barcode URL the placeholder shows at once; otherwise the image loads
        // asynchronously into this card's own ImageView.
        if(!TextTool.isEmpty(data.barCodeUrl))
        {
            ImageTool.getImage(data.barCodeUrl, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message)
                {
                    // A failed download shows the placeholder. Bytes that arrive but do not decode
                    // to a bitmap leave the image view as the layout set it.
                    if(Data != null && ResultType == ViewResponseType.OK)
                    {
                        byte[] resData = (byte[])Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        if(bitmap != null)
                        {
                            imageView.setImageBitmap(bitmap);
                            // Fades the new barcode from half to full opacity over 500 ms.
                            ValueAnimator animator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.5f, 1.0f);
                            animator.setDuration(500);
                            animator.start();
                        }
                    }
                    else
                    {
                        imageView.setImageResource(R.mipmap.ticket_qr_wht);
                    }
                }
            });
        }
        else
        {
            imageView.setImageResource(R.mipmap.ticket_qr_wht);
        }

        // Text, buttons and status are filled only when the response includes ticket info; without
        // it the card keeps its layout defaults. The arrow handling below still runs either way.
        if(data.ticket != null)
        {
            TextView title = (TextView)targetView.findViewById(R.id.ticket_detail_title_tv);
            if(!TextTool.isEmpty(data.ticket.title))
            {
                title.setText(data.ticket.title);
            }
            else
            {
                title.setText("");
            }

            TextView descView = (TextView)targetView.findViewById(R.id.ticket_detail_desc_tv);
            if(!TextTool.isEmpty(data.ticket.description))
            {
                descView.setText(data.ticket.description);
            }
            else
            {
                descView.setText("");
            }

            TextView eventCodeView = (TextView)targetView.findViewById(R.id.ticket_detail_event_code);
            if(data.event != null && !TextTool.isEmpty(data.event.code))
            {
                eventCodeView.setText(" " + data.event.code);
            }
            else
            {
                eventCodeView.setText("");
            }

            final TextView refundTv = (TextView)targetView.findViewById(R.id.ticket_detail_refund_tv);
            final TextView checkinBtn = (TextView)targetView.findViewById(R.id.ticket_detail_useTicketBtn);
            final TextView ticketStatus = (TextView)targetView.findViewById(R.id.ticket_detail_status_tv);
            final TextView followGuideTv = (TextView)targetView.findViewById(R.id.ticket_detail_followStaff_tv);

            // Flags collected from the server's action codes; codes not listed are ignored, and a
            // repeated code changes nothing.
            boolean canDelete = false;
            boolean canRefund = false;
            boolean canCheckin = false;
            if(data.actions != null && data.actions.size() > 0)
            {
                // action codes: 10 check-in, 20 refund, 30 delete
                for(Integer action : data.actions)
                {
                    switch(action)
                    {
                        case 10:
                            canCheckin = true;
                            break;
                        case 20:
                            canRefund = true;
                            break;
                        case 30:
                            canDelete = true;
                            break;
                    }
                }
            }
            // One slot serves four cases, in priority order: refund history wins over refund,
            // refund wins over delete, and with none of them the slot is hidden. Example: actions
            // [20, 30] with no history show the refund-request button, not delete.
            if(data.refundRequestHistory != null && data.refundRequestHistory.size()>0)
            {
                refundTv.setVisibility(View.VISIBLE);
                refundTv.setText(getString(R.string.btn_ticket_request_history));
                refundTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent i = new Intent().setClass(TicketDetailActivity.this,RefundHistoryActivity.class);
                        i.putExtra(RefundHistoryActivity.KEY_TICKET_ID, data.id);
                        i.putExtra(RefundHistoryActivity.KEY_EVENT_ID, eventId);
                        // Both refund screens are started for REQUEST_REFUND_ACTION, so a
                        // RESULT_OK from either reloads this ticket.
                        startActivityForResult(i,REQUEST_REFUND_ACTION);
                    }
                });
            }
            else if(canRefund)
            {
                refundTv.setText(getString(R.string.btn_ticket_request_refund));
                refundTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent i = new Intent().setClass(TicketDetailActivity.this,RefundTicketActivity.class);
                        i.putExtra(RefundTicketActivity.KEY_EVENT_ID, eventId);
                        i.putExtra(RefundTicketActivity.KEY_TICKET_ID, data.id);
                        startActivityForResult(i,REQUEST_REFUND_ACTION);
                    }
                });
            }
            else if(canDelete)
            {
                refundTv.setText(getString(R.string.btn_ticket_delete));
                refundTv.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        TitleTwoButtonDialog deleteDialog = new TitleTwoButtonDialog(TicketDetailActivity.this);

                        deleteDialog.setTitle(TicketDetailActivity.this.getString(R.string.msg_popup_ticket_delete));
                        deleteDialog.setLeftButtonText(TicketDetailActivity.this.getString(R.string.no));
                        deleteDialog.setRightButtonText(TicketDetailActivity.this.getString(R.string.yes));
                        deleteDialog.setRightListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                TicketDetailActivity.this.showLoadingProgress();
                                // Runs only after the user confirms with the right-hand button of
                                // the dialog.
                                TicketDetailActivity.this.ifTicketManagingLazy.get().deleteTicket(data.id, new IFViewResponse() {
                                    @Override
                                    public void onResponse(ViewResponseType ResultType, Object Data, String message)
                                    {
                                        TicketDetailActivity.this.dismissLoadingProgress();

                                        // Both ticket lists are flagged for refresh whether or not
                                        // the delete succeeded.
                                        DataManager.getInstance().setNeedMyProfileTicketListRefresh(true);
                                        DataManager.getInstance().setNeedTicketListRefresh(true);

                                        if(ResultType == ViewResponseType.OK)
                                        {
                                            AnalyticsManager.getInstance().pop();
                                            // A deleted ticket closes the whole screen rather than
                                            // moving to a neighbouring ticket.
                                            TicketDetailActivity.this.finish();
                                        }
                                        else
                                        {
                                            ActivityErrorHandler.onError(TicketDetailActivity.this, ResultType);
                                        }
                                    }
                                });
                            }
                        });
                        TicketDetailActivity.this.showDialog(deleteDialog);
                    }
                });
            }
            else
            {
                refundTv.setVisibility(View.GONE);
            }


            // When check-in is offered, the use button and the guide text show and the status line
            // is hidden. Otherwise the status line explains the ticket's state.
            if(canCheckin)
            {
                checkinBtn.setVisibility(View.VISIBLE);
                followGuideTv.setVisibility(View.VISIBLE);
                ticketStatus.setVisibility(View.GONE);

                checkinBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TicketUseDialog waringDialog = new TicketUseDialog(TicketDetailActivity.this);
                        waringDialog.setTitle(TicketDetailActivity.this.getString(R.string.msg_cancel_event_warning));
                        waringDialog.setSubTitle(TicketDetailActivity.this.getString(R.string.msg_popup_useticket));
                        waringDialog.setLeftButtonText(TicketDetailActivity.this.getString(R.string.no));
                        waringDialog.setRightButtonText(TicketDetailActivity.this.getString(R.string.yes));
                        waringDialog.setRightListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                TicketDetailActivity.this.showLoadingProgress();
                                ifTicketManagingLazy.get().checkInTicket(data.id, new IFViewResponse() {
                                    @Override
                                    public void onResponse(ViewResponseType ResultType, Object Data, String message)
                                    {
                                        TicketDetailActivity.this.dismissLoadingProgress();

                                        // The ticket list is flagged for refresh on every check-in
                                        // response, success or error.
                                        DataManager.getInstance().setNeedTicketListRefresh(true);
                                        if (ResultType == ViewResponseType.OK)
                                        {
                                            if(data.event != null)
                                                AnalyticsTool.userTicket(data.event.title,data.event.id);
                                            CheckInResultModel resData = (CheckInResultModel) Data;
                                            // An OK response can still carry success false
                                            // together with an error code, handled below.
                                            if(resData.success)
                                            {
                                                ticketStatus.setVisibility(View.VISIBLE);
                                                checkinBtn.setVisibility(View.GONE);
                                                followGuideTv.setVisibility(View.INVISIBLE);
                                                // On success the status shows the current user's
                                                // profile name and the device's current time in the
                                                // app's base format, and the refund slot is hidden.
                                                String tempText = TicketDetailActivity.this.getString(R.string.msg_ticket_detail_status_used,
                                                        UserManager.getInstance().getUserProfile().name,
                                                        ComeUpApp.getInstance().getBaseTimeFormat().format(System.currentTimeMillis()));
                                                ticketStatus.setText(tempText);
                                                refundTv.setVisibility(View.GONE);
                                            }
                                            else
                                            {
                                                // error codes: 2 already checked in, 3 refunded
                                                switch (resData.errorCode)
                                                {
                                                    // Error codes other than these two leave the card
                                                    // unchanged, with the use button still visible.
                                                    case 2:
                                                        ticketStatus.setVisibility(View.VISIBLE);
                                                        checkinBtn.setVisibility(View.GONE);
                                                        followGuideTv.setVisibility(View.INVISIBLE);
                                                        String tempText = "";
                                                        // Unless both a checker name and a time are present,
                                                        // the status line is shown empty.
                                                        if(!TextTool.isEmpty(resData.checkedBy) && resData.checkedTime != null)
                                                        {
                                                            tempText = TicketDetailActivity.this.getString(R.string.msg_ticket_detail_status_used,
                                                                                                            resData.checkedBy,
                                                                                                            ComeUpApp.getInstance().getBaseTimeFormat().format(resData.checkedTime.getMillis()));
                                                        }
                                                        ticketStatus.setText(tempText);
                                                        break;
                                                    case 3:
                                                        ticketStatus.setVisibility(View.VISIBLE);
                                                        checkinBtn.setVisibility(View.GONE);
                                                        followGuideTv.setVisibility(View.INVISIBLE);
                                                        ticketStatus.setText(getString(R.string.msg_ticket_detail_status_refunded));
                                                        break;
                                                }
                                            }

                                        }
                                        else
                                        {
                                            ActivityErrorHandler.onError(TicketDetailActivity.this, ResultType);
                                        }

                                    }
                                });
                            }
                        });
                        TicketDetailActivity.this.showDialog(waringDialog);
                    }
                });
            }
            else
            {
                ticketStatus.setVisibility(View.VISIBLE);
                checkinBtn.setVisibility(View.GONE);
                followGuideTv.setVisibility(View.INVISIBLE);

                // The status text goes by first match: isExpired wins over every status code, the
                // status codes come next, and the checked-in line appears only when none of those
                // apply; with nothing matching the line is empty. Example: isExpired false and
                // status 10 show the checking-refund text even when checkedInBy is set.
                String tempText = "";
                if(data.isExpired)
                {
                    tempText = this.getString(R.string.msg_ticket_status_expired);
                }
                else if(data.status == 40)
                {
                    tempText = this.getString(R.string.msg_ticket_detail_status_refunded);

                }
                else if(data.status == 20)
                {
                    // Statuses 20 and 90 reuse the expired text.
                    tempText = this.getString(R.string.msg_ticket_status_expired);
                }
                else if(data.status == 90)
                {
                    tempText = this.getString(R.string.msg_ticket_status_expired);
                }
                else if(data.status == 10)
                {
                    tempText = this.getString(R.string.msg_ticket_detail_status_checkingrefund);
                }
                else if(data.status == 11)
                {
                    tempText = this.getString(R.string.msg_ticket_detail_status_refused);
                }
                else if(!TextTool.isEmpty(data.checkedInBy) && data.checkedInTime != null)
                {
                    tempText = this.getString(R.string.msg_ticket_detail_status_used, data.checkedInBy,
                            ComeUpApp.getInstance().getBaseTimeFormat().format(data.checkedInTime.getMillis()));
                }
                ticketStatus.setText(tempText);
            }

        }

        // The left arrow is hidden on the first ticket, so the left listener is only reachable
        // when index is at least 1.
        if(this.index <=0 )
        {
            this.ticket_detail_leftBtn.setVisibility(View.GONE);
        }
        else
        {
            this.ticket_detail_leftBtn.setVisibility(View.VISIBLE);
        }
        if(this.index < this.ticketData.data.size())
        {
            // On the last loaded ticket the right arrow is hidden. If the list has a next-page
            // link, that page is fetched in the background and the arrow returns only when the
            // page holds tickets.
            if(this.index == this.ticketData.data.size()-1)
            {
                this.ticket_detail_RightBtn.setVisibility(View.GONE);
                if(this.ticketData.pagination != null && !TextTool.isEmpty(this.ticketData.pagination.next))
                {
                    ifTicketManagingLazy.get().getMeTicketsList(this.ticketData.pagination.next, 0, new IFViewResponse() {
                        @Override
                        public void onResponse(ViewResponseType ResultType, Object Data, String message)
                        {
                            if(ResultType == ViewResponseType.OK)
                            {
                                PaginatedDataModelOfETicketModel resData = (PaginatedDataModelOfETicketModel)Data;
                                if(resData != null && resData.data != null && resData.data.size()>0)
                                {
                                    TicketDetailActivity.this.ticketData.data.addAll(resData.data);
                                    // The old pagination is replaced with the new page's, so the
                                    // next fetch continues from it. A failed or empty page leaves
                                    // the arrow hidden.
                                    TicketDetailActivity.this.ticketData.pagination = resData.pagination;
                                    TicketDetailActivity.this.ticket_detail_RightBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
            }
            else
            {
                // Tickets remain to the right in the loaded list, so the arrow is shown.
                this.ticket_detail_RightBtn.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            this.ticket_detail_RightBtn.setVisibility(View.VISIBLE);
        }
    }
}
