/*
 * Supplies an IFPostAction implementation that uploads a picture, creates a post and edits a post.
 * Each operation targets either an event or the profile timeline, as chosen by PostType.
 * createPost and editPost carry only a picture id string beside the message, not a file, while
 * uploadPicture sends the file and expects an EventPictureModel back. Every method builds a
 * RequestFactory, runs it, and replies only through the IFViewResponse listener. Each maps one 400
 * sub-code to a specific ViewResponseType and sends all other errors to
 * ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.post;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostAction;
import com.brivivio.comeup.model.server.event.EventPictureModel;
import com.brivivio.comeup.model.server.post.PostBindingModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

import java.io.File;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

@dagger.Module
public class PostActionModule {
    @Provides
    public IFPostAction provideModule(){
        IFPostAction module = new IFPostAction() {
            @Override
            public void uploadPicture(PostType type, File imgFile, @NonNull final IFViewResponse listener) {
                // The multipart body is created before the file check, but it is only sent when
                // the file passes that check.
                MultipartEntity data = new MultipartEntity();

                // The file must exist, be a regular file and hold at least one byte. A missing
                // path, a directory or a zero-length file skips the network request entirely and
                // reports ERROR_ETC right away, within this call.
                if(imgFile.exists() && imgFile.isFile() && imgFile.length() > 0) {
                    // The whole file goes into a single part named "data".
                    data.addPart("data", new FileBody(imgFile));
                    final TypeToken<EventPictureModel> eventPictureToken = new TypeToken<EventPictureModel>() {};

                    String url = null;
                    // Event posts and profile timeline posts upload to different endpoints. In
                    // both cases the response is expected as EventPictureModel.
                    switch(type){
                        case EVENT:
                            url = "https://api.app.example/api/events/post/picture";
                            break;
                        case USER_PROFILE:
                            url = "https://api.app.example/api/me/timeline/picture";
                            break;
                    }
                    RequestFactory factory = new RequestFactory()
                            .setURL(url)
                            .isNeedAuthorization(true)
                            .setBodyData(data)
                            .setTag("post_upload_pic")
                            .setMethod(1)
                            .setTypeToken(eventPictureToken)
                            .setResponseListener(new IFRequestCallback() {
                                @Override
                                public void onError(int ErrCode, int subErrCode) {
                                    // Only the pair (400, 7) maps to IMAGE_FORMAT_NOT_SUPPORT. For
                                    // example, (400, 8) or (415, 7) go to the common handler.
                                    if (ErrCode == 400 && subErrCode == 7)
                                        listener.onResponse(ViewResponseType.IMAGE_FORMAT_NOT_SUPPORT, null, null);
                                    else
                                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                }

                                @Override
                                public void onSuccess(Object ResponseData) {
                                    // A body that is not an EventPictureModel, null included, is
                                    // reported as ERROR_ETC with no data.
                                    if (ResponseData instanceof EventPictureModel)
                                        listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                    else
                                        listener.onResponse(ViewResponseType.ERROR_ETC, null, null);

                                }
                            });
                    factory.Build().Run();
                }
                else
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);

            }

            @Override
            public void createPost(PostType type, int EventID, String message, String pic_id, @NonNull final IFViewResponse listener) {
                // Message and picture id are copied into the body exactly as the caller gives
                // them.
                PostBindingModel data = new PostBindingModel();
                data.message = message;
                data.pictureId = pic_id;

                String url = UrlBuilder.GetURL("https://api.app.example/api/events/#CU/timeline", String.valueOf(EventID));
                TypeToken<PostModel> type_model = null;
                // For EVENT the URL carries the event id; for example, EventID 15 fills the
                // template as "15". For USER_PROFILE the id is ignored and the fixed timeline URL
                // is used.
                switch(type){
                    case EVENT:
                        url = UrlBuilder.GetURL("https://api.app.example/api/events/#CU/timeline", String.valueOf(EventID));
                        type_model = new TypeToken<PostModel>(){};
                        break;
                    case USER_PROFILE:
                        url = "https://api.app.example/api/me/timeline";
                        type_model = new TypeToken<PostModel>(){};
                        break;
                }
                // Both branches select PostModel as the response type, so success is judged by the
                // same instanceof check below.
                final TypeToken<PostModel> eventPostToken = type_model;

                RequestFactory factory = new RequestFactory()
                        .setURL(url)
                        .setMethod(1)
                        .isNeedAuthorization(true)
                        .setBodyData(data)
                        .setTypeToken(eventPostToken)
                        .setTag("post_create")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // (400, 28) becomes USER_NOT_ALOOWED_ACCESS_THIS_EVENT. Every
                                // other code goes to the common handler.
                                if(ErrCode == 400 && subErrCode == 28){
                                    listener.onResponse(ViewResponseType.USER_NOT_ALOOWED_ACCESS_THIS_EVENT, null, null);
                                }
                                else
                                    ErrorHandler.setCommonError(ErrCode,subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                if(ResponseData instanceof PostModel)
                                    listener.onResponse(ViewResponseType.OK,ResponseData, null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        });
                factory.Build().Run();
            }

            @Override
            public void editPost(PostType type, long EventID, String message, String pic_id, @NonNull final IFViewResponse listener) {
                PostBindingModel data = new PostBindingModel();
                data.message = message;
                data.pictureId = pic_id;

                String url = null;
                switch(type){
                    case EVENT:
                        url = UrlBuilder.GetURL("https://api.app.example/api/events/post/#CU", String.valueOf(EventID));
                        break;
                    case USER_PROFILE:
                        url = UrlBuilder.GetURL("https://api.app.example/api/me/timeline/#CU", String.valueOf(EventID));
                        break;
                }
                final TypeToken<PostModel> postModelToken = new TypeToken<PostModel>(){};

                // Editing sends the same PostBindingModel shape as creation, but with method code
                // 2 instead of 1.
                RequestFactory factory = new RequestFactory()
                        .setURL(url)
                        .setMethod(2)
                        .isNeedAuthorization(true)
                        .setBodyData(data)
                        .setTypeToken(postModelToken)
                        .setTag("post_edit")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // (400, 30) becomes THE_POST_IS_NOT_FOUND. Every other code goes
                                // to the common handler.
                                if(ErrCode == 400 && subErrCode == 30){
                                    listener.onResponse(ViewResponseType.THE_POST_IS_NOT_FOUND, null, null);
                                }
                                else
                                    ErrorHandler.setCommonError(ErrCode,subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                if(ResponseData instanceof PostModel)
                                    listener.onResponse(ViewResponseType.OK,ResponseData, null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        });
                factory.Build().Run();
            }
        };
        return module;
    }
}
