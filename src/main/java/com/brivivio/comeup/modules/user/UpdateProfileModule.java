/*
 * Supplies an IFUserUpdateProfile that changes the signed-in user's name and status or uploads a
 * new profile picture. Both calls send one authorized request through RequestFactory and parse the
 * reply as ProfileModelV2. That object goes to the caller's IFViewResponse as OK, and any other
 * reply becomes ERROR_ETC. The photo upload checks the file locally first and sends nothing when
 * the file is missing, not a regular file, or empty.
 */
package com.brivivio.comeup.modules.user;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

@Module
public class UpdateProfileModule {

    @Provides
    IFUserUpdateProfile setUpdate() {
        IFUserUpdateProfile mokup = new IFUserUpdateProfile() {
            @Override
            public void UpdateProfile(String Name, String Status, @NonNull final IFViewResponse listener) {
                // Only name and status are set on the model that becomes the PUT body.
                ProfileModelV2 pm = new ProfileModelV2();
                pm.name = Name;
                pm.status = Status;

                new RequestFactory().setURL("https://api.service.example/api/me/update_profile").
                        setMethod(com.android.volley.Request.Method.PUT).setTypeToken(new TypeToken<ProfileModelV2>() {
                })
                        .isNeedAuthorization(true).setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        // The type check sends null or unexpected replies to ERROR_ETC, so OK
                        // always carries a ProfileModelV2.
                        if (ResponseData instanceof ProfileModelV2)
                            listener.onResponse(ViewResponseType.OK, ResponseData, null);
                        else
                            listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                    }
                }).setTag("user_me_update_profile").setBodyData(pm).Build().Run();

            }

            @Override
            public void updateProfilePhoto(File imgFile, @NonNull final IFViewResponse listener) {
                MultipartEntity entity = new MultipartEntity();

                // The file must exist, be a regular file and hold at least one byte. A directory
                // or a zero-length file goes straight to ERROR_ETC without any network call.
                if (imgFile.exists() && imgFile.isFile() && imgFile.length() > 0) {
                    FileBody fileBody = new FileBody(imgFile);
                    // The image travels as a multipart part named data; the entity itself is the
                    // request body.
                    entity.addPart("data", fileBody);
                    new RequestFactory().setURL("https://api.service.example/api/me/picture").isNeedAuthorization(true)
                            .setBodyData(entity).setTag("user_update_photo").setMethod(com.android.volley.Request.Method.POST).setTypeToken(new TypeToken<ProfileModelV2>() {
                    })
                            .setResponseListener(new IFRequestCallback() {
                                @Override
                                public void onError(int ErrCode, int subErrCode) {
                                    // 400 / 3: user not found, 400 / 7: unsupported image format
                                    if (ErrCode == 400 && subErrCode == 3)
                                        listener.onResponse(ViewResponseType.USER_NOT_FOUND, null, null);
                                    else if (ErrCode == 400 && subErrCode == 7)
                                        listener.onResponse(ViewResponseType.IMAGE_FORMAT_NOT_SUPPORT, null, null);
                                    else
                                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                }

                                @Override
                                public void onSuccess(Object ResponseData) {
                                    if (ResponseData instanceof ProfileModelV2)
                                        listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                    else
                                        listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }).Build().Run();


                } else
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);


            }
        };
        return mokup;
    }
}
