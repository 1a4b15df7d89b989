/*
 * Serializable lists of recommended users and events, each list paired with its own boolean update
 * flag; fields start null or false.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendViewModel implements Serializable {
    public ArrayList<ProfileModelV2> recommendUserList;
    public ArrayList<EventModel> recommendEventList;
    public boolean isEventDataNeedUpdate;
    public boolean isUserDataNeedUpdate;
}
