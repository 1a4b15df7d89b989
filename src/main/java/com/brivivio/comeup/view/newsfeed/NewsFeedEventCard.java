/*
 * Fills one event-post row in the feed. It shows the author's name and elapsed time, a rounded
 * profile picture, an optional message and picture, a notice icon, and the linked event's
 * thumbnail, title and date. The constructor binds the fields to the row's views through
 * ButterKnife; bindEventCard then sets the content and the click handlers that open the author's
 * profile, the event timeline or the event detail screen. The three images load asynchronously
 * through ImageTool.getImage, and each callback drops its result when this card has since been
 * bound to a different post.
 */
package com.brivivio.comeup.view.newsfeed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.EventTimeLineActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.post.PostMetaEventPostModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.Calendar;

public class NewsFeedEventCard {

    @Nullable
    @Bind(R.id.event_post_date)
    TextView event_post_date;

    @Nullable
    @Bind(R.id.event_post_title)
    TextView event_post_title;

    @Nullable
    @Bind(R.id.event_post_thumbnail)
    ImageView event_post_thumbnail;


    //Event Content Card

    @Nullable
    @Bind(R.id.textView_userName)
    TextView userName;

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
    @Bind(R.id.textView_postMessage)
    TextView postMessage;

    @Nullable
    @Bind(R.id.progressBar)
    ProgressBar loading;

    @Nullable
    @Bind(R.id.emptySpace)
    View emptySpace;

    @Nullable
    @Bind(R.id.imageView_noticeIcon)
    ImageView imageView_noticeIcon;

    @Nullable
    @Bind(R.id.event_content)
    RelativeLayout event_content;

    Context con;

    /**
     * The post most recently passed to bindEventCard. Image callbacks compare it by reference with
     * the post they were started for.
     */
    PostMetaEventPostModel boundPost;


    public NewsFeedEventCard(View v, Context con) {
        ButterKnife.bind(this, v);
        this.con = con;
    }


    public void bindEventCard(final PostMetaEventPostModel post) {
        boundPost = post;

        // The height is written into the existing params object, so the picture area takes the
        // shared default height before any image arrives.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postPic.getLayoutParams();
        params.height = DataManager.getInstance().getViewFlag().DefaulPostImageHeight;

        //user name
        SpannableString content = new SpannableString(post.user.name);
        // Bold covers the whole name, from 0 to its length.
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, post.user.name.length(), 0);

        userName.setText(content);
        // The name and the profile picture open the same profile screen, passing the author id
        // under "other_profile_user_id".
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendProfileClick(post.user.name, post.user.id);

