/*
 * Fills EventLikelistActivity's two lazy fields from their Providers: injectMembers wraps each
 * provider in its own DoubleCheckLazy, so the IFLikeList and IFGuestManage instances are created
 * on the first get() and cached for that activity.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.guest.IFGuestManage;
import com.brivivio.comeup.interfaces.guest.IFLikeList;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EventLikelistActivity_MembersInjector implements MembersInjector<EventLikelistActivity> {
  /**
   * Named ifGuestListLazyProvider but typed IFLikeList; it fills the activity's ifGuestListLazy
   * field.
   */
  private final Provider<IFLikeList> ifGuestListLazyProvider;
  private final Provider<IFGuestManage> ifGuestManageLazyProvider;

  public EventLikelistActivity_MembersInjector(Provider<IFLikeList> ifGuestListLazyProvider, Provider<IFGuestManage> ifGuestManageLazyProvider) {  
    // A null provider is caught here only when assertions are enabled.
    assert ifGuestListLazyProvider != null;
    this.ifGuestListLazyProvider = ifGuestListLazyProvider;
    assert ifGuestManageLazyProvider != null;
    this.ifGuestManageLazyProvider = ifGuestManageLazyProvider;
  }

  public static MembersInjector<EventLikelistActivity> create(Provider<IFLikeList> ifGuestListLazyProvider, Provider<IFGuestManage> ifGuestManageLazyProvider) {  
      return new EventLikelistActivity_MembersInjector(ifGuestListLazyProvider, ifGuestManageLazyProvider);
  }

  @Override
  public void injectMembers(EventLikelistActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds new Lazies, so injecting again discards anything cached by the earlier
    // ones.
    instance.ifGuestListLazy = DoubleCheckLazy.create(ifGuestListLazyProvider);
    instance.ifGuestManageLazy = DoubleCheckLazy.create(ifGuestManageLazyProvider);
  }

  /**
   * Sets one field without checking instance for null.
   */
  public static void injectIfGuestListLazy(EventLikelistActivity instance, Provider<IFLikeList> ifGuestListLazyProvider) {  
    instance.ifGuestListLazy = DoubleCheckLazy.create(ifGuestListLazyProvider);
  }

  public static void injectIfGuestManageLazy(EventLikelistActivity instance, Provider<IFGuestManage> ifGuestManageLazyProvider) {  
    instance.ifGuestManageLazy = DoubleCheckLazy.create(ifGuestManageLazyProvider);
  }
}
