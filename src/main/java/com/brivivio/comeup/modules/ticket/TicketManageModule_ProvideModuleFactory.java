/*
 * Adapts TicketManageModule to Dagger's Factory interface: it keeps the module given at
 * construction and, on each get, calls ProvideModule and throws if the result is null. Since
 * ProvideModule builds a new object on every call, each get returns a fresh IFTicketManaging.
 */
package com.brivivio.comeup.modules.ticket;

import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketManageModule_ProvideModuleFactory implements Factory<IFTicketManaging> {
  private final TicketManageModule module;

  public TicketManageModule_ProvideModuleFactory(TicketManageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFTicketManaging get() {
    return Preconditions.checkNotNull(
        module.ProvideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFTicketManaging> create(TicketManageModule module) {
    return new TicketManageModule_ProvideModuleFactory(module);
  }
}