                Intent intent = new Intent(con, OtherProfileActivity.class);
                intent.putExtra("other_profile_user_id", post.user.id);
                con.startActivity(intent);
            }
        });

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(post.createdTime.toDate());
        // Elapsed time is derived from the post's creation time, converted to a Calendar first.
        String time = TextTool.getTimeFromTimestamp(con, calendar);
        elapseTime.setText(time);

        //user profile
        profilePic.setBackgroundColor(Color.TRANSPARENT);
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendProfileClick(post.user.name, post.user.id);

                Intent intent = new Intent(con, OtherProfileActivity.class);
                intent.putExtra("other_profile_user_id", post.user.id);
                con.startActivity(intent);
            }
        });

        // With no picture URL, the placeholder is set at once and no request is made.
        if (TextTool.isEmpty(post.user.picture)) {
            profilePic.setImageResource(R.mipmap.list_thumb);
        } else {

            ImageTool.getImage(post.user.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // A late response for a post that is no longer bound would otherwise draw the
                    // wrong avatar.
                    if (boundPost != post) {
                        return;
                    }
                    if (Data != null && ResultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        if (bitmap != null) {
                            // A failed decode or failed request falls back to the same placeholder
                            // used when there is no URL.
                            profilePic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                        } else {
                            profilePic.setImageResource(R.mipmap.list_thumb);
                        }
                    } else {
                        profilePic.setImageResource(R.mipmap.list_thumb);
                    }
                }
            });
        }

        // A logged-out user can open any author's profile. A logged-in user cannot tap through on
        // their own posts. This runs after setOnClickListener, which makes the views clickable, so
        // the explicit false is what disables them.
        if (!UserManager.getInstance().isLogIn()) {
            userName.setClickable(true);
            profilePic.setClickable(true);
        } else {
            if (post.user.id == UserManager.getInstance().getUserProfile().id) {
                userName.setClickable(false);
                profilePic.setClickable(false);
            } else {
                userName.setClickable(true);
                profilePic.setClickable(true);
            }
        }

        // The message view is hidden when the message is empty, and its click listener is only
        // attached when it is shown.
        postMessage.setVisibility(TextTool.isEmpty(post.message) ? View.GONE : View.VISIBLE);
        if (!TextTool.isEmpty(post.message)) {
            postMessage.setText(post.message);
            postMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the event id and title are filled into the EventModel handed to the
                    // timeline screen.
                    Intent i = new Intent().setClass(con, EventTimeLineActivity.class);
                    EventModel eData = new EventModel();
                    eData.id = post.event.id;
                    eData.title = post.event.title;
                    i.putExtra(com.brivivio.comeup.activity.EventTimeLineActivity.EVENT_DATA_KEY, eData);
                    con.startActivity(i);
                }
            });
        }

        //Post picture
        postPic.setImageDrawable(null);
        // The old image was cleared just above, so a recycled row shows no stale picture while the
        // new one loads. The view is hidden when the post has no picture.
        postPic.setVisibility(TextTool.isEmpty(post.picture) ? View.GONE : View.VISIBLE);
        if (!TextTool.isEmpty(post.picture)) {
            postPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent().setClass(con, EventTimeLineActivity.class);
                    EventModel eData = new EventModel();
                    eData.id = post.event.id;
                    eData.title = post.event.title;
                    i.putExtra(com.brivivio.comeup.activity.EventTimeLineActivity.EVENT_DATA_KEY, eData);
                    con.startActivity(i);
                }
            });

            ImageTool.getImage(post.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    if (boundPost != post) {
                        return;
                    }
                    if (Data != null && ResultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        if (bitmap != null) {
                            postPic.setImageBitmap(bitmap);
                            // A decoded picture fades in from transparent over 500 ms. A failed
                            // load leaves the view empty, with no placeholder.
                            ValueAnimator animator = ObjectAnimator.ofFloat(postPic, View.ALPHA, 0f, 1f);
                            animator.setDuration(500);
                            animator.start();
                        }
                    }
                }

            });
        }

        if (post.isNotice) {
            imageView_noticeIcon.setVisibility(View.VISIBLE);
        } else {
            imageView_noticeIcon.setVisibility(View.GONE);
        }

        //Event Meta Data
        event_post_thumbnail.setImageDrawable(null);


        // The thumbnail was cleared above and is only reloaded when the event has a picture, so an
        // event without one shows a blank thumbnail.
        if (!TextTool.isEmpty(post.event.picture)) {

            ImageTool.getImage(post.event.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    if (boundPost != post) {
                        return;
                    }
                    if (Data != null && ResultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        if (bitmap != null) {
                            event_post_thumbnail.setImageBitmap(bitmap);
                        }
                    }
                }
            });
        }

        // Tapping the event block sends an analytics event and opens the event detail screen with
        // the event id.
        event_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsTool.sendEventClick(post.event.title, post.event.id);

                Intent intent = new Intent(con, EventDetailActivity.class);
                intent.putExtra(EventDetailActivity.EVENT_KEY, post.event.id);
                con.startActivity(intent);
            }
        });
        event_post_title.setText(post.event.title);
        event_post_title.setTextColor(Color.parseColor("#4d4d4d"));

        // The date line is built from both the event's start and end.
        event_post_date.setText(TextTool.getTimeText(con, post.event.start, post.event.end));
    }
}
