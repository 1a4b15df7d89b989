/*
 * Fills LoginActivity's two Lazy service fields from the Providers given at construction. Each
 * injectMembers call wraps each Provider in a new DoubleCheckLazy. One activity instance therefore
 * gets at most one instance per service, created on its first get(), while each newly injected
 * activity draws again from the Provider. The static inject methods set a single field each and do
 * not check the instance for null.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserLogin;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<IFUserLogin> ifUserLoginLazyProvider;
  private final Provider<IFUserMeProfile> ifUserMeProfileLazyProvider;

  public LoginActivity_MembersInjector(
      Provider<IFUserLogin> ifUserLoginLazyProvider,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null Provider is stored and
    // fails later, on the first get().
    assert ifUserLoginLazyProvider != null;
    this.ifUserLoginLazyProvider = ifUserLoginLazyProvider;
    assert ifUserMeProfileLazyProvider != null;
    this.ifUserMeProfileLazyProvider = ifUserMeProfileLazyProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<IFUserLogin> ifUserLoginLazyProvider,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {  
      return new LoginActivity_MembersInjector(
      ifUserLoginLazyProvider, ifUserMeProfileLazyProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifUserLoginLazy = DoubleCheckLazy.create(ifUserLoginLazyProvider);
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
  }

  public static void injectIfUserLoginLazy(LoginActivity instance,
      Provider<IFUserLogin> ifUserLoginLazyProvider) {
    instance.ifUserLoginLazy = DoubleCheckLazy.create(ifUserLoginLazyProvider);
  }

  public static void injectIfUserMeProfileLazy(LoginActivity instance,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
  }
}
