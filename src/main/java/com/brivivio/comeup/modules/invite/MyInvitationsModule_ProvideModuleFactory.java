/*
 * Wraps a MyInvitationsModule and hands out its IFMyInvitations on request, and refuses a null
 * result.
 */
package com.brivivio.comeup.modules.invite;

import com.brivivio.comeup.interfaces.invite.IFMyInvitations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyInvitationsModule_ProvideModuleFactory implements Factory<IFMyInvitations> {
    private final MyInvitationsModule module;

    public MyInvitationsModule_ProvideModuleFactory(MyInvitationsModule module) {
        // The assert only runs when the JVM has assertions enabled. Otherwise a null module is
        // stored and fails at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public IFMyInvitations get() {
        // Calls provideModule on each get(), so every call returns a new instance. A null return
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFMyInvitations> create(MyInvitationsModule module) {
        return new MyInvitationsModule_ProvideModuleFactory(module);
    }
}
