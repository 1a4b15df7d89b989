/*
 * Binds every field of the post row through optional lookups. A row layout missing any of these
 * ids still binds, with that field left null rather than throwing. bind casts each found view to
 * the field's type, and unbind clears the same fields so the holder stops referencing the views.
 * No click listeners are set here; the holder attaches them itself when data is bound.
 */
package com.brivivio.comeup.view.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class PostViewHolder$$ViewBinder<T extends PostViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findOptionalView returns null for an absent id and the field stays null. That null only
        // shows up later, when the holder uses the field.
        view = finder.<View>findOptionalView(source, R.id.textView_like, null);
        // The quoted text names the field in the error raised if the found view cannot be cast to
        // TextView.
        target.like = finder.<TextView>castView(view, R.id.textView_like, "field 'like'");
        view = finder.<View>findOptionalView(source, R.id.textView_comment, null);
        target.comment = finder.<TextView>castView(view, R.id.textView_comment, "field 'comment'");
        view = finder.<View>findOptionalView(source, R.id.textView_userName, null);
        target.userName = finder.<TextView>castView(view, R.id.textView_userName, "field 'userName'");
        view = finder.<View>findOptionalView(source, R.id.textView_postMessage, null);
        target.postMessage = finder.<TextView>castView(view, R.id.textView_postMessage, "field 'postMessage'");
        view = finder.<View>findOptionalView(source, R.id.textView_elapseTime, null);
        target.elapseTime = finder.<TextView>castView(view, R.id.textView_elapseTime, "field 'elapseTime'");
        view = finder.<View>findOptionalView(source, R.id.imageView_thumbnailProfilePic, null);
        target.profilePic = finder.<ImageView>castView(view, R.id.imageView_thumbnailProfilePic, "field 'profilePic'");
        view = finder.<View>findOptionalView(source, R.id.imageView_postPic, null);
        target.postPic = finder.<ImageView>castView(view, R.id.imageView_postPic, "field 'postPic'");
        view = finder.<View>findOptionalView(source, R.id.button_more, null);
        // more is an ImageButton, so a plain view carrying this id fails the cast here.
        target.more = finder.<ImageButton>castView(view, R.id.button_more, "field 'more'");
        view = finder.<View>findOptionalView(source, R.id.progressBar, null);
        target.loading = finder.<ProgressBar>castView(view, R.id.progressBar, "field 'loading'");
        view = finder.<View>findOptionalView(source, R.id.checkBox_filterNotice, null);
        target.postFilter = finder.<CheckBox>castView(view, R.id.checkBox_filterNotice, "field 'postFilter'");
        view = finder.<View>findOptionalView(source, R.id.no_search_text, null);
        target.emptyFieldText = finder.<TextView>castView(view, R.id.no_search_text, "field 'emptyFieldText'");
        view = finder.<View>findOptionalView(source, R.id.event_post_thumbnail, null);
        target.event_post_thumbnail = finder.<ImageView>castView(view, R.id.event_post_thumbnail, "field 'event_post_thumbnail'");
    }

    /**
     * Mirrors bind field for field; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.like = null;
        target.comment = null;
        target.userName = null;
        target.postMessage = null;
        target.elapseTime = null;
        target.profilePic = null;
        target.postPic = null;
        target.more = null;
        target.loading = null;
        target.postFilter = null;
        target.emptyFieldText = null;
        target.event_post_thumbnail = null;
    }
}
