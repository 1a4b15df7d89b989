/*
 * Dagger factory that yields an IFMeFollowList by calling MeFollowListModule.setMeFollowList again
 * on each get, so every call returns a fresh instance.
 */
package com.brivivio.comeup.modules.follow;

import com.brivivio.comeup.interfaces.follow.IFMeFollowList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeFollowListModule_SetMeFollowListFactory implements Factory<IFMeFollowList> {
  private final MeFollowListModule module;

  public MeFollowListModule_SetMeFollowListFactory(MeFollowListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFMeFollowList get() {  
    // A null from the module method throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.setMeFollowList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFMeFollowList> create(MeFollowListModule module) {  
    return new MeFollowListModule_SetMeFollowListFactory(module);
  }
}
