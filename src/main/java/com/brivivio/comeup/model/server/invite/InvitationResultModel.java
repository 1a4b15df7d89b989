/*
 * Serializable holder for a single int sentCount, which defaults to 0.
 */
package com.brivivio.comeup.model.server.invite;

import java.io.Serializable;

public class InvitationResultModel implements Serializable {
    public int sentCount;
}
