/*
 * Sets a SettingActivity's ifUserSettingLazy to a DoubleCheckLazy over the provider given at
 * construction, so the IFUserSetting is requested on the first get() and reused after that.
 * injectMembers rejects a null activity, while the static inject method makes the same assignment
 * from a provider passed in by the caller.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserSetting;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector
    implements MembersInjector<SettingActivity> {
  private final Provider<IFUserSetting> ifUserSettingLazyProvider;

  public SettingActivity_MembersInjector(Provider<IFUserSetting> ifUserSettingLazyProvider) {
    assert ifUserSettingLazyProvider != null;
    this.ifUserSettingLazyProvider = ifUserSettingLazyProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<IFUserSetting> ifUserSettingLazyProvider) {
    return new SettingActivity_MembersInjector(ifUserSettingLazyProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection creates a new Lazy, so a second injection drops any cached IFUserSetting.
    instance.ifUserSettingLazy = DoubleCheckLazy.create(ifUserSettingLazyProvider);
  }

  public static void injectIfUserSettingLazy(SettingActivity instance,
      Provider<IFUserSetting> ifUserSettingLazyProvider) {
    instance.ifUserSettingLazy = DoubleCheckLazy.create(ifUserSettingLazyProvider);
  }
}
