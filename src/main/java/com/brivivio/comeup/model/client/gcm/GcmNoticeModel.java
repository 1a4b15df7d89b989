/*
 * Wraps a single event model under the field name event.
 */
package com.brivivio.comeup.model.client.gcm;

import java.io.Serializable;

public class GcmNoticeModel implements Serializable {
    public GcmEventModel event;
}
