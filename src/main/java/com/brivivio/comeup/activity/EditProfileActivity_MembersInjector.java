/*
 * Fills EditProfileActivity's ifUserUpdateProfileLazy from a provider of IFUserUpdateProfile,
 * either through injectMembers or through the static helper.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider;

  public EditProfileActivity_MembersInjector(Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {  
    // This assert is checked only when the JVM runs with assertions enabled.
    assert ifUserUpdateProfileLazyProvider != null;
    this.ifUserUpdateProfileLazyProvider = ifUserUpdateProfileLazyProvider;
  }

  public static MembersInjector<EditProfileActivity> create(Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {  
      return new EditProfileActivity_MembersInjector(ifUserUpdateProfileLazyProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy defers provider.get() until the first call to get() and returns that same
    // instance on later calls, so the update service is created only when a save is sent.
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }
  
  public static void injectIfUserUpdateProfileLazy(
      EditProfileActivity instance, Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }
}
