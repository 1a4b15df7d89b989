/*
 * Fills EventBoostActivity's ifEventDetailLazy from a Provider of IFEventDetail, wrapping it in a
 * DoubleCheckLazy so the dependency is created on the first get() and then cached for that
 * activity.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.event.IFEventDetail;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EventBoostActivity_MembersInjector implements MembersInjector<EventBoostActivity> {
  private final Provider<IFEventDetail> ifEventDetailLazyProvider;

  public EventBoostActivity_MembersInjector(Provider<IFEventDetail> ifEventDetailLazyProvider) {  
    // A Java assert only runs when assertions are enabled.
    assert ifEventDetailLazyProvider != null;
    this.ifEventDetailLazyProvider = ifEventDetailLazyProvider;
  }

  public static MembersInjector<EventBoostActivity> create(Provider<IFEventDetail> ifEventDetailLazyProvider) {  
      return new EventBoostActivity_MembersInjector(ifEventDetailLazyProvider);
  }

  @Override
  public void injectMembers(EventBoostActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new Lazy, so injecting a second time drops any instance already
    // cached.
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }

  /**
   * Sets only this field and, unlike injectMembers, does not check instance for null.
   */
  public static void injectIfEventDetailLazy(EventBoostActivity instance, Provider<IFEventDetail> ifEventDetailLazyProvider) {  
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }
}
