/*
 * Fills the four lazy service fields of a SearchActivity from four providers supplied once at
 * construction. injectMembers wraps each provider in a DoubleCheckLazy, so a service is requested
 * from its provider on the first get() and that Lazy returns the same instance afterwards. The
 * static inject methods set one field each from a provider passed in directly, without needing an
 * instance of this class.
 */
package com.brivivio.comeup.activity;

import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.search.IFSearch;
import com.brivivio.comeup.interfaces.search.IFSearchEvent;
import com.brivivio.comeup.interfaces.search.IFSearchProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<IFSearch> ifSearchLazyProvider;

  private final Provider<IFSearchEvent> ifSearchEventLazyProvider;

  private final Provider<IFSearchProfile> ifSearchProfileLazyProvider;

  private final Provider<IFRecommend> ifRecommendUserLazyProvider;

  public SearchActivity_MembersInjector(
      Provider<IFSearch> ifSearchLazyProvider,
      Provider<IFSearchEvent> ifSearchEventLazyProvider,
      Provider<IFSearchProfile> ifSearchProfileLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {  
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored without complaint.
    assert ifSearchLazyProvider != null;
    this.ifSearchLazyProvider = ifSearchLazyProvider;
    assert ifSearchEventLazyProvider != null;
    this.ifSearchEventLazyProvider = ifSearchEventLazyProvider;
    assert ifSearchProfileLazyProvider != null;
    this.ifSearchProfileLazyProvider = ifSearchProfileLazyProvider;
    assert ifRecommendUserLazyProvider != null;
    this.ifRecommendUserLazyProvider = ifRecommendUserLazyProvider;
  }

  /**
   * Static factory that only forwards to the constructor, for callers that hold the
   * MembersInjector interface type.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<IFSearch> ifSearchLazyProvider,
      Provider<IFSearchEvent> ifSearchEventLazyProvider,
      Provider<IFSearchProfile> ifSearchProfileLazyProvider,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {  
    return new SearchActivity_MembersInjector(
        ifSearchLazyProvider,
        ifSearchEventLazyProvider,
        ifSearchProfileLazyProvider,
        ifRecommendUserLazyProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Unlike the constructor asserts, this check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call builds a new Lazy, so injecting the same activity again replaces the field and
    // drops any instance the previous Lazy had cached.
    instance.ifSearchLazy = DoubleCheckLazy.create(ifSearchLazyProvider);
    instance.ifSearchEventLazy = DoubleCheckLazy.create(ifSearchEventLazyProvider);
    instance.ifSearchProfileLazy = DoubleCheckLazy.create(ifSearchProfileLazyProvider);
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }

  /**
   * Same assignment as in injectMembers, but for a single field and with no null check on the
   * activity.
   */
  public static void injectIfSearchLazy(SearchActivity instance,
      Provider<IFSearch> ifSearchLazyProvider) {
    instance.ifSearchLazy = DoubleCheckLazy.create(ifSearchLazyProvider);
  }

  public static void injectIfSearchEventLazy(SearchActivity instance,
      Provider<IFSearchEvent> ifSearchEventLazyProvider) {
    instance.ifSearchEventLazy = DoubleCheckLazy.create(ifSearchEventLazyProvider);
  }

  public static void injectIfSearchProfileLazy(SearchActivity instance,
      Provider<IFSearchProfile> ifSearchProfileLazyProvider) {
    instance.ifSearchProfileLazy = DoubleCheckLazy.create(ifSearchProfileLazyProvider);
  }

  public static void injectIfRecommendUserLazy(SearchActivity instance,
      Provider<IFRecommend> ifRecommendUserLazyProvider) {
    instance.ifRecommendUserLazy = DoubleCheckLazy.create(ifRecommendUserLazyProvider);
  }
}
