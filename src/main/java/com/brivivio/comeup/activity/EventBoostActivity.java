/*
 * Shows the screen for boosting one event. onCreate reads the event id, option and price from the
 * launching Intent, inflates the layout, binds the views, injects the lazy IFEventDetail, and
 * wires up the back button, the analytics callback and the boost button. Tapping the button calls
 * sendEventBoostRequest, which sends the option for eventId. Depending on the result, the callback
 * marks the cached event as premium and closes, opens CreditActivity, closes with a notice, or
 * hands the result to the shared error handler.
 */
package com.brivivio.comeup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.EventViewModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Event boost activity
 */
public class EventBoostActivity extends cu_BaseActivity {

    // region public static field ===============================
    public static final String KEY_EVENT_ID = "key_event_data";
    /**
     * Required extra: onCreate closes the screen when this option string is missing or empty.
     */
    public static final String KEY_OPTION = "key_option";
    /**
     * Optional extra: a price string shown through msg_boostcostpoint; when it is missing or
     * empty, priceText is hidden.
     */
    public static final String KEY_PRICE = "key_price";

    // endregion

    // region private field =====================================

    int eventId;
    /**
     * Passed unchanged to sendEventOption, together with eventId, when the boost button is tapped.
     */
    String optionString;

    /**
     * Wrapped in a Lazy, so the IFEventDetail is built only when the first boost tap calls get(),
     * and that same instance is reused afterwards.
     */
    @Inject
    Lazy<IFEventDetail> ifEventDetailLazy;

    @Bind(R.id.actionBar)
    ActionBarView actionBar;

    @Bind(R.id.priceText)
    TextView priceText;

    @Bind(R.id.boostBtn)
    RelativeLayout boostBtn;

    //endregion

    //region override method ===================================


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields -1, so any id of -1 or lower counts as absent, while 0 and higher
        // ids pass.
        eventId = getIntent().getIntExtra(KEY_EVENT_ID, -1);

        if (eventId <= -1) {
            finish();
        }

        optionString = getIntent().getStringExtra(KEY_OPTION);
        if (TextTool.isEmpty(optionString)) {
            finish();
        }

        // The layout must be set before ButterKnife.bind, because bind looks up actionBar,
        // priceText and boostBtn inside it.
        setView(R.layout.activity_event_boost);

        ButterKnife.bind(this);

        // Injection fills ifEventDetailLazy, which the boost click listener relies on.
        DaggerEventComponent.create().inject(this);

        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops this screen's analytics entry before closing, pairing with the
                // callback registered below under the class's simple name.
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        actionBar.setCommonTitle(getString(R.string.msg_boosttitle));

        String price = getIntent().getStringExtra(KEY_PRICE);
        if (TextTool.isEmpty(price)) {
            // INVISIBLE rather than GONE keeps the text's space in the layout, so the rest of the
            // screen does not shift.
            priceText.setVisibility(View.INVISIBLE);
        } else {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(getString(R.string.msg_boostcostpoint, price));
        }

        // Registers a callback under the simple name of this class that reports the event_boost
        // screen whenever the analytics manager calls sendGa.
        AnalyticsManager.getInstance().putCallback(EventBoostActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("event_boost");
            }
        });

        boostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEventBoostRequest();
            }
        });
    }

    //endregion

    //region private method ====================================

    private void sendEventBoostRequest() {
        showLoadingProgress();
        ifEventDetailLazy.get().sendEventOption(eventId, optionString, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // The progress indicator is dismissed before the result is examined, so it closes
                // on every outcome.
                dismissLoadingProgress();

                if (ResultType == ViewResponseType.OK) {
                    // Reads the cached detail for this event; it may be null, so each use below
                    // checks it and its eventData first.
                    EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);

                    //ga
                    if (eModel != null && eModel.eventData != null && !TextTool.isEmpty(eModel.eventData.title)) {
                        HashMap<Integer, String> cDimen = new HashMap<>();
                        // Custom dimension 1 carries the event id as text, e.g. id 42 is sent as
                        // "42"; the event is sent only when the cached title is non-empty.
                        cDimen.put(1, String.valueOf(eventId));
                        AnalyticsTool.sendEventWithDimention("Events", "boost_on",
                                                             eModel.eventData.title, cDimen);
                    }

                    Toast.makeText(getApplicationContext(), getString(R.string.toast_boost), Toast.LENGTH_SHORT)
                            .show();
                    if (eModel != null && eModel.eventData != null) {
                        // Updates the cached model in place, so code that later reads it from
                        // DataManager sees the event as premium without a reload.
                        eModel.eventData.isPremium = true;
                    }
                    finish();
                } else if (ResultType == ViewResponseType.NOT_ENOUGHT_CREDIT) {
                    // The boost screen stays open beneath CreditActivity, so the user can come
                    // back and tap the button again.
                    Intent i = new Intent().setClass(EventBoostActivity.this, CreditActivity.class);
                    startActivity(i);
                } else if (ResultType == ViewResponseType.ALREADY_BOOSTED_EVENT) {
                    Toast.makeText(getApplicationContext(), getString(R.string.toast_boostalready), Toast.LENGTH_SHORT)
                            .show();
                    finish();
                } else {
                    // Any other result goes to the shared error handler, and this screen stays
                    // open.
                    ActivityErrorHandler.onError(EventBoostActivity.this, ResultType);
                }
            }
        });
    }

    //endregion
}
