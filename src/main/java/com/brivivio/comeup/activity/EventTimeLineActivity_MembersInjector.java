/*
 * Sets the timeline activity's three lazy post services. The injector holds the like, timeline and
 * manage providers, and injectMembers wraps each one in its own lazy holder that calls the
 * provider on the first get() and reuses that value afterward. The static per-field methods set
 * one field the same way without building an injector.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.post.IFPostLike;
import com.brivivio.comeup.interfaces.post.IFPostManage;
import com.brivivio.comeup.interfaces.post.IFPostTimeline;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EventTimeLineActivity_MembersInjector implements MembersInjector<EventTimeLineActivity> {
  private final Provider<IFPostLike> ifPostLikeLazyProvider;
  private final Provider<IFPostTimeline> ifPostTimelineLazyProvider;
  private final Provider<IFPostManage> ifPostManageLazyProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null provider is accepted
   * and stored here.
   */
  public EventTimeLineActivity_MembersInjector(Provider<IFPostLike> ifPostLikeLazyProvider, Provider<IFPostTimeline> ifPostTimelineLazyProvider, Provider<IFPostManage> ifPostManageLazyProvider) {  
    assert ifPostLikeLazyProvider != null;
    this.ifPostLikeLazyProvider = ifPostLikeLazyProvider;
    assert ifPostTimelineLazyProvider != null;
    this.ifPostTimelineLazyProvider = ifPostTimelineLazyProvider;
    assert ifPostManageLazyProvider != null;
    this.ifPostManageLazyProvider = ifPostManageLazyProvider;
  }

  public static MembersInjector<EventTimeLineActivity> create(Provider<IFPostLike> ifPostLikeLazyProvider, Provider<IFPostTimeline> ifPostTimelineLazyProvider, Provider<IFPostManage> ifPostManageLazyProvider) {  
      return new EventTimeLineActivity_MembersInjector(ifPostLikeLazyProvider, ifPostTimelineLazyProvider, ifPostManageLazyProvider);
  }

  @Override
  public void injectMembers(EventTimeLineActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each field gets its own holder, so reading one service never resolves the other two.
    instance.ifPostLikeLazy = DoubleCheckLazy.create(ifPostLikeLazyProvider);
    instance.ifPostTimelineLazy = DoubleCheckLazy.create(ifPostTimelineLazyProvider);
    instance.ifPostManageLazy = DoubleCheckLazy.create(ifPostManageLazyProvider);
  }

  /**
   * Each static setter builds a new holder from the provider it is given, independent of any
   * injector's stored providers.
   */
  public static void injectIfPostLikeLazy(EventTimeLineActivity instance, Provider<IFPostLike> ifPostLikeLazyProvider) {  
    instance.ifPostLikeLazy = DoubleCheckLazy.create(ifPostLikeLazyProvider);
  }

  public static void injectIfPostTimelineLazy(EventTimeLineActivity instance, Provider<IFPostTimeline> ifPostTimelineLazyProvider) {  
    instance.ifPostTimelineLazy = DoubleCheckLazy.create(ifPostTimelineLazyProvider);
  }

  public static void injectIfPostManageLazy(EventTimeLineActivity instance, Provider<IFPostManage> ifPostManageLazyProvider) {  
    instance.ifPostManageLazy = DoubleCheckLazy.create(ifPostManageLazyProvider);
  }
}
