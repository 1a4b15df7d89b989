package com.brivivio.comeup.model.client;

import java.io.Serializable;

/**
 {
 "id": "string",
 "installationId": "string",
 "handle": "string",
 "platform": "string",
 "language": "string",
 "version": "string",
 "utcOffset": 0
 }
 */
public class DeviceRegistrationBindingModel implements Serializable {
    public String id;
    public String installationId;
    public String handle;
    public String platform;
    public String language;
    public String version;
    /**
     * Primitive int, so a missing utcOffset reads as 0 rather than null.
     */
    public int utcOffset;
}
