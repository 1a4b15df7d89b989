package com.brivivio.comeup.model.server.store;

/**
 * No serialVersionUID is declared, so adding or removing fields breaks reading instances
 * serialized earlier.
 */
public class PurchasePayloadModel implements java.io.Serializable {

    /**
     * Gets or sets a value indicating the payload string.
     */
    public String payload;



}
