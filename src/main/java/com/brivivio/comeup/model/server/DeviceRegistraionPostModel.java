/*
 * Wraps a single id string, matching the JSON sample in the class comment.
 */
package com.brivivio.comeup.model.server;

import java.io.Serializable;

/**
 {
 "id": "string"
 }
 */
public class DeviceRegistraionPostModel implements Serializable
{
    public String id;

}
