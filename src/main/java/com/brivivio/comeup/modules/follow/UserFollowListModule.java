/*
 * Provides, through Dagger, an IFUserFollowList that pages through the followers or followings of
 * any user identified by id. Each method builds the first-page address from the id with
 * UrlBuilder.GetURL and swaps in next_url when the caller gives a non-empty one. It then sends a
 * request without authorization, parsed as PaginatedDataModelOfProfileModel. Results reach the
 * listener as OK with the page, as ERROR_ETC for any other parsed value, or through
 * ErrorHandler.setCommonError on failure.
 */
package com.brivivio.comeup.modules.follow;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.follow.IFUserFollowList;
import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

/**
 * <p>
 *     사용자 팔로워 / 팔로잉 리스트에 대한 동작을 정의한 클래스입니다.
 * </p>
 */

@dagger.Module
public class UserFollowListModule
{
    /**
     * Called by UserFollowListModule_SetFollowListFactory.get on every request, so each injection
     * gets its own anonymous instance.
     */
    @Provides
    IFUserFollowList setFollowList()
    {
        return new IFUserFollowList()
        {
            @Override
            public void getFollowers(int user_id, String next_url, @NonNull IFViewResponse listener)
            {
                // The address is built even when next_url will replace it; with a non-empty
                // next_url, user_id plays no part in the request.
                String url = UrlBuilder.GetURL("https://api.service.example/api/profile/#CU/followers",
                        String.valueOf(user_id));

                if (next_url != null && !next_url.isEmpty())
                {
                    url = next_url;
                }

                // Sent without authorization, unlike the /api/me lists in MeFollowListModule and
                // the follow actions.
                new RequestFactory()
                        .setURL(url)
                        .setMethod(0)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfProfileModel>(){})
                        .setTag("user_follower_list")
                        .isNeedAuthorization(false)
                        .setResponseListener(new IFRequestCallback()
                        {
                            @Override
                            public void onError(int ErrCode, int subErrCode)
                            {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData)
                            {
                                // instanceof is false for null, so an empty or unexpected result
                                // yields ERROR_ETC with no data.
                                if (ResponseData instanceof PaginatedDataModelOfProfileModel)
                                {
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                }
                                else
                                {
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }
                        })
                        .Build()
                        .Run();
            }

            @Override
            public void getFollowings(int user_id, String next_url, @NonNull IFViewResponse listener)
            {
                // Mirrors getFollowers with the followings template. For example, user_id 42 with
                // next_url null requests the template built with "42", and an empty next_url
                // behaves the same as null.
                String url = UrlBuilder.GetURL("https://api.service.example/api/profile/#CU/followings",
                        String.valueOf(user_id));

                if (next_url != null && !next_url.isEmpty())
                {
                    url = next_url;
                }

                // Also sent without authorization; only the tag and the template differ from the
                // followers request.
                new RequestFactory()
                        .setURL(url)
                        .setMethod(0)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfProfileModel>(){})
                        .setTag("user_following_list")
                        .isNeedAuthorization(false)
                        .setResponseListener(new IFRequestCallback()
                        {
                            @Override
                            public void onError(int ErrCode, int subErrCode)
                            {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData)
                            {
                                // Same check as for followers: only a page object is passed on as
                                // OK, with the page as the data.
                                if (ResponseData instanceof PaginatedDataModelOfProfileModel)
                                {
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                }
                                else
                                {
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }
                        })
                        .Build()
                        .Run();
            }
        };
    }
}
