/*
 * Fills a TicketDetailActivity's ifTicketManagingLazy field with a lazy wrapper around the
 * supplied IFTicketManaging provider. The activity does not obtain the ticket manager until it
 * first calls get() on that field.
 */
package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class TicketDetailActivity_MembersInjector implements MembersInjector<TicketDetailActivity> {
  private final Provider<IFTicketManaging> ifTicketManagingLazyProvider;

  public TicketDetailActivity_MembersInjector(Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
    assert ifTicketManagingLazyProvider != null;
    this.ifTicketManagingLazyProvider = ifTicketManagingLazyProvider;
  }

  public static MembersInjector<TicketDetailActivity> create(Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
      return new TicketDetailActivity_MembersInjector(ifTicketManagingLazyProvider);
  }

  @Override
  public void injectMembers(TicketDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call wraps the provider in a new DoubleCheckLazy, which asks the provider on the first
    // get() and returns that cached instance afterwards. Injecting twice replaces the field with a
    // fresh, unresolved wrapper.
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }
  
  public static void injectIfTicketManagingLazy(TicketDetailActivity instance, Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }
}
