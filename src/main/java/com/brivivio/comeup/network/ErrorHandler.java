/*
 * Maps numeric request error codes to the ViewResponseType values handed to screens. It also
 * reruns the requests held in DataManager's network error queue.
 */
package com.brivivio.comeup.network;

import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.DataManager;

import java.util.ArrayDeque;

public class ErrorHandler {

    /**
     * Sub-codes are ignored. 9999, 503, 1000, 8888 and 8887 each get their own type, and every
     * other code, including 9998, becomes ERROR_ETC. Nothing happens when the listener is null.
     */
    public static void setCommonError(int errcode, int sub_code, IFViewResponse listener) {
        if (listener != null) {
            if (errcode == 9999) {
                listener.onResponse(ViewResponseType.ERROR_NETWORK_STATE, null, null);
            } else if (errcode == 503) {
                listener.onResponse(ViewResponseType.ERROR_SERVICE_UNAVAILABLE, null, null);
            } else if (errcode == 1000) {
                listener.onResponse(ViewResponseType.FORCE_UPDATE_APP, null, null);
            } else if (errcode == 8888) {
                listener.onResponse(ViewResponseType.ERROR_USER_TOKEN, null, null);
            }else if (errcode == 8887){
                listener.onResponse(ViewResponseType.ERROR_USER_TOKEN_RETRY, null, null);
            } else
                listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
        }
    }

    // retry stopped Network requests in Queue.
    // return there is any stopped request.
    public static boolean retryStoppedRequest() {
        ArrayDeque<ComeUpRequest> reqQueue = DataManager.getInstance().getNetworkErrorRequestQueue();
        boolean haveAnyRequest = false;
        if (reqQueue != null && reqQueue.size() > 0) {
            haveAnyRequest = true;

            // The count is read once, so the loop removes exactly that many requests from the
            // front even if the queue grows while they run.
            int loopCount = reqQueue.size();
            for (int i = 0; i <loopCount ; i++) {
                ComeUpRequest req = reqQueue.removeFirst();
                req.Run();
            }
        }
        return haveAnyRequest;
    }
}
