/*
 * Fills PaymentWebActivity's ifTicketBuyingLazy field from a provider. Each injection wraps the
 * provider in a DoubleCheckLazy, so the first get() asks the provider and later calls reuse that
 * instance. A null activity is rejected with a NullPointerException.
 */
package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.ticket.IFTicketBuying;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PaymentWebActivity_MembersInjector implements MembersInjector<PaymentWebActivity> {
  private final Provider<IFTicketBuying> ifTicketBuyingLazyProvider;

  public PaymentWebActivity_MembersInjector(Provider<IFTicketBuying> ifTicketBuyingLazyProvider) {  
    // The assert has effect only when the JVM runs with assertions enabled.
    assert ifTicketBuyingLazyProvider != null;
    this.ifTicketBuyingLazyProvider = ifTicketBuyingLazyProvider;
  }

  public static MembersInjector<PaymentWebActivity> create(Provider<IFTicketBuying> ifTicketBuyingLazyProvider) {  
      return new PaymentWebActivity_MembersInjector(ifTicketBuyingLazyProvider);
  }

  @Override
  public void injectMembers(PaymentWebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifTicketBuyingLazy = DoubleCheckLazy.create(ifTicketBuyingLazyProvider);
  }

  /**
   * Does the same assignment as injectMembers but without the null check, for code that injects
   * this one field directly.
   */
  public static void injectIfTicketBuyingLazy(PaymentWebActivity instance, Provider<IFTicketBuying> ifTicketBuyingLazyProvider) {
    instance.ifTicketBuyingLazy = DoubleCheckLazy.create(ifTicketBuyingLazyProvider);
  }
}
