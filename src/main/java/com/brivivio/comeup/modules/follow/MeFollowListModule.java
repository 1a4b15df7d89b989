/*
 * Provides, through Dagger, an IFMeFollowList that loads followers or followings from the
 * endpoints under /api/me, one page at a time. Each method starts from a fixed address, or from
 * next_url when the caller passes a non-empty one. It then sends an authorized request parsed as
 * PaginatedDataModelOfProfileModel and reports the result to the listener. Both methods share the
 * same callback shape: the page with OK, ERROR_ETC for any other parsed result, and
 * ErrorHandler.setCommonError for failures.
 */
package com.brivivio.comeup.modules.follow;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.follow.IFMeFollowList;
import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Provides;

/**
 * <p>
 *     사용자 팔로워 / 팔로잉 리스트에 대한 동작을 정의한 클래스입니다.
 * </p>
 */

@dagger.Module
public class MeFollowListModule
{
    /**
     * Invoked by MeFollowListModule_SetMeFollowListFactory.get on each request, returning a new
     * anonymous instance every time.
     */
    @Provides
    IFMeFollowList setMeFollowList()
    {
        return new IFMeFollowList()
        {
            @Override
            public void getMeFollowers(String next_url, @NonNull IFViewResponse listener)
            {
                // This address is used when next_url is null or empty; otherwise next_url is used
                // as given in place of this address, with nothing appended, so the caller must
                // pass a full URL.
                String url = "https://api.service.example/api/me/followers";

                if (next_url != null && !next_url.isEmpty())
                {
                    url = next_url;
                }

                // Authorization is required for both /me lists, unlike the profile lists in
                // UserFollowListModule.
                new RequestFactory()
                        .setURL(url)
                        .setMethod(0)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfProfileModel>(){})
                        .isNeedAuthorization(true)
                        .setTag("user_me_follower_list")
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
                                // A null or differently typed result is reported as ERROR_ETC with
                                // no data instead of being passed on.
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
            public void getMeFollowings(String next_url, @NonNull IFViewResponse listener)
            {
                // Same paging rule as getMeFollowers: a non-empty next_url replaces this address
                // entirely.
                String url = "https://api.service.example/api/me/followings";

                if (next_url != null && !next_url.isEmpty())
                {
                    url = next_url;
                }

                // Only the tag and the default address distinguish this request from the followers
                // one.
                new RequestFactory()
                        .setURL(url)
                        .setMethod(0)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfProfileModel>(){})
                        .isNeedAuthorization(true)
                        .setTag("user_me_following_list")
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
                                // Same type check as for followers, so the listener only ever
                                // receives a page object or no data.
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
