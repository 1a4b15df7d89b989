/*
 * Supplies, for dependency injection, an IFEventAction whose four methods each start with one
 * authorized RequestFactory request for an event id and report the result to a caller-supplied
 * IFViewResponse. Joining and liking add a second step after success: when DataManager says the
 * recommended-event list depends on this event, a follow-up request reloads that list into
 * DataManager before the original response is passed on. Error callbacks turn chosen HTTP 400
 * sub-codes into specific ViewResponseType values and send every other code and status to
 * ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.guest;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.guest.IFEventAction;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.guest.GuestBindingModel;
import com.brivivio.comeup.model.server.guest.GuestModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

import java.util.HashMap;
import java.util.List;

@dagger.Module
public class EventActionModule {

    @Provides
    public IFEventAction provideModule() {
        // A new anonymous implementation is built on every call; it keeps no fields of its own, so
        // the only state shared between calls is what DataManager holds.
        IFEventAction module = new IFEventAction() {
            @Override
            public void EventJoin(int EventId, String statusMsg, boolean isRecommend,
                                  @NonNull final IFViewResponse listener) {
                // The template carries one #CU marker, and the event id, turned into a string, is
                // passed with it to UrlBuilder.GetURL to build the join address for that event.
                String url = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/join",
                        String.valueOf(EventId));
                HashMap<String, String> body = new HashMap<>();
                // The flag travels as text, so true becomes "true" in the map body.
                body.put("isRecommended", String.valueOf(isRecommend));
                // The request is kept in a variable rather than run at once, because a status
                // message may still change its body before it is built.
                RequestFactory request = new RequestFactory()
                        .setURL(url)
                        .setBodyData(body)
                        .setMethod(1)
                        .isNeedAuthorization(true)
                        .setTag("guest_join")
                        .setTypeToken(new TypeToken<GuestModel>() {
                        }).setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Only a 400 status is looked at further; for example, sub-code 14
                                // reaches the view as EVENT_IS_CLOSED, while a 400 with sub-code 9
                                // or any 500 falls through to the shared handler.
                                if (ErrCode == 400) {
                                    switch (subErrCode) {
                                        case 4:
                                            listener.onResponse(ViewResponseType.EVENT_NOT_FOUND, null, null);
                                            break;
                                        case 14:
                                            listener.onResponse(ViewResponseType.EVENT_IS_CLOSED, null, null);
                                            break;
                                        default:
                                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                            break;
                                    }
                                }
                                else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(final Object ResponseData) {
                                // ResponseData is declared final so both nested callbacks can hand
                                // the join result on after the second request returns.
                                if (DataManager.getInstance().isNeedUpdateRecommendEvent(EventId)) {
                                    // 추천 이벤트 업데이트에 필요함.
                                    new RequestFactory().setURL("https://api.service.example/api/recommendation/events")
                                            .isNeedAuthorization(true)
                                            .setTag("recommend_event_get")
                                            .setMethod(0)
                                            .setTypeToken(new TypeToken<List<EventModel>> () {})
                                            .setResponseListener(new IFRequestCallback() {
                                                // A failed refresh does not fail the join: the
                                                // recommendation cache is marked stale for a later
                                                // reload, and the caller still gets OK with the join
                                                // data.
                                                @Override
                                                public void onError(int ErrCode, int subErrCode) {
                                                    DataManager.getInstance().getRecommendData().isEventDataNeedUpdate = true;
                                                    listener.onResponse(ViewResponseType.OK, ResponseData , null);
                                                }

                                                @Override
                                                public void onSuccess(Object RecommendData) {
                                                    // The unchecked cast relies on the List<EventModel>
                                                    // type token given to this request.
                                                    DataManager.getInstance().setRecommendEventList((List<EventModel>) RecommendData);
                                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                                }
                                            }).Build().Run();
                                }
                                else
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);

                            }
                        });

                // An empty string is treated like null, so only a status with text adds a
                // GuestBindingModel body.
                if (statusMsg != null && !statusMsg.isEmpty()) {
                    GuestBindingModel data = new GuestBindingModel();
                    data.status = statusMsg;
                    request.setBodyData(data);
                }

                // Build and Run come last so the status body, when present, is part of the request
                // that is sent.
                request.Build().Run();
            }

            @Override
            public void LeaveEvent(int EventId, @NonNull final IFViewResponse listener) {
                // The same single-marker template style as joining, with the event id filling the
                // leave address.
                String url = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/leave",
                        String.valueOf(EventId));
                // No type token is set here, and the success callback ignores the response body.
                new RequestFactory().setURL(url)
                        .setMethod(1)
                        .isNeedAuthorization(true)
                        .setTag("guest_leave")
                        .setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // The sub-codes differ from joining: here 16 means EVENT_NOT_FOUND and 6
                        // means the user is not a guest (EVENT_GUEST_NOTFOUND).
                        if (ErrCode == 400) {
                            switch (subErrCode) {
                                case 6:
                                    listener.onResponse(ViewResponseType.EVENT_GUEST_NOTFOUND, null, null);
                                    break;
                                case 16:
                                    listener.onResponse(ViewResponseType.EVENT_NOT_FOUND, null, null);
                                    break;
                                default:
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                    break;
                            }
                        }
                        else
                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        // The caller gets OK with no data, so any screen state after leaving has
                        // to come from elsewhere.
                        listener.onResponse(ViewResponseType.OK, null , null);
                    }
                }).Build().Run();
            }

            @Override
            public void likeEvent(int EventId, boolean isRecommend, @NonNull final IFViewResponse listener) {
                // Liking goes to the v2 likes path; the recommendation flag is sent as text in the
                // same way as for joining.
                String url = UrlBuilder.GetURL("https://api.service.example/api/v2/events/#CU/likes", String.valueOf(EventId));
                HashMap<String, String> body = new HashMap<>();
                body.put("isRecommended", String.valueOf(isRecommend));
                new RequestFactory()
                        .setURL(url)
                        .setBodyData(body)
                        .setMethod(1)
                        .isNeedAuthorization(true)
                        .setTag("event_like_v2")
                        .setTypeToken(new TypeToken<GuestModel>() {
                        }).setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // Every failure, with any status or sub-code, goes straight to the shared
                        // error handler.
                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                    }

                    @Override
                    public void onSuccess(final Object ResponseData) {
                        // Same follow-up as after joining: refresh the recommended-event list when
                        // DataManager says this event affects it, and send OK with the like result
                        // whether that refresh works or not.
                        if (DataManager.getInstance().isNeedUpdateRecommendEvent(EventId)) {
                            // 추천 이벤트 업데이트에 필요함.
                            new RequestFactory().setURL("https://api.service.example/api/recommendation/events")
                                    .isNeedAuthorization(true)
                                    .setTag("recommend_event_get")
                                    .setMethod(0)
                                    .setTypeToken(new TypeToken<List<EventModel>> () {})
                                    .setResponseListener(new IFRequestCallback() {
                                        @Override
                                        public void onError(int ErrCode, int subErrCode) {
                                            DataManager.getInstance().getRecommendData().isEventDataNeedUpdate = true;
                                            listener.onResponse(ViewResponseType.OK, ResponseData , null);
                                        }

                                        @Override
                                        public void onSuccess(Object RecommendData) {
                                            DataManager.getInstance().setRecommendEventList((List<EventModel>) RecommendData);
                                            listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                        }
                                    }).Build().Run();
                        }
                        else {
                            listener.onResponse(ViewResponseType.OK, ResponseData, null);
                        }
                    }
                }).Build().Run();
            }

            @Override
            public void unLikeEvent(int EventId, @NonNull final IFViewResponse listener) {
                String url = UrlBuilder.GetURL("https://api.service.example/api/v2/events/#CU/likes", String.valueOf(EventId));
                // Unliking uses the same address and tag as liking but a different method number,
                // and sends no body.
                new RequestFactory()
                        .setURL(url)
                        .setMethod(3)
                        .isNeedAuthorization(true)
                        .setTag("event_like_v2")
                        .setTypeToken(new TypeToken<GuestModel>() {
                        }).setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        // The parsed GuestModel, or whatever the request delivers, is passed on
                        // unchecked.
                        listener.onResponse(ViewResponseType.OK, ResponseData , null);
                    }
                }).Build().Run();
            }
        };
        return module;
    }
}
