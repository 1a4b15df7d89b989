/*
 * Codes for featured item kinds: 1 external link, 2 event.
 */
package com.brivivio.comeup.enumvalues;

public interface FeaturedType {

    int ExternalLink = 1;
    int Event = 2;
}
