/*
 * Supplies MainActivity's single Lazy profile-update field from the Provider given at
 * construction. Each injection wraps the Provider in a new DoubleCheckLazy, so the service is
 * obtained only on the first get() and then reused for that activity. The static inject method
 * sets the same field without the null check.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider;

  public MainActivity_MembersInjector(
      Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {  
    // Checked only when assertions are enabled.
    assert ifUserUpdateProfileLazyProvider != null;
    this.ifUserUpdateProfileLazyProvider = ifUserUpdateProfileLazyProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {  
      return new MainActivity_MembersInjector(ifUserUpdateProfileLazyProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh Lazy per injected instance, so separate activities do not share a cached service
    // through this wrapper.
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }

  public static void injectIfUserUpdateProfileLazy(MainActivity instance,
      Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }
}
