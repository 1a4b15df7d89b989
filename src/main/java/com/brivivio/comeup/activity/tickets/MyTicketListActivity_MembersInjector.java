/*
 * Supplies MyTicketListActivity with lazily resolved ticket-managing and event-detail services.
 * Each injection wraps the matching provider in a DoubleCheckLazy, which asks the provider on the
 * first get() and returns that same instance on later calls.
 */
package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MyTicketListActivity_MembersInjector implements MembersInjector<MyTicketListActivity> {
  private final Provider<IFTicketManaging> ifTicketManagingLazyProvider;
  private final Provider<IFEventDetail> ifEventDetailLazyProvider;

  public MyTicketListActivity_MembersInjector(Provider<IFTicketManaging> ifTicketManagingLazyProvider, Provider<IFEventDetail> ifEventDetailLazyProvider) {  
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert ifTicketManagingLazyProvider != null;
    this.ifTicketManagingLazyProvider = ifTicketManagingLazyProvider;
    assert ifEventDetailLazyProvider != null;
    this.ifEventDetailLazyProvider = ifEventDetailLazyProvider;
  }

  public static MembersInjector<MyTicketListActivity> create(Provider<IFTicketManaging> ifTicketManagingLazyProvider, Provider<IFEventDetail> ifEventDetailLazyProvider) {  
      return new MyTicketListActivity_MembersInjector(ifTicketManagingLazyProvider, ifEventDetailLazyProvider);
  }

  @Override
  public void injectMembers(MyTicketListActivity instance) {  
    // Unlike the constructor's asserts, this check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injected instance gets a fresh DoubleCheckLazy, so each activity caches its own
    // resolved service unless the provider itself hands out a shared one.
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }

  /**
   * Sets just this one field, the same way injectMembers does.
   */
  public static void injectIfTicketManagingLazy(MyTicketListActivity instance, Provider<IFTicketManaging> ifTicketManagingLazyProvider) {
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }

  public static void injectIfEventDetailLazy(MyTicketListActivity instance, Provider<IFEventDetail> ifEventDetailLazyProvider) {
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }
}
