/*
 * Lets Dagger obtain an IFUserProfile. get() calls setUserProfile on the held module each time, so
 * each call returns a new implementation, and Preconditions.checkNotNull rejects a null result.
 * create wraps a module in this factory.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.interfaces.follow.IFUserProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileModule_SetUserProfileFactory
        implements Factory<IFUserProfile> {
    private final UserProfileModule module;

    public UserProfileModule_SetUserProfileFactory(UserProfileModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IFUserProfile get() {
        return Preconditions.checkNotNull(
                module.setUserProfile(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFUserProfile> create(UserProfileModule module) {
        return new UserProfileModule_SetUserProfileFactory(module);
    }
}
