/*
 * Copies view references from a layout into the view fields of a RecommendEventView and clears
 * them again. In bind, each of the eighteen slot views is looked up by its R.id and cast into the
 * matching field. A view that the layout lacks leaves its field null rather than failing. In
 * unbind, every field is set back to null so the target stops holding the view tree.
 */
package com.brivivio.comeup.view.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

/**
 * ButterKnife.bind(this, rootView) in RecommendEventView.Init ends up here with the target set to
 * that view object and the source set to the root view.
 */
public class RecommendEventView$$ViewBinder<T extends RecommendEventView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is handled with the same two steps: find the view, then cast it into the field.
   * Reordering the pairs changes nothing, because each pair reuses the local variable only for its
   * own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null last argument makes the lookup optional. A missing id returns null instead of
    // throwing, and that null then passes through the cast and lands in the field.
    view = finder.findOptionalView(source, R.id.firstEventField, null);
    // The quoted text names the field so that a type-mismatch error can say which binding failed.
    target.firstEventField = finder.castView(view, R.id.firstEventField, "field 'firstEventField'");
    view = finder.findOptionalView(source, R.id.secondEventField, null);
    target.secondEventField = finder.castView(view, R.id.secondEventField, "field 'secondEventField'");
    view = finder.findOptionalView(source, R.id.thirdEventField, null);
    target.thirdEventField = finder.castView(view, R.id.thirdEventField, "field 'thirdEventField'");
    view = finder.findOptionalView(source, R.id.firstEventImageField, null);
    target.firstEventImageField = finder.castView(view, R.id.firstEventImageField, "field 'firstEventImageField'");
    view = finder.findOptionalView(source, R.id.secondEventImageField, null);
    target.secondEventImageField = finder.castView(view, R.id.secondEventImageField, "field 'secondEventImageField'");
    view = finder.findOptionalView(source, R.id.thirdEventImageField, null);
    target.thirdEventImageField = finder.castView(view, R.id.thirdEventImageField, "field 'thirdEventImageField'");
    view = finder.findOptionalView(source, R.id.firstEventImage, null);
    target.firstEventImage = finder.castView(view, R.id.firstEventImage, "field 'firstEventImage'");
    view = finder.findOptionalView(source, R.id.secondEventImage, null);
    target.secondEventImage = finder.castView(view, R.id.secondEventImage, "field 'secondEventImage'");
    view = finder.findOptionalView(source, R.id.thirdEventImage, null);
    target.thirdEventImage = finder.castView(view, R.id.thirdEventImage, "field 'thirdEventImage'");
    view = finder.findOptionalView(source, R.id.firstEventName, null);
    target.firstEventName = finder.castView(view, R.id.firstEventName, "field 'firstEventName'");
    view = finder.findOptionalView(source, R.id.secondEventName, null);
    target.secondEventName = finder.castView(view, R.id.secondEventName, "field 'secondEventName'");
    view = finder.findOptionalView(source, R.id.thirdEventName, null);
    target.thirdEventName = finder.castView(view, R.id.thirdEventName, "field 'thirdEventName'");
    view = finder.findOptionalView(source, R.id.firstEventDate, null);
    target.firstEventDate = finder.castView(view, R.id.firstEventDate, "field 'firstEventDate'");
    view = finder.findOptionalView(source, R.id.secondEventDate, null);
    target.secondEventDate = finder.castView(view, R.id.secondEventDate, "field 'secondEventDate'");
    view = finder.findOptionalView(source, R.id.thirdEventDate, null);
    target.thirdEventDate = finder.castView(view, R.id.thirdEventDate, "field 'thirdEventDate'");
    view = finder.findOptionalView(source, R.id.firstEventDeleteBtn, null);
    target.firstEventDeleteBtn = finder.castView(view, R.id.firstEventDeleteBtn, "field 'firstEventDeleteBtn'");
    view = finder.findOptionalView(source, R.id.secondEventDeleteBtn, null);
    target.secondEventDeleteBtn = finder.castView(view, R.id.secondEventDeleteBtn, "field 'secondEventDeleteBtn'");
    view = finder.findOptionalView(source, R.id.thirdEventDeleteBtn, null);
    target.thirdEventDeleteBtn = finder.castView(view, R.id.thirdEventDeleteBtn, "field 'thirdEventDeleteBtn'");
  }

  /**
   * Drops all eighteen references so that the target no longer keeps the views alive. After this,
   * any access to a slot field in RecommendEventView throws a NullPointerException until the views
   * are bound again.
   */
  @Override public void unbind(T target) {
    target.firstEventField = null;
    target.secondEventField = null;
    target.thirdEventField = null;
    target.firstEventImageField = null;
    target.secondEventImageField = null;
    target.thirdEventImageField = null;
    target.firstEventImage = null;
    target.secondEventImage = null;
    target.thirdEventImage = null;
    target.firstEventName = null;
    target.secondEventName = null;
    target.thirdEventName = null;
    target.firstEventDate = null;
    target.secondEventDate = null;
    target.thirdEventDate = null;
    target.firstEventDeleteBtn = null;
    target.secondEventDeleteBtn = null;
    target.thirdEventDeleteBtn = null;
  }
}
