/*
 * Declares profile updates: name and status message as text, and the profile photo as a File, each
 * reporting through a non-null callback.
 */
package com.brivivio.comeup.interfaces.user;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

import java.io.File;

public interface IFUserUpdateProfile {
    void UpdateProfile(String user_name, String user_status_msg, @NonNull IFViewResponse response);
    void updateProfilePhoto(File photoFile, @NonNull IFViewResponse response);
}
