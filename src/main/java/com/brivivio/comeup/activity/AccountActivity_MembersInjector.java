/*
 * Fills AccountActivity's two lazy service fields from providers. Each provider is wrapped in a
 * DoubleCheckLazy, which fetches the service on the first get() and reuses it afterwards. The
 * static create and inject helpers set the same fields in the same way.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserLogin;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * @see AccountActivity#ifUserLoginLazy
 * @see AccountActivity#ifUserMeProfileLazy
 */
public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  /**
   * Providers are kept and only wrapped at injection time, so each injected activity gets its own
   * lazy wrappers.
   */
  private final Provider<IFUserLogin> ifUserLoginLazyProvider;
  private final Provider<IFUserMeProfile> ifUserMeProfileLazyProvider;

  public AccountActivity_MembersInjector(
      Provider<IFUserLogin> ifUserLoginLazyProvider,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert ifUserLoginLazyProvider != null;
    this.ifUserLoginLazyProvider = ifUserLoginLazyProvider;  
    assert ifUserMeProfileLazyProvider != null;
    this.ifUserMeProfileLazyProvider = ifUserMeProfileLazyProvider;  
  }

  /**
   * Rejects a null activity with NullPointerException before any field is written.
   */
  @Override
  public void injectMembers(AccountActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new lazy per field per call, so a cached service belongs to this activity instance.
    instance.ifUserLoginLazy = DoubleCheckLazy.create(ifUserLoginLazyProvider);  
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);  
  }

  /**
   * Static factory that just calls the constructor with both providers.
   */
  public static MembersInjector<AccountActivity> create(
      Provider<IFUserLogin> ifUserLoginLazyProvider,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {  
    return new AccountActivity_MembersInjector(ifUserLoginLazyProvider, ifUserMeProfileLazyProvider);
  }

  /**
   * Each static helper sets one field the same way injectMembers does, but without the
   * null-instance check.
   */
  public static void injectIfUserLoginLazy(
      AccountActivity instance, Provider<IFUserLogin> ifUserLoginLazyProvider) {
    instance.ifUserLoginLazy = DoubleCheckLazy.create(ifUserLoginLazyProvider);
  }

  public static void injectIfUserMeProfileLazy(
      AccountActivity instance, Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
  }
}
