/*
 * Wraps a SignUpModule so the injector can get the ConfigurationModel. get() calls
 * giveConfigData() on every request and throws a NullPointerException with the given message if
 * ConfigManger has no data. create() simply calls the constructor.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.model.server.ConfigurationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpModule_GiveConfigDataFactory implements Factory<ConfigurationModel> {
  private final SignUpModule module;

  public SignUpModule_GiveConfigDataFactory(SignUpModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ConfigurationModel get() {  
    return Preconditions.checkNotNull(
        module.giveConfigData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationModel> create(SignUpModule module) {  
    return new SignUpModule_GiveConfigDataFactory(module);
  }
}
