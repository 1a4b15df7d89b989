/*
 * Five independent boolean flags on one serializable object; each reads false until assigned.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;

public class EventPostPermissionModel implements Serializable {
    public boolean hasLiked;

    public boolean setAsNotice;
    public boolean removeNotice;

    public boolean edit;
    public boolean delete;
}
