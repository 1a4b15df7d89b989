/*
 * Fills the four lazy service fields of a FollowerListActivity from providers handed over at
 * construction. The constructor, or create, stores one provider per field. injectMembers then
 * wraps each provider in a DoubleCheckLazy, so a service is obtained on the first get() call and
 * that same instance is returned afterwards. The four static inject methods each set a single
 * field from a given provider, for callers that inject fields one at a time. The activity fields
 * are assigned directly, so they must be visible to this package.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.follow.IFMeFollowList;
import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.interfaces.follow.IFUserFollowList;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class FollowerListActivity_MembersInjector implements MembersInjector<FollowerListActivity> {
  /**
   * Provider for the activity's ifUserFollowListLazy field; the other three fields follow the same
   * one-provider-per-field pattern.
   */
  private final Provider<IFUserFollowList> ifUserFollowListLazyProvider;

  private final Provider<IFMeFollowList> ifMeFollowListLazyProvider;

  private final Provider<IFUserFollowAction> ifUserFollowActionLazyProvider;

  private final Provider<IFRecommend> ifRecommendUserLazyProvider;

  public FollowerListActivity_MembersInjector(
      Provider<IFUserFollowList> ifUserFollowListLazyProvider,
      Provider<IFMeFollowList> ifMeFollowListLazyProvider,
      Provider<IFUserFollowAction> ifUserFollowActionLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {  
    // These checks run only when Java assertions are enabled, so without them a null provider is
    // stored as is.
    assert ifUserFollowListLazyProvider != null;
    this.ifUserFollowListLazyProvider = ifUserFollowListLazyProvider;  
    assert ifMeFollowListLazyProvider != null;
    this.ifMeFollowListLazyProvider = ifMeFollowListLazyProvider;  
    assert ifUserFollowActionLazyProvider != null;
    this.ifUserFollowActionLazyProvider = ifUserFollowActionLazyProvider;  
    assert ifRecommendUserLazyProvider != null;
    this.ifRecommendUserLazyProvider = ifRecommendUserLazyProvider;
  }

  public static MembersInjector<FollowerListActivity> create(
      Provider<IFUserFollowList> ifUserFollowListLazyProvider,
      Provider<IFMeFollowList> ifMeFollowListLazyProvider,
      Provider<IFUserFollowAction> ifUserFollowActionLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {  
      return new FollowerListActivity_MembersInjector(ifUserFollowListLazyProvider, ifMeFollowListLazyProvider, ifUserFollowActionLazyProvider, ifRecommendUserLazyProvider);
  }

  @Override
  public void injectMembers(FollowerListActivity instance) {  
    // A null target is rejected up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call builds a new lazy, so injecting the same activity twice replaces the earlier
    // lazies along with any service they had already cached.
    instance.ifUserFollowListLazy = DoubleCheckLazy.create(ifUserFollowListLazyProvider);  
    instance.ifMeFollowListLazy = DoubleCheckLazy.create(ifMeFollowListLazyProvider);  
    instance.ifUserFollowActionLazy = DoubleCheckLazy.create(ifUserFollowActionLazyProvider);  
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance for null, so a null
   * instance fails with a NullPointerException on the field write.
   */
  public static void injectIfUserFollowListLazy(FollowerListActivity instance, Provider<IFUserFollowList> ifUserFollowListLazyProvider) {    instance.ifUserFollowListLazy = DoubleCheckLazy.create(ifUserFollowListLazyProvider);
  }

  public static void injectIfMeFollowListLazy(FollowerListActivity instance, Provider<IFMeFollowList> ifMeFollowListLazyProvider) {    instance.ifMeFollowListLazy = DoubleCheckLazy.create(ifMeFollowListLazyProvider);
  }

  public static void injectIfUserFollowActionLazy(FollowerListActivity instance, Provider<IFUserFollowAction> ifUserFollowActionLazyProvider) {    instance.ifUserFollowActionLazy = DoubleCheckLazy.create(ifUserFollowActionLazyProvider);
  }

  public static void injectIfRecommendUserLazy(FollowerListActivity instance, Provider<IFRecommend> ifRecommendUserLazyProvider) {    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }
}
