/*
 * Declares one profile search, keyed by an interaction id and a parameter name, that answers
 * through a non-null callback.
 */
package com.brivivio.comeup.interfaces.search;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFSearchProfile {
    void SearchProfile(String interactionId, String interactionParamName, @NonNull IFViewResponse callback);
}
