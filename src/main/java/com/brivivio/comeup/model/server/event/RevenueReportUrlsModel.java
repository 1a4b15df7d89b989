/*
 * Serializable wrapper around a single string-to-string map named data.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;
import java.util.Map;

public class RevenueReportUrlsModel implements Serializable {
    public Map<String, String> data;
}
