/*
 * Supplies an IFRegisterForm implementation for the server calls behind creating, editing and
 * deleting events: location and category lookups and searches, registration, update, deletion, the
 * seller record and the data for editing an event. Each method that sends anything builds one
 * RequestFactory request, setting its URL, a method code, authorization, a tag and usually a
 * TypeToken for parsing, then runs it. Outcomes go to the caller's IFViewResponse listener: parsed
 * data with OK on success, and on failure either a specific ViewResponseType for known 400
 * sub-codes or ErrorHandler's common handling. The implementation keeps no fields, so calls need
 * no particular order.
 */
package com.brivivio.comeup.modules.event;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.model.server.event.DeleteEventBindingModel;
import com.brivivio.comeup.model.server.event.EventBindingModelV2;
import com.brivivio.comeup.model.server.event.EventLocationModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.SellerModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.TextTool;

import dagger.Provides;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

@dagger.Module
public class RegisterEventModule {
    /**
     * Each call returns a new anonymous implementation; it holds no state, so one instance can
     * serve any number of requests.
     */
    @Provides
    public IFRegisterForm provideRegisterModule(){
        return new IFRegisterForm() {
            // Fetches the user's event locations with no filter; the parsed
            // List<EventLocationModel> is passed to the listener unchanged as the response data.
            @Override
            public void getLocationList(@NonNull final IFViewResponse listener) {
                String Url = "https://api.eventhost.example/api/me/events/locations";

                new RequestFactory()
                        .setURL(Url)
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<List<EventLocationModel>>(){})
                        .setTag("event_category")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode,listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        }).Build().Run();
            }

            // An empty query, as TextTool judges it, sends no request and never calls the
            // listener, so callers must not wait for a response in that case.
            @Override
            public void searchLocation(String query, @NonNull final IFViewResponse listener) {
                if(!TextTool.isEmpty(query)){
                    try {
                        // The query is form-encoded as UTF-8 before it follows q=, so spaces and
                        // reserved characters cannot split the URL; for example "rock & roll"
                        // becomes rock+%26+roll.
                        query = URLEncoder.encode(query, "utf-8");
                        String Url = "https://api.eventhost.example/api/me/events/locations/search?q=" + query;
                        new RequestFactory()
                                .setURL(Url)
                                .setMethod(0)
                                .isNeedAuthorization(true)
                                .setTypeToken(new TypeToken<List<EventLocationModel>>(){})
                                .setTag("event_category_search")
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
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                    }
                }
            }

            // Categories can be narrowed by country: a country that TextTool does not judge empty
            // is appended as one more path segment, so "KR" gives .../categories/KR, otherwise the
            // base URL is used.
            @Override
            public void getCategory(String country, @NonNull final IFViewResponse listener) {
                String Url = "https://api.eventhost.example/api/events/categories";
                if (!TextTool.isEmpty(country)){
                    Url += "/" + country;
                }
                // Categories come back as plain strings, parsed as List<String>, and reach the
                // listener as they are.
                new RequestFactory()
                        .setURL(Url)
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<List<String>>(){})
                        .setTag("event_category")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode,listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        }).Build().Run();
            }

            // Same empty-query guard and UTF-8 encoding as searchLocation, but against the
            // category search endpoint with results parsed as List<String>; an empty query
            // produces neither a request nor a callback.
            @Override
            public void searchCategory(String query, @NonNull final IFViewResponse listener) {
                if(!TextTool.isEmpty(query)){
                    try {
                        query = URLEncoder.encode(query, "utf-8");
                        String Url = "https://api.eventhost.example/api/events/categories/search?q=" + query;
                        new RequestFactory()
                                .setURL(Url)
                                .setMethod(0)
                                .isNeedAuthorization(true)
                                .setTypeToken(new TypeToken<List<String>>(){})
                                .setTag("event_category_search")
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
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                    }
                }
            }

            // Creates an event from the binding model sent as the body; the server's reply is
            // parsed as the created EventModel.
            @Override
            public void registerEvent(EventBindingModelV2 data, @NonNull final IFViewResponse listener) {
                new RequestFactory()
                        .setURL("https://api.eventhost.example/api/v3/events/register")
                        .setMethod(1)
                        .setBodyData(data)
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<EventModel>(){})
                        .setTag("event_create")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // For 400 only sub-code 14 has its own meaning, a closed event;
                                // any other 400 sub-code becomes ERROR_ETC instead of going to
                                // ErrorHandler, which handles only non-400 codes here.
                                if(ErrCode == 400){
                                    switch (subErrCode){
                                        case 14:
                                            listener.onResponse(ViewResponseType.EVENT_IS_CLOSED, null, null);
                                            break;
                                        default:
                                            listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                    }
                                }else{
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                }
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The reply must actually be an EventModel to count as success;
                                // anything else, null included, is reported as ERROR_ETC with no
                                // data.
                                if(ResponseData instanceof EventModel){
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                }else{
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }
                        }).Build().Run();
            }

            // Updates an existing event: the id fills the #CU marker of the v3 event URL and the
            // body carries the whole binding model.
            @Override
            public void updateEvent(int EventId, EventBindingModelV2 data, @NonNull final IFViewResponse listener) {
                String Url = UrlBuilder.GetURL("https://api.eventhost.example/api/v3/events/#CU", String.valueOf(EventId));

                new RequestFactory()
                        .setURL(Url)
                        .setMethod(2)
                        .isNeedAuthorization(true)
                        .setBodyData(data)
                        .setTypeToken(new TypeToken<EventModel>(){})
                        .setTag("event_update")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Extends registerEvent's 400 mapping with sub-code 17, user not
                                // the host; unlike registerEvent, success forwards the parsed data
                                // without checking its type.
                                if(ErrCode == 400){
                                    switch (subErrCode){
                                        case 14:
                                            listener.onResponse(ViewResponseType.EVENT_IS_CLOSED, null, null);
                                            break;
                                        case 17:
                                            listener.onResponse(ViewResponseType.EVENT_USER_NOT_HOST, null, null);
                                            break;
                                        default:
                                            listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                    }
                                }else{
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                }
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        }).Build().Run();
            }

            // Deletion sends the id and password together in a DeleteEventBindingModel body rather
            // than in the URL.
            @Override
            public void DeleteEvent(int eventId, String pass, @NonNull final IFViewResponse listener) {
                DeleteEventBindingModel modle = new DeleteEventBindingModel();
                modle.eventId = eventId;
                modle.password = pass;

                new RequestFactory()
                        .setURL("https://api.eventhost.example/api/events/delete")
                        .setMethod(1)
                        .setBodyData(modle)
                        .isNeedAuthorization(true)
                        .setTag("event_delete")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Sub-codes 2, 4 and 17 map to bad password, event not found and
                                // user not host; any other 400 sub-code gives ERROR_ETC.
                                if(ErrCode == 400){
                                    switch (subErrCode){
                                        case 2:
                                            listener.onResponse(ViewResponseType.EVENT_CANCEL_BAD_PASS, null, null);
                                            break;
                                        case 4:
                                            listener.onResponse(ViewResponseType.EVENT_NOT_FOUND, null, null);
                                            break;
                                        case 17:
                                            listener.onResponse(ViewResponseType.EVENT_USER_NOT_HOST, null, null);
                                            break;

                                        default:
                                            listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                    }
                                }else{
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                }
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // No TypeToken is set for this request and no data is forwarded;
                                // success reports only OK.
                                listener.onResponse(ViewResponseType.OK, null, null);
                            }
                        }).Build().Run();
            }

            // Reads the single seller record from the me/sellers/last endpoint, parsed as
            // SellerModel and passed on as the response data.
            @Override
            public void getMySellerDetail(@NonNull final IFViewResponse listener) {
                String Url = "https://api.eventhost.example/api/me/sellers/last";

                new RequestFactory()
                        .setURL(Url)
                        .setTypeToken(new TypeToken<SellerModel>(){})
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTag("me_seller")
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

            // Loads one event for editing from its v3 /edit URL; failures use only the shared
            // handling, with no event-specific sub-codes.
            @Override
            public void getEditEventData(int eventId, @NonNull final IFViewResponse listener) {
                String Url = UrlBuilder.GetURL("https://api.eventhost.example/api/v3/events/#CU/edit", String.valueOf(eventId));

                new RequestFactory()
                        .setURL(Url)
                        .setTypeToken(new TypeToken<EventModel>(){})
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTag("event_edit")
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
    }
}
