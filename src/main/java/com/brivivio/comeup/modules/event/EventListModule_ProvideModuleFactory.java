/*
 * Wraps EventListModule as a Dagger Factory for IFEventList; each get calls provideModule again
 * for a new instance and turns a null result into a NullPointerException with a message.
 */
package com.brivivio.comeup.modules.event;

import com.brivivio.comeup.interfaces.event.IFEventList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventListModule_ProvideModuleFactory implements Factory<IFEventList> {
  private final EventListModule module;

  public EventListModule_ProvideModuleFactory(EventListModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IFEventList get() {    
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFEventList> create(EventListModule module) {
    return new EventListModule_ProvideModuleFactory(module);
  }
}
