/*
 * Sets PostLikeListAcitivty.ifPostLikeLazy to a Dagger DoubleCheckLazy around the given provider,
 * so the like service is built on the first get() call made by the page loaders and reused after
 * that. The constructor or create stores the provider; injectMembers rejects a null activity,
 * while the static injectIfPostLikeLazy writes the field without that check.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.post.IFPostLike;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PostLikeListAcitivty_MembersInjector implements MembersInjector<PostLikeListAcitivty> {
  private final Provider<IFPostLike> ifPostLikeLazyProvider;

  public PostLikeListAcitivty_MembersInjector(Provider<IFPostLike> ifPostLikeLazyProvider) {  
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored as is.
    assert ifPostLikeLazyProvider != null;
    this.ifPostLikeLazyProvider = ifPostLikeLazyProvider;
  }

  public static MembersInjector<PostLikeListAcitivty> create(Provider<IFPostLike> ifPostLikeLazyProvider) {  
      return new PostLikeListAcitivty_MembersInjector(ifPostLikeLazyProvider);
  }

  @Override
  public void injectMembers(PostLikeListAcitivty instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifPostLikeLazy = DoubleCheckLazy.create(ifPostLikeLazyProvider);
  }

  public static void injectIfPostLikeLazy(PostLikeListAcitivty instance, Provider<IFPostLike> ifPostLikeLazyProvider) {
    instance.ifPostLikeLazy = DoubleCheckLazy.create(ifPostLikeLazyProvider);
  }
}
