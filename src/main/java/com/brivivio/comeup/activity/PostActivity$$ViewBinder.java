/*
 * Wires the views of a PostActivity layout into the activity's fields and click handlers, and
 * clears them again. bind looks up each view by id through the Finder, casts it to the field's
 * type and stores it. Three of the views also get a click listener that forwards to deletePost,
 * post or postPic. unbind nulls the same six fields, so the activity no longer holds its views.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class PostActivity$$ViewBinder<T extends com.brivivio.comeup.activity.PostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // description string names the field so the failure says which binding broke.
    view = finder.findRequiredView(source, R.id.editText_postMessage, "field 'postMessage'");
    target.postMessage = finder.castView(view, R.id.editText_postMessage, "field 'postMessage'");
    // One view serves as both field and click target, so the listener goes on the view just found.
    view = finder.findRequiredView(source, R.id.imageButton_deletePost, "field 'deletePost' and method 'deletePost'");
    target.deletePost = finder.castView(view, R.id.imageButton_deletePost, "field 'deletePost'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches deletePost once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.deletePost();
        }
      });
    view = finder.findRequiredView(source, R.id.button_post, "field 'postBtn' and method 'post'");
    target.postBtn = finder.castView(view, R.id.button_post, "field 'postBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // post is the only handler that receives the clicked view.
          target.post(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.imageView_postPic, "field 'postPic' and method 'postPic'");
    target.postPic = finder.castView(view, R.id.imageView_postPic, "field 'postPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.postPic();
        }
      });
    view = finder.findRequiredView(source, R.id.progressBar_uploadingPostPic, "field 'uploadingPostPic'");
    target.uploadingPostPic = finder.castView(view, R.id.progressBar_uploadingPostPic, "field 'uploadingPostPic'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
  }

  /**
   * Clears exactly the fields bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.postMessage = null;
    target.deletePost = null;
    target.postBtn = null;
    target.postPic = null;
    target.uploadingPostPic = null;
    target.actionBar = null;
  }
}
