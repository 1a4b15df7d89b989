/*
 * Wraps an EventActionModule so the injector can get an IFEventAction: get() calls provideModule
 * each time, so each injection receives a new instance, and Preconditions.checkNotNull throws with
 * the given message if that method returns null.
 */
package com.brivivio.comeup.modules.guest;

import com.brivivio.comeup.interfaces.guest.IFEventAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventActionModule_ProvideModuleFactory implements Factory<IFEventAction> {
  private final EventActionModule module;

  public EventActionModule_ProvideModuleFactory(EventActionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFEventAction get() {
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFEventAction> create(EventActionModule module) {
    return new EventActionModule_ProvideModuleFactory(module);
  }
}
