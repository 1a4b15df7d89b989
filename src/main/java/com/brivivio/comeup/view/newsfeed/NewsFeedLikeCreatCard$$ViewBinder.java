/*
 * Connects the nine view fields of a NewsFeedLikeCreatCard to views in a layout, looking each one
 * up by resource id. `bind` uses `findOptionalView`, so an id missing from the layout leaves its
 * field null instead of throwing; `castView` then casts the view to the field's type and uses the
 * field description in its error message. `unbind` sets all nine fields back to null so the card
 * no longer holds the view tree.
 */
package com.brivivio.comeup.view.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class NewsFeedLikeCreatCard$$ViewBinder<T extends NewsFeedLikeCreatCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The trailing null is the "who" description; it only matters for a required lookup, and an
    // optional lookup returns null when the id is absent.
    view = finder.findOptionalView(source, R.id.imageView_thumbnailProfilePic, null);
    target.profilePic = (ImageView) finder.castView(view, R.id.imageView_thumbnailProfilePic, "field 'profilePic'");
    view = finder.findOptionalView(source, R.id.textView_elapseTime, null);
    target.elapseTime = (TextView) finder.castView(view, R.id.textView_elapseTime, "field 'elapseTime'");
    view = finder.findOptionalView(source, R.id.event_premium_text, null);
    target.event_premium_text = (TextView) finder.castView(view, R.id.event_premium_text, "field 'event_premium_text'");
    view = finder.findOptionalView(source, R.id.textView_cardTitle, null);
    target.textView_cardTitle = (TextView) finder.castView(view, R.id.textView_cardTitle, "field 'textView_cardTitle'");
    view = finder.findOptionalView(source, R.id.event_post_thumbnail, null);
    target.event_post_thumbnail = (ImageView) finder.castView(view, R.id.event_post_thumbnail, "field 'event_post_thumbnail'");
    view = finder.findOptionalView(source, R.id.event_post_title, null);
    target.event_post_title = (TextView) finder.castView(view, R.id.event_post_title, "field 'event_post_title'");
    view = finder.findOptionalView(source, R.id.event_post_date, null);
    target.event_post_date = (TextView) finder.castView(view, R.id.event_post_date, "field 'event_post_date'");
    view = finder.findOptionalView(source, R.id.event_post_location, null);
    target.event_post_location = (TextView) finder.castView(view, R.id.event_post_location, "field 'event_post_location'");
    view = finder.findOptionalView(source, R.id.event_content, null);
    // `event_content` is cast to RelativeLayout, so the layout must use that class (or a subclass)
    // for this id, or the cast fails.
    target.event_content = (RelativeLayout) finder.castView(view, R.id.event_content, "field 'event_content'");
  }

  /**
   * Clears each field that `bind` set, in the same order; once this runs, any bind method on the
   * card would hit a null view.
   */
  @Override public void unbind(T target) {
    target.profilePic = null;
    target.elapseTime = null;
    target.event_premium_text = null;
    target.textView_cardTitle = null;
    target.event_post_thumbnail = null;
    target.event_post_title = null;
    target.event_post_date = null;
    target.event_post_location = null;
    target.event_content = null;
  }
}
