/*
 * Fills InviteOptionActivity's ifEventDetailLazy field from a Provider of IFEventDetail. The
 * provider is stored at construction. injectMembers and the static injectIfEventDetailLazy both
 * wrap it in a DoubleCheckLazy, so the activity gets one IFEventDetail, created on the first get()
 * and reused afterwards.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.event.IFEventDetail;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class InviteOptionActivity_MembersInjector implements MembersInjector<InviteOptionActivity> {
  private final Provider<IFEventDetail> ifEventDetailLazyProvider;

  public InviteOptionActivity_MembersInjector(Provider<IFEventDetail> ifEventDetailLazyProvider) {  
    // The null check runs only when assertions are enabled.
    assert ifEventDetailLazyProvider != null;
    this.ifEventDetailLazyProvider = ifEventDetailLazyProvider;
  }

  public static MembersInjector<InviteOptionActivity> create(Provider<IFEventDetail> ifEventDetailLazyProvider) {  
      return new InviteOptionActivity_MembersInjector(ifEventDetailLazyProvider);
  }

  @Override
  public void injectMembers(InviteOptionActivity instance) {  
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }
  
  public static void injectIfEventDetailLazy(InviteOptionActivity instance, Provider<IFEventDetail> ifEventDetailLazyProvider) {
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }
}
