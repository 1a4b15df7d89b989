/*
 * Wraps LoginModule as a Dagger Factory. Each get calls setLoginModule, which builds a new
 * IFUserLogin, and throws with the given message if that call returns null.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.interfaces.user.IFUserLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_SetLoginModuleFactory implements Factory<IFUserLogin> {
  private final LoginModule module;

  public LoginModule_SetLoginModuleFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUserLogin get() {
    return Preconditions.checkNotNull(
        module.setLoginModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUserLogin> create(LoginModule module) {
    return new LoginModule_SetLoginModuleFactory(module);
  }
}
