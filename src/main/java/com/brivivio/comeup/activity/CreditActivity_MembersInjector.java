/*
 * Supplies CreditActivity with its product and profile dependencies. Each provider given at
 * creation is wrapped in its own DoubleCheckLazy, so each service is obtained on the first get()
 * and reused afterwards. injectMembers sets both fields and rejects a null activity with a
 * NullPointerException.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.billing.IFGetProduct;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CreditActivity_MembersInjector implements MembersInjector<CreditActivity> {
  private final Provider<IFGetProduct> ifGetProductLazyProvider;
  private final Provider<IFUserMeProfile> meProfileLazyProvider;

  public CreditActivity_MembersInjector(Provider<IFGetProduct> ifGetProductLazyProvider,
      Provider<IFUserMeProfile> meProfileLazyProvider) {
    // These assertions catch a null provider only when the runtime has assertions enabled.
    assert ifGetProductLazyProvider != null;
    this.ifGetProductLazyProvider = ifGetProductLazyProvider;
    assert meProfileLazyProvider != null;
    this.meProfileLazyProvider = meProfileLazyProvider;
  }

  public static MembersInjector<CreditActivity> create(
      Provider<IFGetProduct> ifGetProductLazyProvider,
      Provider<IFUserMeProfile> meProfileLazyProvider) {
    return new CreditActivity_MembersInjector(ifGetProductLazyProvider, meProfileLazyProvider);
  }

  @Override
  public void injectMembers(CreditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifGetProductLazy = DoubleCheckLazy.create(ifGetProductLazyProvider);
    instance.meProfileLazy = DoubleCheckLazy.create(meProfileLazyProvider);
  }

  /**
   * Sets only ifGetProductLazy and leaves meProfileLazy as it was.
   */
  public static void injectIfGetProductLazy(
      CreditActivity instance, Provider<IFGetProduct> ifGetProductLazyProvider) {
    instance.ifGetProductLazy = DoubleCheckLazy.create(ifGetProductLazyProvider);
  }
}
