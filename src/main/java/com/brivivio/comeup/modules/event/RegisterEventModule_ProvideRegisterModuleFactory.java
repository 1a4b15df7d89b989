/*
 * Supplies IFRegisterForm instances to Dagger by calling
 * RegisterEventModule.provideRegisterModule() on every get(); the static create() wraps a module
 * so the factory can be built without calling the constructor directly.
 */
package com.brivivio.comeup.modules.event;

import com.brivivio.comeup.interfaces.event.IFRegisterForm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterEventModule_ProvideRegisterModuleFactory implements Factory<IFRegisterForm> {
  private final RegisterEventModule module;

  public RegisterEventModule_ProvideRegisterModuleFactory(RegisterEventModule module) {
    // The assert runs only when assertions are enabled, so a null module normally surfaces later,
    // as a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFRegisterForm get() {
    // No caching: each call asks the module again, and a null result throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideRegisterModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFRegisterForm> create(RegisterEventModule module) {
    return new RegisterEventModule_ProvideRegisterModuleFactory(module);
  }
}
