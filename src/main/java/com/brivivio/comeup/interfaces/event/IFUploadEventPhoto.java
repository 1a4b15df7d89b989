/*
 * Single void upload of a File with integer crop and scale values and an event id, reporting
 * through IFViewResponse.
 */
package com.brivivio.comeup.interfaces.event;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

import java.io.File;

public interface IFUploadEventPhoto {
    void uploadEventPhoto(File file, int cropX, int cropY, int Scale, int eventId, @NonNull IFViewResponse viewResponse);
}
