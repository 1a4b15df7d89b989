/*
 * Fills a UserTicketActivity's ifTicketManagingLazy field with a lazy wrapper around the supplied
 * IFTicketManaging provider. No ticket manager is created until the activity first calls get(),
 * inside getUserTicketList.
 */
package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class UserTicketActivity_MembersInjector implements MembersInjector<UserTicketActivity> {
  private final Provider<IFTicketManaging> ifTicketManagingLazyProvider;

  public UserTicketActivity_MembersInjector(Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
    assert ifTicketManagingLazyProvider != null;
    this.ifTicketManagingLazyProvider = ifTicketManagingLazyProvider;
  }

  public static MembersInjector<UserTicketActivity> create(Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
      return new UserTicketActivity_MembersInjector(ifTicketManagingLazyProvider);
  }

  @Override
  public void injectMembers(UserTicketActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new DoubleCheckLazy is made per call; it asks the provider once on the first get() and
    // caches the result. Re-injecting discards any manager already resolved through the old
    // wrapper.
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }
  
  public static void injectIfTicketManagingLazy(UserTicketActivity instance, Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }
}
