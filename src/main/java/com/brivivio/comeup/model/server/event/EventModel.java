/*
 * Serializable event record with identity, text, picture and time fields, an address with
 * coordinates, host and seller profiles, tickets and several state flags. It has no methods, so
 * nothing keeps hasTickets or hasETickets in step with the tickets list or eTicketsCount.
 */
package com.brivivio.comeup.model.server.event;

import com.brivivio.comeup.model.server.ticket.SellerModel;
import com.brivivio.comeup.model.server.ticket.TicketModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class EventModel implements Serializable {
    public static final String TAG = EventModel.class.getSimpleName();
    /**
     * Appends _REQUEST to the simple class name, giving EventModel_REQUEST.
     */
    public static final String REQUEST_TAG = EventModel.class.getSimpleName()+"_REQUEST";

    public int id;
    public String code;
    public String title;
    public String category;
    public String rewards;
    public String pictureId;
    public String picture;
    public String description;
    /**
     * Each HashTag holds a value with an int offset and length.
     */
    public List<HashTag> descriptionHashtags;
    public List<String> hashtags;
    public int guestType;

    public int eTicketsCount;

    public DateTime start;
    public DateTime end;

    public String address;
    public double latitude;
    public double longitude;

    public String shareUrl;
    /**
     * Each option is a string-to-string map; the list is null until assigned.
     */
    public List<Map<String, String>> options;

    public ProfileModelV2 host;
    public SellerModel seller;

    public List<TicketModel> tickets;
    public boolean hasTickets;
    public boolean hasETickets;

    public boolean isClosed;
    public boolean isCanceled;
    public boolean isDeleted;
    public boolean isPremium;
    public boolean isOngoing;
}
