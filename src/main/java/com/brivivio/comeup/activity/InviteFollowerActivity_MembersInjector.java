/*
 * Fills the activity's ifSendInviteLazy field from an IFSendInvite provider. injectMembers and the
 * static injectIfSendInviteLazy both wrap the provider in a DoubleCheckLazy, so the service is
 * requested from the provider on the first get() and the same instance is returned after that.
 * injectMembers rejects a null activity with a NullPointerException, while the static method has
 * no such check.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.invite.IFSendInvite;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class InviteFollowerActivity_MembersInjector implements MembersInjector<InviteFollowerActivity> {
  private final Provider<IFSendInvite> ifSendInviteLazyProvider;

  public InviteFollowerActivity_MembersInjector(Provider<IFSendInvite> ifSendInviteLazyProvider) {  
    assert ifSendInviteLazyProvider != null;
    this.ifSendInviteLazyProvider = ifSendInviteLazyProvider;
  }

  public static MembersInjector<InviteFollowerActivity> create(Provider<IFSendInvite> ifSendInviteLazyProvider) {  
      return new InviteFollowerActivity_MembersInjector(ifSendInviteLazyProvider);
  }

  @Override
  public void injectMembers(InviteFollowerActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifSendInviteLazy = DoubleCheckLazy.create(ifSendInviteLazyProvider);
  }

  public static void injectIfSendInviteLazy(InviteFollowerActivity instance, Provider<IFSendInvite> ifSendInviteLazyProvider) {  
    instance.ifSendInviteLazy = DoubleCheckLazy.create(ifSendInviteLazyProvider);
  }
}
