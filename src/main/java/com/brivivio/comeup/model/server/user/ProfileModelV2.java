/*
 * Smaller profile record than ProfileModel: no layer id, social points or friend flags, but it
 * adds an invitation count.
 */
package com.brivivio.comeup.model.server.user;

import java.io.Serializable;

public class ProfileModelV2 implements Serializable{

    public static final String TAG ="PROFILE_MODEL";


    public String name;
    public String status;
    public String picture;
    public int credit;
    public int invitationCount;
    /**
     * User have followed this profile
     */
    public boolean isFollowing;
    public int followingCount ;

    public int followersCount;
    public int id;

}
