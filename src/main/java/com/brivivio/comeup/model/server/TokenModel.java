package com.brivivio.comeup.model.server;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 {
 "access_token": "<access_token>",
 "token_type": "bearer",
 "expires_in": 0,
 "userName": "example_user",
 "id": 0,
 "refresh_token": "<refresh_token>",
 "as:client_id": "android",
 ".issued": "<issued date>",
 ".expires": "<expiry date>"
 }
 */
public class TokenModel implements Serializable
{
    public String access_token;
    public String token_type;
    /**
     * Seconds, as in an OAuth token response; issued and expires give absolute times.
     */
    public long expires_in;
    public String userName;
    public int id;
    public String refresh_token;
    /**
     * The colon in the key rules out a matching field name.
     */
    @SerializedName("as:client_id")
    public String client_id;
    /**
     * Dot-prefixed key; Gson needs a DateTime adapter to parse this.
     */
    @SerializedName(".issued")
    public DateTime issued;
    @SerializedName(".expires")
    public DateTime expires;
}
