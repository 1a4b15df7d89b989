/*
 * Fills an EventListFragment's ifEventListLazy field with a DoubleCheckLazy around the IFEventList
 * provider. The provider is asked for an instance on the first get, and that instance is reused
 * afterwards. injectMembers rejects a null fragment, while the static injectIfEventListLazy sets
 * the same field without that check.
 */
package com.brivivio.comeup.view.eventlist;

import com.brivivio.comeup.interfaces.event.IFEventList;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  private final Provider<IFEventList> ifEventListLazyProvider;

  public EventListFragment_MembersInjector(Provider<IFEventList> ifEventListLazyProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert ifEventListLazyProvider != null;
    this.ifEventListLazyProvider = ifEventListLazyProvider;
  }

  public static MembersInjector<EventListFragment> create(Provider<IFEventList> ifEventListLazyProvider) {  
      return new EventListFragment_MembersInjector(ifEventListLazyProvider);
  }

  @Override
  public void injectMembers(EventListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifEventListLazy = DoubleCheckLazy.create(ifEventListLazyProvider);
  }

  public static void injectIfEventListLazy(EventListFragment instance, Provider<IFEventList> ifEventListLazyProvider) {  
    instance.ifEventListLazy = DoubleCheckLazy.create(ifEventListLazyProvider);
  }
}
