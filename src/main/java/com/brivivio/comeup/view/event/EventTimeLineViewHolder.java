/*
 * Fills one row of an event's post timeline from a PostModel. bindViewWithData writes the author,
 * elapsed time, message, like and comment counts and notice flag into the views. It also wires
 * listeners that pass like, comment and more actions to the IFPostViewControl, or open the profile
 * and image-zoom activities. Pictures load asynchronously through ImageTool.getImage, and a
 * recycled holder can be rebound before a response arrives. Each callback therefore compares the
 * post it was started for with boundPost and drops stale results. The views are bound in the
 * constructor, so every method relies on the layout holding the ids it uses.
 */
package com.brivivio.comeup.view.event;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.post.EventPostPermissionModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.IFPostViewControl;

import java.util.Calendar;

public class EventTimeLineViewHolder extends RecyclerView.ViewHolder
{

    @Nullable
    @Bind(R.id.textView_like)
    TextView like;
    @Nullable
    @Bind(R.id.textView_comment)
    TextView comment;
    @Nullable
    @Bind(R.id.textView_userName)
    TextView userName;
    @Nullable
    @Bind(R.id.textView_postMessage)
    TextView postMessage;
    @Nullable
    @Bind(R.id.textView_elapseTime)
    TextView elapseTime;
    @Nullable
    @Bind(R.id.imageView_thumbnailProfilePic)
    ImageView profilePic;
    @Nullable
    @Bind(R.id.imageView_postPic)
    ImageView postPic;
    @Nullable
    @Bind(R.id.button_more)
    ImageButton more;
    @Nullable
    @Bind(R.id.progressBar)
    ProgressBar loading;
    @Nullable
    @Bind(R.id.imageView_noticeIcon)
    ImageView noticeIcon;
    @Nullable
    @Bind(R.id.emptySpace)
    View emptySpace;
    @Nullable
    @Bind(R.id.checkBox_filterNotice)
    CheckBox postFilter;
    @Nullable
    @Bind(R.id.no_search_text)
    TextView emptyFieldText;


    /**
     * Used both to resolve strings and to start the profile and zoom activities from click
     * listeners.
     */
    Context con;

