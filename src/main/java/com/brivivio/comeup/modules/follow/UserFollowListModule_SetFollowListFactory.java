/*
 * Dagger factory that yields an IFUserFollowList by calling UserFollowListModule.setFollowList
 * again on each get, so every call returns a fresh instance.
 */
package com.brivivio.comeup.modules.follow;

import com.brivivio.comeup.interfaces.follow.IFUserFollowList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFollowListModule_SetFollowListFactory implements Factory<IFUserFollowList> {
  private final UserFollowListModule module;

  public UserFollowListModule_SetFollowListFactory(UserFollowListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUserFollowList get() {  
    // A null from the module method throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.setFollowList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUserFollowList> create(UserFollowListModule module) {  
    return new UserFollowListModule_SetFollowListFactory(module);
  }
}
