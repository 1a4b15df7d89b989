/*
 * Wraps an UpdateProfileModule so the injector can get an IFUserUpdateProfile. get() calls the
 * package-private setUpdate(), which this class can reach because it shares the package. A null
 * result raises a NullPointerException with the given message. create() simply calls the
 * constructor.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateProfileModule_SetUpdateFactory implements Factory<IFUserUpdateProfile> {
  private final UpdateProfileModule module;

  public UpdateProfileModule_SetUpdateFactory(UpdateProfileModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUserUpdateProfile get() {  
    return Preconditions.checkNotNull(
        module.setUpdate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUserUpdateProfile> create(UpdateProfileModule module) {  
    return new UpdateProfileModule_SetUpdateFactory(module);
  }
}
