/*
 * Serializable holder of one user's paginated profile list, that user's id, a login flag and an
 * update flag.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;

import java.io.Serializable;

public class FollowViewModel implements Serializable {
    public PaginatedDataModelOfProfileModel profileList;
    public boolean isNeedUpdata;
    public int userId;
    public boolean isLogin;
}
