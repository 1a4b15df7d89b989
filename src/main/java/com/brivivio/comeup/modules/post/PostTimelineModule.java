/*
 * Supplies, through Dagger, an IFPostTimeline that loads paginated post lists without
 * authorization: an event's timeline or notices, and the newsfeed. Both methods start from a fixed
 * URL, or fetch the given next-page URL when there is one. getNewsFeedList also keeps the feed in
 * DataManager's shared NewFeedViewModel. A first-page load replaces that model, and a later page
 * is added to it only if a first page was stored before.
 */
package com.brivivio.comeup.modules.post;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostTimeline;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.NewFeedViewModel;
import com.brivivio.comeup.model.server.post.NewsfeedModel;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfPostModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.TextTool;

import dagger.Provides;

@dagger.Module
public class PostTimelineModule {

    @Provides
    public IFPostTimeline provideModule() {
        IFPostTimeline module = new IFPostTimeline() {
            // PostType only chooses between notices and the timeline. EVENT_NOTICE selects the
            // notices path and tag, and any other value, null included, selects the timeline. The
            // tag is set before NextUrl can replace the URL, so a paged request keeps the tag of
            // the list it continues.
            @Override
            public void getEventTimeLine(PostType type, int EventId, String NextUrl, IFViewResponse listener) {
                RequestFactory factory = new RequestFactory();
                String URL = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/timeline/", String.valueOf(EventId));
                if (type == PostType.EVENT_NOTICE) {
                    URL = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/notices/", String.valueOf(EventId));
                    factory.setTag("event_time_notice");
                } else {
                    factory.setTag("event_time_line");
                }
                if (!TextTool.isEmpty(NextUrl)) {
                    URL = NextUrl;
                }
                // Besides the response listener below, this request also registers the listener as
                // the factory's view callback. It is the only request in these modules that does
                // so.
                factory.isNeedAuthorization(false)
                        .setURL(URL)
                        .setMethod(0)
                        .setViewCallback(listener)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfPostModel>() {
                        })
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // An unexpected body type becomes ERROR_ETC, so on OK the data can
                                // be cast to PaginatedDataModelOfPostModel.
                                if (ResponseData instanceof PaginatedDataModelOfPostModel)
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        }).Build().Run();
            }

            @Override
            public void getNewsFeedList(String nextUrl, @NonNull final IFViewResponse listener) {
                // When TextTool.isEmpty(nextUrl) holds, this is a first load from the v2 newsfeed
                // endpoint. Otherwise the given page URL is used as it is.
                String URL;
                if (!TextTool.isEmpty(nextUrl)) {
                    URL = nextUrl;
                } else {
                    URL = "https://api.service.example/api/v2/newsfeed";
                }
                RequestFactory reqFactory = new RequestFactory();
                reqFactory.setURL(URL).setTypeToken(new TypeToken<NewsfeedModel>() {
                })
                        .setMethod(0)
                        .isNeedAuthorization(false)
                        .setTag("newsfeed_v2")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                NewsfeedModel resData = (NewsfeedModel) ResponseData;
                                // This repeats the nextUrl test that chose the URL, so the branch
                                // taken matches the kind of request that was sent.
                                if (!TextTool.isEmpty(nextUrl)) {
                                    NewFeedViewModel model = DataManager.getInstance().getNewfeedData();
                                    if (model != null) {
                                        // A later page is merged only if a feed with a data list
                                        // is already stored. Its items are appended and its
                                        // pagination replaces the old one, so 20 stored items plus
                                        // a 20-item page give 40 items with the new page's
                                        // pagination. With nothing stored, the page is not cached
                                        // but still goes to the listener.
                                        if (model.feedData != null && model.feedData.data != null) {
                                            model.feedData.data.addAll(resData.data);
                                            model.feedData.pagination = resData.pagination;
                                        }
                                    }
                                } else {
                                    // A first load always replaces the cached feed with a new
                                    // model. That model records the login state as it is at the
                                    // moment the response arrives.
                                    NewFeedViewModel model = new NewFeedViewModel();
                                    model.isLogin = UserManager.getInstance().isLogIn();
                                    model.feedData = resData;
                                    DataManager.getInstance().setNewfeedData(model);
                                }
                                // The listener receives only the page just fetched, not the merged
                                // feed. The accumulated list is available from DataManager.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        });
                reqFactory.Build().Run();
            }
        };
        return module;
    }

}
