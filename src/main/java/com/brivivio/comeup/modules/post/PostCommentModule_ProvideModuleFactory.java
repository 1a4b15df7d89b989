/*
 * Wraps a PostCommentModule and hands out its IFPostComment on request, and refuses a null result.
 */
package com.brivivio.comeup.modules.post;

import com.brivivio.comeup.interfaces.post.IFPostComment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCommentModule_ProvideModuleFactory implements Factory<IFPostComment> {
    private final PostCommentModule module;

    public PostCommentModule_ProvideModuleFactory(PostCommentModule module) {
        // This check only fires when assertions are enabled in the JVM.
        assert module != null;
        this.module = module;
    }

    @Override
    public IFPostComment get() {
        // Each get() calls provideModule again, returning a new instance. A null return throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFPostComment> create(PostCommentModule module) {
        return new PostCommentModule_ProvideModuleFactory(module);
    }
}
