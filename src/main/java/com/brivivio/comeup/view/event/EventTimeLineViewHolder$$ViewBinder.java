/*
 * Looks up each view of an EventTimeLineViewHolder by resource id and stores it in the matching
 * field, then clears those fields on unbind. Every lookup goes through findOptionalView, so an id
 * missing from the row layout leaves its field null instead of failing here. The holder's own
 * methods dereference these fields without null checks, so the layout a row uses must contain
 * every view those methods touch. bind has to run before the holder reads any field, and unbind
 * resets all thirteen.
 */
package com.brivivio.comeup.view.event;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class EventTimeLineViewHolder$$ViewBinder<T extends EventTimeLineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null description means an absent view simply yields null; castView then converts the
    // result to the field's type, and its quoted field name is used only in the error raised if
    // the view has the wrong type.
    view = finder.findOptionalView(source, R.id.textView_like, null);
    target.like = finder.castView(view, R.id.textView_like, "field 'like'");
    view = finder.findOptionalView(source, R.id.textView_comment, null);
    target.comment = finder.castView(view, R.id.textView_comment, "field 'comment'");
    view = finder.findOptionalView(source, R.id.textView_userName, null);
    target.userName = finder.castView(view, R.id.textView_userName, "field 'userName'");
    view = finder.findOptionalView(source, R.id.textView_postMessage, null);
    target.postMessage = finder.castView(view, R.id.textView_postMessage, "field 'postMessage'");
    view = finder.findOptionalView(source, R.id.textView_elapseTime, null);
    target.elapseTime = finder.castView(view, R.id.textView_elapseTime, "field 'elapseTime'");
    view = finder.findOptionalView(source, R.id.imageView_thumbnailProfilePic, null);
    target.profilePic = finder.castView(view, R.id.imageView_thumbnailProfilePic, "field 'profilePic'");
    view = finder.findOptionalView(source, R.id.imageView_postPic, null);
    target.postPic = finder.castView(view, R.id.imageView_postPic, "field 'postPic'");
    view = finder.findOptionalView(source, R.id.button_more, null);
    target.more = finder.castView(view, R.id.button_more, "field 'more'");
    view = finder.findOptionalView(source, R.id.progressBar, null);
    target.loading = finder.castView(view, R.id.progressBar, "field 'loading'");
    view = finder.findOptionalView(source, R.id.imageView_noticeIcon, null);
    target.noticeIcon = finder.castView(view, R.id.imageView_noticeIcon, "field 'noticeIcon'");
    view = finder.findOptionalView(source, R.id.emptySpace, null);
    // The field is a plain View, so no cast is needed.
    target.emptySpace = view;
    view = finder.findOptionalView(source, R.id.checkBox_filterNotice, null);
    target.postFilter = finder.castView(view, R.id.checkBox_filterNotice, "field 'postFilter'");
    view = finder.findOptionalView(source, R.id.no_search_text, null);
    target.emptyFieldText = finder.castView(view, R.id.no_search_text, "field 'emptyFieldText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the row's views; the holder must not be used again until bind
    // runs.
    target.like = null;
    target.comment = null;
    target.userName = null;
    target.postMessage = null;
    target.elapseTime = null;
    target.profilePic = null;
    target.postPic = null;
    target.more = null;
    target.loading = null;
    target.noticeIcon = null;
    target.emptySpace = null;
    target.postFilter = null;
    target.emptyFieldText = null;
  }
}
