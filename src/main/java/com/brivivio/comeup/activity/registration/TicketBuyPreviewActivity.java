/*
 * Shows a read-only preview of an event (title, address, time span and ticket list) passed in by
 * the launching intent. It then either registers the event as new or saves edits to an existing
 * one through an injected register-form service. onCreate reads the serialized model, binds views,
 * injects dependencies and fills a ticket adapter in preview mode. The boolean edit extra decides
 * both the button label and which of the two server calls a tap makes. On success, the returned
 * EventModel goes back to the caller under KEY_RESULT_DATA with RESULT_OK, and the screen closes.
 */
package com.brivivio.comeup.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventBindingModelV2;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.model.server.ticket.TicketModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.ticket.BuyTicketAdapter;

import dagger.Lazy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TicketBuyPreviewActivity extends cu_BaseActivity{

    @Bind(R.id.buyTicket_eventTitle)
    TextView buyTicket_eventTitle;
    @Bind(R.id.buyTicket_eventVeanue)
    TextView buyTicket_eventVeanue;
    @Bind(R.id.buyTicket_eventPeriod)
    TextView buyTicket_eventPeriod;
    @Bind(R.id.ticket_field)
    RecyclerView        ticket_field;
    @Bind(R.id.preview_registerBtn)
    TextView            preview_registerBtn;
    @Bind(R.id.cu_view_actionbar_field_common_backBtn)
    ImageButton backBtn;
    /**
     * Wrapped by the members injector in a DoubleCheckLazy, so the service is first created on the
     * first button tap, and later taps reuse that instance.
     */
    @Inject Lazy<IFRegisterForm>    ifRegisterFormLazy;

    /**
     * The event being previewed. It is read once in onCreate and is also the body sent by
     * registerEvent and updateEvent.
     */
    EventBindingModelV2 previewData;

    LinearLayoutManager lManager;
    BuyTicketAdapter mAdapter;


    DecimalFormat df = new DecimalFormat("###,###.##");

    /**
     * Intent extra holding the EventBindingModelV2 to preview, read with getSerializableExtra.
     */
    public static final String KEY_PREVIEW_DATA   = "key_preview_data";
    /**
     * Boolean extra; true means an existing event is being edited, and a missing value defaults to
     * false, meaning a new registration.
     */
    public static final String KEY_PREVIEW_IS_EDIT   = "key_preivew_is_edit";
    /**
     * Result-intent key under which the EventModel returned by the server is handed back.
     */
    public static final String KEY_RESULT_DATA    = "key_result_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        previewData = (EventBindingModelV2)getIntent().getSerializableExtra(KEY_PREVIEW_DATA);
        if(previewData == null){
            finish();
        }

        // setView must come before ButterKnife.bind, since binding looks up views in the layout it
        // inflates. Injection must happen before any click handler calls ifRegisterFormLazy.
        setView(R.layout.activity_buy_ticket_preivew);
        ButterKnife.bind(this);
        DaggerEventComponent.create().inject(this);

        lManager = new LinearLayoutManager(this);
        mAdapter = new BuyTicketAdapter(this);
        ticket_field.setLayoutManager(lManager);
        ticket_field.setAdapter(mAdapter);

        // Preview mode is set before bindEventInfoWithView hands the adapter its tickets.
        mAdapter.setPreviewMode(true);

        bindEventInfoWithView(previewData);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The label is chosen from the same extra that the click listener reads again, so the text
        // always matches the action a tap performs.
        if(getIntent().getBooleanExtra(KEY_PREVIEW_IS_EDIT,false)){
            preview_registerBtn.setText(getString(R.string.btn_save));
        }else{
            preview_registerBtn.setText(getString(R.string.btn_registerevent));
        }

        preview_registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getIntent().getBooleanExtra(KEY_PREVIEW_IS_EDIT,false)){
                    updateEvent();
                }else{
                    registerEvent();
                }
            }
        });
    }

    /**
     * Any exception while filling the views is printed and closes the screen instead of leaving a
     * partial preview. For example, a null tickets list throws in the converter's size() call, and
     * finish() follows.
     */
    private void bindEventInfoWithView(EventBindingModelV2 data){
        try {
            buyTicket_eventTitle.setText(data.title);
            buyTicket_eventVeanue.setText(data.address);

            // TextTool builds the displayed period from the event's start and end values.
            String ePeriod = TextTool.getTimeText(getApplicationContext(), data.start, data.end);
            buyTicket_eventPeriod.setText(ePeriod);
            mAdapter.setTickets(convertTicektBindToTicketModel(data.tickets));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Copies each binding row into a new TicketModel in the same order. An empty list gives an
     * empty result.
     */
    private ArrayList<TicketModel> convertTicektBindToTicketModel(List<TicketBindingModel> list) {
        ArrayList<TicketModel> retValue = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            TicketBindingModel rowModel = list.get(i);
            TicketModel temp = new TicketModel();
            temp.title = rowModel.title;
            temp.isFree = rowModel.isFree;

            // The value is copied only when present; otherwise the field keeps whatever a new
            // TicketModel holds.
            if (rowModel.orderMaxQuantity != null) {
                temp.orderMaxQuantity = rowModel.orderMaxQuantity;
            }

            temp.price = rowModel.price;
            temp.availableEndTime = rowModel.availableEndTime;
            temp.availableStartTime = rowModel.availableStartTime;
            temp.description = rowModel.description;

            retValue.add(temp);
        }

        return retValue;
    }

    /**
     * Shows a progress indicator for the server call. The callback dismisses it before looking at
     * the result, so it is cleared on every outcome.
     */
    private void registerEvent(){
        showLoadingProgress();
        ifRegisterFormLazy.get().registerEvent(previewData, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if(ResultType == ViewResponseType.OK){
                    // On OK, the response data is cast to EventModel, the model of the newly
                    // registered event.
                    final EventModel resData = (EventModel)Data;
                    HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                    // register
                    cDimen.put(1,String.valueOf(resData.id));
                    AnalyticsTool.sendEventWithDimention("Event registration", "register", resData.title, cDimen);

                    // guestType is set to 2 before the sync, so the copy added to the user's event
                    // list carries that value.
                    resData.guestType = 2;
                    DataManager.getInstance().syncJoinEventWithMyEventList(resData);

                    Intent i = new Intent();
                    i.putExtra(KEY_RESULT_DATA,resData);
                    setResult(RESULT_OK,i);
                    // Both success paths call popWithoutLastCall, while the closed and not-host
                    // branches in updateEvent call pop().
                    AnalyticsManager.getInstance().popWithoutLastCall();
                    finish();
                }else{
                    // Other result types go to the shared error handler, and this method does not
                    // finish the activity itself.
                    ActivityErrorHandler.onError(TicketBuyPreviewActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Saves edits to an existing event by sending its id along with the whole edited model, with
     * the same progress handling as registerEvent.
     */
    private void updateEvent(){
        showLoadingProgress();
        ifRegisterFormLazy.get().updateEvent(previewData.id, previewData, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();

                switch (ResultType) {
                    case OK:
                        EventModel ResData = (EventModel) Data;
                        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                        cDimen.put(1, String.valueOf(ResData.id));
                        AnalyticsTool.sendEventWithDimention("Event registration", "save", ResData.title, cDimen);
                        // The current user's profile is attached as host before the stored copy is
                        // updated.
                        ResData.host = UserManager.getInstance().getUserProfile();
                        DataManager.getInstance().updateEventData(ResData);
                        AnalyticsManager.getInstance().popWithoutLastCall();

                        Intent i = new Intent();
                        i.putExtra(KEY_RESULT_DATA, ResData);
                        setResult(RESULT_OK, i);
                        finish();
                        break;
                    // These two cases close the screen without calling setResult, so the caller
                    // receives RESULT_CANCELED rather than a result intent.
                    case EVENT_IS_CLOSED:
                        AnalyticsManager.getInstance().pop();
                        Toast.makeText(getApplicationContext(), "event is closed", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case EVENT_USER_NOT_HOST:
                        AnalyticsManager.getInstance().pop();
                        Toast.makeText(getApplicationContext(), R.string.failed, Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    // Any other result goes to the shared error handler, and the screen stays
                    // open.
                    default:
                        ActivityErrorHandler.onError(TicketBuyPreviewActivity.this, ResultType);
                        break;
                }
            }
        });
    }

}
