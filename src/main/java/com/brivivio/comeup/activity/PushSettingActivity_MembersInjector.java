/*
 * Supplies PushSettingActivity with its lazy IFUserSetting. injectMembers wraps the held provider
 * in DoubleCheckLazy, so the service is obtained on the first get() and reused after that. The
 * static helper does the same for a given provider, without the null check on the instance.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserSetting;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PushSettingActivity_MembersInjector implements MembersInjector<PushSettingActivity> {
  private final Provider<IFUserSetting> ifUserSettingLazyProvider;

  public PushSettingActivity_MembersInjector(Provider<IFUserSetting> ifUserSettingLazyProvider) {  
    assert ifUserSettingLazyProvider != null;
    this.ifUserSettingLazyProvider = ifUserSettingLazyProvider;
  }

  public static MembersInjector<PushSettingActivity> create(Provider<IFUserSetting> ifUserSettingLazyProvider) {
      return new PushSettingActivity_MembersInjector(ifUserSettingLazyProvider);
  }

  @Override
  public void injectMembers(PushSettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes a new lazy wrapper, so an instance injected twice gets a separate
    // IFUserSetting from the second wrapper.
    instance.ifUserSettingLazy = DoubleCheckLazy.create(ifUserSettingLazyProvider);
  }

  public static void injectIfUserSettingLazy(PushSettingActivity instance, Provider<IFUserSetting> ifUserSettingLazyProvider) {
    instance.ifUserSettingLazy = DoubleCheckLazy.create(ifUserSettingLazyProvider);
  }
}
