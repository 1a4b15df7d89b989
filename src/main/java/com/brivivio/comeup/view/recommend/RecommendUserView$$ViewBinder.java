/*
 * Copies view references from a layout into the fields of a RecommendUserView and clears them
 * again. In bind, each of the fifteen slot views, plus the divider and the title, is found by its
 * R.id and cast into the field of the same name. A view that the layout does not contain leaves
 * its field null instead of raising an error. In unbind, all seventeen fields are set back to
 * null.
 */
package com.brivivio.comeup.view.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

/**
 * ButterKnife.bind(this, rootView) in RecommendUserView.Init reaches this with that view object as
 * the target and the root view as the source.
 */
public class RecommendUserView$$ViewBinder<T extends RecommendUserView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets the same find-then-cast pair, and each pair uses the local variable only for
   * its own id, so the pairs are independent of one another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing null makes the lookup optional. An absent id yields null, and casting null keeps it
    // null, so the field simply stays empty.
    view = finder.findOptionalView(source, R.id.firstProfileField, null);
    // The quoted label names the field so that an error for a view of the wrong type points at it.
    target.firstProfileField = finder.castView(view, R.id.firstProfileField, "field 'firstProfileField'");
    view = finder.findOptionalView(source, R.id.secondProfileField, null);
    target.secondProfileField = finder.castView(view, R.id.secondProfileField, "field 'secondProfileField'");
    view = finder.findOptionalView(source, R.id.thirdProfileField, null);
    target.thirdProfileField = finder.castView(view, R.id.thirdProfileField, "field 'thirdProfileField'");
    view = finder.findOptionalView(source, R.id.firstClickProfileField, null);
    target.firstClickProfileField = finder.castView(view, R.id.firstClickProfileField, "field 'firstClickProfileField'");
    view = finder.findOptionalView(source, R.id.secondClickProfileField, null);
    target.secondClickProfileField = finder.castView(view, R.id.secondClickProfileField, "field 'secondClickProfileField'");
    view = finder.findOptionalView(source, R.id.thirdClickProfileField, null);
    target.thirdClickProfileField = finder.castView(view, R.id.thirdClickProfileField, "field 'thirdClickProfileField'");
    view = finder.findOptionalView(source, R.id.firstProfileImage, null);
    target.firstProfileImage = finder.castView(view, R.id.firstProfileImage, "field 'firstProfileImage'");
    view = finder.findOptionalView(source, R.id.secondProfileImage, null);
    target.secondProfileImage = finder.castView(view, R.id.secondProfileImage, "field 'secondProfileImage'");
    view = finder.findOptionalView(source, R.id.thirdProfileImage, null);
    target.thirdProfileImage = finder.castView(view, R.id.thirdProfileImage, "field 'thirdProfileImage'");
    view = finder.findOptionalView(source, R.id.firstProfileName, null);
    target.firstProfileName = finder.castView(view, R.id.firstProfileName, "field 'firstProfileName'");
    view = finder.findOptionalView(source, R.id.secondProfileName, null);
    target.secondProfileName = finder.castView(view, R.id.secondProfileName, "field 'secondProfileName'");
    view = finder.findOptionalView(source, R.id.thirdProfileName, null);
    target.thirdProfileName = finder.castView(view, R.id.thirdProfileName, "field 'thirdProfileName'");
    view = finder.findOptionalView(source, R.id.firstProfileDeleteBtn, null);
    target.firstProfileDeleteBtn = finder.castView(view, R.id.firstProfileDeleteBtn, "field 'firstProfileDeleteBtn'");
    view = finder.findOptionalView(source, R.id.secondProfileDeleteBtn, null);
    target.secondProfileDeleteBtn = finder.castView(view, R.id.secondProfileDeleteBtn, "field 'secondProfileDeleteBtn'");
    view = finder.findOptionalView(source, R.id.thirdProfileDeleteBtn, null);
    target.thirdProfileDeleteBtn = finder.castView(view, R.id.thirdProfileDeleteBtn, "field 'thirdProfileDeleteBtn'");
    // The divider and the title are bound in the same optional way as the slot views, so a layout
    // without them leaves these two fields null.
    view = finder.findOptionalView(source, R.id.start_divider, null);
    target.start_divider = finder.castView(view, R.id.start_divider, "field 'start_divider'");
    view = finder.findOptionalView(source, R.id.recommendUser_Title, null);
    target.recommendUser_Title = finder.castView(view, R.id.recommendUser_Title, "field 'recommendUser_Title'");
  }

  /**
   * Releases every bound view so that the target no longer references the layout. Calls that touch
   * these fields afterwards throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.firstProfileField = null;
    target.secondProfileField = null;
    target.thirdProfileField = null;
    target.firstClickProfileField = null;
    target.secondClickProfileField = null;
    target.thirdClickProfileField = null;
    target.firstProfileImage = null;
    target.secondProfileImage = null;
    target.thirdProfileImage = null;
    target.firstProfileName = null;
    target.secondProfileName = null;
    target.thirdProfileName = null;
    target.firstProfileDeleteBtn = null;
    target.secondProfileDeleteBtn = null;
    target.thirdProfileDeleteBtn = null;
    target.start_divider = null;
    target.recommendUser_Title = null;
  }
}
