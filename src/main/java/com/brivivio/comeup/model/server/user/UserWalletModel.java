package com.brivivio.comeup.model.server.user;

/**
 * credit is an int, as in ProfileModel, and reads as 0 when not assigned.
 */
public class UserWalletModel implements java.io.Serializable {

    /**
     * Gets or sets a value indicating the credit.
     */
    public int credit;

}
