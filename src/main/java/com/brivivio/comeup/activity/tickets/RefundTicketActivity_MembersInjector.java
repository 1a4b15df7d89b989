package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills RefundTicketActivity's ticket service field: each injectMembers call wraps the stored
 * provider in a new DoubleCheckLazy, so the service is taken from the provider on the first get()
 * and that same instance is returned afterwards.
 */
public final class RefundTicketActivity_MembersInjector implements MembersInjector<RefundTicketActivity> {
  private final Provider<IFTicketManaging> ifTicketManagingLazyProvider;

  public RefundTicketActivity_MembersInjector(Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
    // This check runs only when the JVM has assertions enabled.
    assert ifTicketManagingLazyProvider != null;
    this.ifTicketManagingLazyProvider = ifTicketManagingLazyProvider;
  }

  public static MembersInjector<RefundTicketActivity> create(Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
      return new RefundTicketActivity_MembersInjector(ifTicketManagingLazyProvider);
  }

  @Override
  public void injectMembers(RefundTicketActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }

  /**
   * Static variant that sets the same field on one instance, without the null check on instance.
   */
  public static void injectIfTicketManagingLazy(RefundTicketActivity instance, Provider<IFTicketManaging> ifTicketManagingLazyProvider) {
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }
}
