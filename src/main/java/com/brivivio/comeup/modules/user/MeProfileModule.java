/*
 * Supplies, through dependency injection, an IFUserMeProfile whose four calls each send one
 * authorized GET for the signed-in user's profile, upcoming events, finished events or e-tickets,
 * and answer through the caller's IFViewResponse. Each request is built with RequestFactory in one
 * chain: URL, method, authorization flag, the Gson TypeToken the reply is parsed into, a tag and a
 * callback, then Build().Run(). Errors go to ErrorHandler.setCommonError unless a call maps a code
 * itself. The two event calls also write each page into the ProfileViewModel that DataManager
 * caches under the current user's id, so UserManager must hold a profile when their replies
 * arrive.
 */
package com.brivivio.comeup.modules.user;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.ProfileViewModel;
import com.brivivio.comeup.model.server.event.PaginatedDataModelOfEventModel;
import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfJoinedEventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class MeProfileModule {


    /**
     * Builds a new anonymous implementation on every call. It keeps no fields, so all shared state
     * lives in DataManager and UserManager.
     */
    @Provides
    public IFUserMeProfile setMeProfile() {
        IFUserMeProfile profileModule = new IFUserMeProfile() {
            @Override
            public void getProfile(@NonNull final IFViewResponse listener) {
                // The TypeToken makes the request layer parse the body into ProfileModelV2.
                // onSuccess still checks the type, so any other object, null included, reaches the
                // listener as ERROR_ETC rather than OK.
                new RequestFactory().setURL("https://api.service.example/api/me").
                        setMethod(com.android.volley.Request.Method.GET).isNeedAuthorization(true).setTypeToken(new TypeToken<ProfileModelV2>() {
                })
                        .setTag("user_me_profile").setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // 8888: the stored user token is no longer valid
                        if (ErrCode == 8888)
                            listener.onResponse(ViewResponseType.ERROR_USER_TOKEN, null, null);
                        else {
                            // Every other code, including any 400 sub-code, is turned into a view
                            // response by the shared handler.
                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                        }
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        if (ResponseData instanceof ProfileModelV2)
                            listener.onResponse(ViewResponseType.OK, ResponseData, null);
                        else
                            listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                    }
                }).Build().Run();

            }

            @Override
            public void getMyComingEvents(String NextUrl, @NonNull final IFViewResponse listener) {
                String url;
                // A null or empty NextUrl starts from the first page. Any other value replaces the
                // default URL unchanged, which is how the caller asks for a later page.
                if (NextUrl == null || NextUrl.isEmpty())
                    url = "https://api.service.example/api/me/events";
                else url = NextUrl;
                new RequestFactory().setURL(url).
                        setMethod(com.android.volley.Request.Method.GET).
                        isNeedAuthorization(true).
                        setTypeToken(new TypeToken<PaginatedDataModelOfJoinedEventModel>() {
                        })
                        .setTag("me_event_coming").setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {

                        // The cache is keyed by the current user's id, which is read
                        // unconditionally, so UserManager must already hold the signed-in profile
                        // when this reply comes back.
                        ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(UserManager.getInstance().getUserProfile().id);
                        PaginatedDataModelOfJoinedEventModel resData = ((PaginatedDataModelOfJoinedEventModel) ResponseData);

                        // There are three cases. With no cached model, a new one is created around
                        // this reply. A non-empty NextUrl means a later page, so its items are
                        // appended. Anything else is a refresh that replaces the cached list.
                        // Example: 20 items are cached and page two brings 20 more, so the list
                        // grows to 40.
                        if (vModel == null) {
                            ProfileViewModel tempModel = new ProfileViewModel();
                            tempModel.userData = UserManager.getInstance().getUserProfile();
                            tempModel.isLogin = UserManager.getInstance().isLogIn();
                            tempModel.joinedEventData = (PaginatedDataModelOfJoinedEventModel) ResponseData;
                            DataManager.getInstance().addUserProfileData(tempModel);
                        } else if (NextUrl != null && !NextUrl.isEmpty()) {
                            // next page: append to the cached list
                            vModel.joinedEventData.data.addAll(resData.data);
                            // Pagination is replaced, not merged, so the cache keeps the paging
                            // info of the page fetched last.
                            vModel.joinedEventData.pagination = resData.pagination;
                        } else {
                            vModel.joinedEventData = resData;
                        }

                        // The listener receives only the page just fetched, not the merged list
                        // held in the cache.
                        listener.onResponse(ViewResponseType.OK, ResponseData, null);
                    }
                }).Build().Run();

            }


            @Override
            public void getMyFinishedEvents(String NextUrl, @NonNull final IFViewResponse listener) {
                // Unlike the upcoming-events call, the default URL carries a fixed limit. A
                // non-empty NextUrl replaces the whole URL, including that limit.
                String url = "https://api.service.example/api/me/events/finished?limit=51";
                if (NextUrl != null && !NextUrl.isEmpty())
                    url = NextUrl;

                new RequestFactory().setURL(url).
                        setMethod(com.android.volley.Request.Method.GET).isNeedAuthorization(true).
                        setTypeToken(new TypeToken<PaginatedDataModelOfJoinedEventModel>() {
                        })
                        .setTag("me_event_past").setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(UserManager.getInstance().getUserProfile().id);
                        PaginatedDataModelOfJoinedEventModel resData = ((PaginatedDataModelOfJoinedEventModel) ResponseData);

                        // Each reply replaces finishedEventData outright, even when NextUrl points
                        // to a later page, so the cache holds only the last page fetched.
                        if (vModel == null) {
                            ProfileViewModel tempModel = new ProfileViewModel();
                            tempModel.userData = UserManager.getInstance().getUserProfile();
                            tempModel.isLogin = UserManager.getInstance().isLogIn();
                            tempModel.finishedEventData = (PaginatedDataModelOfJoinedEventModel) ResponseData;
                            DataManager.getInstance().addUserProfileData(tempModel);
                        } else {
                            vModel.finishedEventData = resData;
                        }

                        listener.onResponse(ViewResponseType.OK, ResponseData, "past event");
                    }
                }).Build().Run();

            }


            @Override
            public void getMyTickets(String NextUrl, @NonNull final IFViewResponse listener) {
                String url = "https://api.service.example/api/me/etickets/events";
                if (NextUrl != null && !NextUrl.isEmpty())
                    url = NextUrl;

                // The e-ticket list is parsed into PaginatedDataModelOfEventModel and handed
                // straight to the listener, without touching the DataManager cache.
                new RequestFactory().setURL(url).
                        setMethod(com.android.volley.Request.Method.GET).isNeedAuthorization(true).
                        setTypeToken(new TypeToken<PaginatedDataModelOfEventModel>() {
                        })
                        .setTag("me_etickets").setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        listener.onResponse(ViewResponseType.OK, ResponseData, "past event");
                    }
                }).Build().Run();

            }
        };

        return profileModule;

    }
}
