/*
 * Serializable holder of account number, bank name and holder name strings.
 */
package com.brivivio.comeup.model.server.ticket;

public class BankAccountModel implements java.io.Serializable {

    public String accountNumber;

    public String bankName;

    public String holderName;
}
