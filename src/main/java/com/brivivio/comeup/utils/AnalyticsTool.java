/*
 * Sends Google Analytics screen views and events through the shared Tracker held by ComeUpApp, and
 * logs each hit locally. The generic senders create a hit builder and set category, action and
 * label only when they are non-empty. They then copy each entry of a custom-dimension map onto the
 * hit and send it. The many small helpers fix the category and action and fill a fresh map with
 * ids. In those helpers, index 1 mostly holds event ids, 2 holds profile ids, 3 holds post ids and
 * 4 holds product ids.
 */
package com.brivivio.comeup.utils;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brivivio.comeup.app.ComeUpApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-only helper with no fields; every hit goes through ComeUpApp.getInstance().getTracker().
 */
public class AnalyticsTool {

    //구글 아날리틱스
    public static void sendScreen(String screen_name){
        Tracker t = ComeUpApp.getInstance().getTracker();
        // setScreenName stores the name on the shared tracker, so later event hits sent by this
        // class also carry it until another screen is set.
        t.setScreenName(screen_name);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        Log.e("send screen", screen_name);
    }

    /**
     * The dimensions are set on the builder rather than the tracker, so they apply only to this
     * one screen hit. For example, {1:"42"} sends custom dimension 1 as "42". cDimen must not be
     * null, because entrySet is called on it unconditionally.
     */
    public static void sendScreenWithDimention(String screen_name, HashMap<Integer,String> cDimen){
        Tracker t = ComeUpApp.getInstance().getTracker();
        t.setScreenName(screen_name);
        HitBuilders.ScreenViewBuilder sv = new HitBuilders.ScreenViewBuilder();

        for (Map.Entry<Integer, String> entry : cDimen.entrySet()) {
            sv.setCustomDimension(entry.getKey(), entry.getValue());
        }

        t.send(sv.build());
        Log.e("send screen", screen_name);
    }

    public static void sendEventWithDimention(String category,String action,String label, HashMap<Integer,String> cDimen){

        Boolean inserted = false;

        HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();

        // Any value that TextTool.isEmpty reports as empty is left unset rather than sent as an
        // empty field.
        if(!TextTool.isEmpty(category))
            eb.setCategory(category);
        if(!TextTool.isEmpty(action))
            eb.setAction(action);
        if(!TextTool.isEmpty(label))
            eb.setLabel(label);

        // Map keys are unique, so each dimension index is set at most once and the HashMap
        // iteration order does not affect the hit.
        for (Map.Entry<Integer, String> entry : cDimen.entrySet()) {
            eb.setCustomDimension(entry.getKey(), entry.getValue());
        }

        Log.e("send Event","category = "  + category + " action = " + action  + " label = " + label);
        ComeUpApp.getInstance().getTracker().send(eb.build());

    }

    /**
     * Identical to sendEventWithDimention except that it also attaches a numeric event value.
     */
    public static void sendEventWithDimentionWithValue(String category,String action,String label, long value, HashMap<Integer,String> cDimen){

        Boolean inserted = false;

        HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();

        if(!TextTool.isEmpty(category))
            eb.setCategory(category);
        if(!TextTool.isEmpty(action))
            eb.setAction(action);
        if(!TextTool.isEmpty(label))
            eb.setLabel(label);

        // The value is set unconditionally, so a value of 0 is sent as 0 rather than omitted.
        eb.setValue(value);

        for (Map.Entry<Integer, String> entry : cDimen.entrySet()) {
            eb.setCustomDimension(entry.getKey(), entry.getValue());
        }

        Log.e("send Event","category = "  + category + " action = " + action  + " label = " + label + " value = " + value);
        ComeUpApp.getInstance().getTracker().send(eb.build());

    }

    //이벤트를 전송한다.
    public static void sendEvent(String category, String action, String label){

        HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();

        if(!TextTool.isEmpty(category))
            eb.setCategory(category);
        if(!TextTool.isEmpty(action))
            eb.setAction(action);
        if(!TextTool.isEmpty(label))
            eb.setLabel(label);

        // The log line omits the label, although the label is still sent on the hit.
        Log.e("send Event","category = "  + category + " action = " + action);
        ComeUpApp.getInstance().getTracker().send(eb.build());

    }

    /**
     * Sends category "Events", action "click" and label title, with dimension 1 set to the event
     * id. For eventId 42 the map is {1:"42"}.
     */
    public static void sendEventClick(String title,int eventId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimention("Events", "click", title,cDimen);

    }

    /**
     * Same shape as sendEventClick but under the "Finished Events" category.
     */
    public static void sendFinishedEventClick(String title,int eventId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimention("Finished Events", "click", title, cDimen);

    }

