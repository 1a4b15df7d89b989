/*
 * Same seller fields as SellerBindingModel, plus a bankAccountRequired flag, with the bank account
 * held as a BankAccountModel.
 */
package com.brivivio.comeup.model.server.ticket;

import org.joda.time.DateTime;

public class SellerModel implements java.io.Serializable {

    public boolean bankAccountRequired;

    public int type;

    public int gender;

    public DateTime birthdate;

    public String name;

    public String phoneNumber;

    public String email;

    public String businessRegistrationNumber;

    public String businessAddress;

    public String businessExecutiveName;

    public BankAccountModel bankAccount;
}
