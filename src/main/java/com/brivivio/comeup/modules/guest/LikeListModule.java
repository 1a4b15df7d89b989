/*
 * Supplies an IFLikeList that reads who liked an event: the most recent likers, a ranked list, and
 * a per-date list for the news feed. Each method builds an address from the event id. The two
 * paged methods replace that address entirely with a nextUrl the caller supplies when it is
 * non-empty, so later pages are fetched by handing back the link from the previous result. Results
 * go to the IFViewResponse, which is also registered on the request through setViewCallback.
 */
package com.brivivio.comeup.modules.guest;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.guest.IFLikeList;
import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfGuestModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.TextTool;

import dagger.Provides;

import java.util.List;

@dagger.Module
public class LikeListModule {

    @Provides
    public IFLikeList provideModule() {
        // Built anew on every provideModule call; the three methods share no state.
        IFLikeList module = new IFLikeList() {
            @Override
            public void getLastList(int EventId, @NonNull final IFViewResponse listener) {
                RequestFactory factory = new RequestFactory();
                // The limit=7 query is fixed in the template, so this call always asks for that
                // many recent likers and takes no page link.
                String url = UrlBuilder.GetURL("https://api.service.example/api/v2/events/#CU/likes/last?limit=7",
                        String.valueOf(EventId));

                // Authorization is not required here but the token check is turned on, so this
                // list may be readable without signing in.
                factory.isNeedAuthorization(false).isNeedCheckToken(true)
                        .setURL(url)
                        .setMethod(0)
                        .setViewCallback(listener)
                        .setTag("event_like_list")
                        .setTypeToken(new TypeToken<PaginatedDataModelOfGuestModel>() {
                        })
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // A null or differently typed payload becomes ERROR_ETC, so OK
                                // always carries a PaginatedDataModelOfGuestModel.
                                if (ResponseData instanceof PaginatedDataModelOfGuestModel)
                                    listener.onResponse(ViewResponseType.OK, ResponseData , null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        })
                        .Build().Run();
            }

            @Override
            public void getRankList(int EventId, String nextUrl, @NonNull final IFViewResponse listener) {
                RequestFactory factory = new RequestFactory();
                String url = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/likes/rank",
                        String.valueOf(EventId));

                // When nextUrl has text it replaces the built address entirely, the event id
                // included, so the first page comes from the template and later pages come from
                // the link the caller passes back.
                if (!TextTool.isEmpty(nextUrl))
                    url = nextUrl;

                // Same request settings and tag as the recent-likes call; only the address
                // differs.
                factory.isNeedAuthorization(false).isNeedCheckToken(true)
                        .setURL(url)
                        .setMethod(0)
                        .setViewCallback(listener)
                        .setTag("event_like_list")
                        .setTypeToken(new TypeToken<PaginatedDataModelOfGuestModel>() {
                        })
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The same type check as for recent likes guards the OK response.
                                if (ResponseData instanceof PaginatedDataModelOfGuestModel)
                                    listener.onResponse(ViewResponseType.OK, ResponseData , null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        })
                        .Build().Run();
            }

            @Override
            public void getNewsFeedLikeList(int eventId, String nextUrl, String date, IFViewResponse listener) {
                RequestFactory factory = new RequestFactory();
                // The event id and the date string fill the two #CU markers in that order; the
                // date is inserted as the caller gave it, with no formatting here.
                String[] tokens = {String.valueOf(eventId), date};
                String url = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/likes/#CU", tokens);

                // As with the ranked list, a non-empty nextUrl overrides the per-date address, so
                // the date is then used only if the link carries it.
                if (!TextTool.isEmpty(nextUrl))
                    url = nextUrl;
                // The logged URL is the final one, after any nextUrl override.
                Log.e("likelistModule", "url = " + url);
                // Unlike the other two lists this one requires authorization and sets no token
                // check.
                factory.isNeedAuthorization(true)
                        .setURL(url)
                        .setMethod(0)
                        .setViewCallback(listener)
                        .setTag("newsfeed_like_list")
                        .setTypeToken(new TypeToken<List<ProfileModelV2>>() {
                        })
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // There is no type check here, so whatever the
                                // List<ProfileModelV2> token yields, null included, is passed on
                                // as OK.
                                listener.onResponse(ViewResponseType.OK, ResponseData , null);
                            }
                        })
                        .Build().Run();
            }
        };
        return module;
    }
}
