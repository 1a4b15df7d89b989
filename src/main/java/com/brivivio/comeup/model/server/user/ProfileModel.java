/*
 * Serializable user profile with id, layer id, name, status, picture, credit, social points,
 * follow and friend state, and follow counts.
 */
package com.brivivio.comeup.model.server.user;

public class ProfileModel implements java.io.Serializable {

    public int id;


    public String layerId;

    public String name;

    public String status;

    public String picture;

    public int credit;


    public int socialPoint;
    /**
     * User have followed this profile
     */
    public boolean isFollowing;
    public boolean hasOutcomingFriendRequest;
    /**
     * User has requested to follow this user?
     */
    public boolean hasIncomingFriendRequest;
    public boolean isFriend;

    public int followingCount;

    public int followersCount;
    /**
     * Same literal tag value as ProfileModelV2.TAG.
     */
    public static final String TAG ="PROFILE_MODEL";
}
