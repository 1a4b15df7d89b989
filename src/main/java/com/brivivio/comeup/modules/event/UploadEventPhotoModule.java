/*
 * Supplies an IFUploadEventPhoto implementation that uploads one image file together with four
 * integers, x, y, width and height, as a single multipart request. The file and numbers are packed
 * into a MultipartEntity, which RequestFactory sends as the body with authorization; the reply is
 * parsed as EventPictureModel. An unsupported image format, 400 with sub-code 7, gets its own
 * response type; other failures go to ErrorHandler.
 */
package com.brivivio.comeup.modules.event;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFUploadEventPhoto;
import com.brivivio.comeup.model.server.event.EventPictureModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Provides;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

@dagger.Module
public class UploadEventPhotoModule {
    @Provides
    public IFUploadEventPhoto ProvideModule(){
        return new IFUploadEventPhoto() {
            @Override
            public void uploadEventPhoto(File imgFile, int x, int y, int width, int height, @NonNull final IFViewResponse listener) {
                String Uri = "https://api.eventhost.example/api/events/picture";
                // The StringBody constructor declares UnsupportedEncodingException, so building
                // the parts is wrapped; if it is thrown, no request is sent and the caller gets
                // ERROR_ETC.
                try{
                    MultipartEntity entity = new MultipartEntity();
                    // The file travels in the part named data; each number is sent as its decimal
                    // text, so x = 15 becomes the string part "15".
                    entity.addPart("data", new FileBody(imgFile));
                    entity.addPart("x", new StringBody(String.valueOf(x)));
                    entity.addPart("y", new StringBody(String.valueOf(y)));
                    entity.addPart("width", new StringBody(String.valueOf(width)));
                    entity.addPart("height", new StringBody(String.valueOf(height)));
                    new RequestFactory()
                            .setURL(Uri)
                            .setMethod(1)
                            .setBodyData(entity)
                            .isNeedAuthorization(true)
                            .setTypeToken(new TypeToken<EventPictureModel>(){})
                            .setTag("event_photo")
                            .setResponseListener(new IFRequestCallback() {
                                @Override
                                public void onError(int ErrCode, int subErrCode) {
                                    // Only 400 with sub-code 7 means the image format is refused;
                                    // all other code pairs go to the shared error handling.
                                    if(ErrCode == 400
                                        && subErrCode == 7){
                                        listener.onResponse(ViewResponseType.IMAGE_FORMAT_NOT_SUPPORT, null, null);
                                    }else{
                                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                    }
                                }

                                @Override
                                public void onSuccess(Object ResponseData) {
                                    // The reply must actually be an EventPictureModel to count as
                                    // success; anything else, null included, is reported as
                                    // ERROR_ETC with no data.
                                    if(ResponseData instanceof EventPictureModel){
                                        listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                    }else{
                                        listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                    }
                                }
                            }).Build().Run();
                }catch (UnsupportedEncodingException e){
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }
        };
    }
}
