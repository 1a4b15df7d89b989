/*
 * Fills RegistrationActivity's two lazy fields, one for IFUploadEventPhoto and one for
 * IFRegisterForm. It keeps a provider for each and, on injection, wraps each one in its own
 * DoubleCheckLazy. Each service is therefore fetched from its provider on the first get() of its
 * field and reused after that. The static inject methods set a single field from a given provider
 * and leave the other untouched.
 */
package com.brivivio.comeup.activity.registration;

import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.interfaces.event.IFUploadEventPhoto;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link RegistrationActivity}.
 */
@SuppressWarnings("unused")
public final class RegistrationActivity_MembersInjector
    implements MembersInjector<RegistrationActivity> {
  private final Provider<IFUploadEventPhoto> ifUploadEventPhotoLazyProvider;
  private final Provider<IFRegisterForm> ifRegisterFormLazyProvider;

  public RegistrationActivity_MembersInjector(
      Provider<IFUploadEventPhoto> ifUploadEventPhotoLazyProvider,
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    // The asserts are checked only when assertions are enabled; without them a null provider is
    // accepted and stored.
    assert ifUploadEventPhotoLazyProvider != null;
    this.ifUploadEventPhotoLazyProvider = ifUploadEventPhotoLazyProvider;
    assert ifRegisterFormLazyProvider != null;
    this.ifRegisterFormLazyProvider = ifRegisterFormLazyProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<IFUploadEventPhoto> ifUploadEventPhotoLazyProvider,
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    return new RegistrationActivity_MembersInjector(
        ifUploadEventPhotoLazyProvider, ifRegisterFormLazyProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Injecting into null throws NullPointerException before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields get fresh wrappers on every injection, so the cached services are not shared
    // between activity instances.
    instance.ifUploadEventPhotoLazy = DoubleCheckLazy.create(ifUploadEventPhotoLazyProvider);
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }

  /**
   * Replaces only the photo-upload field, using the given provider rather than the stored one.
   */
  public static void injectIfUploadEventPhotoLazy(RegistrationActivity instance,
      Provider<IFUploadEventPhoto> ifUploadEventPhotoLazyProvider) {
    instance.ifUploadEventPhotoLazy = DoubleCheckLazy.create(ifUploadEventPhotoLazyProvider);
  }

  /**
   * Replaces only the register-form field, using the given provider rather than the stored one.
   */
  public static void injectIfRegisterFormLazy(RegistrationActivity instance,
      Provider<IFRegisterForm> ifRegisterFormLazyProvider) {
    instance.ifRegisterFormLazy = DoubleCheckLazy.create(ifRegisterFormLazyProvider);
  }
}
