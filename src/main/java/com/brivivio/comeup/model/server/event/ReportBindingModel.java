/*
 * Serializable holder for one message string, null until assigned.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class ReportBindingModel implements Serializable {
    public String message;
}
