/*
 * Provides, through Dagger, an IFUserFollowAction whose two methods each send one authorized
 * request for a target user id and report the outcome to the caller's IFViewResponse. Following
 * sends an isRecommended flag in the body. On success it asks DataManager whether the cached
 * recommended-user list must be refreshed; if so it fetches that list, stores it in DataManager,
 * and only then reports OK with the follow result. Unfollowing reports OK only when the parsed
 * response is a ProfileModelV2. Errors go through ErrorHandler.setCommonError, except one follow
 * error that is reported as USER_NOT_FOUND.
 */
package com.brivivio.comeup.modules.follow;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 팔로우, 팔로우 취소에 대한 동작을 정의한 클래스입니다.
 * </p>
 */

@dagger.Module
public class FollowActionModule
{
    /**
     * Called by FollowActionModule_SetFollowActionFactory.get every time the dependency is
     * requested, so each injection receives a new anonymous instance; that instance declares no
     * fields of its own.
     */
    @Provides
    IFUserFollowAction setFollowAction()
    {
        IFUserFollowAction test = new IFUserFollowAction()
        {
            /**
             * <p>
             *     사용자 팔로우에 대한 request 를 보냅니다.
             * </p>
             * @param userID 팔로우할 대상 id
             * @param isRecommend 추천여부
             * @param listener 리스너, 응답받을 때 동작 설정
             */
            @Override
            public void FollowUser(int userID, boolean isRecommend, @NonNull IFViewResponse listener)
            {
                // The user id is turned into a string and handed to UrlBuilder.GetURL with a
                // template carrying the #CU marker; follow and unfollow use the same template and
                // differ only in method code, tag and body.
                final String url = UrlBuilder.GetURL("https://api.service.example/api/follow/#CU",
                        String.valueOf(userID));

                // The flag is sent as the string "true" or "false", because the body map holds
                // only strings.
                HashMap<String, String> body = new HashMap<>();
                body.put("isRecommended", String.valueOf(isRecommend));

                // The TypeToken makes the parsed response a ProfileModelV2, which onSuccess casts
                // FollowResult to before asking DataManager whether a refresh is needed.
                new RequestFactory()
                        .setURL(url)
                        .setTag("user_follow")
                        .setMethod(1)
                        .isNeedAuthorization(true)
                        .setBodyData(body)
                        .setTypeToken(new TypeToken<ProfileModelV2>(){})
                        .setResponseListener(new IFRequestCallback()
                        {
                            @Override
                            public void onError(int ErrCode, int subErrCode)
                            {
                                // Only the pair 400 / 3 is reported as USER_NOT_FOUND with no
                                // data; every other pair, including 400 with any other sub-code,
                                // goes to the shared handler.
                                if (ErrCode == 400 && subErrCode == 3)
                                {
                                    listener.onResponse(ViewResponseType.USER_NOT_FOUND, null, null);
                                }
                                else
                                {
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                }
                            }

                            @Override
                            public void onSuccess(Object FollowResult)
                            {
                                /*
                                    추천 사용자 목록 갱신이 필요하면 목록을 다시 받아온 뒤
                                    팔로우 결과를 전달한다.
                                 */
                                if (DataManager.getInstance().isNeedUpdateRecommendUser((ProfileModelV2) FollowResult))
                                {
                                    // The follow has already succeeded at this point, but the
                                    // listener is not called until this second request finishes;
                                    // if the second request fails, the listener receives the
                                    // common error instead of the follow result.
                                    new RequestFactory()
                                            .setURL("https://api.service.example/api/recommendation/profiles")
                                            .isNeedAuthorization(true)
                                            .setTag("recommend_user_get")
                                            .setMethod(0)
                                            .setTypeToken(new TypeToken<List<ProfileModelV2>>(){})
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
                                                    // The list is stored before the listener runs, so a
                                                    // view reacting to OK already sees the refreshed
                                                    // recommendations; FollowResult is the
                                                    // ProfileModelV2 from the outer request, captured by
                                                    // this inner callback.
                                                    DataManager.getInstance().setRecommendUserList((List) ResponseData);
                                                    listener.onResponse(ViewResponseType.OK, FollowResult, null);
                                                }
                                            })
                                            .Build()
                                            .Run();
                                }
                                else
                                {
                                    // When no refresh is needed, the follow result is passed on
                                    // unchanged and no extra request is made.
                                    listener.onResponse(ViewResponseType.OK, FollowResult, null);
                                }
                            }
                        })
                        .Build()
                        .Run();
            }

            /**
             * <p>
             *     사용자 팔로우 취소에 대한 request 를 보냅니다.
             * </p>
             * @param userID 팔로우를 취소할 대상 id
             * @param listener callback 정의
             */
            @Override
            public void UnFollowUser(int userID, @NonNull IFViewResponse listener)
            {
                // Same URL as FollowUser for the same id; no body is sent here.
                final String url = UrlBuilder.GetURL("https://api.service.example/api/follow/#CU",
                        String.valueOf(userID));

                new RequestFactory()
                        .setURL(url)
                        .setTag("user_unfollow")
                        .setMethod(3)
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<ProfileModelV2>(){})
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
                                // Anything other than a ProfileModelV2, including null, is
                                // reported as ERROR_ETC with no data instead of being passed on.
                                if (ResponseData instanceof ProfileModelV2)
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

        return test;
    }
}
