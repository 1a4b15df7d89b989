/*
 * Supplies, through Dagger, an IFPostLike whose three methods each build a per-post likes URL from
 * the post type and id, send it through RequestFactory, and pass the server reply to an
 * IFViewResponse listener. getLike fetches a page of profiles who liked the post, and it can
 * follow a next-page URL given by the caller instead. like and unlike send authorized requests to
 * the same likes URL with different method codes. Errors go to ErrorHandler.setCommonError unless
 * a method maps a code pair itself, and results reach the caller only through the listener, since
 * every method returns void.
 */
package com.brivivio.comeup.modules.post;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostLike;
import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class PostLikeModule {

    /**
     * Each call builds a new anonymous IFPostLike. It has no fields of its own, so separate
     * instances behave the same and share nothing.
     */
    @Provides
    public IFPostLike provideModule() {

        IFPostLike module = new IFPostLike() {
            // Requests one page of likers for a post. On the first page nextUrl is null or empty,
            // and the URL comes from the type-specific template. For later pages the caller passes
            // the pagination URL it got earlier, and that URL replaces the template one outright,
            // so type and postId then have no effect.
            @Override
            public void getLike(PostType type, long postId, String nextUrl, @NonNull final IFViewResponse listener) {
                String URL = null;
                // Only USER_PROFILE and EVENT pick a template, and the two differ only in the
                // users or events path segment. The post id is handed to UrlBuilder.GetURL as a
                // decimal string, so 42 becomes "42".
                switch (type) {
                    case USER_PROFILE:
                        URL = UrlBuilder.GetURL("https://api.service.example/api/users/post/#CU/likes", String.valueOf(postId));
                        break;
                    case EVENT:
                        URL = UrlBuilder.GetURL("https://api.service.example/api/events/post/#CU/likes", String.valueOf(postId));
                        break;
                }
                if(nextUrl != null && !nextUrl.isEmpty()) {URL = nextUrl;}

                // Listing likes asks for no authorization. The TypeToken names the model that the
                // response body is parsed into.
                new RequestFactory().setURL(URL).setMethod(0)
                        .isNeedAuthorization(false)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfProfileModel>(){})
                        .setTag("post_like_list")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The type check means a caller that gets OK can cast the data to
                                // PaginatedDataModelOfProfileModel. Any other success payload,
                                // null included, is reported as ERROR_ETC with no data.
                                if(ResponseData instanceof PaginatedDataModelOfProfileModel) {
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                }else {
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }
                        }).Build().Run();
            }

            @Override
            public void like(PostType type, long postId, @NonNull final IFViewResponse listener) {
                String URL = null;
                switch (type) {
                    case USER_PROFILE:
                        URL = UrlBuilder.GetURL("https://api.service.example/api/users/post/#CU/likes", String.valueOf(postId));
                        break;
                    case EVENT:
                        URL = UrlBuilder.GetURL("https://api.service.example/api/events/post/#CU/likes", String.valueOf(postId));
                        break;
                }
                // Liking needs authorization and uses method code 1 on the same URL as getLike. No
                // TypeToken is set, so the success data is passed on exactly as RequestFactory
                // delivers it.
                new RequestFactory().setURL(URL).setMethod(1)
                                .isNeedAuthorization(true)
                                .setTag("post_like")
                                .setResponseListener(new IFRequestCallback() {
                                    @Override
                                    public void onError(int ErrCode, int subErrCode) {
                                        // Only the exact pair 400/30 gets its own response type.
                                        // Any other pair, such as 400 with sub-code 31, falls
                                        // through to the shared handler.
                                        if (ErrCode == 400 && subErrCode == 30) //THE_POST_IS_NOT_FOUND
                                            listener.onResponse(ViewResponseType.THE_POST_IS_NOT_FOUND, null, null);
                                        else
                                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                    }

                                    @Override
                                    public void onSuccess(Object ResponseData) {
                                        listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                    }

                                }).Build().Run();
            }

            @Override
            public void unlike(PostType type, long postId, @NonNull final IFViewResponse listener) {
                String URL = null;
                switch (type) {
                    case USER_PROFILE:
                        URL = UrlBuilder.GetURL("https://api.service.example/api/users/post/#CU/likes", String.valueOf(postId));
                        break;
                    case EVENT:
                        URL = UrlBuilder.GetURL("https://api.service.example/api/events/post/#CU/likes", String.valueOf(postId));
                        break;
                }
                // Differs from like only in method code 3 and its tag. It has no special error
                // mapping, so a 400/30 reply is reported however ErrorHandler handles it.
                new RequestFactory().setURL(URL).setMethod(3)
                        .isNeedAuthorization(true)
                        .setTag("post_unlike")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        }).Build().Run();

            }
        };
        return module;
    }
}
