package com.brivivio.comeup.model.server.store;

/**
 * Play signs the receipt text itself, so purchaseInfo must stay byte-for-byte unchanged to match
 * signature.
 */
public class PlayStorePurchaseBindingModel implements java.io.Serializable {

    /**
     * Gets or sets a value indicating the SignatureData.
     */
    public String signature;

    /**
     * Gets or sets a value indicating the Receipt.
     */
    public String purchaseInfo;

}
