/*
 * Key names for the Intent extras that MyGcmListenerService attaches to its notification
 * broadcasts.
 */
package com.brivivio.comeup.gcm;

public interface GcmArguments {

    String ARG_NOTI = "arg_noti";
    String ARG_EVENT_ID = "arg_event_id";
    String ARG_EVENT_TITLE = "arg_event_title";
    String ARG_URL_LINK = "arg_url_link";
    String ARG_USER_ID = "arg_user_id";
}
