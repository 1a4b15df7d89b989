/*
 * Serializable holder for a message string and a picture id string.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;

public class PostBindingModel implements Serializable {
    public String message;
    public String pictureId;
}
