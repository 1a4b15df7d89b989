/*
 * Fills the four lazy user-service fields of a FacebookLoginActivity from the providers handed in
 * at construction. A component builds the injector once through create, then calls injectMembers
 * on each activity. Each field receives its own DoubleCheckLazy around the matching provider, so
 * no service object is requested until the activity first asks for it.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserForgetPass;
import com.brivivio.comeup.interfaces.user.IFUserLogin;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class FacebookLoginActivity_MembersInjector implements MembersInjector<FacebookLoginActivity> {
  /**
   * Providers are kept rather than service objects, so nothing is built when the injector itself
   * is created.
   */
  private final Provider<IFUserLogin> ifUserLoginLazyProvider;
  private final Provider<IFUserForgetPass> ifUserForgetPassLazyProvider;
  private final Provider<IFUserMeProfile> ifUserMeProfileLazyProvider;
  private final Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider;

  public FacebookLoginActivity_MembersInjector(
      Provider<IFUserLogin> ifUserLoginLazyProvider,
      Provider<IFUserForgetPass> ifUserForgetPassLazyProvider,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider,
      Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {  
    // These null checks run only when the JVM has assertions enabled.
    assert ifUserLoginLazyProvider != null;
    this.ifUserLoginLazyProvider = ifUserLoginLazyProvider;  
    assert ifUserForgetPassLazyProvider != null;
    this.ifUserForgetPassLazyProvider = ifUserForgetPassLazyProvider;  
    assert ifUserMeProfileLazyProvider != null;
    this.ifUserMeProfileLazyProvider = ifUserMeProfileLazyProvider;  
    assert ifUserUpdateProfileLazyProvider != null;
    this.ifUserUpdateProfileLazyProvider = ifUserUpdateProfileLazyProvider;
  }

  /**
   * Static factory that passes the four providers to the constructor in the same order.
   */
  public static MembersInjector<FacebookLoginActivity> create(
      Provider<IFUserLogin> ifUserLoginLazyProvider,
      Provider<IFUserForgetPass> ifUserForgetPassLazyProvider,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider,
      Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {
    return new FacebookLoginActivity_MembersInjector(
        ifUserLoginLazyProvider, 
        ifUserForgetPassLazyProvider, 
        ifUserMeProfileLazyProvider, 
        ifUserUpdateProfileLazyProvider);
  }

  @Override
  public void injectMembers(final FacebookLoginActivity instance) {
    // Rejects a null activity up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // Each call wraps the provider in a new DoubleCheckLazy, so every activity caches its own
    // object: the provider's get runs at most once per field, on the first Lazy.get. Injecting the
    // same activity again replaces the Lazy and drops anything it had cached.
    instance.ifUserLoginLazy = DoubleCheckLazy.create(ifUserLoginLazyProvider);
    instance.ifUserForgetPassLazy = DoubleCheckLazy.create(ifUserForgetPassLazyProvider);
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }

  
  /**
   * Sets just this one field, wrapping the provider the same way injectMembers does.
   */
  public static void injectIfUserLoginLazy(
      FacebookLoginActivity instance, Provider<IFUserLogin> ifUserLoginLazyProvider) {
    instance.ifUserLoginLazy = DoubleCheckLazy.create(ifUserLoginLazyProvider);
  }

  
  public static void injectIfUserForgetPassLazy(
      FacebookLoginActivity instance, Provider<IFUserForgetPass> ifUserForgetPassLazyProvider) {
    instance.ifUserForgetPassLazy = DoubleCheckLazy.create(ifUserForgetPassLazyProvider);
  }

  
  public static void injectIfUserMeProfileLazy(
      FacebookLoginActivity instance, Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
  }

  
  public static void injectIfUserUpdateProfileLazy(
      FacebookLoginActivity instance, Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }
}
