/*
 * Fills the two lazy service fields of InvitationActivity from providers. The constructor keeps
 * both providers. injectMembers wraps each one in a DoubleCheckLazy, which fetches the value from
 * its provider on the first get and returns that same value afterward. The static inject methods
 * set one field each in the same way.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.invite.IFMyInvitations;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class InvitationActivity_MembersInjector implements MembersInjector<InvitationActivity> {
  private final Provider<IFMyInvitations> ifMyInvitationsLazyProvider;

  private final Provider<IFRecommend> ifRecommendUserLazyProvider;

  public InvitationActivity_MembersInjector(
      Provider<IFMyInvitations> ifMyInvitationsLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {
    // These null checks are assertions, so they run only when the JVM has assertions enabled.
    assert ifMyInvitationsLazyProvider != null;
    this.ifMyInvitationsLazyProvider = ifMyInvitationsLazyProvider;
    assert ifRecommendUserLazyProvider != null;
    this.ifRecommendUserLazyProvider = ifRecommendUserLazyProvider;
  }

  public static MembersInjector<InvitationActivity> create(
      Provider<IFMyInvitations> ifMyInvitationsLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {
    return new InvitationActivity_MembersInjector(
        ifMyInvitationsLazyProvider, ifRecommendUserLazyProvider);
  }

  @Override
  public void injectMembers(InvitationActivity instance) {
    // A null instance fails here with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new wrapper, so the cached value belongs to this activity instance
    // and is not shared with other instances.
    instance.ifMyInvitationsLazy = DoubleCheckLazy.create(ifMyInvitationsLazyProvider);
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }

  /**
   * Sets just this one field, with no null check on instance.
   */
  public static void injectIfMyInvitationsLazy(
      InvitationActivity instance, Provider<IFMyInvitations> ifMyInvitationsLazyProvider) {
    instance.ifMyInvitationsLazy = DoubleCheckLazy.create(ifMyInvitationsLazyProvider);
  }

  public static void injectIfRecommendUserLazy(
      InvitationActivity instance, Provider<IFRecommend> ifRecommendUserLazyProvider) {
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }
}
