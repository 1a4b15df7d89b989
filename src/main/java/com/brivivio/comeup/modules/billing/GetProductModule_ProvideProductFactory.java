/*
 * Dagger factory that returns an IFGetProduct on each get() by calling provideProduct on the
 * GetProductModule given at construction; create is the static way to build it.
 */
package com.brivivio.comeup.modules.billing;

import com.brivivio.comeup.interfaces.billing.IFGetProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetProductModule_ProvideProductFactory implements Factory<IFGetProduct> {
  private final GetProductModule module;

  public GetProductModule_ProvideProductFactory(GetProductModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFGetProduct get() {
    // Preconditions rejects a null result with this message, so get() never returns null to
    // callers.
    return Preconditions.checkNotNull(
        module.provideProduct(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFGetProduct> create(GetProductModule module) {
    return new GetProductModule_ProvideProductFactory(module);
  }
}
