/*
 * Dagger member injector that fills the ifTicketManagingLazy field of a SalesReportActivity from a
 * provider of IFTicketManaging. The constructor or create keeps the provider, and injectMembers
 * must run on the activity before the field is read; a null activity is rejected.
 */
package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SalesReportActivity_MembersInjector implements MembersInjector<SalesReportActivity> {
  private final Provider<IFTicketManaging> ifTicketManagingLazyProvider;

  public SalesReportActivity_MembersInjector(Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
    assert ifTicketManagingLazyProvider != null;
    this.ifTicketManagingLazyProvider = ifTicketManagingLazyProvider;
  }

  public static MembersInjector<SalesReportActivity> create(Provider<IFTicketManaging> ifTicketManagingLazyProvider) {  
      return new SalesReportActivity_MembersInjector(ifTicketManagingLazyProvider);
  }

  @Override
  public void injectMembers(SalesReportActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new DoubleCheckLazy on each call: the provider is asked once, at the first get(), and that
    // instance is kept for this activity; injecting again replaces it.
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }

  public static void injectIfTicketManagingLazy(SalesReportActivity instance, Provider<IFTicketManaging> ifTicketManagingLazyProvider) {
    instance.ifTicketManagingLazy = DoubleCheckLazy.create(ifTicketManagingLazyProvider);
  }
}
