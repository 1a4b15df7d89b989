/*
 * Fills the activity's lazy customer-list field from a Provider. Each injectMembers call wraps the
 * provider in a DoubleCheckLazy, so the first get() obtains the instance and later calls return
 * the same one. The static method performs the same assignment for a given instance and provider.
 */
package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.ticket.IFTicketCustomerList;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EventGuestListActivity_MembersInjector implements MembersInjector<EventGuestListActivity> {
  private final Provider<IFTicketCustomerList> ifTicketCustomerListLazyProvider;

  public EventGuestListActivity_MembersInjector(Provider<IFTicketCustomerList> ifTicketCustomerListLazyProvider) {  
    // Only checked when Java assertions are enabled.
    assert ifTicketCustomerListLazyProvider != null;
    this.ifTicketCustomerListLazyProvider = ifTicketCustomerListLazyProvider;
  }

  public static MembersInjector<EventGuestListActivity> create(Provider<IFTicketCustomerList> ifTicketCustomerListLazyProvider) {
      return new EventGuestListActivity_MembersInjector(ifTicketCustomerListLazyProvider);
  }

  @Override
  public void injectMembers(EventGuestListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Lazy is made per injected activity, so each activity caches its own service instance.
    instance.ifTicketCustomerListLazy = DoubleCheckLazy.create(ifTicketCustomerListLazyProvider);
  }

  /**
   * Unlike injectMembers, this does not check instance for null before assigning.
   */
  public static void injectIfTicketCustomerListLazy(EventGuestListActivity instance, Provider<IFTicketCustomerList> ifTicketCustomerListLazyProvider) {
    instance.ifTicketCustomerListLazy = DoubleCheckLazy.create(ifTicketCustomerListLazyProvider);
  }
}
