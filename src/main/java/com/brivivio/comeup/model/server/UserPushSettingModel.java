package com.brivivio.comeup.model.server;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 {
 "pushInviteEnabled": true,
 "pushEventNoticeEnabled": true,
 "pushEventReminderEnabled": true,
 "pushNewFollowerEnabled": true,
 "sleepingTimeEnabled": true,
 "sleepStart": "string",
 "sleepEnd": "string"
 }
 */
public class UserPushSettingModel implements Serializable
{
    public static final String TAG = UserPushSettingModel.class.getSimpleName();
    /**
     * Absent keys read as false, though the sample shows true.
     */
    public boolean pushInviteEnabled;
    public boolean pushEventNoticeEnabled;
    public boolean pushEventReminderEnabled;
    public boolean pushNewFollowerEnabled;
    public boolean sleepingTimeEnabled;
    /**
     * The JSON sample shows strings, so reading them as DateTime needs a registered adapter.
     */
    public DateTime sleepStart;
    public DateTime sleepEnd;
}
