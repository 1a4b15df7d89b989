/*
 * Supplies Dagger with an IFEventPreview whose single method fetches an event's preview with an
 * authorized request and reports it to the caller's listener.
 */
package com.brivivio.comeup.modules.event;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventPreview;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class EventPreViewModule {
    @Provides
    public IFEventPreview provideModule() {
        IFEventPreview previewModule=new IFEventPreview() {
            @Override
            public void getPreview(int EventId,  @NonNull  final IFViewResponse listener) {
                String URL= UrlBuilder.GetURL("https://api.events.example/api/v2/events/#CU/preview",String.valueOf(EventId));
                // The request sets authorization and a tag but, unlike the other requests built in
                // these modules, no view callback, so the listener is reached only through the
                // response listener below.
                new RequestFactory()
                        .setURL(URL)
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTag("event_preview")
                        .setTypeToken(new TypeToken<EventModel>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // All errors go to the shared handler; there is no EVENT_NOT_FOUND
                                // mapping here as in getEventDetail.
                                ErrorHandler.setCommonError(ErrCode,subErrCode,listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // Only a parsed EventModel is forwarded as OK; anything else, null
                                // included, becomes ERROR_ETC with no data.
                                if (ResponseData instanceof EventModel) {
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                } else  {
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }
                        })
                        .Build()
                        .Run();
            }
        };
        return previewModule;
    }
}
