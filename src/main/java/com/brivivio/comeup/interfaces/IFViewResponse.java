/*
 * Single callback that passes a ViewResponseType, an untyped object and an extra string.
 */
package com.brivivio.comeup.interfaces;

import com.brivivio.comeup.enumvalues.ViewResponseType;

public interface IFViewResponse {
    void onResponse(ViewResponseType responseType, Object data, String anotherData);
}
