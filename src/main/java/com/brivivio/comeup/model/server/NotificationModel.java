/*
 * A type string with a string-to-string payload map.
 */
package com.brivivio.comeup.model.server;

import java.io.Serializable;
import java.util.Map;

public class NotificationModel implements Serializable {
    public Map<String, String> payload;
    public String type;
}
