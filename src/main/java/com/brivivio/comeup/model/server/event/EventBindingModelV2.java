/*
 * Serializable holder for the fields of an event: title, description, picture references, start
 * and end times, an address with coordinates, a category, a ticket list and a seller. It only
 * stores values, so the coordinates default to 0.0 and the ticket list and seller stay null until
 * assigned.
 */
package com.brivivio.comeup.model.server.event;

import com.brivivio.comeup.model.server.ticket.SellerBindingModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class EventBindingModelV2 implements Serializable {
    public static final String TAG = EventBindingModelV2.class.getSimpleName();

    public int id;
    public String title;
    public String pictureId;
    public String croppedUri;
    public String description;
    public DateTime start;
    public DateTime end;

    public String address;
    public double latitude;
    public double longitude;

    public String category;

    public List<TicketBindingModel> tickets;
    public SellerBindingModel seller;
}
