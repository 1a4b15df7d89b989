package com.brivivio.comeup.activity.tickets;

import com.brivivio.comeup.interfaces.ticket.IFMyTicketModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills SalesEventListActivity's module field: each injectMembers call wraps the stored provider
 * in a new DoubleCheckLazy, so the module is taken from the provider on the first get() and that
 * same instance is returned afterwards.
 */
public final class SalesEventListActivity_MembersInjector implements MembersInjector<SalesEventListActivity> {
  private final Provider<IFMyTicketModule> ifMyTicketModuleLazyProvider;

  public SalesEventListActivity_MembersInjector(Provider<IFMyTicketModule> ifMyTicketModuleLazyProvider) {  
    // This check runs only when the JVM has assertions enabled.
    assert ifMyTicketModuleLazyProvider != null;
    this.ifMyTicketModuleLazyProvider = ifMyTicketModuleLazyProvider;
  }

  public static MembersInjector<SalesEventListActivity> create(Provider<IFMyTicketModule> ifMyTicketModuleLazyProvider) {  
      return new SalesEventListActivity_MembersInjector(ifMyTicketModuleLazyProvider);
  }

  @Override
  public void injectMembers(SalesEventListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifMyTicketModuleLazy = DoubleCheckLazy.create(ifMyTicketModuleLazyProvider);
  }

  /**
   * Static variant that sets the same field on one instance, without the null check on instance.
   */
  public static void injectIfMyTicketModuleLazy(SalesEventListActivity instance, Provider<IFMyTicketModule> ifMyTicketModuleLazyProvider) {
    instance.ifMyTicketModuleLazy = DoubleCheckLazy.create(ifMyTicketModuleLazyProvider);
  }
}
