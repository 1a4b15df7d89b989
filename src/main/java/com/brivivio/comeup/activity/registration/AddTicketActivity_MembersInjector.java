/*
 * Gives an AddTicketActivity its IFRegisterForm dependency as a lazy handle rather than a ready
 * object. The provider is wrapped in DoubleCheckLazy, so the form is first obtained on the
 * activity's first get() call and that same instance is returned on every later call. The instance
 * method rejects a null activity, while the static helper assigns with no null check.
 */
package com.brivivio.comeup.activity.registration;

import com.brivivio.comeup.interfaces.event.IFRegisterForm;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AddTicketActivity_MembersInjector
    implements MembersInjector<AddTicketActivity> {
  private final Provider<IFRegisterForm> ifRegisterFormLazyProvider;

  public AddTicketActivity_MembersInjector(Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    // This assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert ifRegisterFormLazyProvider != null;
    this.ifRegisterFormLazyProvider = ifRegisterFormLazyProvider;
  }

  public static MembersInjector<AddTicketActivity> create(
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    return new AddTicketActivity_MembersInjector(ifRegisterFormLazyProvider);
  }

  @Override
  public void injectMembers(AddTicketActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }

  public static void injectIfRegisterFormLazy(
      AddTicketActivity instance, Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }
}
