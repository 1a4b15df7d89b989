/*
 * Dagger factory that returns an IFInitApp on each get() by calling provideInitApp on the
 * EntryModule given at construction.
 */
package com.brivivio.comeup.modules;

import com.brivivio.comeup.interfaces.IFInitApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryModule_ProvideInitAppFactory implements Factory<IFInitApp> {
  private final EntryModule module;

  public EntryModule_ProvideInitAppFactory(EntryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFInitApp get() {
    // A null from the module fails here with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideInitApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFInitApp> create(EntryModule module) {
    return new EntryModule_ProvideInitAppFactory(module);
  }
}
