/*
 * Supplies IFEventPreview instances to Dagger by calling EventPreViewModule.provideModule() on
 * every get(); the static create() wraps a module so the factory can be built without calling the
 * constructor directly.
 */
package com.brivivio.comeup.modules.event;

import com.brivivio.comeup.interfaces.event.IFEventPreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventPreViewModule_ProvideModuleFactory implements Factory<IFEventPreview> {
  private final EventPreViewModule module;

  public EventPreViewModule_ProvideModuleFactory(EventPreViewModule module) {
    // The assert runs only when assertions are enabled, so a null module normally surfaces later,
    // as a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFEventPreview get() {
    // No caching: each call asks the module again, and a null result throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFEventPreview> create(EventPreViewModule module) {
    return new EventPreViewModule_ProvideModuleFactory(module);
  }
}
