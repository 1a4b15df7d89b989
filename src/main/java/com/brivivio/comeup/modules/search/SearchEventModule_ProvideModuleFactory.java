/*
 * Adapts SearchEventModule to Dagger's Factory. Each get() call returns a fresh IFSearchEvent from
 * provideModule and rejects a null result with a message.
 */
package com.brivivio.comeup.modules.search;

import com.brivivio.comeup.interfaces.search.IFSearchEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchEventModule_ProvideModuleFactory implements Factory<IFSearchEvent> {
  private final SearchEventModule module;

  public SearchEventModule_ProvideModuleFactory(SearchEventModule module) {
    // Enforced only when assertions are enabled. Otherwise a null module shows up as an exception
    // in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IFSearchEvent get() {  
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFSearchEvent> create(SearchEventModule module) {  
    return new SearchEventModule_ProvideModuleFactory(module);
  }
}
