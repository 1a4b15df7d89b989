/*
 * Supplies, through Dagger, an IFPostManage with four one-shot post actions: deleting a post,
 * marking or unmarking an event post as a notice, and reporting a post. Each method builds its URL
 * from the post id, picks a method code and whether authorization is needed, and sends a single
 * RequestFactory request. On success every method reports OK with null data and drops the server
 * body. On failure each method first checks a few 400 sub-codes of its own, then hands anything
 * else to ErrorHandler.setCommonError. The methods share no state, and no call order is required
 * between them.
 */
package com.brivivio.comeup.modules.post;

import android.support.annotation.NonNull;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostManage;
import com.brivivio.comeup.model.server.event.ReportBindingModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class PostManageModule {

    @Provides
    public IFPostManage provideModule() {

        IFPostManage module = new IFPostManage() {
            // The delete URL depends on where the post lives. A profile post is removed through a
            // timeline path, while an event post uses the event-post path that the notice methods
            // also build on. Both take the post id as a decimal string.
            @Override
            public void deletePost(PostType type, long postId, @NonNull final IFViewResponse listener) {
                String URL = null;
                switch(type) {
                    case USER_PROFILE:
                        URL = UrlBuilder.GetURL("https://api.service.example/api/me/timeline/#CU", String.valueOf(postId));
                        break;
                    case EVENT:
                        URL = UrlBuilder.GetURL("https://api.service.example/api/events/post/#CU", String.valueOf(postId));
                        break;
                }
                new RequestFactory().setURL(URL)
                        .isNeedAuthorization(true)
                        .setMethod(3)
                        .setTag("post_deletepost")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Sub-code 32 is checked only in deletion, while the notice and
                                // report methods check 31 instead. Any unmatched pair goes to the
                                // shared handler, including other sub-codes under 400.
                                if (ErrCode == 400 && subErrCode == 30) //THE_POST_IS_NOT_FOUND
                                    listener.onResponse(ViewResponseType.THE_POST_IS_NOT_FOUND, null, null);
                                else if (ErrCode == 400 && subErrCode == 32) //USER_NOT_ALLOWED_DELETE_POST
                                    listener.onResponse(ViewResponseType.USER_NOT_ALLOWED_DELETE_POST, null, null);
                                else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // Success passes null rather than ResponseData, so a caller must
                                // not expect the server's body on OK.
                                listener.onResponse(ViewResponseType.OK, null, null);
                            }
                        }).Build().Run();
            }

            // Takes no PostType because it only ever builds an events-post URL. Setting and
            // removing a notice use the same notice URL and differ in method code: 1 here and 3 in
            // removeFromNotice.
            @Override
            public void setAsNotice(long postId, @NonNull final IFViewResponse listener) {
                String URL = UrlBuilder.GetURL("https://api.service.example/api/events/post/#CU/notice", String.valueOf(postId));
                new RequestFactory().setURL(URL).isNeedAuthorization(true)
                        .setMethod(1).setTag("eventpost_set_as_notice")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Same 30/31 mapping as removeFromNotice and reportPost. A change
                                // to one of them may need copying to the others.
                                if (ErrCode == 400 && subErrCode == 30) //THE_POST_IS_NOT_FOUND
                                    listener.onResponse(ViewResponseType.THE_POST_IS_NOT_FOUND, null, null);
                                else if (ErrCode == 400 && subErrCode == 31) //USER_NOT_ALLOWED_CHANGE_POST
                                    listener.onResponse(ViewResponseType.USER_NOT_ALLOWED_CHANGE_POST, null, null);
                                else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK, null, null);
                            }
                        }).Build().Run();
            }

            // Always uses the users/post report path, whatever kind of post the id belongs to, and
            // asks for no authorization. The message travels as the request body inside a
            // ReportBindingModel, and a null reportMsg is placed in the model unchanged.
            @Override
            public void reportPost(long postId, String reportMsg, @NonNull final IFViewResponse listener) {
                String URL = UrlBuilder.GetURL("https://api.service.example/api/users/post/#CU/report", String.valueOf(postId));
                ReportBindingModel reportModel = new ReportBindingModel();
                reportModel.message = reportMsg;
                new RequestFactory().setURL(URL).isNeedAuthorization(false)
                        .setMethod(1).setBodyData(reportModel).setTag("post_report")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Reuses the 31 mapping from the notice methods, so a refused
                                // report comes back as USER_NOT_ALLOWED_CHANGE_POST.
                                if (ErrCode == 400 && subErrCode == 30) //THE_POST_IS_NOT_FOUND
                                    listener.onResponse(ViewResponseType.THE_POST_IS_NOT_FOUND, null, null);
                                else if (ErrCode == 400 && subErrCode == 31) //USER_NOT_ALLOWED_CHANGE_POST
                                    listener.onResponse(ViewResponseType.USER_NOT_ALLOWED_CHANGE_POST, null, null);
                                else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK, null, null);
                            }
                        }).Build().Run();
            }

            // Mirrors setAsNotice, with method code 3 and the same error mapping and success
            // handling.
            @Override
            public void removeFromNotice(long postId, @NonNull final IFViewResponse listener) {
                String URL = UrlBuilder.GetURL("https://api.service.example/api/events/post/#CU/notice", String.valueOf(postId));
                new RequestFactory().setURL(URL).isNeedAuthorization(true)
                        .setMethod(3).setTag("eventpost_remove_frome_notice")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                if (ErrCode == 400 && subErrCode == 30) //THE_POST_IS_NOT_FOUND
                                    listener.onResponse(ViewResponseType.THE_POST_IS_NOT_FOUND, null, null);
                                else if (ErrCode == 400 && subErrCode == 31) //USER_NOT_ALLOWED_CHANGE_POST
                                    listener.onResponse(ViewResponseType.USER_NOT_ALLOWED_CHANGE_POST, null, null);
                                else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK, null, null);
                            }
                        }).Build().Run();
            }
        };
        return module;
    }


}
