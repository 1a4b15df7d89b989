/*
 * Fills PurchaseHistoryActivity's ifMyTicketModuleLazy field from a provider. It wraps the
 * provider in a DoubleCheckLazy, so the provider is asked on the first get() and that result is
 * reused afterwards. injectMembers rejects a null activity with a NullPointerException, and the
 * static helper makes the same assignment without that check.
 */
package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.ticket.IFMyTicketModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PurchaseHistoryActivity_MembersInjector implements MembersInjector<PurchaseHistoryActivity> {
  private final Provider<IFMyTicketModule> ifMyTicketModuleLazyProvider;

  public PurchaseHistoryActivity_MembersInjector(Provider<IFMyTicketModule> ifMyTicketModuleLazyProvider) {  
    // The assert has effect only when the JVM runs with assertions enabled.
    assert ifMyTicketModuleLazyProvider != null;
    this.ifMyTicketModuleLazyProvider = ifMyTicketModuleLazyProvider;
  }

  public static MembersInjector<PurchaseHistoryActivity> create(Provider<IFMyTicketModule> ifMyTicketModuleLazyProvider) {  
      return new PurchaseHistoryActivity_MembersInjector(ifMyTicketModuleLazyProvider);
  }

  @Override
  public void injectMembers(PurchaseHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifMyTicketModuleLazy = DoubleCheckLazy.create(ifMyTicketModuleLazyProvider);
  }

  /**
   * Sets just this field on an existing instance and creates a new lazy wrapper on each call.
   */
  public static void injectIfMyTicketModuleLazy(PurchaseHistoryActivity instance, Provider<IFMyTicketModule> ifMyTicketModuleLazyProvider) {
    instance.ifMyTicketModuleLazy = DoubleCheckLazy.create(ifMyTicketModuleLazyProvider);
  }
}
