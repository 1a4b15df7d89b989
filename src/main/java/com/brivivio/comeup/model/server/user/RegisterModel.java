package com.brivivio.comeup.model.server.user;

/**
 * confirmPassword is a separate field, and nothing in this class compares it with password.
 */
public class RegisterModel implements java.io.Serializable {

    /**
     * Gets or sets a value indicating the Name of User Name.
     */
    public String name;

    /**
     * Gets or sets a value indicating the Email.
     */
    public String email;

    /**
     * Gets or sets a value indicating the language.
     */
    public String language;

    /**
     * Gets or sets a value indicating the Password.
     */
    public String password;

    /**
     * Gets or sets a value indicating the Confirm Password.
     */
    public String confirmPassword;



}
