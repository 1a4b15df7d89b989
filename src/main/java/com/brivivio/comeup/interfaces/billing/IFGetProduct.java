/*
 * Declares one void list request whose only output path is the non-null IFViewResponse argument.
 */
package com.brivivio.comeup.interfaces.billing;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFGetProduct {
    void getList(@NonNull IFViewResponse viewResponse);
}
