/*
 * Serializable holder for two strings, an id and a token.
 */
package com.brivivio.comeup.model.server.layer;

import java.io.Serializable;

public class LayerTokenModel implements Serializable {
    public String id;
    public String token;
}
