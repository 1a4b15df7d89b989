/*
 * Fills a MyProfileViewFragment's two dependency fields, wrapping each Provider in a
 * DoubleCheckLazy. Each dependency is thus obtained from its provider only on the first get(), and
 * that same instance is returned afterwards.
 */
package com.brivivio.comeup.view.profile;

import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyProfileViewFragment_MembersInjector implements MembersInjector<MyProfileViewFragment> {
  private final Provider<IFUserMeProfile> meProfileLazyProvider;

  private final Provider<IFRecommend> ifRecommendUserLazyProvider;

  public MyProfileViewFragment_MembersInjector(
      Provider<IFUserMeProfile> meProfileLazyProvider, 
      Provider<IFRecommend> ifRecommendUserLazyProvider) {
    // The asserts reject null providers only when assertions are enabled; otherwise nulls are
    // stored as given.
    assert meProfileLazyProvider != null;
    this.meProfileLazyProvider = meProfileLazyProvider;
    assert ifRecommendUserLazyProvider != null;
    this.ifRecommendUserLazyProvider = ifRecommendUserLazyProvider;
  }

  public static MembersInjector<MyProfileViewFragment> create(
      Provider<IFUserMeProfile> meProfileLazyProvider, 
      Provider<IFRecommend> ifRecommendUserLazyProvider) {
    return new MyProfileViewFragment_MembersInjector(meProfileLazyProvider, ifRecommendUserLazyProvider);
  }

  @Override
  public void injectMembers(MyProfileViewFragment instance) {
    // A null fragment is rejected up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.meProfileLazy = DoubleCheckLazy.create(meProfileLazyProvider);
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }

  /**
   * Sets only the recommendation field and leaves meProfileLazy untouched.
   */
  public static void injectIfRecommendUserLazy(MyProfileViewFragment instance, Provider<IFRecommend> ifRecommendUserLazyProvider) {
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }
}
