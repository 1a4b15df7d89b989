/*
 * Seller registration data: type and gender as integer codes, birth date, contact details,
 * business details and bank account input.
 */
package com.brivivio.comeup.model.server.ticket;

import org.joda.time.DateTime;

public class SellerBindingModel implements java.io.Serializable {

    public int type;

    public int gender;

    public DateTime birthdate;

    public String name;

    public String phoneNumber;

    public String email;

    public String businessRegistrationNumber;

    public String businessAddress;

    public String businessExecutiveName;

    public BankAccountBindingModel bankAccount;
}
