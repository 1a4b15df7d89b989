/*
 * Revenue-share states in order: pending 0, processing 1, complete 2.
 */
package com.brivivio.comeup.enumvalues;

public interface ShareRevenueState {
    int PENDING = 0;
    int PROCESSING = 1;
    int COMPLETE = 2;
}
