/*
 * Fills CancelEventActivity's event service field with a DoubleCheckLazy around the given
 * provider. The service is therefore created on the first get() and reused for that activity.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.event.IFRegisterForm;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * @see CancelEventActivity#ifEventUpdateLazy
 */
public final class CancelEventActivity_MembersInjector implements MembersInjector<CancelEventActivity> {
  /**
   * Kept unwrapped; a new lazy is built for each injection.
   */
  private final Provider<IFRegisterForm> ifEventUpdateLazyProvider;

  public CancelEventActivity_MembersInjector(
      Provider<IFRegisterForm> ifEventUpdateLazyProvider) {  
    // Checked only when Java assertions are enabled.
    assert ifEventUpdateLazyProvider != null;
    this.ifEventUpdateLazyProvider = ifEventUpdateLazyProvider;  
  }

  @Override
  public void injectMembers(CancelEventActivity instance) {  
    // A null activity fails with NullPointerException before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifEventUpdateLazy = DoubleCheckLazy.create(ifEventUpdateLazyProvider);  
  }

  public static MembersInjector<CancelEventActivity> create(
      Provider<IFRegisterForm> ifEventUpdateLazyProvider) {  
    return new CancelEventActivity_MembersInjector(ifEventUpdateLazyProvider);
  }

  /**
   * Sets the same field as injectMembers, without the null-instance check.
   */
  public static void injectIfEventUpdateLazy(
      CancelEventActivity instance, Provider<IFRegisterForm> ifEventUpdateLazyProvider) {
    instance.ifEventUpdateLazy = DoubleCheckLazy.create(ifEventUpdateLazyProvider);
  }
}
