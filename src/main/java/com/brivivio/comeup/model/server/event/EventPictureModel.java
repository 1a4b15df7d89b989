/*
 * Serializable holder for a single picture id string, null until assigned.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class EventPictureModel implements Serializable {
    public String pictureId;
}
