/*
 * Supplies UserProfileImageActivity's ifUserUpdateProfileLazy from a Provider. injectMembers and
 * the static injector both wrap the provider in a DoubleCheckLazy, so the update-profile object is
 * obtained on the first get() and the same instance is returned after that.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class UserProfileImageActivity_MembersInjector implements MembersInjector<UserProfileImageActivity> {
  private final Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider;

  public UserProfileImageActivity_MembersInjector(Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {  
    // This check runs only when Java assertions are enabled.
    assert ifUserUpdateProfileLazyProvider != null;
    this.ifUserUpdateProfileLazyProvider = ifUserUpdateProfileLazyProvider;
  }

  public static MembersInjector<UserProfileImageActivity> create(Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {  
      return new UserProfileImageActivity_MembersInjector(ifUserUpdateProfileLazyProvider);
  }

  @Override
  public void injectMembers(UserProfileImageActivity instance) {  
    // A null activity is rejected with a NullPointerException; the static injector below has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }

  public static void injectIfUserUpdateProfileLazy(UserProfileImageActivity instance, Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {  
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }
}
