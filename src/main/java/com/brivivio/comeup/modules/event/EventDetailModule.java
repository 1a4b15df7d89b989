/*
 * Supplies Dagger with the event-detail data source: a new IFEventDetail whose three methods each
 * build a network request with RequestFactory and report the outcome to the caller's
 * IFViewResponse listener. Loading an event is a two-step chain for logged-in users: the event is
 * fetched first and, only if it parses as an EventModel, a second request fetches the viewer's
 * guest status, so the event reaches the listener only after both finish. Errors go either to a
 * specific ViewResponseType or to ErrorHandler.setCommonError, which is handed the listener to
 * report to.
 */
package com.brivivio.comeup.modules.event;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.guest.GuestModel;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfPostModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class EventDetailModule {
    /**
     * Each call returns a new anonymous instance with no fields, so all request state lives in the
     * per-call RequestFactory objects and callbacks.
     */
    @Provides
    public IFEventDetail ProvideModule() {
        IFEventDetail test= new IFEventDetail() {

            @Override
            public void getEventDetail(final int EventId, @NonNull final IFViewResponse listener) {
                RequestFactory factory= new RequestFactory();
                // The URL is built from the template and the event id as text; the follow-up
                // status request uses the same template with a /status suffix.
                String URL= UrlBuilder.GetURL("https://api.events.example/api/events/#CU",String.valueOf(EventId));
                // Unlike the status request, this one sets isNeedCheckToken rather than
                // isNeedAuthorization, and its TypeToken names EventModel as the expected body
                // type.
                factory
                        .isNeedCheckToken(true)
                        .setURL(URL).setMethod(0)
                        .setViewCallback(listener).setTag("event_detail")
                        .setTypeToken(new TypeToken<EventModel>() {
                        }).setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // Sub-error 4 is reported as EVENT_NOT_FOUND whatever the main error code
                        // is; every other combination goes through the shared error handler.
                        if (subErrCode == 4) {
                            listener.onResponse(ViewResponseType.EVENT_NOT_FOUND, null, null);
                        } else {
                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                        }
                    }

                    @Override
                    public void onSuccess(final Object ResponseData) {
                        // A body that is not an EventModel, including null, is reported as
                        // ERROR_ETC instead of being passed on.
                        if (ResponseData instanceof EventModel) {
                            final EventModel resData = (EventModel) ResponseData;
                            // Login state is read when the first response arrives, not when
                            // getEventDetail was called, and only then decides whether the second
                            // request runs.
                            if (UserManager.getInstance().isLogIn()) {
                                // Logged-in users also fetch their guest status for this event
                                RequestFactory factory = new RequestFactory();
                                String URL = UrlBuilder.GetURL("https://api.events.example/api/events/#CU/status", String.valueOf(EventId));
                                // The status request needs authorization and shares the outer
                                // listener; its result is merged into resData, which is captured
                                // from the enclosing callback.
                                factory
                                        .isNeedAuthorization(true)
                                        .setURL(URL).setMethod(0)
                                        .setViewCallback(listener).setTag("event_status")
                                        .setTypeToken(new TypeToken<GuestModel>() {
                                        }).setResponseListener(new IFRequestCallback() {
                                    @Override
                                    public void onError(int ErrCode, int subErrCode) {
                                        // A failed status lookup reports only the error, so the
                                        // event already fetched in resData is not delivered.
                                        if (subErrCode == 4) {
                                            listener.onResponse(ViewResponseType.EVENT_NOT_FOUND, null, null);
                                        } else {
                                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object ResponseData) {
                                        // A null status body still lets the event through, with
                                        // guestType left as the parsed EventModel had it.
                                        if (ResponseData!= null) {
                                            resData.guestType = ((GuestModel) ResponseData).type;
                                        }
                                        listener.onResponse(ViewResponseType.OK, resData, null);
                                    }
                                }).Build().Run();

                            } else {
                                // Logged-out users receive the event exactly as parsed, with
                                // guestType untouched.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        } else {
                            listener.onResponse(ViewResponseType.ERROR_ETC, null, null);

                        }
                    }
                }).Build()
                        .Run();
            }

            @Override
            public void getEventTimeLinePreview(int EventId, final IFViewResponse listener) {
                RequestFactory factory= new RequestFactory();
                // The limit of 2 is fixed in the template rather than passed by callers, and the
                // request runs without authorization.
                String URL= UrlBuilder.GetURL("https://api.events.example/api/events/#CU/timeline/preview/?limit=2",String.valueOf(EventId));
                factory
                        .isNeedAuthorization(false)
                        .setURL(URL).setMethod(0)
                        .setViewCallback(listener).setTag("event_timeline_preview")
                        .setTypeToken(new TypeToken<PaginatedDataModelOfPostModel>() {
                        }).setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // Every error, sub-error 4 included, goes to the shared handler; there is
                        // no EVENT_NOT_FOUND case here as in getEventDetail.
                        ErrorHandler.setCommonError(ErrCode,subErrCode,listener);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        // The body is forwarded without a type check, so the listener gets
                        // whatever the request parsed for the PaginatedDataModelOfPostModel token.
                        listener.onResponse(ViewResponseType.OK,ResponseData,null);
                    }
                }).Build()
                        .Run();
            }

            @Override
            public void sendEventOption(int EventId,
                                        String option,
                                        final IFViewResponse listener) {

                RequestFactory factory= new RequestFactory();
                String EventIdSTring=String.valueOf(EventId);
                // The values are passed in the order the #CU markers appear in the template: event
                // id first, then option.
                String URL= UrlBuilder.GetURL("https://api.events.example/api/events/#CU/options/#CU",new String[]{EventIdSTring,option});
                // The tag carries the option, so option "x" gives the tag "event_option_x", and
                // requests for different options on the same event get different tags.
                String tag="event_option_"+option;
                // This request sets both authorization and the token check but no TypeToken, so
                // the success body is forwarded as the request returns it.
                factory
                        .isNeedAuthorization(true)
                        .isNeedCheckToken(true)
                        .setURL(URL).setMethod(1)
                        .setViewCallback(listener).setTag(tag)
                        .setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // Special cases apply only when ErrCode is 400: sub-error 8 becomes
                        // NOT_ENOUGHT_CREDIT and 301 becomes ALREADY_BOOSTED_EVENT. ErrCode 400
                        // with sub-error 301 yields ALREADY_BOOSTED_EVENT, while ErrCode 500 with
                        // sub-error 301 goes to the shared handler.
                        if (ErrCode==400)
                        {
                            // 8: not enough credit, 301: event already boosted
                            if (subErrCode == 8) {
                                listener.onResponse(ViewResponseType.NOT_ENOUGHT_CREDIT,null,null);
                            } else if (subErrCode == 301) {
                                listener.onResponse(ViewResponseType.ALREADY_BOOSTED_EVENT, null, null);
                            } else {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }
                        }
                        else
                        {
                            ErrorHandler.setCommonError(ErrCode,subErrCode,listener);
                        }
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        listener.onResponse(ViewResponseType.OK,ResponseData,null);
                    }
                }).Build()
                        .Run();
            }

        };
        return test;
    }
}
