/*
 * Serializable invoice entry with receipt URLs, title, boxed float amount and purchase time.
 */
package com.brivivio.comeup.model.server.ticket;

import java.util.List;

import org.joda.time.DateTime;

public class InvoiceModel implements java.io.Serializable {

    public String receiptUrl;

    public List<String> cancelReceiptUrls;

    public String title;

    public Float amount;

    public DateTime purchasedTime;
}
