/*
 * Declares account settings calls: reading push settings and changing them through a
 * UserPushSettingModel, changing the password from old to new, and logging out, each answering
 * through a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.user;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.UserPushSettingModel;

public interface IFUserSetting {
    void getPushSetting(@NonNull IFViewResponse response);
    void ChangePushSetting(UserPushSettingModel model, @NonNull IFViewResponse response);
    void ChangeUserPassWord(String oldPass, String newPass,@NonNull IFViewResponse response);
    void Logout(@NonNull IFViewResponse response);
}
