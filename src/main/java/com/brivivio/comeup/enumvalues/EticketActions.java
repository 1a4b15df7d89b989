/*
 * Integer e-ticket action codes; the two refund actions share the 20s.
 */
package com.brivivio.comeup.enumvalues;

public interface EticketActions {
    int CHECKIN = 10;
    int REPLY = 21;
    int REQUESTREFUND = 20;
    int DELETE = 30;
}
