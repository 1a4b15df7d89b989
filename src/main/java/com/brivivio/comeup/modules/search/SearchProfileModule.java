/*
 * Supplies an IFSearchProfile that fetches one page of profile search results per call, without
 * authorization. The query is URL-encoded into the first-page URL, or a non-empty nextUrl from a
 * previous page is used as given. The reply must decode to PaginatedDataModelOfProfileModel;
 * otherwise the listener gets ERROR_ETC. Encoding failures and wrong reply types both end as
 * ERROR_ETC with no data, while request errors go through ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.search;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.search.IFSearchProfile;
import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.TextTool;

import dagger.Provides;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@dagger.Module
public class SearchProfileModule {
    @Provides
    public IFSearchProfile setProfileModule() {
        IFSearchProfile test = new IFSearchProfile() {
            @Override
            public void SearchProfile(String searchQuery, String nextUrl, @NonNull final IFViewResponse listener) {

                try {
                    // Encoding happens before nextUrl is checked, so searchQuery must be non-null
                    // even when paging. URLEncoder.encode throws a NullPointerException on null,
                    // and the catch below does not handle it.
                    String query = URLEncoder.encode(searchQuery,"utf-8");

                    String searchURL = UrlBuilder.GetURL("https://api.service.example//api/search/profile?Q=#CU", query);
                    // When TextTool.isEmpty accepts nextUrl, the built first-page URL is discarded
                    // in its favour. Otherwise the query URL is used.
                    if(!TextTool.isEmpty(nextUrl)) {
                        searchURL = nextUrl;
                    }

                    new RequestFactory()
                            .setURL(searchURL)
                            .isNeedAuthorization(false)
                            .setTypeToken(new TypeToken<PaginatedDataModelOfProfileModel>(){})
                            .setTag("profile_search")
                            .setMethod(0)
                            .setResponseListener(new IFRequestCallback() {
                                @Override
                                public void onError(int ErrCode, int subErrCode) {
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                }

                                @Override
                                public void onSuccess(Object ResponseData) {
                                    // A null reply or any other type fails the instanceof check
                                    // and is reported as ERROR_ETC with no data.
                                    if(ResponseData instanceof PaginatedDataModelOfProfileModel) {
                                        listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                    } else {
                                        listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                    }
                                }
                            })
                            .Build()
                            .Run();
                } catch (UnsupportedEncodingException e) {
                    // Reached only if the "utf-8" charset is unsupported. In that case no request
                    // is sent and the listener gets ERROR_ETC right away.
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }
        };

        return test;
    }
}
