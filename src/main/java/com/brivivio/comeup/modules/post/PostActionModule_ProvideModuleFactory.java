/*
 * Wraps a PostActionModule and hands out its IFPostAction on request, and refuses a null result.
 */
package com.brivivio.comeup.modules.post;

import com.brivivio.comeup.interfaces.post.IFPostAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostActionModule_ProvideModuleFactory implements Factory<IFPostAction> {
    private final PostActionModule module;

    public PostActionModule_ProvideModuleFactory(PostActionModule module) {
        // This check only fires when assertions are enabled in the JVM.
        assert module != null;
        this.module = module;
    }

    @Override
    public IFPostAction get() {
        // Each get() calls provideModule again, returning a new instance. A null return throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFPostAction> create(PostActionModule module) {
        return new PostActionModule_ProvideModuleFactory(module);
    }
}
