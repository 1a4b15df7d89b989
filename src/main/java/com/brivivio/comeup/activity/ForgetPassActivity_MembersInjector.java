/*
 * Fills ForgetPassActivity's single lazy service field from a provider stored at construction.
 * injectMembers wraps the provider in a DoubleCheckLazy, so the service is fetched on the first
 * get() and then cached; the static setter does the same for one given instance.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.user.IFUserForgetPass;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ForgetPassActivity_MembersInjector implements MembersInjector<ForgetPassActivity> {
  private final Provider<IFUserForgetPass> ifUserForgetPassLazyProvider;

  public ForgetPassActivity_MembersInjector(
      Provider<IFUserForgetPass> ifUserForgetPassLazyProvider) {  
    // Checked only when Java assertions are enabled.
    assert ifUserForgetPassLazyProvider != null;
    this.ifUserForgetPassLazyProvider = ifUserForgetPassLazyProvider;
  }

  public static MembersInjector<ForgetPassActivity> create(
      Provider<IFUserForgetPass> ifUserForgetPassLazyProvider) {  
      return new ForgetPassActivity_MembersInjector(ifUserForgetPassLazyProvider);
  }

  @Override
  public void injectMembers(ForgetPassActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each injection replaces the field with a fresh lazy, dropping any service it had cached
    // before.
    instance.ifUserForgetPassLazy = DoubleCheckLazy.create(ifUserForgetPassLazyProvider);
  }

  public static void injectIfUserForgetPassLazy(ForgetPassActivity instance, Provider<IFUserForgetPass> ifUserForgetPassLazyProvider) {    instance.ifUserForgetPassLazy = DoubleCheckLazy.create(ifUserForgetPassLazyProvider);
  }
}
