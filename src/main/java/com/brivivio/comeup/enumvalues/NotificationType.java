/*
 * Notification type codes: 0 default, 1 to 8 specific kinds, 999 for messages.
 */
package com.brivivio.comeup.enumvalues;

public interface NotificationType {
    int Default = 0;
    int FriendRequest = 1;
    int Invitation = 2;
    int Event = 3;
    int Link = 4;
    int EventReminder = 5;
    int Follower = 6;
    int Notice = 7;
    int Event_Cancel = 8;
    int Message = 999;
}
