/*
 * Fills OtherProfileActivity's five Lazy service fields from five Providers held since
 * construction. Each injectMembers call wraps each Provider in its own new DoubleCheckLazy, so a
 * service is created only on its first get() and is then reused for that activity instance. Each
 * static inject method sets one field alone, for example when only one dependency needs replacing,
 * and performs no null check on the instance. The constructor, create and injectMembers all use
 * the same argument order: user profile, profile update, follow action, own profile, recommend.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.interfaces.follow.IFUserProfile;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class OtherProfileActivity_MembersInjector
    implements MembersInjector<OtherProfileActivity> {
  private final Provider<IFUserProfile> ifUserProfileLazyProvider;
  private final Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider;
  private final Provider<IFUserFollowAction> ifUserFollowActionLazyProvider;
  /**
   * Feeds the activity's meProfileLazy field; this field and its injector method use the
   * "meProfile" name rather than the "ifUser…" pattern of the other four.
   */
  private final Provider<IFUserMeProfile> meProfileLazyProvider;
  private final Provider<IFRecommend> ifRecommendUserLazyProvider;

  /**
   * Each Provider is asserted non-null only when assertions are enabled; without them a null
   * Provider is kept and fails on the first get().
   */
  public OtherProfileActivity_MembersInjector(
      Provider<IFUserProfile> ifUserProfileLazyProvider,
      Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider,
      Provider<IFUserFollowAction> ifUserFollowActionLazyProvider,
      Provider<IFUserMeProfile> meProfileLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {  
    assert ifUserProfileLazyProvider != null;
    this.ifUserProfileLazyProvider = ifUserProfileLazyProvider;
    assert ifUserUpdateProfileLazyProvider != null;
    this.ifUserUpdateProfileLazyProvider = ifUserUpdateProfileLazyProvider;
    assert ifUserFollowActionLazyProvider != null;
    this.ifUserFollowActionLazyProvider = ifUserFollowActionLazyProvider;
    assert meProfileLazyProvider != null;
    this.meProfileLazyProvider = meProfileLazyProvider;
    assert ifRecommendUserLazyProvider != null;
    this.ifRecommendUserLazyProvider = ifRecommendUserLazyProvider;
  }

  /**
   * The parameters are passed to the constructor in the same positions, and all five share no
   * common type, so a swap between two of them would fail to compile.
   */
  public static MembersInjector<OtherProfileActivity> create(
      Provider<IFUserProfile> ifUserProfileLazyProvider,
      Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider,
      Provider<IFUserFollowAction> ifUserFollowActionLazyProvider,
      Provider<IFUserMeProfile> meProfileLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {  
      return new OtherProfileActivity_MembersInjector(
      ifUserProfileLazyProvider, 
      ifUserUpdateProfileLazyProvider, 
      ifUserFollowActionLazyProvider, 
      meProfileLazyProvider, 
      ifRecommendUserLazyProvider);
  }

  @Override
  public void injectMembers(OtherProfileActivity instance) {  
    // A null instance throws before any of the five fields is assigned, so injection never leaves
    // an instance half filled for that reason.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own DoubleCheckLazy, so getting one service does not create any of the
    // others.
    instance.ifUserProfileLazy = DoubleCheckLazy.create(ifUserProfileLazyProvider);
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
    instance.ifUserFollowActionLazy = DoubleCheckLazy.create(ifUserFollowActionLazyProvider);
    instance.meProfileLazy = DoubleCheckLazy.create(meProfileLazyProvider);
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }

  /**
   * Unlike injectMembers, this and the following static methods do not check the instance, so a
   * null instance fails with a NullPointerException on the field write.
   */
  public static void injectIfUserProfileLazy(OtherProfileActivity instance,
      Provider<IFUserProfile> ifUserProfileLazyProvider) {
    instance.ifUserProfileLazy = DoubleCheckLazy.create(ifUserProfileLazyProvider);
  }

  public static void injectIfUserUpdateProfileLazy(OtherProfileActivity instance,
      Provider<IFUserUpdateProfile> ifUserUpdateProfileLazyProvider) {
    instance.ifUserUpdateProfileLazy = DoubleCheckLazy.create(ifUserUpdateProfileLazyProvider);
  }

  public static void injectIfUserFollowActionLazy(OtherProfileActivity instance,
      Provider<IFUserFollowAction> ifUserFollowActionLazyProvider) {
    instance.ifUserFollowActionLazy = DoubleCheckLazy.create(ifUserFollowActionLazyProvider);
  }

  /**
   * Sets only meProfileLazy and leaves the other four fields unchanged.
   */
  public static void injectMeProfileLazy(OtherProfileActivity instance,
      Provider<IFUserMeProfile> meProfileLazyProvider) {
    instance.meProfileLazy = DoubleCheckLazy.create(meProfileLazyProvider);
  }

  public static void injectIfRecommendUserLazy(OtherProfileActivity instance,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }
}
