/*
 * Wraps a MeProfileModule so the injector can get an IFUserMeProfile. get() calls setMeProfile()
 * anew each time and throws a NullPointerException with the given message if that returns null.
 * create() is a static shorthand for the constructor.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.interfaces.user.IFUserMeProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeProfileModule_SetMeProfileFactory implements Factory<IFUserMeProfile> {
  private final MeProfileModule module;

  public MeProfileModule_SetMeProfileFactory(MeProfileModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUserMeProfile get() {  
    return Preconditions.checkNotNull(
        module.setMeProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUserMeProfile> create(MeProfileModule module) {  
    return new MeProfileModule_SetMeProfileFactory(module);
  }
}
