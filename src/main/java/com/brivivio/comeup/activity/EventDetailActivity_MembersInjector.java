/*
 * Supplies EventDetailActivity's six lazy dependencies. The constructor keeps one Provider per
 * dependency, and injectMembers wraps each one in its own DoubleCheckLazy and stores it in the
 * matching activity field. Each dependency is therefore created only on the first get() of its
 * field and then reused for that activity instance. The static inject methods set a single field,
 * for callers that need only one.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.event.IFEventReport;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.interfaces.guest.IFEventAction;
import com.brivivio.comeup.interfaces.guest.IFLikeList;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EventDetailActivity_MembersInjector implements MembersInjector<EventDetailActivity> {
  private final Provider<IFEventDetail> ifEventDetailLazyProvider;
  /**
   * ifEventUpdateLazy is filled from an IFRegisterForm provider, not from a type named after the
   * field.
   */
  private final Provider<IFRegisterForm> ifEventUpdateLazyProvider;
  private final Provider<IFLikeList> ifLikeListLazyProvider;
  private final Provider<IFEventReport> ifEventReportLazyProvider;
  private final Provider<IFEventAction> ifEventActionLazyProvider;
  private final Provider<IFUserFollowAction> ifUserFollowActionLazyProvider;

  /**
   * Each position has its own provider type, so the argument order here and in create must match
   * the field it fills.
   */
  public EventDetailActivity_MembersInjector(Provider<IFEventDetail> ifEventDetailLazyProvider, Provider<IFRegisterForm> ifEventUpdateLazyProvider, Provider<IFLikeList> ifLikeListLazyProvider, Provider<IFEventReport> ifEventReportLazyProvider, Provider<IFEventAction> ifEventActionLazyProvider, Provider<IFUserFollowAction> ifUserFollowActionLazyProvider) {  
    // These asserts reject a null provider only when assertions are enabled.
    assert ifEventDetailLazyProvider != null;
    this.ifEventDetailLazyProvider = ifEventDetailLazyProvider;
    assert ifEventUpdateLazyProvider != null;
    this.ifEventUpdateLazyProvider = ifEventUpdateLazyProvider;
    assert ifLikeListLazyProvider != null;
    this.ifLikeListLazyProvider = ifLikeListLazyProvider;
    assert ifEventReportLazyProvider != null;
    this.ifEventReportLazyProvider = ifEventReportLazyProvider;
    assert ifEventActionLazyProvider != null;
    this.ifEventActionLazyProvider = ifEventActionLazyProvider;
    assert ifUserFollowActionLazyProvider != null;
    this.ifUserFollowActionLazyProvider = ifUserFollowActionLazyProvider;
  }

  /**
   * Returns a new injector on each call; separate injectors share nothing except the providers
   * passed in.
   */
  public static MembersInjector<EventDetailActivity> create(Provider<IFEventDetail> ifEventDetailLazyProvider, Provider<IFRegisterForm> ifEventUpdateLazyProvider, Provider<IFLikeList> ifLikeListLazyProvider, Provider<IFEventReport> ifEventReportLazyProvider, Provider<IFEventAction> ifEventActionLazyProvider, Provider<IFUserFollowAction> ifUserFollowActionLazyProvider) {  
      return new EventDetailActivity_MembersInjector(ifEventDetailLazyProvider, ifEventUpdateLazyProvider, ifLikeListLazyProvider, ifEventReportLazyProvider, ifEventActionLazyProvider, ifUserFollowActionLazyProvider);
  }

  @Override
  public void injectMembers(EventDetailActivity instance) {  
    // A null activity is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh Lazy per field per call means re-injecting discards any dependency already created
    // through the previous Lazy.
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
    instance.ifEventUpdateLazy = DoubleCheckLazy.create(ifEventUpdateLazyProvider);
    instance.ifLikeListLazy = DoubleCheckLazy.create(ifLikeListLazyProvider);
    instance.ifEventReportLazy = DoubleCheckLazy.create(ifEventReportLazyProvider);
    instance.ifEventActionLazy = DoubleCheckLazy.create(ifEventActionLazyProvider);
    // The fields are independent: resolving one Lazy does not create the others.
    instance.ifUserFollowActionLazy = DoubleCheckLazy.create(ifUserFollowActionLazyProvider);
  }

  /**
   * Unlike injectMembers, these setters do not check instance for null, and they leave the other
   * five fields untouched.
   */
  public static void injectIfEventDetailLazy(EventDetailActivity instance, Provider<IFEventDetail> ifEventDetailLazyProvider) {  
    instance.ifEventDetailLazy = DoubleCheckLazy.create(ifEventDetailLazyProvider);
  }

  public static void injectIfEventUpdateLazy(EventDetailActivity instance, Provider<IFRegisterForm> ifEventUpdateLazyProvider) {  
    instance.ifEventUpdateLazy = DoubleCheckLazy.create(ifEventUpdateLazyProvider);
  }

  public static void injectIfLikeListLazy(EventDetailActivity instance, Provider<IFLikeList> ifLikeListLazyProvider) {  
    instance.ifLikeListLazy = DoubleCheckLazy.create(ifLikeListLazyProvider);
  }

  public static void injectIfEventReportLazy(EventDetailActivity instance, Provider<IFEventReport> ifEventReportLazyProvider) {  
    instance.ifEventReportLazy = DoubleCheckLazy.create(ifEventReportLazyProvider);
  }

  public static void injectIfEventActionLazy(EventDetailActivity instance, Provider<IFEventAction> ifEventActionLazyProvider) {  
    instance.ifEventActionLazy = DoubleCheckLazy.create(ifEventActionLazyProvider);
  }

  public static void injectIfUserFollowActionLazy(EventDetailActivity instance, Provider<IFUserFollowAction> ifUserFollowActionLazyProvider) {  
    instance.ifUserFollowActionLazy = DoubleCheckLazy.create(ifUserFollowActionLazyProvider);
  }
}
