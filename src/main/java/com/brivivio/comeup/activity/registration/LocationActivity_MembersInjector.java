/*
 * Gives a LocationActivity its IFRegisterForm dependency as a lazy handle. The provider is wrapped
 * in DoubleCheckLazy, so the form is obtained on the activity's first get() call and that same
 * instance is returned on every later call. injectMembers rejects a null activity with
 * NullPointerException before assigning the field, while the static helper assigns it directly
 * with no null check.
 */
package com.brivivio.comeup.activity.registration;

import com.brivivio.comeup.interfaces.event.IFRegisterForm;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LocationActivity_MembersInjector
    implements MembersInjector<LocationActivity> {
  private final Provider<IFRegisterForm> ifRegisterFormLazyProvider;

  public LocationActivity_MembersInjector(Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    // This check runs only when JVM assertions are enabled; without them a null provider is
    // stored.
    assert ifRegisterFormLazyProvider != null;
    this.ifRegisterFormLazyProvider = ifRegisterFormLazyProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    return new LocationActivity_MembersInjector(ifRegisterFormLazyProvider);
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }

  public static void injectIfRegisterFormLazy(
      LocationActivity instance, Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }
}
