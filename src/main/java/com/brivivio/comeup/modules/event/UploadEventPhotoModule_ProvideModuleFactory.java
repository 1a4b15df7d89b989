/*
 * Supplies IFUploadEventPhoto instances to Dagger by calling
 * UploadEventPhotoModule.ProvideModule() on every get(); the static create() wraps a module so the
 * factory can be built without calling the constructor directly.
 */
package com.brivivio.comeup.modules.event;

import com.brivivio.comeup.interfaces.event.IFUploadEventPhoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadEventPhotoModule_ProvideModuleFactory implements Factory<IFUploadEventPhoto> {
  private final UploadEventPhotoModule module;

  public UploadEventPhotoModule_ProvideModuleFactory(UploadEventPhotoModule module) {
    // The assert runs only when assertions are enabled, so a null module normally surfaces later,
    // as a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUploadEventPhoto get() {
    // No caching: each call asks the module again, and a null result throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.ProvideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUploadEventPhoto> create(UploadEventPhotoModule module) {
    return new UploadEventPhotoModule_ProvideModuleFactory(module);
  }
}
