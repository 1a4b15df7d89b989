/*
 * Creates the IFMyTicketModule instance for Dagger by calling MyTicketModule.provideModule on the
 * module it was built with, and rejects a null result.
 */
package com.brivivio.comeup.modules.ticket;

import com.brivivio.comeup.interfaces.ticket.IFMyTicketModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTicketModule_ProvideModuleFactory
    implements Factory<IFMyTicketModule> {
  private final MyTicketModule module;

  public MyTicketModule_ProvideModuleFactory(MyTicketModule module) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // module fails later, on the first call to get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IFMyTicketModule get() {
    // A null from provideModule makes checkNotNull throw a NullPointerException with this message;
    // each get() returns a new instance, because provideModule constructs a new one every time.
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFMyTicketModule> create(MyTicketModule module) {
    return new MyTicketModule_ProvideModuleFactory(module);
  }
}
