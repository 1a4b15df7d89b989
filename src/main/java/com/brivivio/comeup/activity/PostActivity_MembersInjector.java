/*
 * Fills PostActivity's ifPostActionLazy field with a Lazy built over the given provider.
 * DoubleCheckLazy calls the provider on the first get and returns that same instance afterward, so
 * each injected activity gets one IFPostAction, created on first use.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.post.IFPostAction;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PostActivity_MembersInjector implements MembersInjector<PostActivity> {
  private final Provider<IFPostAction> ifPostActionLazyProvider;

  public PostActivity_MembersInjector(Provider<IFPostAction> ifPostActionLazyProvider) {  
    // assert runs only when assertions are enabled; a null provider is otherwise stored and fails
    // later, on the first get.
    assert ifPostActionLazyProvider != null;
    this.ifPostActionLazyProvider = ifPostActionLazyProvider;
  }

  public static MembersInjector<PostActivity> create(Provider<IFPostAction> ifPostActionLazyProvider) {  
      return new PostActivity_MembersInjector(ifPostActionLazyProvider);
  }

  @Override
  public void injectMembers(PostActivity instance) {
    // A null target is rejected explicitly before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifPostActionLazy = DoubleCheckLazy.create(ifPostActionLazyProvider);
  }

  /**
   * Static form sets the field directly, without needing a MembersInjector instance.
   */
  public static void injectIfPostActionLazy(PostActivity instance, Provider<IFPostAction> ifPostActionLazyProvider) {
    instance.ifPostActionLazy = DoubleCheckLazy.create(ifPostActionLazyProvider);
  }
}
