/*
 * Fills the two injectable fields of a PostCommentAcitivity, wrapping each provider in a Dagger
 * DoubleCheckLazy so the dependency is created on the first get() call and the same instance is
 * reused afterwards. The constructor or the static create stores both providers, injectMembers
 * assigns both fields in one call, and the two static helpers each set one field on its own.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.post.IFPostComment;
import com.brivivio.comeup.interfaces.post.IFPostLike;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PostCommentAcitivity_MembersInjector implements MembersInjector<PostCommentAcitivity> {
  private final Provider<IFPostComment> ifPostCommentLazyProvider;
  private final Provider<IFPostLike> ifPostLikeProvider;

  public PostCommentAcitivity_MembersInjector(Provider<IFPostComment> ifPostCommentLazyProvider, Provider<IFPostLike> ifPostLikeProvider) {  
    // These asserts only run when JVM assertions are enabled, so a null provider is otherwise
    // stored without complaint.
    assert ifPostCommentLazyProvider != null;
    this.ifPostCommentLazyProvider = ifPostCommentLazyProvider;
    assert ifPostLikeProvider != null;
    this.ifPostLikeProvider = ifPostLikeProvider;
  }

  public static MembersInjector<PostCommentAcitivity> create(Provider<IFPostComment> ifPostCommentLazyProvider, Provider<IFPostLike> ifPostLikeProvider) {  
      return new PostCommentAcitivity_MembersInjector(ifPostCommentLazyProvider, ifPostLikeProvider);
  }

  @Override
  public void injectMembers(PostCommentAcitivity instance) {  
    // Fails fast with a clear message instead of a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifPostCommentLazy = DoubleCheckLazy.create(ifPostCommentLazyProvider);
    instance.ifPostLike = DoubleCheckLazy.create(ifPostLikeProvider);
  }

  /**
   * Unlike injectMembers there is no null check here, so a null instance throws a
   * NullPointerException at the field write.
   */
  public static void injectIfPostCommentLazy(PostCommentAcitivity instance, Provider<IFPostComment> ifPostCommentLazyProvider) {
    instance.ifPostCommentLazy = DoubleCheckLazy.create(ifPostCommentLazyProvider);
  }

  public static void injectIfPostLike(PostCommentAcitivity instance, Provider<IFPostLike> ifPostLikeProvider) {
    instance.ifPostLike = DoubleCheckLazy.create(ifPostLikeProvider);
  }
}
