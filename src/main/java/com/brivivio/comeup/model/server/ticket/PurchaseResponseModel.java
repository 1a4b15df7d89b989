/*
 * Serializable purchase result with warnings, payload, payment URL, error messages and outcome
 * flags.
 */
package com.brivivio.comeup.model.server.ticket;

import java.util.List;
import java.util.Map;

public class PurchaseResponseModel implements java.io.Serializable {
    public int eventId;
    /**
     * Integer keys map to lists of integer warnings.
     */
    public Map<Integer, List<Integer>> warnings;
    public String payload;
    public boolean skipPaymentWorkflow;
    public List<String> paymentErrors;
    public String iamPortPaymentUrl;
    public boolean paymentSucceed;
    public boolean paymentCancled;
}
