/*
 * Supplies an IFPostComment implementation that lists, adds and deletes comments on posts, and
 * picks event or user URL paths from PostType. Listing is paged with a next URL from the caller
 * and is sent without authorization, while creating and deleting a comment require it. Each method
 * builds and runs a RequestFactory and replies only through the IFViewResponse listener. Each
 * write operation maps one 400 sub-code to a specific result before falling back to
 * ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.post;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostComment;
import com.brivivio.comeup.model.server.invite.CommentBindingModel;
import com.brivivio.comeup.model.server.post.CommentModel;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfCommentModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class PostCommentModule {
    @Provides
    public IFPostComment provideModule(){
        IFPostComment module = new IFPostComment() {
            @Override
            public void getComments(PostType type, long postId, String nextUrl, @NonNull final IFViewResponse listener) {
                String url = null;
                final TypeToken<PaginatedDataModelOfCommentModel> Response_PaginatedDataModelOfComment = new TypeToken<PaginatedDataModelOfCommentModel>(){};

                // The first-page URL is built from the post id even when a next URL was supplied.
                // It is then replaced below.
                switch(type){
                    case EVENT:
                        url = UrlBuilder.GetURL("https://api.app.example/api/events/post/#CU/comments", String.valueOf(postId));
                        break;
                    case USER_PROFILE:
                        url = UrlBuilder.GetURL("https://api.app.example/api/users/post/#CU/comments", String.valueOf(postId));
                        break;
                }

                // A non-empty nextUrl overrides the built URL, so postId and type then have no
                // effect. With nextUrl null or empty, the post's own comment URL is kept.
                if(nextUrl != null && !nextUrl.isEmpty())
                    url = nextUrl;

                // In these modules, listing comments is the only request sent with
                // isNeedAuthorization(false). Every other request here passes true.
                RequestFactory factory = new RequestFactory()
                        .setURL(url)
                        .setMethod(0)
                        .setTypeToken(Response_PaginatedDataModelOfComment)
                        .isNeedAuthorization(false)
                        .setTag("post_comment_list")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode,subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // Anything other than the paged comment model, null included,
                                // comes back as ERROR_ETC with no data.
                                if(ResponseData instanceof PaginatedDataModelOfCommentModel)
                                    listener.onResponse(ViewResponseType.OK,ResponseData, null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);

                            }
                        });
                factory.Build().Run();
            }

            @Override
            public void createComment(PostType type, long postId, String message, @NonNull final IFViewResponse listener) {
                String url = null;
                final TypeToken<CommentModel> Response_CommentModel = new TypeToken<CommentModel>(){};

                switch(type){
                    case EVENT:
                        url = UrlBuilder.GetURL("https://api.app.example/api/events/post/#CU/comments", String.valueOf(postId));
                        break;
                    case USER_PROFILE:
                        url = UrlBuilder.GetURL("https://api.app.example/api/users/post/#CU/comments", String.valueOf(postId));
                        break;
                }
                // The body holds only the message. The post is identified by the URL alone.
                CommentBindingModel data = new CommentBindingModel();
                data.message = message;

                RequestFactory factory = new RequestFactory()
                        .setURL(url)
                        .setMethod(1)
                        .setBodyData(data)
                        .setTypeToken(Response_CommentModel)
                        .isNeedAuthorization(true)
                        .setTag("post_comment_create")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // (400, 30) maps to THE_POST_IS_NOT_FOUND, the same mapping
                                // editPost uses. Other errors go to the common handler.
                                if(ErrCode == 400 && subErrCode == 30) {
                                    listener.onResponse(ViewResponseType.THE_POST_IS_NOT_FOUND, null, null);
                                }else
                                    ErrorHandler.setCommonError(ErrCode,subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // Only a CommentModel counts as success. Anything else is reported
                                // as ERROR_ETC.
                                if(ResponseData instanceof CommentModel)
                                    listener.onResponse(ViewResponseType.OK,ResponseData, null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        });
                factory.Build().Run();
            }

            @Override
            public void deleteComment(PostType type, long CommentId, @NonNull final IFViewResponse listener) {
                String url = null;
                switch(type){
                    case EVENT:
                        url = UrlBuilder.GetURL("https://api.app.example/api/events/comment/#CU", String.valueOf(CommentId));
                        break;
                    case USER_PROFILE:
                        url = UrlBuilder.GetURL("https://api.app.example/api/users/comment/#CU", String.valueOf(CommentId));
                        break;
                }
                // No type token is set, and success forwards the raw response as OK without a type
                // check.
                RequestFactory factory = new RequestFactory()
                        .setURL(url)
                        .setMethod(3)
                        .isNeedAuthorization(true)
                        .setTag("post_comment_delete")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // (400, 33) maps to THE_COMMENT_IS_NOT_FOUND. Every other error
                                // goes to the common handler.
                                if(ErrCode == 400 && subErrCode == 33)
                                    listener.onResponse(ViewResponseType.THE_COMMENT_IS_NOT_FOUND, null, null);
                                else
                                    ErrorHandler.setCommonError(ErrCode,subErrCode, listener);

                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK,ResponseData, null);

                            }
                        });
                factory.Build().Run();
            }
        };
        return module;
    }
}
