/*
 * Wraps a PostManageModule as a Dagger Factory<IFPostManage>. Each get() asks the module for an
 * IFPostManage and rejects a null result.
 */
package com.brivivio.comeup.modules.post;

import com.brivivio.comeup.interfaces.post.IFPostManage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostManageModule_ProvideModuleFactory implements Factory<IFPostManage> {
  private final PostManageModule module;

  public PostManageModule_ProvideModuleFactory(PostManageModule module) {
    // Checked only when Java assertions are enabled. Otherwise a null module goes unnoticed until
    // get() throws a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFPostManage get() {
    // Every get() calls provideModule again, so each caller receives its own new instance.
    // checkNotNull throws a NullPointerException with this message if the result is null.
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the Factory interface type.
   */
  public static Factory<IFPostManage> create(PostManageModule module) {
    return new PostManageModule_ProvideModuleFactory(module);
  }
}
