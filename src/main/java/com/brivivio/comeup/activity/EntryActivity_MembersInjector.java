/*
 * Supplies EntryActivity's two injected fields from providers. if_initApp receives an instance
 * taken from its provider immediately, while ifUserMeProfileLazy receives a DoubleCheckLazy
 * wrapper that calls its provider only on the first get() and then reuses that instance.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.IFInitApp;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EntryActivity_MembersInjector implements MembersInjector<EntryActivity> {
  private final Provider<IFInitApp> if_initAppProvider;
  private final Provider<IFUserMeProfile> ifUserMeProfileLazyProvider;

  public EntryActivity_MembersInjector(Provider<IFInitApp> if_initAppProvider, Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {  
    assert if_initAppProvider != null;
    this.if_initAppProvider = if_initAppProvider;
    assert ifUserMeProfileLazyProvider != null;
    this.ifUserMeProfileLazyProvider = ifUserMeProfileLazyProvider;
  }

  public static MembersInjector<EntryActivity> create(Provider<IFInitApp> if_initAppProvider, Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {  
      return new EntryActivity_MembersInjector(if_initAppProvider, ifUserMeProfileLazyProvider);
  }

  @Override
  public void injectMembers(EntryActivity instance) {  
    // A null activity is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.if_initApp = if_initAppProvider.get();
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
  }
  
  /**
   * The static helpers set one field each, with the same eager versus lazy split as injectMembers.
   */
  public static void injectIf_initApp(EntryActivity instance, Provider<IFInitApp> if_initAppProvider) {
    instance.if_initApp = if_initAppProvider.get();
  }
  
  public static void injectIfUserMeProfileLazy(
      EntryActivity instance, Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
  }
}
