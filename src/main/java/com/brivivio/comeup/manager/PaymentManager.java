/*
 * Tracks in-progress purchases and reports their outcomes to analytics through a lazily created
 * singleton. Each purchase is queued with addPayload under its payload string; popPayLoad or
 * popPayLoadCancel removes the first entry with a matching payload and sends a purchased or
 * purchase-cancel event for it. cancelPayLoad instead drains the whole queue into cancelList,
 * sends a checkout-cancel or purchase-fail event per entry, and then asks the server to cancel
 * each payload. A separate isStartPayment flag is kept for callers to set and read.
 */
package com.brivivio.comeup.manager;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.model.server.ticket.PurchaseResponseModel;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.AnalyticsTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PaymentManager {
    /**
     * Instance Start
     */
    public static volatile PaymentManager dataInstance = null;

    /**
     * One queued purchase: event title and id, the payload string that identifies it, and a long
     * value sent with each analytics event.
     */
    private class purchaseDataSet{
        public String eventTitle;
        public int eventId;
        public String payload;
        public long value;
    }

    /**
     * Entries being cancelled; filled by cancelPayLoad, read by cancel(), and replaced on the next
     * cancelPayLoad.
     */
    private ArrayList<purchaseDataSet> cancelList;

    /**
     * Purchases awaiting an outcome, in insertion order; duplicate payloads are allowed, and each
     * pop removes only the first match.
     */
    private ArrayList<purchaseDataSet> paymentList;
    private boolean isStartPayment;

    public static PaymentManager getInstance() {
        // Creation is checked twice, before and inside the synchronized block, so concurrent first
        // calls build one instance.
        if (dataInstance == null) {
            synchronized (DataManager.class) {
                if (dataInstance == null) {
                    dataInstance = new PaymentManager();
                    dataInstance.initData();
                }
            }
        }
        return dataInstance;
    }

    private void initData() {
        isStartPayment = false;
        paymentList = new ArrayList<>();
        cancelList = new ArrayList<>();
    }

    public boolean isStartPayment() {
        return isStartPayment;
    }

    public void setStartPayment(boolean startPayment) {
        isStartPayment = startPayment;
    }

    /**
     * No de-duplication: adding the same payload twice queues two entries.
     */
    public void addPayload(String payload, String EventTitle, int eventId, long value) {
        purchaseDataSet temp = new purchaseDataSet();
        temp.eventId = eventId;
        temp.eventTitle = EventTitle;
        temp.payload = payload;
        temp.value = value;
        paymentList.add(temp);
    }

    public void popPayLoad(String payload) {
        // An empty queue, or a payload not found below, sends no event and changes nothing.
        if(paymentList == null || paymentList.size() <= 0) {
            return;
        }

        for(int i = 0; i < paymentList.size(); i++) {
            purchaseDataSet dataSet = paymentList.get(i);
            if(dataSet.payload.equals(payload)) {
                AnalyticsTool.ticketPurchasedEventWithValue(dataSet.eventTitle, dataSet.eventId, dataSet.value);
                // Removal happens after the event is sent and is followed by return, so the index
                // shift from remove(i) never affects the loop.
                paymentList.remove(i);
                return;
            }
        }
    }

    public void popPayLoadCancel(String payload) {
        if(paymentList == null || paymentList.size() <= 0) {
            return;
        }

        for(int i = 0; i < paymentList.size(); i++) {
            purchaseDataSet dataSet = paymentList.get(i);
            if(dataSet.payload.equals(payload)) {
                // Same search as popPayLoad, but the event sent is the purchase-cancel one.
                AnalyticsTool.ticketPurchaseCancelEventWithValue(dataSet.eventTitle, dataSet.eventId, dataSet.value);
                paymentList.remove(i);
                return;
            }
        }
    }

    public void cancelPayLoad(boolean isBackPress) {
        // While logged out nothing is reported or cancelled, and the queue is kept as it is.
        if(!UserManager.getInstance().isLogIn() || paymentList == null || paymentList.size() <= 0) {
            return;
        }

        // Clearing first means only this call's entries are handed to cancel().
        cancelList.clear();

        for(int i = 0; i < paymentList.size(); i++) {
            purchaseDataSet dataSet = paymentList.get(i);
            cancelList.add(dataSet);

            // isBackPress picks the event: true sends the checkout-cancel event, false the
            // purchase-fail event, with the same title, id and value.
            if(isBackPress) {
                AnalyticsTool.ticketCheckOutCancelEventWithValue(dataSet.eventTitle, dataSet.eventId, dataSet.value);
            }else{
                AnalyticsTool.ticketPurchaseFailEventWithValue(dataSet.eventTitle, dataSet.eventId, dataSet.value);
            }
        }

        // The queue is emptied before the server calls, so a later popPayLoad for these payloads
        // finds nothing.
        paymentList.clear();

        cancel();
    }

    private void cancel(){
        // The login check is repeated here; cancelList is not cleared afterwards and stays until
        // the next cancelPayLoad.
        if(!UserManager.getInstance().isLogIn() || cancelList == null || cancelList.size() <= 0) {
            return;
        }
        for(int i = 0; i < cancelList.size(); i++) {
            purchaseDataSet dataSet = cancelList.get(i);

            try {
                RequestFactory factory = new RequestFactory();
                // The payload is URL-encoded as UTF-8 before being passed with the URL template to
                // UrlBuilder.GetURL.
                String url = UrlBuilder.GetURL("https://api.service.example/api/purchase/iamport/cancel?payload=#CU", URLEncoder.encode(dataSet.payload, "utf-8"));
                // One request per entry in cancelList, each built on a fresh RequestFactory and
                // tagged payment_cancel.
                factory.isNeedAuthorization(false).setURL(url).setMethod(1).setTag("payment_cancel")
                        .setTypeToken(new TypeToken<PurchaseResponseModel>() {
                        })
                        .setResponseListener(new IFRequestCallback() {
                            // Both outcomes are ignored: success and error leave the lists and
                            // analytics unchanged.
                            @Override
                            public void onSuccess(Object ResponseData) {

                            }

                            @Override
                            public void onError(int ErrCode, int subErrCode) {

                            }
                        })
                        .Build().Run();
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, that entry's request is skipped and the loop moves on to the
                // next entry.
                e.printStackTrace();
            }
        }
    }
}
