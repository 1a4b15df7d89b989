/*
 * Creates the IFTicketCustomerList instance for Dagger by calling
 * TicketCustomerListModule.provideModule on the module given to its constructor, and refuses a
 * null result.
 */
package com.brivivio.comeup.modules.ticket;

import com.brivivio.comeup.interfaces.ticket.IFTicketCustomerList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketCustomerListModule_ProvideModuleFactory
    implements Factory<IFTicketCustomerList> {
  private final TicketCustomerListModule module;

  public TicketCustomerListModule_ProvideModuleFactory(TicketCustomerListModule module) {
    // The assertion takes effect only with JVM assertions enabled; without them a null module is
    // stored and fails on the first get() call.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFTicketCustomerList get() {
    // If provideModule returns null, checkNotNull throws a NullPointerException with this message;
    // otherwise the new instance built by that call is returned.
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFTicketCustomerList> create(TicketCustomerListModule module) {
    // Wraps the module in a new factory for each call, with no caching, so callers that need one
    // shared factory must keep the one returned.
    return new TicketCustomerListModule_ProvideModuleFactory(module);
  }
}
