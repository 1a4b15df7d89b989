/*
 * Integer codes for check-in failures, with 0 as the unknown case.
 */
package com.brivivio.comeup.enumvalues;

public interface CheckInErrorCode {
    int UNKNOW = 0;
    int TICKET_NOT_FOUND = 1;
    int TICKET_ALREADY_CHECKIN = 2;
    int TICKET_REFUNDED = 3;
}
