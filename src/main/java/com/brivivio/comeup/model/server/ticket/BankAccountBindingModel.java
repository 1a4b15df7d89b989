/*
 * Serializable holder of account number, bank name and holder name as strings.
 */
package com.brivivio.comeup.model.server.ticket;

public class BankAccountBindingModel implements java.io.Serializable {

    public String accountNumber;

    public String bankName;

    public String holderName;
}
