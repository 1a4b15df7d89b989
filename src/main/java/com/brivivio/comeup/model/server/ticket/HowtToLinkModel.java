/*
 * Holds one link as a label string and a URL string.
 */
package com.brivivio.comeup.model.server.ticket;

public class HowtToLinkModel implements java.io.Serializable {

    public String label;

    public String url;
}
