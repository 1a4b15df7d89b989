/*
 * Lets a user pick ticket quantities for one event and place the order. onCreate reads the event
 * id from the intent. bindEventInfoWithView then fills the header from the DataManager cache, or
 * fetches the event, caches it and retries. getTicketList loads the tickets and, only on success,
 * getTermList appends the terms to the same adapter. onChooseTicket updates the price footer and
 * arms the purchase button, whose click builds a PurchaseBindingModel for purchaseTicket; that
 * response leads to a warning dialog with a reload, the invite screen, the payment web page or an
 * error, while the cached EventViewModel for eventId is flagged along the way.
 */
package com.brivivio.comeup.activity.tickets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.InviteOptionActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.ticket.IFTicketBuying;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.PaymentManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.EventViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.CartItemBindingModel;
import com.brivivio.comeup.model.server.ticket.HowtToLinkModel;
import com.brivivio.comeup.model.server.ticket.PurchaseBindingModel;
import com.brivivio.comeup.model.server.ticket.PurchaseResponseModel;
import com.brivivio.comeup.model.server.ticket.TicketModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.basedialog.TitleSingleButtonDialog;
import com.brivivio.comeup.view.ticket.BuyTicketAdapter;
import com.brivivio.comeup.view.ticket.EmailInputDialog;
import com.brivivio.comeup.view.ticket.IFBuyTicketViewCallback;

