/*
 * Wraps a single event model; structurally identical to the notice model.
 */
package com.brivivio.comeup.model.client.gcm;

import java.io.Serializable;

public class GcmEventReminderModel implements Serializable {
    public GcmEventModel event;
}
