/*
 * Supplies ChangePassActivity with its IFUserSetting dependency. The provider given at creation is
 * wrapped in a DoubleCheckLazy and stored in ifUserSettingLazy. The setting service is first
 * obtained when the activity calls get(), and the same instance is returned afterwards.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserSetting;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ChangePassActivity_MembersInjector implements MembersInjector<ChangePassActivity> {
  private final Provider<IFUserSetting> ifUserSettingLazyProvider;

  public ChangePassActivity_MembersInjector(Provider<IFUserSetting> ifUserSettingLazyProvider) {
    assert ifUserSettingLazyProvider != null;
    this.ifUserSettingLazyProvider = ifUserSettingLazyProvider;
  }

  public static MembersInjector<ChangePassActivity> create(
      Provider<IFUserSetting> ifUserSettingLazyProvider) {
    return new ChangePassActivity_MembersInjector(ifUserSettingLazyProvider);
  }

  @Override
  public void injectMembers(ChangePassActivity instance) {
    // A null activity fails at once with a NullPointerException rather than failing later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifUserSettingLazy = DoubleCheckLazy.create(ifUserSettingLazyProvider);
  }

  public static void injectIfUserSettingLazy(
      ChangePassActivity instance, Provider<IFUserSetting> ifUserSettingLazyProvider) {
    instance.ifUserSettingLazy = DoubleCheckLazy.create(ifUserSettingLazyProvider);
  }
}