import dagger.Lazy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BuyTicketActivity extends cu_BaseActivity implements IFBuyTicketViewCallback{

    /**
     * Intent extra keys: EVENT_ID is read in onCreate, and VIEW_TYPE is only forwarded to
     * InviteOptionActivity after a purchase that skips payment.
     */
    public static final String VIEW_TYPE = "view_type";
    public static final String EVENT_ID = "event_id";

    /**
     * Values for VIEW_TYPE; when the extra is absent, the forwarded value falls back to
     * TYPE_PURCHASE_FROM_DETAIL.
     */
    public static final int TYPE_PURCHASE_FROM_DETAIL = 1;//기본
    public static final int TYPE_PURCHASE_FROM_TICKETLIST = 2;// 유저가 등록한 티켓에서 직접 구매하기로 진입.

    /**
     * Holds the ticket rows and, after them, the terms links; it is given this activity as its
     * IFBuyTicketViewCallback.
     */
    BuyTicketAdapter mAdapter;
    LinearLayoutManager lManager;

    /**
     * The buying and event-detail services are only obtained on the first get() in the network
     * methods below, so Dagger injection in onCreate must come before any of them.
     */
    @Inject
    Lazy<IFTicketBuying> ifTicketBuyingLazy;
    @Inject
    Lazy<IFEventDetail> ifEventDetailLazy;

    @Bind(R.id.buyTicket_eventTitle)
    TextView buyTicket_eventTitle;
    @Bind(R.id.buyTicket_eventVeanue)
    TextView buyTicket_eventVeanue;
    @Bind(R.id.buyTicket_eventPeriod)
    TextView buyTicket_eventPeriod;

    @Bind(R.id.ticket_field)
    RecyclerView ticket_field;

    @Bind(R.id.buyTicketActivity_freeText)
    TextView buyTicketActivity_freeText;
    @Bind(R.id.buyTicketActivity_priceText)
    TextView buyTicketActivity_priceText;

    @Bind(R.id.priceField)
    LinearLayout priceField;

    @Bind(R.id.purchaseBtn)
    TextView purchaseBtn;

    @Bind(R.id.cu_view_actionbar_field_common_backBtn)
    ImageButton backBtn;

    /**
     * Formats the order total with comma grouping and at most two decimals, dropping unneeded
     * fraction digits, e.g. 12000 gives 12,000 and 1234.567 gives 1,234.57.
     */
    DecimalFormat df = new DecimalFormat("###,###.##");

    /**
     * Event being purchased; -1 when the intent carries no EVENT_ID, which makes onCreate finish.
     */
    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife binds its views, and Dagger
        // must inject before bindEventInfoWithView uses ifEventDetailLazy.
        setView(R.layout.activity_buy_ticket);
        ButterKnife.bind(this);
        DaggerEventComponent.create().inject(this);

        lManager = new LinearLayoutManager(this);
        // The activity registers itself as the adapter's view callback; onChooseTicket below is
        // that callback's method.
        mAdapter = new BuyTicketAdapter(this);
        mAdapter.setViewCallback(this);

        ticket_field.setLayoutManager(lManager);
        ticket_field.setAdapter(mAdapter);

        //액션바의 뒤로가기 버튼을 이벤트 조작.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen's analytics entry before closing, as the other exits on error
                // or a changed event do.
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

        try {
            // A missing or negative id closes the screen at once, and so does any exception while
            // reading the intent.
            eventId = getIntent().getIntExtra(EVENT_ID, -1);
            if(eventId < 0){
                finish();
            }else{
                bindEventInfoWithView();
            }
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }

        // Registers, under this class's simple name, a screen report for AnalyticsManager to
        // trigger. It sends event_ticket_select with custom dimension 1 set to the event id, e.g.
        // {1: "42"} for event 42.
        AnalyticsManager.getInstance().putCallback(BuyTicketActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                HashMap<Integer, String> cDimen = new HashMap<>();
                cDimen.put(1, String.valueOf(eventId));
                AnalyticsTool.sendScreenWithDimention("event_ticket_select", cDimen);
            }
        });
    }

    /**
     * Fills the header from the cached event model. When the cache has no model or no eventData,
     * it fetches the event instead. A successful fetch stores the model with addEventDataModel and
     * calls this method again, so the header and the ticket load go through the cached-data
     * branch.
     */
    private void bindEventInfoWithView(){
        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
        if(null == eModel || null == eModel.eventData){
            ifEventDetailLazy.get().getEventDetail(eventId, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    if(ResultType == ViewResponseType.OK){
                        EventModel resData = (EventModel)Data;
                        EventViewModel eModel = new EventViewModel();
                        eModel.eventId = eventId;
                        eModel.eventData = resData;
                        eModel.isLogin = UserManager.getInstance().isLogIn();
                        DataManager.getInstance().addEventDataModel(eModel);
                        bindEventInfoWithView();
                    }
                    else if(ResultType == ViewResponseType.EVENT_NOT_FOUND){
                        // EVENT_NOT_FOUND closes the screen; other failures go to the shared error
                        // handler and leave the screen open.
                        AnalyticsManager.getInstance().pop();
                        finish();
                    }
                    else{
                        ActivityErrorHandler.onError(BuyTicketActivity.this, ResultType);
                    }
                }
            });
        }
        else{
            try {
                EventModel data = eModel.eventData;
                buyTicket_eventTitle.setText(data.title);
                buyTicket_eventVeanue.setText(data.address);

                // TextTool renders start and end into one period string, and only after the header
                // is filled is the ticket list requested.
                String ePeriod = TextTool.getTimeText(getApplicationContext(), data.start, data.end);
                buyTicket_eventPeriod.setText(ePeriod);
                getTicketList();
            }catch (Exception e) {
                e.printStackTrace();
                //오류 발생으로 현재 페이지 닫고 이전 페이지로 이동.
                AnalyticsManager.getInstance().pop();
                finish();
            }
        }
    }

    /**
     * Reloads tickets when the cached event model has isNeedTicketUpdate set. This also runs right
     * after onCreate, and the flag is not cleared here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
        if(null != eModel && eModel.isNeedTicketUpdate){
            getTicketList();
        }
    }

    /**
     * Loads the event's tickets into the adapter behind a progress overlay, then calls getTermList
     * only on success, so terms are appended after the tickets. Any failure goes to
     * ActivityErrorHandler and stops the chain.
     */
    private void getTicketList(){
        showLoadingProgress();
        ifTicketBuyingLazy.get().getTicketList(eventId, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if(ResultType == ViewResponseType.OK){
                    ArrayList<TicketModel> list = new ArrayList<>();
                    // The response is copied into a fresh ArrayList before it replaces the
                    // adapter's tickets.
                    List<TicketModel> resData = (List<TicketModel>)Data;
                    list.addAll(resData);
                    mAdapter.setTickets(list);
                    getTermList();
                }
                else{
                    ActivityErrorHandler.onError(BuyTicketActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Fetches the how-to links; they are added with addTerms instead of replacing rows, which is
     * why this runs only after setTickets.
     */
    private void getTermList(){
        showLoadingProgress();
        ifTicketBuyingLazy.get().getHowTo(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if(ResultType == ViewResponseType.OK){
                    ArrayList<HowtToLinkModel> list = new ArrayList<>();
                    List<HowtToLinkModel> resData = (List<HowtToLinkModel>)Data;
                    list.addAll(resData);
                    mAdapter.addTerms(list);
                }
                else{
                    ActivityErrorHandler.onError(BuyTicketActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Sends the order and routes by the response. value is the rounded order total, e.g. 12001 for
     * 12000.6, or 0 for a free order; it is only used by PaymentManager.addPayload.
     */
    private void purchaseTicket(PurchaseBindingModel p, final long value){
        showLoadingProgress();
        ifTicketBuyingLazy.get().purchaseTicket(p, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if(ResultType == ViewResponseType.OK){
                    // Every OK response sets isUpdateEvent on the cached event model before any
                    // branch runs, including the warning branch.
                    EventViewModel eVModel = DataManager.getInstance().getEventDetailData(eventId);
                    //정보를 업데이트 해라.
                    eVModel.isUpdateEvent = true;
                    PurchaseResponseModel resData = (PurchaseResponseModel)Data;
                    // Warnings take precedence over the other outcomes. Tapping outside does not
                    // dismiss the dialog, and its OK resets the footer to the free state, disables
                    // purchase and reloads the tickets. The return keeps the navigation branches
                    // from running.
                    if(null != resData.warnings && resData.warnings.size() > 0){
                        try {
                            for (Integer key : resData.warnings.keySet()) {
                                List<Integer> warningCodes = resData.warnings.get(key);
                                String warningMsg = "";
                                for(Integer w : warningCodes){
                                    warningMsg += w + " / ";
                                }
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        TitleSingleButtonDialog warningDialog = new TitleSingleButtonDialog(BuyTicketActivity.this);
                        warningDialog.setButtonText(getString(R.string.ok));
                        warningDialog.setIsBackGroundCancel(false);
                        warningDialog.setTitle(getString(R.string.purchase_warning_ticket));
                        warningDialog.setButtonListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                purchaseBtn.setEnabled(false);
                                buyTicketActivity_freeText.setVisibility(View.VISIBLE);
                                priceField.setVisibility(View.GONE);
                                getTicketList();
                            }
                        });
                        showDialog(warningDialog);
                        return;
                    }
                    // An order that needs no payment goes straight to InviteOptionActivity with
                    // the event model and the forwarded VIEW_TYPE. popWithoutLastCall is used
                    // instead of pop on both branches that move forward.
                    if(resData.skipPaymentWorkflow){
                        AnalyticsTool.ticketPurchasedEvent(DataManager.getInstance().getEventDetailData(eventId).eventData.title, eventId);
                        Intent i = new Intent().setClass(BuyTicketActivity.this, InviteOptionActivity.class);
                        i.putExtra(InviteOptionActivity.EVENT_KEY, eVModel.eventData);
                        i.putExtra(InviteOptionActivity.VIEW_TYPE, getIntent().getIntExtra(VIEW_TYPE, TYPE_PURCHASE_FROM_DETAIL));
                        startActivity(i);
                        //뒤로 가기 펑션 제거.
                        AnalyticsManager.getInstance().popWithoutLastCall();
                        finish();
                    }
                    else if(!TextTool.isEmpty(resData.iamPortPaymentUrl)){
                        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
                        //결제 페이지로 깐다.
                        PaymentManager.getInstance().setStartPayment(true);
                        PaymentManager.getInstance().addPayload(resData.payload, eModel.eventData.title, eventId, value);
                        Intent i = new Intent().setClass(BuyTicketActivity.this, PaymentWebActivity.class);
                        i.putExtra("key_url", resData.iamPortPaymentUrl);
                        i.putExtra("key_cancel_payload", resData.payload);
                        i.putExtra("key_eventID", eventId);
                        startActivity(i);
                        //뒤로 가기 펑션 제거.
                        AnalyticsManager.getInstance().popWithoutLastCall();
                        finish();
                    }
                    else{
                        // An OK response with neither the skip flag nor a payment URL is handled
                        // as a generic error.
                        ActivityErrorHandler.onError(BuyTicketActivity.this, ViewResponseType.ERROR_ETC);
                    }
                }
                else if(ResultType == ViewResponseType.EVENT_HAS_BEEN_CHANGE){
                    // The dialog's OK flags the cached event for update, pops analytics and leaves
                    // the screen; tapping outside does not dismiss it.
                    TitleSingleButtonDialog warningDialog = new TitleSingleButtonDialog(BuyTicketActivity.this);
                    warningDialog.setButtonText(getString(R.string.ok));
                    warningDialog.setIsBackGroundCancel(false);
                    warningDialog.setTitle(getString(R.string.purchase_warning_event));
                    warningDialog.setButtonListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataManager.getInstance().getEventDetailData(eventId).isUpdateEvent = true;
                            dialog.dismiss();
                            AnalyticsManager.getInstance().pop();
                            finish();
                        }
                    });
                    showDialog(warningDialog);
                }
                else{
                    ActivityErrorHandler.onError(BuyTicketActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Reacts to a new selection. A total of 0 or less shows the free label; otherwise the ₩ price
     * is shown, e.g. 15000 shows ₩15,000. Quantities are then summed, e.g. 2 + 0 + 1 = 3, and the
     * button is enabled only when the sum is above 0.
     */
    @Override
    public void onChooseTicket(final double total, final ArrayList<CartItemBindingModel> tickets) {
        if(total > 0){
            buyTicketActivity_freeText.setVisibility(View.GONE);
            String price = "₩" + df.format(total);
            priceField.setVisibility(View.VISIBLE);
            buyTicketActivity_priceText.setText(price);
        }else{
            buyTicketActivity_freeText.setVisibility(View.VISIBLE);
            priceField.setVisibility(View.GONE);
        }

        int tCount = 0;
        for(CartItemBindingModel c : tickets){
            tCount += c.quantity;
        }

        if(tCount <= 0){
            purchaseBtn.setEnabled(false);
            return;
        }
        else{
            purchaseBtn.setEnabled(true);
            // Each call replaces the listener with one capturing this call's total and tickets, so
            // a click always orders the latest selection.
            purchaseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PurchaseBindingModel p = new PurchaseBindingModel();
                    p.cartItems = new ArrayList<>();
                    // For quantities 2, 0 and 1, the cart gets two items.
                    for(CartItemBindingModel c : tickets){
                        //주문 수량이 0개가 아닌 상품에 한에서만 추가한다.
                        if(null != c.quantity && c.quantity > 0) {
                            p.cartItems.add(c);
                        }
                    }
                    // The device language is sent with the order.
                    p.customerLanguage = Locale.getDefault().getLanguage();
                    p.eventId = eventId;

                    // A paid order is sent at once, using the logged-in user's userName as the
                    // email or an empty string. A free order first asks for an email, prefilled
                    // with that userName when available.
                    if(total > 0)
                    {
                        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
                        // Analytics gets the total rounded to a whole number, e.g. 9999.5 becomes
                        // 10000.
                        AnalyticsTool.ticketCheckOutEventWithValue(eModel.eventData.title, eventId, Math.round(total));

                        if(UserManager.getInstance().isLogIn()
                                && !TextTool.isEmpty(UserManager.getInstance().getUserData().userName)){
                            p.customerEmail = UserManager.getInstance().getUserData().userName;
                        }
                        else{
                            //TODO. 유저 이름 받아와서 메일로 전달해야 함.
                            p.customerEmail = "";
                        }
                        purchaseTicket(p, Math.round(total));
                    }
                    else{
                        // Only the right button sends the order, using whatever text the field
                        // holds and a value of 0.
                        final EmailInputDialog emailDialog = new EmailInputDialog(BuyTicketActivity.this);
                        emailDialog.setCancelable(true);
                        emailDialog.setLeftButtonText(getString(R.string.cancel));
                        emailDialog.setRightButtonText(getString(R.string.ok));
                        if(UserManager.getInstance().isLogIn()
                                && !TextTool.isEmpty(UserManager.getInstance().getUserData().userName)){
                            emailDialog.inputField.setText(UserManager.getInstance().getUserData().userName);
                        }
                        emailDialog.setTitle(getString(R.string.msg_write_your_email_to_get));
                        emailDialog.setRightListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
                                AnalyticsTool.ticketCheckOutEvent(eModel.eventData.title, eventId);
                                dialog.dismiss();
                                p.customerEmail = emailDialog.inputField.getText().toString();
                                purchaseTicket(p, 0);
                            }
                        });
                        emailDialog.show();
                    }
                }
            });
        }
    }
}
