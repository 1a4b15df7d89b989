/*
 * Serializable bag of view state: the last fragment view type, int image and screen sizes, a file
 * Uri and two booleans.
 */
package com.brivivio.comeup.model.client;

import android.net.Uri;

import com.brivivio.comeup.enumvalues.ViewType;

import java.io.Serializable;

public class ViewFlagModel implements Serializable {
    public ViewType lastFragmentViewType;
    public int DefaulPostImageHeight;
    public int squareImageSize;
    public int emptyProfileHeight;
    public int screenHeight;
    public Uri fileUri;
    public boolean askGpsTurnon;
    public boolean isEventListFirst = false;

}
