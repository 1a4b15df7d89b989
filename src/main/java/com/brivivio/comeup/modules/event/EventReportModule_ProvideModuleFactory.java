/*
 * Supplies IFEventReport instances to Dagger by calling EventReportModule.ProvideModule() on every
 * get(); the static create() wraps a module so the factory can be built without calling the
 * constructor directly.
 */
package com.brivivio.comeup.modules.event;

import com.brivivio.comeup.interfaces.event.IFEventReport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventReportModule_ProvideModuleFactory implements Factory<IFEventReport> {
  private final EventReportModule module;

  public EventReportModule_ProvideModuleFactory(EventReportModule module) {
    // The assert runs only when assertions are enabled, so a null module normally surfaces later,
    // as a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFEventReport get() {
    // No caching: each call asks the module again, and a null result throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.ProvideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFEventReport> create(EventReportModule module) {
    return new EventReportModule_ProvideModuleFactory(module);
  }
}
