/*
 * Integer e-ticket status codes grouped by tens: refund states in the 10s, removal states in the
 * 90s.
 */
package com.brivivio.comeup.enumvalues;

public interface EticketStatus {
    int DEFAULT = 0;
    int REFUND_PENDING = 10;
    int REFUND_REFUSED = 11;
    int CANCELED = 20;
    int CHECKED = 30;
    int REFUNDED = 40;
    int DELETEED = 90;
    int HIDE = 91;

}
