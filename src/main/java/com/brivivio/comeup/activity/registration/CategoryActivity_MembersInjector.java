/*
 * Gives a CategoryActivity its IFRegisterForm dependency through a DoubleCheckLazy built around
 * the given provider. The form is therefore obtained on the activity's first get() call, and that
 * same instance is returned on every later call. injectMembers throws NullPointerException for a
 * null activity before assigning the field, while the static injectIfRegisterFormLazy assigns it
 * on the given instance with no check.
 */
package com.brivivio.comeup.activity.registration;

import com.brivivio.comeup.interfaces.event.IFRegisterForm;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<IFRegisterForm> ifRegisterFormLazyProvider;

  public CategoryActivity_MembersInjector(Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    // Active only when JVM assertions are enabled; otherwise a null provider is accepted and
    // stored.
    assert ifRegisterFormLazyProvider != null;
    this.ifRegisterFormLazyProvider = ifRegisterFormLazyProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    return new CategoryActivity_MembersInjector(ifRegisterFormLazyProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }

  public static void injectIfRegisterFormLazy(
      CategoryActivity instance, Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }
}
