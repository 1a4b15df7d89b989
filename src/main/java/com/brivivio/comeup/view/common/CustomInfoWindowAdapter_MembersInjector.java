/*
 * Fills the lazy IFEventPreview field of a CustomInfoWindowAdapter through Dagger's
 * MembersInjector contract. The injector keeps one Provider. Both injectMembers and the static
 * injectIfEvntPreviewLazy wrap that Provider in a DoubleCheckLazy. As a result, the preview is
 * fetched only when the adapter first calls get(), and the same instance is returned after that.
 */
package com.brivivio.comeup.view.common;

import com.brivivio.comeup.interfaces.event.IFEventPreview;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CustomInfoWindowAdapter_MembersInjector implements MembersInjector<CustomInfoWindowAdapter> {
  private final Provider<IFEventPreview> ifEvntPreviewLazyProvider;

  public CustomInfoWindowAdapter_MembersInjector(Provider<IFEventPreview> ifEvntPreviewLazyProvider) {  
    // The assert runs only when assertions are enabled, so a null provider can pass here
    // unnoticed.
    assert ifEvntPreviewLazyProvider != null;
    this.ifEvntPreviewLazyProvider = ifEvntPreviewLazyProvider;
  }

  public static MembersInjector<CustomInfoWindowAdapter> create(Provider<IFEventPreview> ifEvntPreviewLazyProvider) {  
      return new CustomInfoWindowAdapter_MembersInjector(ifEvntPreviewLazyProvider);
  }

  @Override
  public void injectMembers(CustomInfoWindowAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifEvntPreviewLazy = DoubleCheckLazy.create(ifEvntPreviewLazyProvider);
  }

  public static void injectIfEvntPreviewLazy(
      CustomInfoWindowAdapter instance, Provider<IFEventPreview> ifEvntPreviewLazyProvider) {
    // Unlike injectMembers, this static path does no null check on instance.
    instance.ifEvntPreviewLazy = DoubleCheckLazy.create(ifEvntPreviewLazyProvider);
  }
}
