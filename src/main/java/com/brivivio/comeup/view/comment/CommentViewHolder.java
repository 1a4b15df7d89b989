/*
 * Row holder for one comment: ButterKnife fills the nullable view fields, and bindViewWithData
 * sets the author name, relative time, message and avatar. For a logged-in viewer who owns the
 * post or the comment, the row becomes long-clickable and reports the comment id to IFCommentView.
 * Avatars load asynchronously through ImageTool, and requestedPicture records the last URL asked
 * for so a late response for a recycled row is dropped. Tapping the name or avatar logs an
 * analytics event and opens that user's profile.
 */
package com.brivivio.comeup.view.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.post.CommentModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.Calendar;

public class CommentViewHolder extends RecyclerView.ViewHolder
{
    /**
     * These are nullable because the empty-row layout also uses this holder; bindViewWithData
     * dereferences them, so it must only run for comment rows.
     */
    @Bind(R.id.textView_like) @Nullable TextView like;
    @Bind(R.id.textView_userName) @Nullable TextView userName;
    @Bind(R.id.textView_commentMessage) @Nullable TextView commentMessage;
    @Bind(R.id.textView_elapseTime) @Nullable TextView elapseTime;
    @Bind(R.id.imageView_thumbnailProfilePic) @Nullable ImageView profilePic;
    @Bind(R.id.progressBar) @Nullable ProgressBar loading;
    @Bind(R.id.view_comment) @Nullable RelativeLayout comment;

    Context con;

    /**
     * Last avatar URL requested for this row, or null when the placeholder is shown; download
     * callbacks compare against it.
     */
    private String requestedPicture;

    public CommentViewHolder(View v, Context con)
    {
        super(v);
        ButterKnife.bind(this, v);
        this.con = con;
    }

    public void bindViewWithData(final CommentModel data, final IFCommentView listener, final PostModel postData)
    {
        if(UserManager.getInstance().isLogIn()) // For logged-in user
        {
            // A comment can be deleted by the author of the post or by the author of the comment.
            final boolean deletable = (postData.user.id == UserManager.getInstance().getUserProfile().id) || (data.user.id == UserManager.getInstance().getUserProfile().id);

            comment.setLongClickable(deletable);
            comment.setBackgroundResource(deletable ? R.drawable.main_layout_click_bg : android.R.color.white);

            comment.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if( listener != null && deletable)
                    {
                        listener.deleteComment(data.id);
                    }
                    // Returning false leaves the long press unconsumed by this listener.
                    return false;
                }
            });
        }

        userName.setClickable(true);
        profilePic.setClickable(true);

        bindOtherProfileView(data);

        userName.setText( data.user.name );

        // The comment's DateTime is converted to a Calendar so TextTool can compute elapsed time,
        // using the application context for its strings.
        Calendar time = Calendar.getInstance();
        time.setTime(data.createdTime.toDate());
        String timeStamp = TextTool.getTimeFromTimestamp( ComeUpApp.getInstance(), time);

        elapseTime.setText( timeStamp );

        if( TextTool.isEmpty( data.user.picture) )
        {
            // Clearing the URL makes any download still pending for an earlier picture discard
            // itself.
            requestedPicture = null;
            profilePic.setImageResource( R.mipmap.list_thumb );
        }
        else
        {
            final String pictureUrl = data.user.picture;
            requestedPicture = pictureUrl;
            ImageTool.getImage( data.user.picture, new IFViewResponse()
            {
                @Override
                public void onResponse( ViewResponseType resultType, Object data, String metaData )
                {
                    // Suppose the row is bound to picture A, then recycled to B before A arrives:
                    // requestedPicture is then B, so A's bytes are ignored.
                    if( !pictureUrl.equals( requestedPicture ) )
                    {
                        return;
                    }

                    boolean success = false;

                    if( data != null && resultType == ViewResponseType.OK )
                    {
                        byte[] resData = (byte[])data;

                        Bitmap image = BitmapFactory.decodeByteArray( resData, 0, resData.length );

                        if( image != null )
                        {
                            success = true;

                            profilePic.setImageBitmap( new ImageTool().getRoundedProfileImage( image ) );
                        }
                    }

                    // Null data, a non-OK result or bytes that do not decode all fall back to the
                    // default thumbnail.
                    if( !success )
                    {
                        profilePic.setImageResource( R.mipmap.list_thumb );
                    }
                }
            });
        }

        commentMessage.setText( data.message );
    }

    public void bindOtherProfileView( final CommentModel data)
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String UserName = data.user.name;
                // The click is logged with the user's name and id before the profile screen opens
                // with that id as an extra.
                AnalyticsTool.sendProfileClick(UserName, data.user.id);

                Intent intent = new Intent(con, OtherProfileActivity.class);
                intent.putExtra("other_profile_user_id", data.user.id);

                con.startActivity(intent);
            }
        };

        userName.setOnClickListener(listener);
        profilePic.setOnClickListener(listener);
    }
}
