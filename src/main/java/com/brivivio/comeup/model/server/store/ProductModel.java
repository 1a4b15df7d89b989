/*
 * Serializable data holder for one store product; amounts and price are kept as strings.
 */
package com.brivivio.comeup.model.server.store;

public class ProductModel implements java.io.Serializable {

    public static final String TAG = ProductModel.class.getSimpleName();
    public String storeProductId;
    public String amount;
    public String bonusAmount;
    public String price;
}
