/*
 * Wraps a SettingModule so the injector can get an IFUserSetting. get() calls setSetting() on
 * every request and throws a NullPointerException with the given message if it returns null.
 * create() simply calls the constructor.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.interfaces.user.IFUserSetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_SetSettingFactory implements Factory<IFUserSetting> {
  private final SettingModule module;

  public SettingModule_SetSettingFactory(SettingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IFUserSetting get() {  
    return Preconditions.checkNotNull(
        module.setSetting(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFUserSetting> create(SettingModule module) {  
    return new SettingModule_SetSettingFactory(module);
  }
}
