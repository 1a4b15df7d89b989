/*
 * Fills the activity's lazily resolved search-event dependency. The injector holds one provider,
 * and each injection wraps it in a new lazy holder that calls the provider on the first get() and
 * reuses that result afterward.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.search.IFSearchEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EventMapListActivity_MembersInjector implements MembersInjector<EventMapListActivity> {
  private final Provider<IFSearchEvent> ifSearchEventLazyProvider;

  public EventMapListActivity_MembersInjector(Provider<IFSearchEvent> ifSearchEventLazyProvider) {  
    assert ifSearchEventLazyProvider != null;
    this.ifSearchEventLazyProvider = ifSearchEventLazyProvider;
  }

  public static MembersInjector<EventMapListActivity> create(Provider<IFSearchEvent> ifSearchEventLazyProvider) {  
      return new EventMapListActivity_MembersInjector(ifSearchEventLazyProvider);
  }

  @Override
  public void injectMembers(EventMapListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // A fresh holder is built on every call, so each activity resolves the provider on its own
    // first get().
    instance.ifSearchEventLazy = DoubleCheckLazy.create(ifSearchEventLazyProvider);
  }

  /**
   * Static form that sets the same field without building an injector; unlike injectMembers it has
   * no explicit null check on instance.
   */
  public static void injectIfSearchEventLazy(EventMapListActivity instance, Provider<IFSearchEvent> ifSearchEventLazyProvider) {  
    instance.ifSearchEventLazy = DoubleCheckLazy.create(ifSearchEventLazyProvider);
  }
}
