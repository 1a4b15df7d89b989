// The Facebook user that the Facebook sign-in stand-in logs in; a test may change the fields.
// Log-in gives the access token "fb-" + id, which the API stand-in server takes as this user's
// Facebook token. A null email is left out of the Graph "me" answer.
package com.facebook;

public class FacebookStandInUser {
    public static String id = "1000";
    public static String name = "Facebook User";
    public static String email = "fb.user@example.com";
    // Whether the profile picture is only the default silhouette.
    public static boolean silhouette = true;
}
