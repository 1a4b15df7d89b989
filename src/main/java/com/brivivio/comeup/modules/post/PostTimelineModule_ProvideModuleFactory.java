/*
 * Wraps a PostTimelineModule as a Dagger Factory<IFPostTimeline>. Each get() returns the module's
 * freshly built IFPostTimeline and rejects null.
 */
package com.brivivio.comeup.modules.post;

import com.brivivio.comeup.interfaces.post.IFPostTimeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostTimelineModule_ProvideModuleFactory implements Factory<IFPostTimeline> {
  private final PostTimelineModule module;

  public PostTimelineModule_ProvideModuleFactory(PostTimelineModule module) {
    // Takes effect only with Java assertions enabled. Without them a null module fails later, as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IFPostTimeline get() {
    // Every call goes back to provideModule, so no instance is shared between callers.
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<IFPostTimeline> create(PostTimelineModule module) {
    return new PostTimelineModule_ProvideModuleFactory(module);
  }
}
