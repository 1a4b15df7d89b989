/*
 * Fills BuyTicketActivity's two injected Lazy fields from Dagger providers. injectMembers wraps
 * each provider in DoubleCheckLazy, so the service is created on the first get() and the same
 * instance is returned after that. The static inject methods set one field each in the same way.
 */
package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.ticket.IFTicketBuying;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class BuyTicketActivity_MembersInjector
    implements MembersInjector<BuyTicketActivity> {
  private final Provider<IFTicketBuying> ifTicketBuyingLazyProvider;
  private final Provider<IFEventDetail> ifEventDetailLazyProvider;

  public BuyTicketActivity_MembersInjector(
      Provider<IFTicketBuying> ifTicketBuyingLazyProvider,
      Provider<IFEventDetail> ifEventDetailLazyProvider) {
    // These null checks on the providers only run when Java assertions are enabled.
    assert ifTicketBuyingLazyProvider != null;
    this.ifTicketBuyingLazyProvider = ifTicketBuyingLazyProvider;
    assert ifEventDetailLazyProvider != null;
    this.ifEventDetailLazyProvider = ifEventDetailLazyProvider;
  }

  public static MembersInjector<BuyTicketActivity> create(
      Provider<IFTicketBuying> ifTicketBuyingLazyProvider,
      Provider<IFEventDetail> ifEventDetailLazyProvider) {
    return new BuyTicketActivity_MembersInjector(
        ifTicketBuyingLazyProvider, ifEventDetailLazyProvider);
  }

  @Override
  public void injectMembers(BuyTicketActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifTicketBuyingLazy = DoubleCheckLazy.create(ifTicketBuyingLazyProvider);
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }

  public static void injectIfTicketBuyingLazy(BuyTicketActivity instance,
      Provider<IFTicketBuying> ifTicketBuyingLazyProvider) {
    instance.ifTicketBuyingLazy = DoubleCheckLazy.create(ifTicketBuyingLazyProvider);
  }

  public static void injectIfEventDetailLazy(BuyTicketActivity instance,
      Provider<IFEventDetail> ifEventDetailLazyProvider) {
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }
}
