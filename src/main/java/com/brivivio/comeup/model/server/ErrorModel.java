/*
 * Holds an error string, its description, a message and an int code.
 */
package com.brivivio.comeup.model.server;

import java.io.Serializable;

public class ErrorModel implements Serializable {
    public String error;
    public String error_description;
    public String message;
    public int errorCode;
}
