/*
 * Wires the post management dialog's views to its fields and click handlers through ButterKnife.
 * bind looks up each view in the source, casts it into the matching field, and attaches a listener
 * that calls the dialog's handler. unbind clears those fields again. The dialog calls bind only
 * after setting its content view, because every lookup here except the cancel label must find its
 * view.
 */
package com.brivivio.comeup.view.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class PostManageDialog$$ViewBinder<T extends PostManageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent; the quoted text names the field and
        // method in that error.
        view = finder.<View>findRequiredView(source, R.id.notice, "field 'NoticeBtn' and method 'clickNoticeBtn'");
        target.NoticeBtn = finder.<TextView>castView(view, R.id.notice, "field 'NoticeBtn'");
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
        // fast double tap calls the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.clickNoticeBtn();
                    }
                });
        view = finder.<View>findRequiredView(source, R.id.edit, "field 'EditBtn' and method 'clickEditBtn'");
        target.EditBtn = finder.<TextView>castView(view, R.id.edit, "field 'EditBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.clickEditBtn();
                    }
                });
        view = finder.<View>findRequiredView(source, R.id.delete, "field 'DeleteBtn' and method 'clickDeleteBtn'");
        target.DeleteBtn = finder.<TextView>castView(view, R.id.delete, "field 'DeleteBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.clickDeleteBtn();
                    }
                });
        // Optional lookup: if the layout has no cancel view, cancelBtn is left null instead of
        // failing the bind.
        view = finder.<View>findOptionalView(source, R.id.cancel, null);
        target.cancelBtn = finder.<TextView>castView(view, R.id.cancel, "field 'cancelBtn'");
        view = finder.<View>findRequiredView(source, R.id.background, "field 'backGround' and method 'dismissBackGround'");
        target.backGround = finder.<FrameLayout>castView(view, R.id.background, "field 'backGround'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.dismissBackGround();
                    }
                });
        // The frame gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.<View>findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.preventFrameClick();
                    }
                });
    }

    /**
     * Nulls the view fields but leaves the click listeners on the views, and those listeners still
     * hold the target.
     */
    @Override
    public void unbind(T target) {
        target.NoticeBtn = null;
        target.EditBtn = null;
        target.DeleteBtn = null;
        target.cancelBtn = null;
        target.backGround = null;
    }
}
