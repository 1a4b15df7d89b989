/*
 * Fills SignUpActivity's two Lazy service fields from providers given at construction. Each field
 * gets a DoubleCheckLazy around its provider, so the provider is consulted at the first get() and
 * that result is returned on later calls to the same Lazy. Each injected activity receives new
 * Lazy wrappers.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.interfaces.user.IFUserSignUp;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<IFUserSignUp> ifUserSignUpLazyProvider;
  private final Provider<IFUserMeProfile> ifUserMeProfileLazyProvider;

  public SignUpActivity_MembersInjector(
      Provider<IFUserSignUp> ifUserSignUpLazyProvider,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {  
    // These asserts check only when assertions are enabled. Otherwise a null provider is stored as
    // given.
    assert ifUserSignUpLazyProvider != null;
    this.ifUserSignUpLazyProvider = ifUserSignUpLazyProvider;  
    assert ifUserMeProfileLazyProvider != null;
    this.ifUserMeProfileLazyProvider = ifUserMeProfileLazyProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<IFUserSignUp> ifUserSignUpLazyProvider,
      Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {
    return new SignUpActivity_MembersInjector(
        ifUserSignUpLazyProvider,
        ifUserMeProfileLazyProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // Injecting into null fails at once instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.ifUserSignUpLazy = DoubleCheckLazy.create(ifUserSignUpLazyProvider);  
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
  }

  /**
   * These static helpers set a single field with the same wrapping that injectMembers uses.
   */
  public static void injectIfUserSignUpLazy(
      SignUpActivity instance, Provider<IFUserSignUp> ifUserSignUpLazyProvider) {  
    instance.ifUserSignUpLazy = DoubleCheckLazy.create(ifUserSignUpLazyProvider);
  }

  public static void injectIfUserMeProfileLazy(
      SignUpActivity instance, Provider<IFUserMeProfile> ifUserMeProfileLazyProvider) {  
    instance.ifUserMeProfileLazy = DoubleCheckLazy.create(ifUserMeProfileLazyProvider);
  }
}
