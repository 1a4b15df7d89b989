/*
 * Dagger factory that yields an IFUserFollowAction by calling FollowActionModule.setFollowAction
 * again on each get, so every call returns a fresh instance.
 */
package com.brivivio.comeup.modules.follow;

import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowActionModule_SetFollowActionFactory implements Factory<IFUserFollowAction> {
  private final FollowActionModule module;

  public FollowActionModule_SetFollowActionFactory(FollowActionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUserFollowAction get() {  
    // A null from the module method throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.setFollowAction(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUserFollowAction> create(FollowActionModule module) {  
    return new FollowActionModule_SetFollowActionFactory(module);
  }
}
