/*
 * Wraps ForgetIDModule as a Dagger Factory. Each get calls setForgetPass and rejects a null result
 * with a NullPointerException carrying the given message. Because setForgetPass creates a new
 * anonymous object per call, every get returns a new instance.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.interfaces.user.IFUserForgetPass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetIDModule_SetForgetPassFactory
    implements Factory<IFUserForgetPass> {
  private final ForgetIDModule module;

  public ForgetIDModule_SetForgetPassFactory(
      ForgetIDModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUserForgetPass get() {
    return Preconditions.checkNotNull(
        module.setForgetPass(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUserForgetPass> create(
      ForgetIDModule module) {
    return new ForgetIDModule_SetForgetPassFactory(module);
  }
}
