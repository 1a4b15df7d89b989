/*
 * Wraps a LikeListModule so the injector can get an IFLikeList: get() calls provideModule each
 * time for a new instance, and Preconditions.checkNotNull throws with the given message if that
 * call returns null.
 */
package com.brivivio.comeup.modules.guest;

import com.brivivio.comeup.interfaces.guest.IFLikeList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikeListModule_ProvideModuleFactory implements Factory<IFLikeList> {
  private final LikeListModule module;

  public LikeListModule_ProvideModuleFactory(LikeListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFLikeList get() {
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFLikeList> create(LikeListModule module) {
    return new LikeListModule_ProvideModuleFactory(module);
  }
}