    public static void sendEventlike(boolean like,String title,int eventId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));

        String action = "like";

        // A like of false turns the action into "unlike"; the category, label and dimension 1 stay
        // the same.
        if(!like)
            action = "unlike";

        sendEventWithDimention("Events", action, title, cDimen);

    }

    /**
     * Dimension 3 holds the post id and dimension 2 the profile id, and dimension 1 is added only
     * for a positive eventId. For postId 7, profileId 3 and eventId 0, the map is {3:"7", 2:"3"}.
     */
    public static void sendPostLike(boolean like,long postId,int profileId, int eventId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(3, String.valueOf(postId));
        cDimen.put(2, String.valueOf(profileId));

        if(eventId>0)
            cDimen.put(1, String.valueOf(eventId));

        String action = "like";

        if(!like)
            action = "unlike";

        // The action string is passed as the label too, so the label is always "like" or "unlike".
        sendEventWithDimention("Posts", action, action, cDimen);

    }

    public static void sendProfileClick(String screenName,int profileId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(2, String.valueOf(profileId));

        sendEventWithDimention("Profile", "click", screenName,cDimen);

    }

    /**
     * Puts the profile id under dimension 1, the index most other helpers use for event ids.
     */
    public static void sendFollowAction(boolean follow,String screenName,int userProfileId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(userProfileId));

        String action = "follow";

        if(!follow)
            action = "unfollow";

        sendEventWithDimention("Profile", action, screenName,cDimen);

    }

    /**
     * The product id is sent both as dimension 4 and as the label, and success chooses between
     * purchase_success and purchase_fail.
     */
    public static void sendBuyResult(boolean success,String productId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(4, productId);

        String action = "purchase_success";

        if(!success)
            action = "purchase_fail";

        sendEventWithDimention("Purchase", action, productId,cDimen);

    }


    /**
     * The skip and done profile-picture events differ only in their action, and both put the
     * profile id under dimension 2.
     */
    public static void sendSkipProfileImageEvent(int userProfileId, String screenName){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(2, String.valueOf(userProfileId));

        sendEventWithDimention("Login and Signup", "addprofilepic_skip", screenName,cDimen);

    }



    public static void sendDoneProfileImageEvent(int userProfileId, String screenName){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(2, String.valueOf(userProfileId));

        sendEventWithDimention("Login and Signup", "addprofilepic_done", screenName,cDimen);

    }

    /**
     * The recommended-user click and delete share the "Recommend" category and differ in action
     * ("User" versus "delete_user").
     */
    public static void sendRecommendUserClick(String screenName,int userProfileId){
        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(2, String.valueOf(userProfileId));

        sendEventWithDimention("Recommend", "User", screenName,cDimen);

    }

    public static void sendDeleteRecommendUser(String screenName,int userProfileId){
        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(2, String.valueOf(userProfileId));

        sendEventWithDimention("Recommend", "delete_user", screenName,cDimen);

    }


    /**
     * Like the recommended-event delete, this puts the profileId parameter under dimension 1.
     */
    public static void sendRecommendEventClick(String screenName,int profileId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(profileId));

        sendEventWithDimention("Recommend", "Event", screenName,cDimen);

    }

    public static void sendRecommendEventDelete(String screenName,int profileId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(profileId));

        sendEventWithDimention("Recommend", "delete_event", screenName,cDimen);

    }

    public static void userTicket(String screenName, int eventId) {

        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));

        sendEventWithDimention("Tickets", "use button", screenName, cDimen);

    }

    /**
     * The three QR helpers share category and action and differ only in their label: "success",
     * "already checked-in" or "fail".
     */
    public static void qrSuccess(int eventId) {

        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));

        sendEventWithDimention("Tickets", "QR code scanning", "success", cDimen);


    }

    public static void qrAlreadyCheck(int eventId) {

        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));

        sendEventWithDimention("Tickets", "QR code scanning", "already checked-in", cDimen);

    }

    public static void qrFail(int eventId) {

        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));

        sendEventWithDimention("Tickets", "QR code scanning", "fail", cDimen);

    }



    /**
     * Sends the ticket checkout and purchase events without a value; the WithValue variants below
     * also attach a long amount.
     */
    public static void ticketCheckOutEvent(String title, int eventId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimention("Tickets", "checkOut", title, cDimen);

    }

    public static void ticketPurchasedEvent(String title,int eventId){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimention("Tickets", "purchased", title, cDimen);

    }


    /**
     * Every WithValue helper routes through sendEventWithDimentionWithValue with dimension 1 set
     * to the event id; they differ only in their action name.
     */
    public static void ticketCheckOutEventWithValue(String title,int eventId,long value){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimentionWithValue("Tickets", "checkOut", title, value,cDimen);

    }

    public static void ticketPurchasedEventWithValue(String title,int eventId,long value){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimentionWithValue("Tickets", "purchased", title, value,cDimen);

    }


    public static void ticketPurchaseCancelEventWithValue(String title,int eventId,long value){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimentionWithValue("Tickets", "purchaseCanceled", title, value,cDimen);

    }

    public static void ticketPurchaseFailEventWithValue(String title,int eventId,long value){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimentionWithValue("Tickets", "purchaseFailed", title, value,cDimen);

    }

    public static void ticketCheckOutCancelEventWithValue(String title,int eventId,long value){

        HashMap<Integer,String> cDimen = new HashMap<Integer, String>();
        cDimen.put(1, String.valueOf(eventId));
        sendEventWithDimentionWithValue("Tickets", "cancelCheckOut", title, value,cDimen);

    }

}
