/*
 * A report message with a boolean recommended flag.
 */
package com.brivivio.comeup.model.server;

import java.io.Serializable;

public class ReportBindingModel implements Serializable {

    public String message;
    public boolean isRecommended;
}
