/*
 * Supplies, through Dagger, an IFUserProfile whose methods fetch a user's profile, report a user,
 * and page through that user's upcoming and finished events. Each method builds a request with
 * RequestFactory, runs it, and turns the server callback into an IFViewResponse result. Apart from
 * the not-found case, errors go through ErrorHandler.setCommonError. The methods share a profile
 * cache in DataManager keyed by user id. getUserProfile stores a ProfileViewModel there, and the
 * two event methods write their results only into a model that is already cached. Event lists are
 * therefore kept only after the profile for that id has been loaded.
 */
package com.brivivio.comeup.modules.user;

import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.follow.IFUserProfile;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.ProfileViewModel;
import com.brivivio.comeup.model.server.ReportBindingModel;
import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfJoinedEventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class UserProfileModule {

    /**
     * Each call builds a new anonymous implementation with no state of its own; everything it
     * keeps lives in DataManager and UserManager.
     */
    @Provides
    IFUserProfile setUserProfile(){
        IFUserProfile test = new IFUserProfile() {
            @Override
            public void getUserProfile(int id, @NonNull IFViewResponse listener) {

                String url = UrlBuilder.GetURL("https://api.service.example/api/profile/#CU", String.valueOf(id));
                RequestFactory factory = new RequestFactory();
                // The signed-in user's own profile is recognised by comparing the id with the
                // stored profile's id. The login check comes first, so the stored profile is read
                // only while signed in.
                boolean isMe = UserManager.getInstance().isLogIn() && id == UserManager.getInstance().getUserProfile().id;
                // For the own profile the id-based URL is replaced by the me endpoint and the
                // request is sent with authorization; other profiles go out without it.
                if (isMe){
                    factory.isNeedAuthorization(true);
                    factory.setTag("user_me_profile");
                    url =  "https://api.service.example/api/me";
                }else{
                    factory.isNeedAuthorization(false);
                    factory.setTag("user_profile");
                }
                // isNeedAuthorization is applied again from isMe, so the flag matches the branch
                // chosen above either way.
                factory.setMethod(Request.Method.GET)
                        .isNeedAuthorization(isMe)
                        .setURL(url)
                        .setTypeToken(new TypeToken<ProfileModelV2>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // ComeUpRequest takes the sub-code from the error body's errorCode
                                // field. Error 400 with sub-code 3 is reported as USER_NOT_FOUND
                                // instead of going through the common error mapping.
                                if (ErrCode == 400 && subErrCode == 3){
                                    listener.onResponse(ViewResponseType.USER_NOT_FOUND,null,null);
                                }else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                ProfileModelV2 resData = (ProfileModelV2) ResponseData;
                                ProfileViewModel vModel = new ProfileViewModel();
                                vModel.isLogin = UserManager.getInstance().isLogIn();
                                vModel.userData = resData;
                                // The wrapped result is cached in DataManager so that later event
                                // requests for this id can attach their lists to it.
                                DataManager.getInstance().addUserProfileData(vModel);
                                // Login and id are checked again when the reply arrives. The
                                // profile is saved to UserManager only if the user is still signed
                                // in as the same id at that moment.
                                if (UserManager.getInstance().isLogIn()
                                        && id == UserManager.getInstance().getUserProfile().id){
                                    UserManager.getInstance().saveProfile(resData);
                                }
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .Build().Run();
            }

            @Override
            public void ReportUser(int id, String msg, @NonNull IFViewResponse listener) {
                // The message travels as the POST body in a ReportBindingModel. No type token is
                // set here, and a request without one gets the HTTP status code from ComeUpRequest
                // as its success result.
                String url = UrlBuilder.GetURL("https://api.service.example/api/profile/#CU/report", String.valueOf(id));
                ReportBindingModel reportBM = new ReportBindingModel();
                reportBM.message = msg;
                new RequestFactory()
                        .setTag("user_report")
                        .setMethod(Request.Method.POST)
                        .isNeedAuthorization(false)
                        .setURL(url)
                        .setBodyData(reportBM)
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // As in getUserProfile, 400 with sub-code 3 means the reported
                                // user was not found.
                                if (ErrCode == 400 && subErrCode == 3){
                                    listener.onResponse(ViewResponseType.USER_NOT_FOUND,null,null);
                                }else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .Build().Run();
            }

            @Override
            public void getComingEvents(int userId, String NextUrl, @NonNull final IFViewResponse listener) {
                String url = UrlBuilder.GetURL("https://api.service.example/api/profile/#CU/events", String.valueOf(userId));
                // A non-empty NextUrl replaces the built URL entirely, so follow-up pages are
                // fetched from whatever link the caller passes.
                if (NextUrl != null && !NextUrl.isEmpty()){
                    url= NextUrl;
                }
                new RequestFactory()
                        .setURL(url)
                        .setMethod(Request.Method.GET)
                        .isNeedAuthorization(false)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfJoinedEventModel>(){})
                        .setTag("guest_coming_event_list")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The list is cached only when getUserProfile has already stored a
                                // model for this userId; otherwise the result just goes to the
                                // listener.
                                ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(userId);
                                PaginatedDataModelOfJoinedEventModel resData = (PaginatedDataModelOfJoinedEventModel) ResponseData;
                                if (vModel != null){
                                    // A follow-up page appends its items to the cached list and
                                    // replaces the pagination, so it relies on a first page having
                                    // set joinedEventData. A first request replaces the cached
                                    // data outright. For example, 20 cached items plus a next page
                                    // of 20 gives 40.
                                    if (NextUrl != null && !NextUrl.isEmpty()){
                                        vModel.joinedEventData.data.addAll(resData.data);
                                        vModel.joinedEventData.pagination =resData.pagination;
                                    }else {
                                        vModel.joinedEventData = resData;
                                    }
                                }
                                listener.onResponse(ViewResponseType.OK,ResponseData, null);
                            }
                        })
                        .Build().Run();
            }

            @Override
            public void getFinishedEvents(int userId,String NextUrl, @NonNull final IFViewResponse listener) {
                // The first page asks for up to 51 finished events through the limit parameter;
                // later pages use NextUrl as given.
                String url = UrlBuilder.GetURL("https://api.service.example/api/profile/#CU/events/finished?limit=51", String.valueOf(userId));
                if (NextUrl != null && !NextUrl.isEmpty()){
                    url= NextUrl;
                }
                new RequestFactory()
                        .setURL(url)
                        .setMethod(Request.Method.GET)
                        .isNeedAuthorization(false)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfJoinedEventModel>(){})
                        .setTag("guest_coming_event_list")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(userId);
                                PaginatedDataModelOfJoinedEventModel resData = (PaginatedDataModelOfJoinedEventModel) ResponseData;
                                if (vModel != null){
                                    // Every reply, first page or later, replaces
                                    // finishedEventData, so the cached model holds only the most
                                    // recent page.
                                    vModel.finishedEventData = resData;
                                }
                                listener.onResponse(ViewResponseType.OK,ResponseData, null);
                            }
                        })
                        .Build().Run();
            }

        };
        return test;
    }
}
