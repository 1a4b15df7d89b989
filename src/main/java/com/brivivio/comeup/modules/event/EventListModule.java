/*
 * Supplies Dagger with the event-list data source, an IFEventList whose four methods each fetch
 * events with RequestFactory, all without authorization, and forward the parsed body to the
 * caller's listener as OK. Three of the methods take a nextUrl, and a non-empty one replaces the
 * URL the method would otherwise build. Errors from every request go to
 * ErrorHandler.setCommonError with no special cases.
 */
package com.brivivio.comeup.modules.event;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventList;
import com.brivivio.comeup.model.server.event.FeatureModel;
import com.brivivio.comeup.model.server.event.PaginatedDataModelOfEventModel;
import com.brivivio.comeup.network.ComeUpRequest;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.TextTool;

import dagger.Provides;

import java.util.List;

@dagger.Module
public class EventListModule {
    /**
     * A new anonymous implementation is created on each call, and it keeps no state between
     * requests; each request is built from its own RequestFactory.
     */
    @Provides
    public IFEventList provideModule() {
        IFEventList retValue=
                new IFEventList() {
                    @Override
                    public void getRecommned(String nextUrl,final IFViewResponse listener) {
                        RequestFactory factory = new RequestFactory();
                        String URL = "https://api.events.example/api/v2/events/recommended";
                        // Null and empty both fall back to the fixed recommended-events URL; a
                        // non-empty nextUrl is used exactly as given.
                        if (nextUrl != null&&!TextTool.isEmpty(nextUrl)) {
                            URL = nextUrl;
                        }
                        factory
                                .isNeedAuthorization(false)
                                .setURL(URL)
                                .setMethod(0)
                                .setViewCallback(listener).setTag("event_list_recommend")
                                .setTypeToken(new TypeToken<PaginatedDataModelOfEventModel>() {
                                })
                                .setResponseListener(new IFRequestCallback() {
                                    @Override
                                    public void onError(int ErrCode, int subErrCode) {
                                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                    }
                                    @Override
                                    public void onSuccess(Object ResponseData) {
                                        listener.onResponse(ViewResponseType.OK,ResponseData,null);
                                    }
                                }).setTag("event_list_recommend").Build();
                        // The request that runs is the one built here from the fully configured
                        // factory, with the PaginatedDataModelOfEventModel token and the recommend
                        // tag.
                        ComeUpRequest request = factory.Build();
                        request.Run();
                    }

                    @Override
                    public void getNearBy(double lat, double lon,String nextUrl,final IFViewResponse listener) {
                        RequestFactory factory = new RequestFactory();
                        // Coordinates are turned into text with String.valueOf before being placed
                        // in the query, so a latitude of 37.5 is sent as "37.5".
                        String URL = UrlBuilder.GetURL("https://api.events.example/api/v2/events/nearby?Lat=#CU&Lon=#CU", new String[]{String.valueOf(lat), String.valueOf(lon)});
                        // A non-empty nextUrl replaces the whole URL, so on later pages the lat
                        // and lon arguments have no effect.
                        if (nextUrl != null&&!TextTool.isEmpty(nextUrl)) {
                            URL = nextUrl;
                        }
                        factory
                                .isNeedAuthorization(false)
                                .setURL(URL)
                                .setMethod(0)
                                .setViewCallback(listener).setTag("event_list_nearby")
                                .setTypeToken(new TypeToken<PaginatedDataModelOfEventModel>() {
                                })
                                .setResponseListener(new IFRequestCallback() {
                                    @Override
                                    public void onError(int ErrCode, int subErrCode) {
                                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                    }
                                    @Override
                                    public void onSuccess(Object ResponseData) {
                                        listener.onResponse(ViewResponseType.OK,ResponseData,null);
                                    }
                                }).setTag("event_list_nearby").Build();
                        ComeUpRequest request = factory.Build();
                        request.Run();
                    }

                    @Override
                    public void getFeature(final IFViewResponse listener) {
                        RequestFactory factory = new RequestFactory();
                        String URL = "https://api.events.example/api/features";
                        factory
                                .isNeedAuthorization(false)
                                .setURL(URL)
                                .setMethod(0)
                                .setViewCallback(listener)
                                .setTypeToken(new TypeToken<List<FeatureModel>>() {
                                })
                                .setResponseListener(new IFRequestCallback() {
                                    @Override
                                    public void onError(int ErrCode, int subErrCode) {
                                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                    }
                                    @Override
                                    public void onSuccess(Object ResponseData) {
                                        listener.onResponse(ViewResponseType.OK,ResponseData,null);
                                    }
                                }).setTag("event_list_feature").Build();
                        ComeUpRequest request = factory.Build();
                        request.Run();
                    }

                    @Override
                    public void getDate(String filter,String nextUrl, final IFViewResponse listener) {
                        RequestFactory factory = new RequestFactory();
                        String URL = "https://api.events.example/api/events/#CU";
                        // URL precedence: a non-empty nextUrl wins, then a non-empty filter fills
                        // the template, otherwise "alldate" does. With filter "today" and nextUrl
                        // null the URL is built from "today"; with the same filter and a non-empty
                        // nextUrl the filter is ignored.
                        if (nextUrl!=null && !TextTool.isEmpty(nextUrl))
                        {
                            URL=nextUrl;
                        }
                        else if (filter!=null && !TextTool.isEmpty(filter))
                        {
                            URL=UrlBuilder.GetURL(URL,filter);
                        }
                        else
                        {
                            URL=UrlBuilder.GetURL(URL,"alldate");
                        }
                        // Unlike the other list requests, this builder chain ends at setTag
                        // without calling Build, so the factory is built only once, below.
                        factory
                                .isNeedAuthorization(false)
                                .setURL(URL)
                                .setMethod(0)
                                .setViewCallback(listener)
                                .setTypeToken(new TypeToken<PaginatedDataModelOfEventModel>() {
                                })
                                .setResponseListener(new IFRequestCallback() {
                                    @Override
                                    public void onError(int ErrCode, int subErrCode) {
                                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                    }

                                    @Override
                                    public void onSuccess(Object ResponseData) {
                                        listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                    }
                                }).setTag("event_list_date");
                        ComeUpRequest request = factory.Build();
                        request.Run();
                    }
                };
        return retValue;
    }
}
