/*
 * Wires post-related services into the screens that show and act on posts, using Dagger providers
 * and member injectors. Each provider wraps one module's factory, and each member injector takes a
 * fixed set of those providers, so one provider can feed several screens; the like provider, for
 * example, reaches four of them. A Builder collects module instances, fills in defaults for any
 * left unset, and passes itself to the private constructor, which builds every provider and
 * injector at once. After that, each inject call only hands the target object to its prepared
 * injector.
 */
package com.brivivio.comeup.modules.components;

import com.brivivio.comeup.activity.EventTimeLineActivity;
import com.brivivio.comeup.activity.EventTimeLineActivity_MembersInjector;
import com.brivivio.comeup.activity.PostActivity;
import com.brivivio.comeup.activity.PostActivity_MembersInjector;
import com.brivivio.comeup.activity.PostCommentAcitivity;
import com.brivivio.comeup.activity.PostCommentAcitivity_MembersInjector;
import com.brivivio.comeup.activity.PostLikeListAcitivty;
import com.brivivio.comeup.activity.PostLikeListAcitivty_MembersInjector;
import com.brivivio.comeup.interfaces.post.IFPostAction;
import com.brivivio.comeup.interfaces.post.IFPostComment;
import com.brivivio.comeup.interfaces.post.IFPostLike;
import com.brivivio.comeup.interfaces.post.IFPostManage;
import com.brivivio.comeup.interfaces.post.IFPostTimeline;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.modules.post.PostActionModule;
import com.brivivio.comeup.modules.post.PostActionModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.post.PostCommentModule;
import com.brivivio.comeup.modules.post.PostCommentModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.post.PostLikeModule;
import com.brivivio.comeup.modules.post.PostLikeModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.post.PostManageModule;
import com.brivivio.comeup.modules.post.PostManageModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.post.PostTimelineModule;
import com.brivivio.comeup.modules.post.PostTimelineModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.recommend.RecommendModule;
import com.brivivio.comeup.modules.recommend.RecommendModule_ProvideModuleFactory;
import com.brivivio.comeup.modules.user.MeProfileModule;
import com.brivivio.comeup.view.newsfeed.NewsFeedFragment;
import com.brivivio.comeup.view.newsfeed.NewsFeedFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPostComponent implements PostComponent {
  /**
   * Providers are numbered in no meaningful order, so match them by their type argument, not by
   * their suffix.
   */
  private Provider<IFPostTimeline> provideModuleProvider;

  private MembersInjector<NewsFeedFragment> newsFeedFragmentMembersInjector;

  private MembersInjector<EventTimeLineActivity> eventTimeLineActivityMembersInjector;

  private Provider<IFPostAction> provideModuleProvider2;

  private MembersInjector<PostActivity> postActivityMembersInjector;

  private Provider<IFPostComment> provideModuleProvider3;

  private MembersInjector<PostCommentAcitivity> postCommentAcitivityMembersInjector;

  private MembersInjector<PostLikeListAcitivty> postLikeListAcitivtyMembersInjector;

  private Provider<IFPostManage> provideModuleProvider4;

  private Provider<IFPostLike> provideModuleProvider5;

  private Provider<IFRecommend> provideModuleProvider6;

  /**
   * Only Builder.build calls this, and by then every module field in the builder has been set, so
   * initialize never reads a null module.
   */
  private DaggerPostComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component built entirely from default module instances, the same as calling
   * build on a fresh builder with no setters used.
   */
  public static PostComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideModuleProvider =
        PostTimelineModule_ProvideModuleFactory.create(builder.postTimelineModule);

    this.provideModuleProvider4 =
        PostManageModule_ProvideModuleFactory.create(builder.postManageModule);

    this.provideModuleProvider5 =
        PostLikeModule_ProvideModuleFactory.create(builder.postLikeModule);

    this.provideModuleProvider6 =
        RecommendModule_ProvideModuleFactory.create(builder.recommendModule);

    // Arguments are positional, so their order must match the parameter list of the injector's
    // create method, not the numbering of the fields.
    this.newsFeedFragmentMembersInjector =
        NewsFeedFragment_MembersInjector.create(
            provideModuleProvider,
            provideModuleProvider4,
            provideModuleProvider5,
            provideModuleProvider6);

    // Same providers as the news feed minus recommend, but in a different order (like, timeline,
    // manage) that again follows this injector's own parameter list.
    this.eventTimeLineActivityMembersInjector =
        EventTimeLineActivity_MembersInjector.create(
            provideModuleProvider5, provideModuleProvider, provideModuleProvider4);

    // Assigned this late only because the post screen's injector, created next, is its sole user.
    this.provideModuleProvider2 =
        PostActionModule_ProvideModuleFactory.create(builder.postActionModule);

    this.postActivityMembersInjector = PostActivity_MembersInjector.create(provideModuleProvider2);

    this.provideModuleProvider3 =
        PostCommentModule_ProvideModuleFactory.create(builder.postCommentModule);

    // The comment screen gets both the comment service and the like service.
    this.postCommentAcitivityMembersInjector =
        PostCommentAcitivity_MembersInjector.create(provideModuleProvider3, provideModuleProvider5);

    this.postLikeListAcitivtyMembersInjector =
        PostLikeListAcitivty_MembersInjector.create(provideModuleProvider5);
  }

  @Override
  public void inject(NewsFeedFragment newsFeedFragment) {
    // The injector fills the fragment's fields from the providers chosen in initialize; it must
    // run before the fragment uses any of them.
    newsFeedFragmentMembersInjector.injectMembers(newsFeedFragment);
  }

  @Override
  public void inject(EventTimeLineActivity eventTimeLineActivity) {
    eventTimeLineActivityMembersInjector.injectMembers(eventTimeLineActivity);
  }

  @Override
  public void inject(PostActivity postActivity) {
    postActivityMembersInjector.injectMembers(postActivity);
  }

  @Override
  public void inject(PostCommentAcitivity postCommentAcitivity) {
    postCommentAcitivityMembersInjector.injectMembers(postCommentAcitivity);
  }

  @Override
  public void inject(PostLikeListAcitivty postLikeListAcitivty) {
    postLikeListAcitivtyMembersInjector.injectMembers(postLikeListAcitivty);
  }

  public static final class Builder {
    private PostTimelineModule postTimelineModule;

    private PostActionModule postActionModule;

    private PostCommentModule postCommentModule;

    private RecommendModule recommendModule;

    private PostManageModule postManageModule;

    private PostLikeModule postLikeModule;

    private Builder() {}

    /**
     * Any module never given through a setter is replaced by a default instance here. Calling
     * build again on the same builder reuses those module instances for the new component.
     */
    public PostComponent build() {
      if (postTimelineModule == null) {
        this.postTimelineModule = new PostTimelineModule();
      }
      if (postActionModule == null) {
        this.postActionModule = new PostActionModule();
      }
      if (postCommentModule == null) {
        this.postCommentModule = new PostCommentModule();
      }
      if (recommendModule == null) {
        this.recommendModule = new RecommendModule();
      }
      if (postManageModule == null) {
        this.postManageModule = new PostManageModule();
      }
      if (postLikeModule == null) {
        this.postLikeModule = new PostLikeModule();
      }
      return new DaggerPostComponent(this);
    }

    public Builder postTimelineModule(PostTimelineModule postTimelineModule) {
      // A null module throws NullPointerException at once instead of being replaced by a default
      // in build. A second call overwrites the first value.
      this.postTimelineModule = Preconditions.checkNotNull(postTimelineModule);
      return this;
    }

    public Builder postActionModule(PostActionModule postActionModule) {
      this.postActionModule = Preconditions.checkNotNull(postActionModule);
      return this;
    }

    public Builder postCommentModule(PostCommentModule postCommentModule) {
      this.postCommentModule = Preconditions.checkNotNull(postCommentModule);
      return this;
    }

    public Builder recommendModule(RecommendModule recommendModule) {
      this.recommendModule = Preconditions.checkNotNull(recommendModule);
      return this;
    }
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder meProfileModule(MeProfileModule meProfileModule) {
      // A null argument is still rejected here even though the value is dropped afterward.
      Preconditions.checkNotNull(meProfileModule);
      return this;
    }

    public Builder postManageModule(PostManageModule postManageModule) {
      this.postManageModule = Preconditions.checkNotNull(postManageModule);
      return this;
    }

    public Builder postLikeModule(PostLikeModule postLikeModule) {
      this.postLikeModule = Preconditions.checkNotNull(postLikeModule);
      return this;
    }
  }
}
