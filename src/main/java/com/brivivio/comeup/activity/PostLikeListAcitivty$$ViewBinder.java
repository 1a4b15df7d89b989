/*
 * Butter Knife binder for PostLikeListAcitivty: it finds three required views by id in the source
 * and casts each into the matching activity field. unbind nulls those same three fields so the
 * activity stops holding the views.
 */
package com.brivivio.comeup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class PostLikeListAcitivty$$ViewBinder<T extends PostLikeListAcitivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is the description Butter Knife uses in its error if the view is
    // missing or cannot be cast.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionbar'");
    target.actionbar = finder.castView(view, R.id.actionBar, "field 'actionbar'");
    view = finder.findRequiredView(source, R.id.recyclerView_likes, "field 'likeView'");
    target.likeView = finder.castView(view, R.id.recyclerView_likes, "field 'likeView'");
    view = finder.findRequiredView(source, R.id.item_no_search, "field 'emptyField'");
    target.emptyField = finder.castView(view, R.id.item_no_search, "field 'emptyField'");
  }

  @Override
  public void unbind(T target) {
    target.actionbar = null;
    target.likeView = null;
    target.emptyField = null;
  }
}
