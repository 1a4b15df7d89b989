/*
 * Receives GCM data messages, picks a branch by the integer in the notificationType key and posts
 * a system notification whose tap broadcasts an Intent to ComeupNotiReceiver carrying ARG_NOTI
 * plus branch-specific extras. Each branch fills that Intent, builds the text from the payload or
 * a string resource, and hands both to makeNotification, which wraps the Intent in a one-shot
 * broadcast PendingIntent. Type 2 parses the invitation with parseInviteData, then loads the
 * sender's picture through the app's Volley queue and posts from a callback.
 */
package com.brivivio.comeup.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.gms.gcm.GcmListenerService;
import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.bcReceiver.ComeupNotiReceiver;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.gcm.GcmEventModel;
import com.brivivio.comeup.model.client.gcm.GcmUserModel;
import com.brivivio.comeup.network.UrlBuilder;

import org.json.JSONObject;

public class MyGcmListenerService extends GcmListenerService {


    /**
     * Assigned at the start of every handled message and read later by the type 2 Volley
     * callbacks, so it must be set before an image request is queued.
     */
    private NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(String from, Bundle data) {

        // Messages without this key are ignored; with it, the value must be a decimal integer
        // string, because the parseInt below sits outside any try and a missing or non-numeric
        // value throws out of this method.
        if (data.containsKey("notificationType")) {
            Log.e("gcm", "data = " + data.toString());
            int notiType = Integer.parseInt(data.getString("notificationType"));

            // Used by every branch except type 2, which builds its own Intents inside the
            // callbacks; a type not matched below, such as 1, builds this Intent and posts
            // nothing.
            Intent intent = new Intent(getApplicationContext(), ComeupNotiReceiver.class);
            intent.putExtra(GcmArguments.ARG_NOTI, notiType);
            mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            if (notiType == 0) {

                Notification noti = makeNotification(intent, data.getString("message", null), null);
                // The id is the current time in whole seconds, so two notifications posted within
                // one second share an id and the later replaces the earlier; e.g. 5000 ms and 5999
                // ms both give id 5.
                if (noti != null)
                    mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
            } else if (notiType == 3) {

                // The eventId string is parsed outside any try, so a missing or non-numeric value
                // throws here instead of being skipped.
                intent.putExtra(GcmArguments.ARG_EVENT_ID, Integer.parseInt(data.getString("eventId")));
                Notification noti = makeNotification(intent, data.getString("message", null), null);
                if (noti != null)
                    mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
            } else if (notiType == 4) {
                intent.putExtra(GcmArguments.ARG_URL_LINK, data.getString("url"));
                Notification noti = makeNotification(intent, data.getString("message", null), null);
                if (noti != null)
                    mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
            } else if (notiType == 2) {

                // Invitations are shown only to a logged-in user and only when the payload's
                // userId equals the current profile id; a null from parseInviteData means the
                // payload failed to parse and nothing is posted.
                if (UserManager.getInstance().isLogIn()) {

                    final InivitationData inviteData = parseInviteData(data);
                    if (inviteData != null && inviteData.userId == UserManager.getInstance().getUserProfile().id) {

                        // The sender's user id is handed to UrlBuilder.GetURL together with a
                        // picture URL template containing a #CU placeholder.
                        String url = UrlBuilder.GetURL("https://api.app-service.example/api/profile/#CU/picture?type=1", String.valueOf(inviteData.sender.userId));

                        // Zero max width and height make Volley decode the bitmap without scaling
                        // it down. Success and failure both post the same invitation text; only
                        // the large icon differs.
                        ImageRequest imgRequest = new ImageRequest(url,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap response) {
                                        Intent intent = new Intent(getApplicationContext(), ComeupNotiReceiver.class);
                                        intent.putExtra(GcmArguments.ARG_NOTI, 2);
                                        intent.putExtra(GcmArguments.ARG_EVENT_ID, inviteData.event.eventId);
                                        intent.putExtra(GcmArguments.ARG_EVENT_TITLE, inviteData.event.eventTitle);

                                        // push_invitation_1 takes the sender name and then the
                                        // event title as format arguments; either may be null when
                                        // the JSON lacked that key.
                                        String str = getString(R.string.push_invitation_1, inviteData.sender.userName, inviteData.event.eventTitle);

                                        Notification noti = makeNotification(intent, str, response);
                                        if (noti != null)
                                            mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
                                    }
                                }, 0, 0, ImageView.ScaleType.FIT_XY,
                                null,

                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Same Intent and text as the success path, so a failed or
                                        // unreachable picture still yields the invitation, just
                                        // without a large icon.
                                        Intent intent = new Intent(getApplicationContext(), ComeupNotiReceiver.class);
                                        intent.putExtra(GcmArguments.ARG_NOTI, 2);
                                        intent.putExtra(GcmArguments.ARG_EVENT_ID, inviteData.event.eventId);
                                        intent.putExtra(GcmArguments.ARG_EVENT_TITLE, inviteData.event.eventTitle);

                                        String str = getString(R.string.push_invitation_1, inviteData.sender.userName, inviteData.event.eventTitle);

                                        Notification noti = makeNotification(intent, str, null);
                                        if (noti != null)
                                            mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
                                    }
                                });

                        // The request completes asynchronously, so onMessageReceived returns
                        // before the invitation notification exists.
                        ComeUpApp.getInstance().getRequestQueue().add(imgRequest);
                    }
                }
            } else if (notiType == 5) {

                // Types 5 to 8 each parse nested JSON with Gson inside their own try, so a
                // malformed payload is only printed and no notification is posted; a missing key
                // also posts nothing.
                try {

                    if (data.containsKey("event")) {

                        Log.e("gcm", "event string =" + data.getString("event"));
                        GcmEventModel uModel = ComeUpApp.getInstance().getGson().fromJson(data.getString("event"), GcmEventModel.class);

                        String message = getString(R.string.push_event_reminder, uModel.title);
                        intent.putExtra(GcmArguments.ARG_EVENT_ID, uModel.eventId);

                        Notification noti = makeNotification(intent, message, null);
                        if (noti != null)
                            mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (notiType == 6) {

                try {

                    // When both keys are present the aggregated followers count wins and the
                    // single follower is ignored; this case adds no extra beyond ARG_NOTI, while
                    // the single-follower case adds the user id.
                    if (data.containsKey("followers")) {
                        GcmUserModel uModel = ComeUpApp.getInstance().getGson().fromJson(data.getString("followers"), GcmUserModel.class);

                        String message = getString(R.string.push_new_followers, uModel.count);

                        Notification noti = makeNotification(intent, message, null);
                        if (noti != null)
                            mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
                    } else if (data.containsKey("follower")) {
                        GcmUserModel uModel = ComeUpApp.getInstance().getGson().fromJson(data.getString("follower"), GcmUserModel.class);

                        intent.putExtra(GcmArguments.ARG_USER_ID, uModel.userId);
                        String message = getString(R.string.push_new_follower, uModel.userName);

                        Notification noti = makeNotification(intent, message, null);
                        if (noti != null)
                            mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (notiType == 7) {

                try {

                    if (data.containsKey("event")) {
                        GcmEventModel uModel = ComeUpApp.getInstance().getGson().fromJson(data.getString("event"), GcmEventModel.class);
                        intent.putExtra(GcmArguments.ARG_EVENT_ID, uModel.eventId);
                        intent.putExtra(GcmArguments.ARG_EVENT_TITLE, uModel.title);
                        String message = getString(R.string.push_event_notice, uModel.title);

                        Notification noti = makeNotification(intent, message, null);
                        if (noti != null)
                            mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (notiType == 8) {

                try {

                    if (data.containsKey("event")) {
                        GcmEventModel uModel = ComeUpApp.getInstance().getGson().fromJson(data.getString("event"), GcmEventModel.class);
                        intent.putExtra(GcmArguments.ARG_NOTI, 8);
                        intent.putExtra(GcmArguments.ARG_EVENT_ID, uModel.eventId);
                        intent.putExtra(GcmArguments.ARG_EVENT_TITLE, uModel.title);
                        String message = getString(R.string.push_event_canceled, uModel.title);

                        Notification noti = makeNotification(intent, message, null);
                        if (noti != null)
                            mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), noti);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Returns null only when the Intent is null; otherwise builds an auto-cancelling notification
     * titled ComeUp with the default notification sound, the given text as both body and ticker,
     * and an optional large icon.
     */
    private Notification makeNotification(Intent i, String contentBody, Bitmap largeIcon) {
        Notification mNotification = null;

        if (i != null) {

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The request code is the millisecond clock modulo 10000, e.g. 1234567 ms gives 4567,
            // and FLAG_ONE_SHOT lets the PendingIntent be sent only once, so a tap fires the
            // broadcast a single time.
            PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(), (int) (System.currentTimeMillis() % 10000), i, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setContentTitle("ComeUp");
            mBuilder.setAutoCancel(true);
            mBuilder.setContentText(contentBody);
            mBuilder.setSound(alarmSound);
            if (largeIcon != null)
                mBuilder.setLargeIcon(largeIcon);

            // From Lollipop on, a separate small icon and an accent color are set.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setSmallIcon(R.mipmap.comeup_lolllipop_icon);
                mBuilder.setColor(Color.parseColor("#24b6e2"));
            } else {
                mBuilder.setSmallIcon(R.mipmap.comeup_notification_icon);
            }

            mBuilder.setTicker(contentBody);

            mBuilder.setContentIntent(contentIntent);
            // Pattern reads as wait 50 ms, vibrate 300 ms, pause 150 ms, vibrate 250 ms.
            mBuilder.setVibrate(new long[]{50, 300, 150, 250});

            mNotification = mBuilder.build();
        }


        return mNotification;

    }

    /**
     * Holder for a parsed invitation; sender and event are created eagerly so parseInviteData can
     * assign their fields directly, and any key absent from the JSON leaves the field 0 or null.
     */
    private class InivitationData {
        private class Event {
            public int eventId;
            public String eventTitle;
        }

        private class Sender {
            public int userId;
            public String userName;
        }

        public InivitationData() {

        }

        public int userId;
        public Sender sender = new Sender();
        public Event event = new Event();
    }

    /**
     * Reads userId as a numeric string and the event and sender keys as JSON object strings. Any
     * exception, such as a missing userId or unparsable JSON, discards the partly filled object
     * and returns null.
     */
    private InivitationData parseInviteData(Bundle bundle) {

        InivitationData data = null;
        try {
            data = new InivitationData();

            data.userId = Integer.parseInt(bundle.getString("userId"));

            {
                String rowEvent = bundle.getString("event");
                JSONObject eventJson = new JSONObject(rowEvent);
                if (eventJson.has("eventId"))
                    data.event.eventId = Integer.parseInt(eventJson.getString("eventId"));
                if (eventJson.has("title"))
                    data.event.eventTitle = eventJson.getString("title");
            }
            {
                String rowUser = bundle.getString("sender");
                JSONObject userJson = new JSONObject(rowUser);
                if (userJson.has("userId")) {
                    data.sender.userId = Integer.parseInt(userJson.getString("userId"));
                }
                if (userJson.has("userName")) {
                    data.sender.userName = userJson.getString("userName");
                }
            }

        } catch (Exception e) {
            data = null;
            e.printStackTrace();
        }
        return data;
    }
}
