/*
 * Creates the IFTicketBuying instance for Dagger by calling TicketBuyModule.ProvideModule on the
 * module it holds, and rejects a null result.
 */
package com.brivivio.comeup.modules.ticket;

import com.brivivio.comeup.interfaces.ticket.IFTicketBuying;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketBuyModule_ProvideModuleFactory
    implements Factory<IFTicketBuying> {
  private final TicketBuyModule module;

  public TicketBuyModule_ProvideModuleFactory(TicketBuyModule module) {
    // This check runs only when the JVM has assertions enabled; with them off, a null module
    // surfaces only when get() is first called.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFTicketBuying get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if
    // ProvideModule returns null; each call yields a new instance.
    return Preconditions.checkNotNull(
        module.ProvideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFTicketBuying> create(TicketBuyModule module) {
    return new TicketBuyModule_ProvideModuleFactory(module);
  }
}
