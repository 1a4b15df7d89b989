/*
 * Serializable holder for one message string, null until assigned.
 */
package com.brivivio.comeup.model.server.invite;

import java.io.Serializable;

public class CommentBindingModel implements Serializable {
    public String message;
}
