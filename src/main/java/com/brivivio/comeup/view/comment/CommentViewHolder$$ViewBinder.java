/*
 * ButterKnife binder that finds each of CommentViewHolder's seven annotated views by id in the row
 * and assigns it to the holder's package-visible field, while unbind sets those fields back to
 * null. The lookups are optional, so an id absent from the inflated layout leaves its field null
 * instead of throwing, which lets the same holder wrap the empty-row layout.
 */
package com.brivivio.comeup.view.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind( final ButterKnife.Finder finder, final T target, Object source )
	{
    View view;
		// findOptionalView gives null when the id is missing; castView checks the view type, and
		// the description names the field in its error.
		view = (View)finder.findOptionalView(source, R.id.textView_like, null);
		target.like = (TextView)finder.castView(view, R.id.textView_like, "field 'like'");
		view = (View)finder.findOptionalView(source, R.id.textView_userName, null);
		target.userName = (TextView)finder.castView(view, R.id.textView_userName, "field 'userName'");
		view = (View)finder.findOptionalView(source, R.id.textView_commentMessage, null);
		target.commentMessage = (TextView)finder.castView(view, R.id.textView_commentMessage, "field 'commentMessage'");
		view = (View)finder.findOptionalView(source, R.id.textView_elapseTime, null);
		target.elapseTime = (TextView)finder.castView(view, R.id.textView_elapseTime, "field 'elapseTime'");
		view = (View)finder.findOptionalView(source, R.id.imageView_thumbnailProfilePic, null);
		target.profilePic = (ImageView)finder.castView(view, R.id.imageView_thumbnailProfilePic, "field 'profilePic'");
		view = (View)finder.findOptionalView(source, R.id.progressBar, null);
		target.loading = (ProgressBar)finder.castView(view, R.id.progressBar, "field 'loading'");
		view = (View)finder.findOptionalView(source, R.id.view_comment, null);
		target.comment = (RelativeLayout)finder.castView(view, R.id.view_comment, "field 'comment'");
	}
  
	@Override
	public void unbind( T target )
	{
		// Clearing every field drops the holder's references to the row's views.
		target.like = null;
		target.userName = null;
		target.commentMessage = null;
		target.elapseTime = null;
		target.profilePic = null;
		target.loading = null;
		target.comment = null;
	}
}
