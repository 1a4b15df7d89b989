/*
 * Declares a Dagger component for post, timeline and news-feed screens; its generated
 * implementation fills each target's @Inject members from the listed post, profile and
 * recommendation modules. RecommendModule and MeProfileModule are also listed in the event and
 * user components, but each component instance creates its own module objects.
 */
package com.brivivio.comeup.modules.components;

import com.brivivio.comeup.activity.EventTimeLineActivity;
import com.brivivio.comeup.activity.PostActivity;
import com.brivivio.comeup.activity.PostCommentAcitivity;
import com.brivivio.comeup.activity.PostLikeListAcitivty;
import com.brivivio.comeup.modules.post.PostActionModule;
import com.brivivio.comeup.modules.post.PostCommentModule;
import com.brivivio.comeup.modules.post.PostLikeModule;
import com.brivivio.comeup.modules.post.PostManageModule;
import com.brivivio.comeup.modules.post.PostTimelineModule;
import com.brivivio.comeup.modules.recommend.RecommendModule;
import com.brivivio.comeup.modules.user.MeProfileModule;
import com.brivivio.comeup.view.newsfeed.NewsFeedFragment;

import dagger.Component;

@Component(modules = {
        RecommendModule.class,
        MeProfileModule.class,
        PostActionModule.class,
        PostCommentModule.class,
        PostLikeModule.class,
        PostTimelineModule.class,
        PostManageModule.class,
})
public interface PostComponent {

    void inject(EventTimeLineActivity target);

    void inject(PostActivity target);

    void inject(PostCommentAcitivity target);

    void inject(PostLikeListAcitivty target);

    // The news feed fragment is injected here rather than through the event or user component, so
    // its @Inject fields can only be met by the modules listed above.
    void inject(NewsFeedFragment target);
}
