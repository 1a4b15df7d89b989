/*
 * Puts each view the comment screen needs into the activity's fields by resource id, and attaches
 * click handlers that call back into the activity; unbind later clears the same fields. Every
 * lookup uses findRequiredView, so a layout without one of these ids fails during bind instead of
 * leaving a null field for later code to hit.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class PostCommentAcitivity$$ViewBinder<T extends com.brivivio.comeup.activity.PostCommentAcitivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The send button is both stored in a field and given a click handler, so its description
        // string names both uses for the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.button_sendComment, "field 'sendComment' and method 'sendComment'");
        target.sendComment = finder.castView(view, R.id.button_sendComment, "field 'sendComment'");
        // The debouncing listener passes only the first of several rapid taps on to sendComment.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.sendComment();
                }
            });
        view = finder.findRequiredView(source, R.id.editText_comment, "field 'commentInput'");
        target.commentInput = finder.castView(view, R.id.editText_comment, "field 'commentInput'");
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionbar'");
        target.actionbar = finder.castView(view, R.id.actionBar, "field 'actionbar'");
        view = finder.findRequiredView(source, R.id.recyclerView_comments, "field 'commentView'");
        target.commentView = finder.castView(view, R.id.recyclerView_comments, "field 'commentView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.textView_like, "field 'LikeCountView'");
        target.LikeCountView = finder.castView(view, R.id.textView_like, "field 'LikeCountView'");
        // The like area is looked up only to attach a click handler; no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.view_like, "method 'goToLikeListPage'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.goToLikeListPage();
                }
            });
    }

    /**
     * Clears the six view fields set in bind so the activity no longer points at those views.
     */
    @Override public void unbind(T target) {
        target.sendComment = null;
        target.commentInput = null;
        target.actionbar = null;
        target.commentView = null;
        target.refreshLayout = null;
        target.LikeCountView = null;
    }
}
