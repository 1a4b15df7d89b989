/*
 * A source string with int width and height.
 */
package com.brivivio.comeup.model.server;

import java.io.Serializable;

public class PictureModel implements Serializable {
    public String source;
    public int width;
    public int height;
}
