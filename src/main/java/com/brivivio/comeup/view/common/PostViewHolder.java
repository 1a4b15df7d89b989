/*
 * Fills one post row in a RecyclerView list. The constructor binds the row's views and stores the
 * context and a controller, then bindViewWithData is called per position to set the texts, load
 * the profile and post images asynchronously, and attach click listeners. Like, comment and more
 * taps go to the controller as converted post models, while name, avatar and picture taps start
 * activities directly through the stored context. boundPost is shared with the image callbacks,
 * and each callback checks it still holds its own post, so a recycled row never shows another
 * post's image.
 */
package com.brivivio.comeup.view.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.ImageViewZoomActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.post.PostMetaUserPostModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.Calendar;

@SuppressWarnings( "WeakerAccess" )
public class PostViewHolder extends RecyclerView.ViewHolder {

	@Nullable @Bind( R.id.textView_like )
	TextView like;

	@Nullable @Bind( R.id.textView_comment )
	TextView comment;

	@Nullable @Bind( R.id.textView_userName )
	TextView userName;

	@Nullable @Bind( R.id.textView_postMessage )
	TextView postMessage;

	@Nullable @Bind( R.id.textView_elapseTime )
	TextView elapseTime;

	@Nullable @Bind( R.id.imageView_thumbnailProfilePic )
	ImageView profilePic;

	@Nullable @Bind( R.id.imageView_postPic )
	public ImageView postPic;

	@Nullable @Bind( R.id.event_post_thumbnail )
	public ImageView event_post_thumbnail;

	@Nullable @Bind( R.id.button_more )
	ImageButton more;

	@Nullable @Bind( R.id.progressBar )
	ProgressBar loading;

	@Nullable @Bind (R.id.checkBox_filterNotice)
	CheckBox postFilter;

	@Nullable @Bind( R.id.no_search_text )
	TextView emptyFieldText;



	/**
	 * May be null; every controller call is guarded, so taps then do nothing.
	 */
	private IFPostViewControl controller;
	/**
	 * The last post given to bindViewWithData; async image callbacks compare against it to detect
	 * that the row was rebound.
	 */
	private PostMetaUserPostModel boundPost;
	Context con;

