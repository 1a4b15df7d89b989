/*
 * Two fetches and two deletes, all void and reporting through a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.recommend;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFRecommend {

    void getRecommedEvent(@NonNull IFViewResponse viewResponse);

    void getRecommedUser(@NonNull IFViewResponse viewResponse);

    /**
     * Besides the id, each delete takes an int position, as the handlers in
     * IFRecommendViewCallback do.
     */
    void deleteRecommendEvent(int eventId, int position, @NonNull IFViewResponse viewResponse);

    void deleteRecommendUser(int userId, int position, @NonNull IFViewResponse viewResponse);
}
