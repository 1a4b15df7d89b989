/*
 * Fills PreviewActivity's ifRegisterFormLazy field. It keeps the IFRegisterForm provider it was
 * created with and, on each injection, wraps that provider in a DoubleCheckLazy. The form object
 * is therefore fetched from the provider on the first get() and reused after that. Injecting into
 * null throws NullPointerException.
 */
package com.brivivio.comeup.activity.registration;

import com.brivivio.comeup.interfaces.event.IFRegisterForm;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PreviewActivity}.
 */
@SuppressWarnings("unused")
public final class PreviewActivity_MembersInjector implements MembersInjector<PreviewActivity> {
  private final Provider<IFRegisterForm> ifRegisterFormLazyProvider;

  public PreviewActivity_MembersInjector(
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is stored
    // as is.
    assert ifRegisterFormLazyProvider != null;
    this.ifRegisterFormLazyProvider = ifRegisterFormLazyProvider;
  }

  public static MembersInjector<PreviewActivity> create(
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    return new PreviewActivity_MembersInjector(ifRegisterFormLazyProvider);
  }

  @Override
  public void injectMembers(PreviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection creates a new lazy wrapper, so the cached form object belongs to one activity
    // instance.
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }

  /**
   * Sets only this one field on an instance, using the given provider rather than the stored one.
   */
  public static void injectIfRegisterFormLazy(PreviewActivity instance,
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }
}