    /**
     * Views are bound before anything else so that later calls find their fields set. The
     * controller may be null; the like, comment and more listeners then do nothing.
     */
    public EventTimeLineViewHolder(View itemView,Context context,IFPostViewControl controller) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        con=context;
        this.controller=controller;
    }
    /**
     * Receives like, unlike, comment and more actions; each use is guarded by a null check.
     */
    private IFPostViewControl controller;

    /**
     * The post this row currently shows. Image responses for any other post are ignored.
     */
    private PostModel boundPost;

    /**
     * Rebinds every view for a reused holder. The message text is only replaced when non-blank,
     * but in that case the view is hidden, so stale text stays invisible. isLast toggles the
     * trailing spacer, and EventId goes to analytics and the zoom intent.
     */
    public void bindViewWithData(final PostModel post , boolean isLast, final int EventId)
    {
        // This is set before any image request starts, so callbacks from an earlier binding of
        // this holder see a different post and return.
        boundPost = post;
        // VIEW FLAG 클래스값 가져와서 사이즈 조정
        RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) postPic.getLayoutParams();
        // Every post image gets the same height from the shared view-flag setting, whatever the
        // picture's size.
        params.height= DataManager.getInstance().getViewFlag().DefaulPostImageHeight;

        //show post user name
        userName.setText(post.user.name);

        // set post created time
        Calendar calendar = Calendar.getInstance();
        // The post's creation moment is wrapped in a Calendar because TextTool turns it into the
        // elapsed-time label.
        calendar.setTime(post.createdTime.toDate());

        String time = TextTool.getTimeFromTimestamp(con,calendar);
        elapseTime.setText(time);

        //show message
        if(post.message==null || post.message.trim().length() == 0)
            postMessage.setVisibility(View.GONE);
        else
            postMessage.setVisibility(View.VISIBLE);

        // 썸네일 프로필 사진 설정부분.
        profilePic.setBackgroundColor(Color.TRANSPARENT);
        // A blank picture URL shows the default thumbnail at once and issues no request.
        if (TextTool.isEmpty(post.user.picture)) {
            profilePic.setImageResource(R.mipmap.list_thumb);
        } else {
            ImageTool.getImage(post.user.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // If the holder has been rebound to another post since the request began, the
                    // response is discarded so it cannot overwrite that post's avatar.
                    if (boundPost != post)
                        return;
                    // Any failure or missing data falls back to the default thumbnail, matching
                    // the blank-URL case.
                    if (Data != null && ResultType == ViewResponseType.OK)//success
                    {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        ImageTool i = new ImageTool();
                        Bitmap newBm = i.getRoundedProfileImage(bitmap);
                        profilePic.setImageBitmap(newBm);
                    } else {
                        profilePic.setImageResource(R.mipmap.list_thumb);
                    }
                }
            });
        }

        userName.setClickable(true);
        profilePic.setClickable(true);
        bindOtherProfile(post.user.id, post.user.name);

        //post message
        if( post.message != null && !(post.message.trim().length() == 0) )
            postMessage.setText(post.message);

        //post picture
        if(post.picture == null)
            postPic.setVisibility(View.GONE);
        else
        {
            postPic.setVisibility(View.VISIBLE);
        }

        //set post picture
        if(post.picture != null) {

            // The old bitmap is cleared first so a recycled row does not show the previous post's
            // picture while the new one loads.
            postPic.setImageDrawable(null);
            ImageTool.getImage(post.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // Same stale-response guard as for the profile picture.
                    if (boundPost != post)
                        return;
                    // On failure nothing is set, so the picture stays empty after being cleared
                    // above.
                    if (Data != null && ResultType == ViewResponseType.OK)//success
                    {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        postPic.setImageBitmap(bitmap);

                        // fade the loaded picture in
                        ValueAnimator animator = ObjectAnimator.ofFloat(postPic, View.ALPHA, 0f, 1f);
                        // A 500 ms fade from alpha 0 to 1 on each successful load.
                        animator.setDuration(500);
                        animator.start();
                    }
                }
            });
            // The zoom listener is attached only when a picture exists; otherwise the view is gone
            // and cannot be tapped.
            bindPostImage(post,EventId);
        }

        //comment clickListener
        bindCommentButton(post);

        //if user is login && has permission only
        if(UserManager.getInstance().isLogIn() && post.permissions!=null)
            like.setSelected(post.permissions.hasLiked);
        else
            like.setSelected(false);

        //like clickListener
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post.permissions is read at click time, so the choice between like and unlike
                // follows whatever the model holds then, not the selected state set during
                // binding.
                if(controller!=null)
                {
                    if(UserManager.getInstance().isLogIn()) {
                        // A null permissions object counts as not liked, so the click likes the
                        // post.
                        if(post.permissions != null && post.permissions.hasLiked) {
                            controller.unlikePost(post);
                            AnalyticsTool.sendPostLike(false, post.id,post.user.id,EventId);
                        }
                        else {
                            controller.likePost(post);
                            AnalyticsTool.sendPostLike(true, post.id,post.user.id,EventId);
                        }
                    }
                    else
                    {
                        // 비로그인시에는 무조건 라이크 전송
                        controller.likePost(post);
                        // A logged-out click always goes to likePost and is logged as a like.
                        AnalyticsTool.sendPostLike(true, post.id,post.user.id,EventId);
                    }
                }
            }
        });

        // more button check
        more.setVisibility(View.VISIBLE);
        // The button is made visible here, but setMoreButton at the end of binding decides its
        // final visibility.
        bindMoreButton(post);

        //show count of like and comment
        String likeCountString=String.valueOf(post.likeCount);
        // Integer division both picks the suffix and truncates: 2,345,678 gives 2M, 1,500 gives
        // 1K, and 999 stays 999.
        if((post.likeCount/1000000)!=0)
            likeCountString=post.likeCount/1000000+"M";
        else if((post.likeCount/1000)!=0)
            likeCountString=post.likeCount/1000+"K";
        like.setText(likeCountString);

        // Same abbreviation as the like count, e.g. 12,400 comments shows 12K.
        String commentCountString=String.valueOf(post.commentCount);
        if((post.commentCount/1000000)!=0)
            commentCountString=post.commentCount/1000000+"M";
        else if((post.commentCount/1000)!=0)
            commentCountString=post.commentCount/1000+"K";
        comment.setText(commentCountString);

        //is last post ?, show emptySpace
        if(isLast)
            emptySpace.setVisibility(View.VISIBLE);
        else
            emptySpace.setVisibility(View.GONE);

        //isNotice
        if(post.isNotice)
            noticeIcon.setVisibility(View.VISIBLE);
        else
            noticeIcon.setVisibility(View.GONE);

        // Runs last, so the permission check overrides the earlier VISIBLE.
        setMoreButton(post.permissions);
    }

    /**
     * Shows the button when any of the delete, edit, removeNotice or setAsNotice flags is set. A
     * null model or all flags false makes it INVISIBLE, which keeps its layout space unlike GONE.
     */
    public void setMoreButton(EventPostPermissionModel permissionModel)
    {
        if(permissionModel!=null && (permissionModel.delete
                || permissionModel.edit
                || permissionModel.removeNotice
                || permissionModel.setAsNotice))
        {

                more.setVisibility(View.VISIBLE);
        }
        else
        {
            more.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The listener captures this binding's post, so rebinding replaces it with one for the new
     * post.
     */
    private void bindCommentButton(final PostModel post)
    {
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(controller!=null)
                    controller.commentPost(post);
            }
        });
    }


    /**
     * Passes the captured post to the controller's MoreAction when a controller exists.
     */
    private void bindMoreButton(final PostModel data)
    {
        more.setOnClickListener
        (
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(controller!=null)
                        controller.MoreAction(data);
                }
            }
        );
    }

    /**
     * Opens ImageViewZoomActivity with the author, post and event ids. The full-size picture URL
     * is built from the largePostPic string resource formatted with the post id.
     */
    private void bindPostImage(final PostModel postData,final int EventId)
    {
        postPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(con, ImageViewZoomActivity.class);
                i.putExtra("argument_image_from",2);
                i.putExtra("argument_profile_id",postData.user.id);
                i.putExtra("argument_post_id",postData.id);
                i.putExtra("argument_event_id", EventId);

                //compute orig url
                String originalPicUrl = "https://api.service.example/" + con.getString(R.string.largePostPic, postData.id);


                // Despite its key, this extra carries the URL string built above, not a bitmap.
                i.putExtra("ARGUMENT_BITMAP",originalPicUrl);

                con.startActivity(i);
            }
        });
    }

    /**
     * One listener serves both the avatar and the name. It logs the profile click, then opens the
     * author's profile by user id.
     */
    private void bindOtherProfile(final int userId, final String name)
    {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendProfileClick(name, userId);
                Intent intent = new Intent(con, OtherProfileActivity.class);
                intent.putExtra("other_profile_user_id", userId);
                con.startActivity(intent);
            }
        };
        profilePic.setOnClickListener(clickListener);
        userName.setOnClickListener(clickListener);

    }

    /**
     * Only EVENT_ALL and EVENT_NOTICE have messages; any other type leaves the text unchanged.
     */
    public void setEmptyEventTimelineText(PostType postType) {
        switch (postType) {
            case EVENT_ALL:
                emptyFieldText.setText(con.getString(R.string.msg_NoPost));
                break;
            case EVENT_NOTICE:
                emptyFieldText.setText(con.getString(R.string.msg_NoNotice));
                break;
        }
    }
}
