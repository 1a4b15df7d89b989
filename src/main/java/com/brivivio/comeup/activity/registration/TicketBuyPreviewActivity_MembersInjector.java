/*
 * Fills the activity's lazy register-form field from a provider given at construction.
 * injectMembers wraps that provider in a DoubleCheckLazy, so the first get() asks the provider and
 * later calls return the same instance. The static injectIfRegisterFormLazy does the same for a
 * single instance with any provider passed in.
 */
package com.brivivio.comeup.activity.registration;

import com.brivivio.comeup.interfaces.event.IFRegisterForm;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class TicketBuyPreviewActivity_MembersInjector implements MembersInjector<TicketBuyPreviewActivity> {
  private final Provider<IFRegisterForm> ifRegisterFormLazyProvider;

  public TicketBuyPreviewActivity_MembersInjector(Provider<IFRegisterForm> ifRegisterFormLazyProvider) {  
    // This check runs only when Java assertions are enabled.
    assert ifRegisterFormLazyProvider != null;
    this.ifRegisterFormLazyProvider = ifRegisterFormLazyProvider;
  }

  public static MembersInjector<TicketBuyPreviewActivity> create(Provider<IFRegisterForm> ifRegisterFormLazyProvider) {  
      return new TicketBuyPreviewActivity_MembersInjector(ifRegisterFormLazyProvider);
  }

  @Override public void injectMembers(TicketBuyPreviewActivity instance) {
    // A null activity is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }

  public static void injectIfRegisterFormLazy(TicketBuyPreviewActivity instance, Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }
}
