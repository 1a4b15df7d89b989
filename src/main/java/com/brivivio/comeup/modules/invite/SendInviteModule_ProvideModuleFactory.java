/*
 * Wraps a SendInviteModule and hands out its IFSendInvite on request, and refuses a null result.
 */
package com.brivivio.comeup.modules.invite;

import com.brivivio.comeup.interfaces.invite.IFSendInvite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendInviteModule_ProvideModuleFactory implements Factory<IFSendInvite> {
    private final SendInviteModule module;

    public SendInviteModule_ProvideModuleFactory(SendInviteModule module) {
        // This check only fires when assertions are enabled in the JVM.
        assert module != null;
        this.module = module;
    }

    @Override
    public IFSendInvite get() {
        // Each get() calls provideModule again, returning a new instance. A null return throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFSendInvite> create(SendInviteModule module) {
        return new SendInviteModule_ProvideModuleFactory(module);
    }
}