	public PostViewHolder( View itemView, Context con, IFPostViewControl arg ) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.con = con;
		this.controller = arg;
	}

	public void bindViewWithData( final PostMetaUserPostModel post, boolean isLast ) {
    	//도중에 크기가 동적으로 변하는걸 방지하기 위해 크기를 고정
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postPic.getLayoutParams();
    	// The height comes from the shared view flag settings; the view picks up the changed
    	// params at its next layout.
    	params.height = DataManager.getInstance().getViewFlag().DefaulPostImageHeight;

		// Must be set before the image requests start, since their callbacks compare against it.
		boundPost = post;
		userName.setText( post.user.name );

		//이미지를 비동기로 가져와서 세팅하는 콜백에서는
		//사용자가 다른 페이지로 이탈할수도 있는데, 이때 bitmap의 유효성에 따른 null처리가 필요

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(post.createdTime.toDate());
		// createdTime is converted to a Calendar and turned into the elapsed-time label by
		// TextTool.
		String time = TextTool.getTimeFromTimestamp( con, calendar );
		elapseTime.setText( time );

		// A null, empty or whitespace-only message hides the view; the text itself is set further
		// down, only for non-blank messages.
		postMessage.setVisibility(post.message == null || post.message.trim().length() == 0 ? View.GONE : View.VISIBLE);

		if( TextTool.isEmpty(post.user.picture) ) {
			profilePic.setImageResource( R.mipmap.list_thumb );
		} else {
			ImageTool.getImage( post.user.picture, new IFViewResponse() {
				@Override
				public void onResponse( ViewResponseType ResultType, Object Data, String message ) {
					// The row was rebound to another post while the request ran, so this result is
					// dropped.
					if (boundPost != post)
						return;
					if (Data != null && ResultType == ViewResponseType.OK) {
						byte[] resData = (byte[]) Data;
						// decodeByteArray returns null for bytes that are not a decodable image,
						// and that case falls back to the placeholder.
						Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
						if( bitmap != null )
							profilePic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
						else
							profilePic.setImageResource( R.mipmap.list_thumb );
					} else {
						profilePic.setImageResource( R.mipmap.list_thumb );
					}
				}
			});
		}

		//자기글일 경우에는 프로필로 이동하지 않는다.
		if( !UserManager.getInstance().isLogIn() ) {

			// A logged-out user can still open any author's profile.
			userName.setClickable(true);
			profilePic.setClickable(true);
			bindOtherProfile( post.user.id, post.user.name );

		} else if( post.user.id == UserManager.getInstance().getUserProfile().id ) {

			// For the user's own post, turning clickability off stops taps from reaching any
			// listeners left on these views by an earlier bind.
			userName.setClickable(false);
			profilePic.setClickable(false);

		} else {

			userName.setClickable(true);
			profilePic.setClickable(true);
			bindOtherProfile( post.user.id, post.user.name );

		}

		if( post.message != null && post.message.trim().length() != 0 ) {
			postMessage.setText(post.message);
		}

		// A hidden picture keeps its old click listener, but a GONE view receives no taps.
		postPic.setVisibility(post.picture == null ? View.GONE : View.VISIBLE);

		// Clears the previous post's picture, so a recycled row shows nothing until the new image
		// arrives.
		postPic.setImageDrawable(null);

		if (post.picture != null) {
			ImageTool.getImage( post.picture, new IFViewResponse() {
				@Override
				public void onResponse( ViewResponseType ResultType, Object Data, String message ) {
					// A stale, failed or empty response leaves the picture blank; unlike the
					// profile image, there is no placeholder.
					if (boundPost == post && Data != null && ResultType == ViewResponseType.OK) {
						byte[] resData = (byte[]) Data;
						Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
						if( bitmap != null ) {
							postPic.setImageBitmap( bitmap );
							// Fades the picture in from fully transparent over 500 ms.
							ValueAnimator anim = ObjectAnimator.ofFloat( postPic, ImageView.ALPHA, 0f, 1f );
							anim.setDuration( 500 );
							anim.start();
						}
					}
				}
			});

			// The zoom listener is attached only when the post has a picture.
			bindPostImage( post );
		}

		bindCommentButton( post );

		like.setSelected(post.hasLiked);

		like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( controller != null ) {
					// Sends unlike when the post is already liked and like otherwise, and reports
					// the matching false or true to analytics.
					if( post.hasLiked ) {
						controller.unlikePost( ObjectTool.convertPostModel( post ) );
						AnalyticsTool.sendPostLike( false, post.id, post.user.id, 0 );
					} else {
						controller.likePost( ObjectTool.convertPostModel( post ) );
						AnalyticsTool.sendPostLike( true, post.id, post.user.id, 0 );
					}
				}
			}
		});

		more.setVisibility(View.VISIBLE);
		bindMoreButton( post );

		String likeCountString = String.valueOf(post.likeCount);
		// Integer division truncates the counts. For example, 2,500,000 gives "2M", 1,500 gives
		// "1K", and 999 stays "999".
		if( post.likeCount / ( 1000 * 1000 ) != 0 ) {
			likeCountString = post.likeCount / ( 1000 * 1000 ) + "M";
		} else if( post.likeCount / 1000 != 0 ) {
			likeCountString = post.likeCount / 1000 + "K";
		}

		like.setText(likeCountString);

		String commentCountString = String.valueOf(post.commentCount);
		// Comments follow the same rule, so 12,345 becomes "12K".
		if( post.commentCount / ( 1000 * 1000 ) != 0 ) {
			commentCountString = post.commentCount / ( 1000 * 1000 ) + "M";
		} else if( post.commentCount / 1000 != 0 ) {
			commentCountString = post.commentCount / 1000 + "K";
		}

		comment.setText(commentCountString);
	}

	/**
	 * The listener captures this bind's post, and replacing it on each bind keeps taps tied to the
	 * current data.
	 */
	private void bindCommentButton( final PostMetaUserPostModel data ) {
		comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( controller != null ) {
					controller.commentPost( ObjectTool.convertPostModel(data) );
				}
			}
		});
	}

	private void bindMoreButton( final PostMetaUserPostModel data ) {
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( controller != null ) {
					controller.MoreAction( ObjectTool.convertPostModel( data ) );
				}
			}
		});
	}

	/**
	 * Opens the zoom screen with the author and post ids and the address of the large image. That
	 * address is built by formatting a string resource with the post id and prefixing a fixed base
	 * address.
	 */
	private void bindPostImage( final PostMetaUserPostModel postData ) {
		postPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent( con, ImageViewZoomActivity.class );
				intent.putExtra( "argument_image_from", 2 );
				intent.putExtra( "argument_profile_id", postData.user.id );
				intent.putExtra( "argument_post_id", postData.id );
				String originalPicUrl = con.getString( R.string.largePostPic_user, Long.valueOf( postData.id ) );
				String url = "https://api.service.example/" + originalPicUrl;
				intent.putExtra( "ARGUMENT_BITMAP", url );

				con.startActivity(intent);
			}
		});
	}

	/**
	 * Both views open the same profile screen and send the same analytics event.
	 */
	private void bindOtherProfile( final int userId, final String name ) {
		profilePic.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				AnalyticsTool.sendProfileClick( name, userId );
				Intent intent = new Intent(con, OtherProfileActivity.class);
				intent.putExtra("other_profile_user_id", userId);
				con.startActivity(intent);
			}
		});

		userName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsTool.sendProfileClick( name, userId );
				Intent intent = new Intent(con, OtherProfileActivity.class);
				intent.putExtra("other_profile_user_id", userId);
				con.startActivity(intent);
			}
		});
	}
}
