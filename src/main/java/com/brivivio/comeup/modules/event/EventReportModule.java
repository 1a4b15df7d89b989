/*
 * Supplies an IFEventReport implementation that sends a report about one event and, once the
 * report is accepted, may refresh the cached recommended-event list before answering the caller.
 * Control runs from ReportEvent through a first request; its callback either maps the error or
 * asks DataManager whether recommendations for this event are stale. Only in that case is a
 * second, authorized request issued, and the OK answer waits for it. Every branch ends by
 * answering the caller's listener, directly or through ErrorHandler.
 */
package com.brivivio.comeup.modules.event;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventReport;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.ReportBindingModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

import java.util.List;

@dagger.Module
public class EventReportModule {
    /**
     * Each call returns a new anonymous implementation with no fields, so separate reports share
     * nothing but DataManager.
     */
    @Provides
    public IFEventReport ProvideModule(){
        return new IFEventReport() {
            @Override
            public void ReportEvent(final int eventId, String message, boolean isRecommend, @NonNull final IFViewResponse listener) {
                // The event id is turned into text and handed to UrlBuilder together with the
                // template that holds the #CU marker.
                String url = UrlBuilder.GetURL("https://api.eventhost.example/api/events/#CU/report", String.valueOf(eventId));

                ReportBindingModel reportData = new ReportBindingModel();
                reportData.message = message;
                reportData.isRecommended = isRecommend;

                // The report goes out without authorization, unlike the follow-up recommendation
                // fetch, and its body carries the message and the recommend flag.
                new RequestFactory().setURL(url)
                        .setMethod(1)
                        .isNeedAuthorization(false)
                        .setBodyData(reportData)
                        .setTag("event_report")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Only 400 with sub-code 4 counts as a missing event; every other
                                // code pair, including other 400 sub-codes, goes to the shared
                                // error handling.
                                if(ErrCode == 400
                                        && subErrCode == 4){
                                    listener.onResponse(ViewResponseType.EVENT_NOT_FOUND, null, null);
                                }else{
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                }
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // When DataManager reports that this event makes the
                                // recommendations stale, they are fetched again before OK is sent,
                                // so the caller hears of success only after the cache is replaced
                                // or flagged.
                                if(DataManager.getInstance().isNeedUpdateRecommendEvent(eventId)){
                                    new RequestFactory().setURL("https://api.eventhost.example/api/recommendation/events")
                                            .isNeedAuthorization(true)
                                            .setTag("recommend_event_get")
                                            .setMethod(0)
                                            .setTypeToken(new TypeToken<List<EventModel>>(){})
                                            .setResponseListener(new IFRequestCallback() {
                                                @Override
                                                public void onError(int ErrCode, int subErrCode) {
                                                    // A failed refresh does not fail the report: the
                                                    // recommend data is only flagged for a later update,
                                                    // and the caller still gets OK.
                                                    DataManager.getInstance().getRecommendData().isEventDataNeedUpdate = true;
                                                    listener.onResponse(ViewResponseType.OK, null, null);
                                                }

                                                @Override
                                                public void onSuccess(Object RecommendData) {
                                                    // The cast relies on the TypeToken of
                                                    // List<EventModel> set on this request for parsing
                                                    // the response.
                                                    DataManager.getInstance().setRecommendEventList((List<EventModel>)RecommendData);
                                                    listener.onResponse(ViewResponseType.OK, null, null);
                                                }
                                            }).Build().Run();
                                }else{
                                    listener.onResponse(ViewResponseType.OK, null, null);
                                }
                            }
                        })
                        .Build()
                        .Run();
            }
        };
    }
}
