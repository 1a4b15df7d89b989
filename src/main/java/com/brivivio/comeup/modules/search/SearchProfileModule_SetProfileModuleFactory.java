/*
 * Turns SearchProfileModule into a Dagger Factory. Each get() calls setProfileModule for a new
 * IFSearchProfile and fails with a message if it returns null.
 */
package com.brivivio.comeup.modules.search;

import com.brivivio.comeup.interfaces.search.IFSearchProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchProfileModule_SetProfileModuleFactory implements Factory<IFSearchProfile> {
  private final SearchProfileModule module;

  public SearchProfileModule_SetProfileModuleFactory(SearchProfileModule module) {
    // This check is active only with assertions enabled. Otherwise a null module leads to an
    // exception when get() runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFSearchProfile get() {  
    return Preconditions.checkNotNull(
        module.setProfileModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFSearchProfile> create(SearchProfileModule module) {  
    return new SearchProfileModule_SetProfileModuleFactory(module);
  }
}
