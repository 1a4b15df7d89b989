/*
 * Gives a NewsFeedFragment its four services so that each one is looked up only when first used.
 * The constructor and `create` both store one Provider per service. `injectMembers` wraps each
 * Provider in a Dagger `DoubleCheckLazy` and writes it to the matching fragment field. That
 * wrapper calls the Provider on its first `get()` and returns the cached result afterwards. Each
 * static `inject...` method sets just one of those fields from a Provider supplied by the caller.
 */
package com.brivivio.comeup.view.newsfeed;

import com.brivivio.comeup.interfaces.post.IFPostLike;
import com.brivivio.comeup.interfaces.post.IFPostManage;
import com.brivivio.comeup.interfaces.post.IFPostTimeline;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class NewsFeedFragment_MembersInjector implements MembersInjector<NewsFeedFragment> {
  private final Provider<IFPostTimeline> ifPostTimelineLazyProvider;

  private final Provider<IFPostManage> ifPostManageLazyProvider;

  private final Provider<IFPostLike> ifPostLikeLazyProvider;

  private final Provider<IFRecommend> ifRecommendUserLazyProvider;

  public NewsFeedFragment_MembersInjector(
      Provider<IFPostTimeline> ifPostTimelineLazyProvider,
      Provider<IFPostManage> ifPostManageLazyProvider,
      Provider<IFPostLike> ifPostLikeLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {
    // These asserts only run when the JVM has assertions enabled; without that, a null Provider is
    // stored and fails later, when the fragment first calls `get()` on the Lazy.
    assert ifPostTimelineLazyProvider != null;
    this.ifPostTimelineLazyProvider = ifPostTimelineLazyProvider;
    assert ifPostManageLazyProvider != null;
    this.ifPostManageLazyProvider = ifPostManageLazyProvider;
    assert ifPostLikeLazyProvider != null;
    this.ifPostLikeLazyProvider = ifPostLikeLazyProvider;
    assert ifRecommendUserLazyProvider != null;
    this.ifRecommendUserLazyProvider = ifRecommendUserLazyProvider;
  }

  public static MembersInjector<NewsFeedFragment> create(
      Provider<IFPostTimeline> ifPostTimelineLazyProvider,
      Provider<IFPostManage> ifPostManageLazyProvider,
      Provider<IFPostLike> ifPostLikeLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {
    return new NewsFeedFragment_MembersInjector(
        ifPostTimelineLazyProvider,
        ifPostManageLazyProvider,
        ifPostLikeLazyProvider,
        ifRecommendUserLazyProvider);
  }

  @Override
  public void injectMembers(NewsFeedFragment instance) {
    // This is the only null check on the instance; the static inject methods below write the field
    // directly, so a null instance there fails with the language's own NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call makes a new `DoubleCheckLazy`, so injecting the same fragment twice replaces its
    // fields with fresh wrappers that ask the Provider again on first use.
    instance.ifPostTimelineLazy = DoubleCheckLazy.create(ifPostTimelineLazyProvider);
    instance.ifPostManageLazy = DoubleCheckLazy.create(ifPostManageLazyProvider);
    instance.ifPostLikeLazy = DoubleCheckLazy.create(ifPostLikeLazyProvider);
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }

  /**
   * Sets only the timeline field, wrapped the same way as in `injectMembers`; the other three
   * fields keep whatever they held.
   */
  public static void injectIfPostTimelineLazy(
      NewsFeedFragment instance, Provider<IFPostTimeline> ifPostTimelineLazyProvider) {
    instance.ifPostTimelineLazy = DoubleCheckLazy.create(ifPostTimelineLazyProvider);
  }

  public static void injectIfPostManageLazy(
      NewsFeedFragment instance, Provider<IFPostManage> ifPostManageLazyProvider) {
    instance.ifPostManageLazy = DoubleCheckLazy.create(ifPostManageLazyProvider);
  }

  public static void injectIfPostLikeLazy(
      NewsFeedFragment instance, Provider<IFPostLike> ifPostLikeLazyProvider) {
    instance.ifPostLikeLazy = DoubleCheckLazy.create(ifPostLikeLazyProvider);
  }

  public static void injectIfRecommendUserLazy(
      NewsFeedFragment instance, Provider<IFRecommend> ifRecommendUserLazyProvider) {
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }
}
