/*
 * Supplies an IFSearchEvent that searches events either by map viewport or by name, building each
 * request with RequestFactory and reporting through the caller's IFViewResponse. The two search
 * overloads share the "event_search" tag and store their request in the request field. cancel()
 * drops every queued request carrying that tag, but the name search uses "event_list_search", so
 * cancel() does not reach it. Paging works by passing back a next URL, which replaces the built
 * URL entirely. Errors from every request go to ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.search;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.search.IFSearchEvent;
import com.brivivio.comeup.model.server.event.EventSearchResponseModel;
import com.brivivio.comeup.network.ComeUpRequest;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.TextTool;

import dagger.Provides;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@dagger.Module
public class SearchEventModule {

    @Provides
    public IFSearchEvent provideModule() {
        return new IFSearchEvent() {

            // Holds the most recently built viewport or paging request, and each search call
            // overwrites it. cancel() works by tag, not through this field.
            public ComeUpRequest request;

            /**
             * 이벤트를 검색합니다.
             * @param nelat : 화면 북동쪽 위도 좌표
             * @param nelon : 화면 북동쪽 경도 좌표
             * @param swlat : 화면 남서쪽 위도 좌표
             * @param swlon : 화면 남서쪽 경도 좌표
             * @param zoomlevel : 현재 줌 레벨
             */
            @Override
            public void search(double nelat, double nelon, double swlat, double swlon, int zoomlevel, final String searchQuery, @NonNull final IFViewResponse listener) {
                // The array order matches the order of the markers in the template: Nelat, Nelon,
                // Swlat, Swlon, ZoomLevel. Each value is rendered with String.valueOf, so a
                // latitude of 37.5 becomes "37.5".
                String[] urlQuery = new String[] {
                        String.valueOf(nelat),
                        String.valueOf(nelon),
                        String.valueOf(swlat),
                        String.valueOf(swlon),
                        String.valueOf(zoomlevel)
                };
                String url = UrlBuilder.GetURL("https://api.service.example/api/v2/search/event?Nelat=#CU&Nelon=#CU&Swlat=#CU&Swlon=#CU&ZoomLevel=#CU", urlQuery);

                // The Search parameter is added only for a non-empty query. A null or "" query
                // gives a pure viewport search.
                if(searchQuery != null && !searchQuery.isEmpty()) {
                    String sQuery = "";
                    try {
                        // If encoding fails, sQuery stays "" and the parameter is still appended
                        // with no value. UTF-8 is a charset every Java platform must support.
                        sQuery = URLEncoder.encode(searchQuery, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    url += "&Search=" + sQuery;
                }

                request = new RequestFactory()
                        .setURL(url)
                        .setMethod(0)
                        .isNeedAuthorization(false)
                        .setTag("event_search")
                        .setTypeToken(new TypeToken<EventSearchResponseModel>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // A reply that is not an EventSearchResponseModel, including null,
                                // is reported as ERROR_ETC with no data instead of being passed
                                // through.
                                if(ResponseData instanceof EventSearchResponseModel) {
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                } else {
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }
                        })
                        .Build();
                request.Run();
            }

            @Override
            public void search(String nextUrl, @NonNull final IFViewResponse listener) {
                // Follows a paging link exactly as given. No query parameters are added, so
                // nextUrl must already be a complete URL.
                request = new RequestFactory()
                        .setURL(nextUrl)
                        .setMethod(0)
                        .isNeedAuthorization(false)
                        .setTag("event_search")
                        .setTypeToken(new TypeToken<EventSearchResponseModel>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                if(ResponseData instanceof EventSearchResponseModel) {
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                } else {
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }
                        })
                        .Build();
                request.Run();
            }

            @Override
            public void cancel() {
                // Cancels by tag, so any pending request tagged "event_search" from either
                // overload is dropped, not only the one held in the request field.
                ComeUpApp.getInstance().getRequestQueue().cancelAll("event_search");
            }

            /**
             * 이벤트를 검색 합니다.
             * @param nextUrl 다음 URL
             * @param searchQuery 검색하고자 하는 이벤트 이름
             * @param listener Response 값을 받기 위한 callback
             */
            @Override
            public void searchEvent(String nextUrl, String searchQuery, final @NonNull IFViewResponse listener) {

                String sQuery = "";
                try {
                    // The query is encoded even when nextUrl will win. A null searchQuery makes
                    // URLEncoder.encode throw a NullPointerException, which this catch does not
                    // handle.
                    sQuery = URLEncoder.encode(searchQuery, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                RequestFactory factory = new RequestFactory();

                String url = UrlBuilder.GetURL("https://api.service.example/api/v2/search/event/list?Search=#CU", sQuery);
                // A non-empty nextUrl replaces the search URL entirely, so the encoded query
                // affects only the first page.
                if(nextUrl != null && !TextTool.isEmpty(nextUrl)) {
                    url = nextUrl;
                }

                factory.isNeedAuthorization(false)
                        .setURL(url)
                        .setMethod(0)
                        .setViewCallback(listener)
                        .setTypeToken(new TypeToken<EventSearchResponseModel>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // Unlike the viewport search, the reply reaches the listener
                                // without a type check.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .setTag("event_list_search")
                        .Build();
                factory.Build().Run();
            }
        };
    }
}
