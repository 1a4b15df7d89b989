/*
 * Exposes SearchModule as a Dagger Factory. get() delegates to provideModule on every call and
 * turns a null return into a descriptive failure.
 */
package com.brivivio.comeup.modules.search;

import com.brivivio.comeup.interfaces.search.IFSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideModuleFactory implements Factory<IFSearch> {
  private final SearchModule module;

  public SearchModule_ProvideModuleFactory(SearchModule module) {
    // Checked only when assertions are on. Without them, a null module stays stored until get() is
    // called.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFSearch get() {  
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFSearch> create(SearchModule module) {  
    return new SearchModule_ProvideModuleFactory(module);
  }
}
