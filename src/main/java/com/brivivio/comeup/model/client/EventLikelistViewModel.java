/*
 * Plain serializable holder for one event's paginated guest data plus login and update flags; no
 * behavior.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfGuestModel;

import java.io.Serializable;

public class EventLikelistViewModel implements Serializable {

    public boolean isLogin;
    public boolean needUpdate;
    public PaginatedDataModelOfGuestModel guestData;
    public int eventId;
}
