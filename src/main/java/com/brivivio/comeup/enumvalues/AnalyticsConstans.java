/*
 * Integer type IDs for analytics; 7 is skipped between INAPP and Ticket_ID.
 */
package com.brivivio.comeup.enumvalues;

public interface AnalyticsConstans {

    int EVENT_ID = 1;
    int PROFILE_ID = 2;
    int POST_ID = 3;
    int PRODUCT_ID = 4;
    int PREMIUM = 5;
    int INAPP = 6;

    int Ticket_ID = 8;


}
