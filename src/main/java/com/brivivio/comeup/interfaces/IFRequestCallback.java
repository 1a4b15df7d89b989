/*
 * Callback with an untyped success payload, or two integer error codes on failure.
 */
package com.brivivio.comeup.interfaces;

public interface IFRequestCallback {
    void onSuccess(Object objResponse);

    void onError(int responseErrorType, int errorCode);
}
