/*
 * Integer guest-list role codes: guest, manager, host, and like.
 */
package com.brivivio.comeup.enumvalues;

public interface GuestType {

    int TYPE_GUEST = 0;
    int TYPE_MANAGER = 1;
    int TYPE_HOST = 2;
    int TYPE_LIKE = 3;
}
