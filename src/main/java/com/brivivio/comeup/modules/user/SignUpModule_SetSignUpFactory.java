/*
 * Wraps a SignUpModule so the injector can get an IFUserSignUp. get() calls setSignUp() on every
 * request and throws a NullPointerException with the given message on a null result. create()
 * simply calls the constructor.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.interfaces.user.IFUserSignUp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpModule_SetSignUpFactory implements Factory<IFUserSignUp> {
  private final SignUpModule module;

  public SignUpModule_SetSignUpFactory(SignUpModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUserSignUp get() {  
    return Preconditions.checkNotNull(
        module.setSignUp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUserSignUp> create(SignUpModule module) {  
    return new SignUpModule_SetSignUpFactory(module);
  }
}
