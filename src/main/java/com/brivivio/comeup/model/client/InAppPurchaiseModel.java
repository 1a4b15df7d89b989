/*
 * Holds one purchase record, every field a string, purchase time and state included; no parsing
 * happens here.
 */
package com.brivivio.comeup.model.client;

import java.io.Serializable;

public class InAppPurchaiseModel implements Serializable {
    public String productId;
    public String packageName;
    public String orderId;
    public String purchaseState;
    public String developerPayload;
    public String purchaseTime;
    public String purchaseToken;
}
