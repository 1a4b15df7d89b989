/*
 * Wraps a PostLikeModule as a Dagger Factory<IFPostLike>. Each get() asks the module for an
 * IFPostLike and fails at once if the module returns null.
 */
package com.brivivio.comeup.modules.post;

import com.brivivio.comeup.interfaces.post.IFPostLike;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostLikeModule_ProvideModuleFactory implements Factory<IFPostLike> {
  private final PostLikeModule module;

  public PostLikeModule_ProvideModuleFactory(PostLikeModule module) {
    // The assert only runs when Java assertions are enabled. Otherwise a null module is stored,
    // and the first get() throws a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFPostLike get() {
    // Nothing is cached: every get() calls provideModule, which builds a new instance.
    // checkNotNull throws a NullPointerException with this message if the result is null.
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor that returns the Factory interface type.
   */
  public static Factory<IFPostLike> create(PostLikeModule module) {
    return new PostLikeModule_ProvideModuleFactory(module);
  }
}
