/*
 * Wraps a RecommendModule as a Dagger Factory whose get() calls provideModule each time, and fails
 * with a message if that method returns null.
 */
package com.brivivio.comeup.modules.recommend;

import com.brivivio.comeup.interfaces.recommend.IFRecommend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendModule_ProvideModuleFactory implements Factory<IFRecommend> {
  private final RecommendModule module;

  public RecommendModule_ProvideModuleFactory(RecommendModule module) {
    // This check runs only when JVM assertions are enabled. Otherwise a null module fails later,
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IFRecommend get() {  
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFRecommend> create(RecommendModule module) {  
    return new RecommendModule_ProvideModuleFactory(module);
  }
}
