/*
 * Runs an in-app purchase through version 3 of the billing service API and a backend that issues
 * payloads and validates receipts. buyItem first fetches a payload from the backend, then asks the
 * billing service for a buy intent carrying that payload and launches it with request code 411.
 * The hosting activity must forward its result to onActivityResult, which sends the purchase data
 * and signature to the validate endpoint through getValidateRequest. Once the backend accepts a
 * purchase, consumeItem consumes it on a background thread using its purchase token. When the
 * store reports the item as already owned, handlePurchase walks the owned purchases page by page
 * and validates and consumes each one.
 */
package com.brivivio.comeup.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.InAppPurchaiseModel;
import com.brivivio.comeup.model.client.InAppValidateModel;
import com.brivivio.comeup.model.server.store.PlayStorePurchaseBindingModel;
import com.brivivio.comeup.model.server.store.ProductModel;
import com.brivivio.comeup.model.server.store.PurchasePayloadModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.network.ComeUpRequest;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingTool {
    /**
     * Nothing is bought until the payload request succeeds. A network error is mapped through
     * ErrorHandler, and a response of an unexpected type is reported as PURCHASE_FAIL with the
     * product.
     */
    public static void buyItem(@NonNull Activity activity, @NonNull ProductModel Product, @NonNull final IFViewResponse view_listener){
        new RequestFactory()
                .setURL("https://api.service.example/api/stores/playstore/payload")
                .isNeedAuthorization(true)
                .setMethod(0)
                .setTypeToken(new TypeToken<PurchasePayloadModel>(){})
                .setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        ErrorHandler.setCommonError(ErrCode, subErrCode, view_listener);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        if(ResponseData instanceof PurchasePayloadModel) {
                            IInAppBillingService mService = ComeUpApp.getInstance().getBillingService();
                            try {
                                // The backend payload is passed as the developer payload, so it
                                // ends up inside the purchase data that onActivityResult later
                                // sends for validation.
                                Bundle buyIntentBundle = mService.getBuyIntent(3, "com.brivivio.comeup", Product.storeProductId, "inapp", ((PurchasePayloadModel) ResponseData).payload);
                                // 0 is the billing API's OK code, and only then does the bundle
                                // carry a BUY_INTENT.
                                if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                                    Intent i = new Intent();
                                    // The product is attached under "billing_data", the same key
                                    // onActivityResult reads to tell the listener which product a
                                    // result concerns.
                                    i.putExtra("billing_data",Product);
                                    // 411 must match the request code checked in onActivityResult.
                                    // The OK sent to the listener next only means the purchase
                                    // screen was launched, not that anything was paid.
                                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 411, i, 0, 0, 0);
                                    view_listener.onResponse(ViewResponseType.OK,null,null);
                                } else if(buyIntentBundle.getInt("RESPONSE_CODE")==7) {
                                    view_listener.onResponse(ViewResponseType.PURCHASE_WARNNING, null, null);
                                    handlePurchase();
                                } else {
                                    view_listener.onResponse(ViewResponseType.PURCHASE_FAIL, Product, null);
                                }
                            } catch (RemoteException|IntentSender.SendIntentException e) {
                                view_listener.onResponse(ViewResponseType.PURCHASE_FAIL, Product, null);
                            }
                        } else {
                            view_listener.onResponse(ViewResponseType.PURCHASE_FAIL, Product, null);
                        }
                    }
                })
                .setTag("product_payload")
                .Build().Run();
    }
    /**
     * Must be called from the activity's onActivityResult. Anything other than request code 411
     * with RESULT_OK is ignored without calling the listener, so a cancelled purchase produces no
     * callback here.
     */
    public static void onActivityResult(int requestCode, int resultCode, final Intent data, final IFViewResponse listener) {
        if (requestCode == 411) {
            if (resultCode == Activity.RESULT_OK) {
                String purchaseData= data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature= data.getStringExtra("INAPP_DATA_SIGNATURE");
                final ProductModel pData = (ProductModel)data.getSerializableExtra("billing_data");
                // Defaults to -1 when missing, which falls into the default branch as
                // PURCHASE_FAIL.
                int responseCode = data.getIntExtra("RESPONSE_CODE", -1);
                final String purchaseDataFinal = purchaseData;

                // Shared handler for the validate request. A 400 with sub-code 101 or 104 fails
                // the purchase without consuming it, while 102 or 103 consumes the item and warns.
                // Other 400 sub-codes reach no listener, and non-400 errors go through the common
                // error handler.
                final IFRequestCallback cb = new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        if(ErrCode == 400) {
                            switch(subErrCode){
                                case 101:
                                case 104:
                                    listener.onResponse(ViewResponseType.PURCHASE_FAIL, pData, null);
                                    break;
                                case 102:
                                case 103:
                                    consumeItem(purchaseDataFinal);
                                    listener.onResponse(ViewResponseType.PURCHASE_WARNNING, pData, null);
                                    break;
                            }
                        } else {
                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                        }
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        // The profile's credit is replaced with the value the backend returns and
                        // saved before the listener is told, so the screen can read the new
                        // balance. A response of another type still reports OK but leaves the
                        // profile alone.
                        if(ResponseData instanceof InAppValidateModel) {
                            InAppValidateModel resData = (InAppValidateModel) ResponseData;
                            ProfileModelV2 prof = UserManager.getInstance().getUserProfile();
                            prof.credit = resData.credit;
                            UserManager.getInstance().saveProfile(prof);
                        }
                        listener.onResponse(ViewResponseType.OK, pData, null);
                        // Consumption comes after the listener call and runs on its own thread, so
                        // OK can be shown before the item is consumed.
                        consumeItem(purchaseDataFinal);
                    }
                };

                // In the billing API, 0 is OK, 2 is service unavailable, 3 is billing unavailable
                // and 7 is item already owned; every other code is a plain failure.
                switch(responseCode){
                    case 0:
                        // An OK code without purchase data cannot be validated, so it is reported
                        // as a failure instead of being sent to the backend.
                        if (purchaseData == null || purchaseData.isEmpty()) {
                            listener.onResponse(ViewResponseType.PURCHASE_FAIL, null,null);
                        } else {
                            getValidateRequest(purchaseData, dataSignature, cb).Run();
                        }
                        break;
                    case 7:
                        listener.onResponse(ViewResponseType.PURCHASE_WARNNING, null, null);
                        handlePurchase();
                        break;
                    case 2:
                        listener.onResponse(ViewResponseType.PURCHASE_SERVICE_UNAVAILABLE, null, null);
                        break;
                    case 3:
                        listener.onResponse(ViewResponseType.PURCHASE_BILLING_UNAVAILABLE, null, null);
                        break;
                    default:
                        listener.onResponse(ViewResponseType.PURCHASE_FAIL, null, null);
                        break;
                }
            }
        }
    }

    /**
     * Builds the validate request but does not run it; callers call Run() themselves. With a
     * signature, the raw purchase JSON and the signature are sent as they are.
     */
    private static ComeUpRequest getValidateRequest(String purchaseData, String signature, IFRequestCallback listener){
        PlayStorePurchaseBindingModel psModel = new PlayStorePurchaseBindingModel();

        if(signature==null || signature.isEmpty()) {
            // Without a signature, the developer payload is sent in place of the purchase data
            psModel.signature = "test";
            try {
                // If the purchase JSON cannot be parsed, the catch below falls back to sending the
                // raw purchase data.
                psModel.purchaseInfo = ComeUpApp.getInstance().getGson().fromJson(purchaseData, InAppPurchaiseModel.class).developerPayload;
            } catch (Exception e) {
                e.printStackTrace();
                psModel.purchaseInfo = purchaseData;
            }
        } else {
            psModel.signature = signature;
            psModel.purchaseInfo = purchaseData;
        }

        return  new RequestFactory()
                .setURL("https://api.service.example/api/stores/playstore/validate")
                .setTypeToken(new TypeToken< InAppValidateModel >(){})
                .setMethod(1)
                .setBodyData(psModel)
                .isNeedAuthorization(true)
                .setTag("product_validation")
                .setResponseListener(listener)
                .Build();
    }

    /**
     * Parses purchaseToken from the purchase JSON on the calling thread. If the JSON is malformed
     * or lacks the token, the exception is logged and nothing is consumed.
     */
    private static void consumeItem(final String p_data){
        try {
            final String token = new JSONObject(p_data).getString("purchaseToken");
            // The consume call is a remote call to the billing service, so it runs on a new
            // thread. Its RemoteException is only logged, and no listener hears of it.
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    IInAppBillingService mService = ComeUpApp.getInstance().getBillingService();
                    try {
                        mService.consumePurchase(3, "com.brivivio.comeup", token);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            th.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the owned-purchase scan from the first page, since a null continuation token asks the
     * billing service for the first page.
     */
    public static void handlePurchase() {
        handlePurchase(null);
    }

    /**
     * Does nothing if the billing service is not bound. Each owned purchase gets its own validate
     * request and is consumed when the backend accepts it or answers 400 with sub-code 102 or 103.
     * Sub-codes 101 and 104 are only logged, and other errors are dropped.
     */
    private static void handlePurchase(String Token) {
        try {
            IInAppBillingService service = ComeUpApp.getInstance().getBillingService();
            if(service!=null) {
                Bundle ownedItems = service.getPurchases(3,
                        "com.brivivio.comeup",
                        "inapp",
                        Token);

                int response = ownedItems.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> purchaseDataList =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList =
                            ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                    // purchaseDataList and signatureList are read in parallel, so entry i of each
                    // belongs to the same purchase.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        final String purchaseData = purchaseDataList.get(i);
                        IFRequestCallback cb = new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                if(ErrCode==400) {
                                    switch(subErrCode){
                                        case 101:
                                        case 104:
                                            Log.e("LayerBillling", "handle Purchase Error!");
                                            break;
                                        case 102:
                                        case 103:
                                            consumeItem(purchaseData);
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                consumeItem(purchaseData);
                            }
                        };
                        getValidateRequest(purchaseData,signatureList.get(i), cb).Run();
                    }
                    String continuationToken =
                            ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                    // A non-empty continuation token means more owned purchases remain. The method
                    // recurses with it to fetch the next page, all on the calling thread.
                    if (continuationToken != null && !continuationToken.isEmpty())
                        handlePurchase(continuationToken);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
