/*
 * Serializable state for a profile screen: the user's profile, paginated joined and finished
 * events, and a login flag.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfJoinedEventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.io.Serializable;

public class ProfileViewModel implements Serializable {
    public ProfileModelV2 userData;
    public PaginatedDataModelOfJoinedEventModel joinedEventData;
    public PaginatedDataModelOfJoinedEventModel finishedEventData;
    public boolean isLogin;
}
