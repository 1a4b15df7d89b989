/*
 * Supplies, through Dagger, an IFRecommend that fetches and dismisses recommended profiles and
 * events over the network and mirrors the results into the DataManager singleton. Each method
 * builds a request with RequestFactory, runs it, and reports back through the caller's
 * IFViewResponse. Every error path hands the same listener to ErrorHandler.setCommonError. The two
 * fetch methods replace the cached list in DataManager before notifying the listener, so a
 * listener that reads DataManager in its callback sees the new list. The two delete methods patch
 * the cached list at the given index or, when DataManager asks for it, re-run the matching fetch
 * with the same listener.
 */
package com.brivivio.comeup.modules.recommend;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

import java.util.List;

@dagger.Module
public class RecommendModule {

    /**
     * Returns a new anonymous IFRecommend on each call. The object has no fields of its own, so
     * the shared state it touches lives in DataManager.
     */
    @Provides
    public IFRecommend provideModule() {
        return new IFRecommend() {
            @Override
            public void getRecommedUser(@NonNull final IFViewResponse listener) {
                // Asks for the profile list with authorization. The Gson type token makes the body
                // decode to List<ProfileModelV2>, which is what the cast in onSuccess depends on.
                new RequestFactory()
                        .setURL("https://api.service.example/api/recommendation/profiles")
                        .isNeedAuthorization(true)
                        .setTag("recommend_user_get")
                        .setMethod(0)
                        .setTypeToken(new TypeToken<List<ProfileModelV2>>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // Caches the list before calling the listener, so the view reacts
                                // to a DataManager that is already current. The listener is handed
                                // the same object.
                                DataManager.getInstance().setRecommendUserList((List<ProfileModelV2>) ResponseData);
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .Build()
                        .Run();
            }

            @Override
            public void deleteRecommendUser(final int index, int userId, @NonNull final IFViewResponse listener) {
                // Builds the per-profile URL by passing the template and the id, as a string, to
                // UrlBuilder.GetURL.
                String url = UrlBuilder.GetURL("https://api.service.example/api/recommendation/profiles/#CU", String.valueOf(userId));
                new RequestFactory()
                        .setURL(url)
                        .isNeedAuthorization(true)
                        .setTag("recommend_user_delete")
                        .setMethod(3)
                        .setTypeToken(new TypeToken<ProfileModelV2>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The reply is decoded as a single ProfileModelV2. A null body, or
                                // a profile whose id is 0, counts as having no replacement
                                // profile.
                                ProfileModelV2 resData = (ProfileModelV2) ResponseData;

                                // There are three outcomes. With a replacement profile,
                                // DataManager decides whether to refetch the whole list or only to
                                // replace the slot at index. Without one, the slot is cleared with
                                // null. For example, deleting at index 2 with a reply whose id is
                                // 0 calls changeRecommendUserData(2, null).
                                if(resData != null && resData.id != 0) {
                                    if(DataManager.getInstance().isNeedUpdateRecommendUser(resData)) {
                                        // The refetch reuses the same listener. On this path the
                                        // listener gets this reply at the end of the method, and
                                        // later the refetch's own success or error result.
                                        getRecommedUser(listener);
                                    } else {
                                        DataManager.getInstance().changeRecommendUserData(index, (ProfileModelV2) ResponseData);
                                    }
                                } else {
                                    // just delete recommend user
                                    DataManager.getInstance().changeRecommendUserData(index, null);
                                }

                                // Reached on every success path, so the listener always receives
                                // the raw reply, even when it is null.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .Build()
                        .Run();
            }

            @Override
            public void getRecommedEvent(@NonNull final IFViewResponse listener) {
                // Follows the same flow as the profile fetch, but the reply decodes to
                // List<EventModel> and is cached with setRecommendEventList.
                new RequestFactory()
                        .setURL("https://api.service.example/api/recommendation/events")
                        .isNeedAuthorization(true)
                        .setTag("recommend_event_get")
                        .setMethod(0)
                        .setTypeToken(new TypeToken<List<EventModel>>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The cache is updated first here as well, so DataManager already
                                // holds the new events when the listener runs.
                                DataManager.getInstance().setRecommendEventList((List<EventModel>) ResponseData);
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .Build()
                        .Run();
            }

            @Override
            public void deleteRecommendEvent(final int index, int eventId, @NonNull final IFViewResponse listener) {
                // Places the event id into the event template through UrlBuilder.GetURL, as the
                // profile delete does with the user id.
                String url = UrlBuilder.GetURL("https://api.service.example/api/recommendation/events/#CU", String.valueOf(eventId));
                new RequestFactory()
                        .setURL(url)
                        .isNeedAuthorization(true)
                        .setTag("recommend_event_delete")
                        .setMethod(3)
                        .setTypeToken(new TypeToken<EventModel>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                EventModel resData = (EventModel) ResponseData;
                                // Uses the same three-way rule as the profile delete. A non-null
                                // event with a nonzero id either triggers a refetch or replaces
                                // the slot at index; anything else clears that slot.
                                if(resData != null && resData.id != 0) {
                                    if(DataManager.getInstance().isNeedUpdateRecommendEvent(resData)) {
                                        getRecommedEvent(listener);
                                    } else {
                                        DataManager.getInstance().changeRecommendEventData(index, (EventModel) ResponseData);
                                    }
                                } else {
                                    // just delete recommend event
                                    DataManager.getInstance().changeRecommendEventData(index, null);
                                }

                                // Every success path ends here, even after a refetch has been
                                // started.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .Build()
                        .Run();
            }
        };
    }
}
