/*
 * Fills one news-feed card, either for an event someone created or for an event that one or more
 * users liked. The constructor binds the card's views through ButterKnife and keeps a Context for
 * string resources and for starting activities. Each bind method builds a title with clickable,
 * bold user names and sets the profile picture, the event title, date, place and thumbnail. It
 * also sets click handlers that open a profile, the event detail screen or the event's like list.
 * Pictures arrive through asynchronous `ImageTool.getImage` callbacks. Each bind first increments
 * `bindGeneration`, and each callback drops its result if a newer bind has happened since, so a
 * reused card never shows another post's image.
 */
package com.brivivio.comeup.view.newsfeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.EventLikelistActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.post.PostMetaClusteredProfileModel;
import com.brivivio.comeup.model.server.post.PostMetaEventLikeModel;
import com.brivivio.comeup.model.server.post.PostMetaEventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.Calendar;

public class NewsFeedLikeCreatCard {

    @Nullable
    @Bind(R.id.imageView_thumbnailProfilePic)
    ImageView profilePic;

    @Nullable
    @Bind(R.id.textView_elapseTime)
    TextView elapseTime;

    @Nullable
    @Bind(R.id.event_premium_text)
    TextView event_premium_text;

    @Nullable
    @Bind(R.id.textView_cardTitle)
    TextView textView_cardTitle;

    @Nullable
    @Bind(R.id.event_post_thumbnail)
    ImageView event_post_thumbnail;

    @Nullable
    @Bind(R.id.event_post_title)
    TextView event_post_title;

    @Nullable
    @Bind(R.id.event_post_date)
    TextView event_post_date;

    @Nullable
    @Bind(R.id.event_post_location)
    TextView event_post_location;

    @Nullable
    @Bind(R.id.event_content)
    RelativeLayout event_content;

    //define global context
    Context con;

    // Increases on every bind, so image responses from an earlier bind are ignored.
    private int bindGeneration;

    /**
     * Binding happens once, here; the bind methods below can then be called repeatedly on the same
     * views, which is why they reset visibility and images each time.
     */
    public NewsFeedLikeCreatCard(View v, Context con) {
        ButterKnife.bind(this, v);
        this.con = con;
    }

    //event created card
    public void bindCreatedEventCard(final PostMetaEventModel data) {
        // Each callback in this bind captures its own generation number. For example, a first bind
        // sets it to 1 and a second to 2; when the first bind's picture arrives late, it sees 1 !=
        // 2 and returns without touching the views.
        final int generation = ++bindGeneration;
        // The host name comes first, so every span is placed by the name's length. With a name of
        // "Ana" (3 characters), characters 0–3 become clickable and bold, and characters 3 to the
        // end become light grey.
        String rowText = data.host.name + con.getString(R.string.msg_createdpost);
        SpannableString content = new SpannableString(rowText);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AnalyticsTool.sendProfileClick(data.host.name, data.host.id);
                Intent intent = new Intent(con, OtherProfileActivity.class);
                intent.putExtra("other_profile_user_id", data.host.id);
                con.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because this override does not call the superclass version, the name is drawn
                // dark grey and without the default link underline.
                ds.setColor(Color.parseColor("#4d4d4d"));
            }
        }, 0, data.host.name.length(), 0);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), data.host.name.length(), rowText.length(), 0);
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, data.host.name.length(), 0);
        textView_cardTitle.setText(content, TextView.BufferType.SPANNABLE);
        // A ClickableSpan only gets tap events when the TextView has `LinkMovementMethod`; without
        // this line, tapping the name does nothing.
        textView_cardTitle.setMovementMethod(LinkMovementMethod.getInstance());

        // Logged-in users see either the premium label or the elapsed time, never both; logged-out
        // users see neither.
        if (UserManager.getInstance().isLogIn()) {
            //set premium text on top
            if (data.isPremium) {
                event_premium_text.setVisibility(View.VISIBLE);
                elapseTime.setVisibility(View.GONE);
            } else {
                event_premium_text.setVisibility(View.GONE);
                elapseTime.setVisibility(View.VISIBLE);

                // The server timestamp is turned into a Calendar, which is the form
                // `TextTool.getTimeFromTimestamp` takes to produce the elapsed-time text.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(data.createdTime.toDate());
                String time = TextTool.getTimeFromTimestamp(con, calendar);
                elapseTime.setText(time);
                elapseTime.setVisibility(View.VISIBLE);
            }
        } else {
            //set time text always be hidden
            event_premium_text.setVisibility(View.GONE);
            elapseTime.setVisibility(View.GONE);
        }
        // The picture must be made visible again because `bindLikedEventCard` hides it in its
        // multi-user cases, and the same card may be bound again as a created-event card.
        profilePic.setVisibility(View.VISIBLE);

        // An empty picture value shows the placeholder at once. Otherwise the old bitmap stays on
        // screen until the download callback replaces it.
        if (TextTool.isEmpty(data.host.picture)) {
            profilePic.setImageResource(R.mipmap.list_thumb);
        } else {
            ImageTool.getImage(data.host.picture, new IFViewResponse() {
                @Override
                public void onResponse(final ViewResponseType ResultType, final Object Data, final String message) {
                    if (generation != bindGeneration) return;
                    // A failed response, missing data or bytes that do not decode into a bitmap
                    // all fall back to the placeholder thumbnail.
                    if (Data != null && ResultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        if (bitmap != null) {
                            // The decoded bitmap is rounded through a new ImageTool instance
                            // before it is shown.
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
        // A transparent background lets the rounded avatar's corners show the card behind it.
        profilePic.setBackgroundColor(Color.TRANSPARENT);
        // Tapping the avatar does the same as tapping the name span: it logs the click and opens
        // the host's profile by id.
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendProfileClick(data.host.name, data.host.id);
                Intent intent = new Intent(con, OtherProfileActivity.class);
                intent.putExtra("other_profile_user_id", data.host.id);
                con.startActivity(intent);
            }
        });

        event_post_title.setText(data.title);
        event_post_title.setTextColor(Color.parseColor("#4d4d4d"));

        //time display
        event_post_date.setText(TextTool.getTimeText(con, data.start, data.end));

        //place display
        event_post_location.setText(data.address);

        // The thumbnail is cleared before loading so a reused card does not show the previous
        // event's image. If the download fails or the bytes do not decode, it simply stays empty.
        event_post_thumbnail.setImageDrawable(null);
        if (!TextTool.isEmpty(data.picture)) {
            ImageTool.getImage(data.picture, new IFViewResponse() {
                @Override
                public void onResponse(final ViewResponseType ResultType, final Object Data, final String message) {
                    if (generation != bindGeneration) return;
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

        // Tapping the event area logs the click and opens the event detail screen, passing the
        // event id under `EVENT_KEY`.
        event_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTool.sendEventClick(data.title, data.id);
                Intent intent = new Intent(con, EventDetailActivity.class);
                intent.putExtra(EventDetailActivity.EVENT_KEY, data.id);
                con.startActivity(intent);
            }
        });
    }

    //event like this post card
    public void bindLikedEventCard(final PostMetaEventLikeModel data) {
        // This is the same generation guard as in `bindCreatedEventCard`, so that method's older
        // callbacks are also ignored once this one runs.
        final int generation = ++bindGeneration;
        // Both labels start hidden. Only the single-liker case below shows the elapsed time again;
        // the premium label never appears on a like card.
        event_premium_text.setVisibility(View.GONE);
        elapseTime.setVisibility(View.GONE);

        // The elapsed-time text is always filled in, even in the cases where the view stays
        // hidden.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data.createdTime.toDate());
        String time = TextTool.getTimeFromTimestamp(con, calendar);
        elapseTime.setText(time);

        final PostMetaClusteredProfileModel cModel = data.clusteredUsers;

        // A null users list skips the whole title section, so the title text, its movement method
        // and the picture's visibility all keep what the previous bind set.
        if (cModel.users != null) {
            // The cases are checked in order. Exactly one user with no others shows that user with
            // an avatar. Two or more users show the first two names, even when `othersCount` is
            // above zero. One or more users with others shows the first name and a count. An empty
            // list matches none of them and leaves the title unchanged.
            if (cModel.users.size() == 1 && cModel.othersCount == 0) {
                elapseTime.setVisibility(View.VISIBLE);

                profilePic.setVisibility(View.VISIBLE);

                if (TextTool.isEmpty(cModel.users.get(0).picture)) {
                    profilePic.setImageResource(R.mipmap.list_thumb);
                } else {
                    ImageTool.getImage(cModel.users.get(0).picture, new IFViewResponse() {
                        @Override
                        public void onResponse(final ViewResponseType ResultType, final Object Data, final String message) {
                            if (generation != bindGeneration) return;
                            if (Data != null && ResultType == ViewResponseType.OK) {
                                byte[] resData = (byte[]) Data;
                                Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                                if (bitmap != null) {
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

                // The avatar is only clickable in this single-user case; in the other cases it is
                // hidden.
                profilePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTool.sendProfileClick(cModel.users.get(0).name, cModel.users.get(0).id);
                        Intent intent = new Intent(con, OtherProfileActivity.class);
                        intent.putExtra("other_profile_user_id", cModel.users.get(0).id);
                        con.startActivity(intent);
                    }
                });
                profilePic.setBackgroundColor(Color.TRANSPARENT);

                //do a clickable span here
                String rowText = cModel.users.get(0).name + con.getString(R.string.msg_3likedpost_and1) + con.getString(R.string.msg_3likedpost_like_event);

                SpannableString content = new SpannableString(rowText);
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTool.sendProfileClick(cModel.users.get(0).name, cModel.users.get(0).id);
                        Intent intent = new Intent(con, OtherProfileActivity.class);
                        intent.putExtra("other_profile_user_id", cModel.users.get(0).id);
                        con.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#4d4d4d"));
                    }
                }, 0, cModel.users.get(0).name.length(), 0);
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), cModel.users.get(0).name.length(), rowText.length(), 0);
                content.setSpan(new StyleSpan(Typeface.BOLD), 0, cModel.users.get(0).name.length(), 0);
                // The movement method that makes the name span clickable is set after the
                // branches, at the end of this block.
                textView_cardTitle.setText(content, TextView.BufferType.SPANNABLE);

            } else if (cModel.users.size() >= 2) {

                // The avatar is hidden because the title now names two people and no single
                // picture would fit.
                profilePic.setVisibility(View.GONE);

                String firstName = cModel.users.get(0).name;
                String secondName = cModel.users.get(1).name;
                String and = con.getString(R.string.msg_3likedpost_and2);
                String nameEnd = con.getString(R.string.msg_3likedpost_and1);
                String likeMent = con.getString(R.string.msg_3likedpost_like_event);
                // The span offsets are running lengths of these pieces. For example, "Ana" (3
                // characters), an `and` string of 5 characters and "Bo" (2 characters) give:
                // clickable bold on 0–3, grey on 3–8, clickable bold on 8–10, and grey from 10 to
                // the end.
                String rowText = firstName + and + secondName + nameEnd + likeMent;

                SpannableString content = new SpannableString(rowText);

                //Span1. fake bold length(0 to firstName.length())
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTool.sendProfileClick(cModel.users.get(0).name, cModel.users.get(0).id);
                        Intent intent = new Intent(con, OtherProfileActivity.class);
                        intent.putExtra("other_profile_user_id", cModel.users.get(0).id);
                        con.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#4d4d4d"));
                    }
                }, 0, firstName.length(), 0);
                content.setSpan(new StyleSpan(Typeface.BOLD), 0, firstName.length(), 0);

                //Span2: regular length(firstName.length() to (firstName+and).length)
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), firstName.length(), (firstName + and).length(), 0);

                //Span3. fake bold length(((firstName+and) to (firstName+and+secondName))
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTool.sendProfileClick(cModel.users.get(1).name, cModel.users.get(1).id);
                        Intent intent = new Intent(con, OtherProfileActivity.class);
                        intent.putExtra("other_profile_user_id", cModel.users.get(1).id);
                        con.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#4d4d4d"));
                    }
                }, (firstName + and).length(), (firstName + and + secondName).length(), 0);
                content.setSpan(new StyleSpan(Typeface.BOLD), (firstName + and).length(), (firstName + and + secondName).length(), 0);

                //Span4: regular length(firstName+and+secondName to end)
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), (firstName + and + secondName).length(), rowText.length(), 0);

                textView_cardTitle.setText(content, TextView.BufferType.SPANNABLE);

            } else if (cModel.users.size() >= 1 && cModel.othersCount > 0) {

                profilePic.setVisibility(View.GONE);

                String firstName = cModel.users.get(0).name;
                // The count is only written into the text and is never checked against the list
                // size; it becomes part of the clickable span below.
                String other = String.valueOf(cModel.othersCount);
                String and = con.getString(R.string.msg_3likedpost_other1);
                String nameEnd = con.getString(R.string.msg_3likedpost_other2);
                String likeMent = con.getString(R.string.msg_3likedpost_like_event);
                // For example, with "Ana" (3 characters), a 4-character `and`, a count of "12" and
                // a 6-character `nameEnd`, the first name covers 0–3, the grey part 3–7, and the
                // clickable count phrase 7–15.
                String rowText = firstName + and + other + nameEnd + likeMent;

                SpannableString content = new SpannableString(rowText);

                //Span1. fake bold length(0 to firstName.length())
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTool.sendProfileClick(cModel.users.get(0).name, cModel.users.get(0).id);
                        Intent intent = new Intent(con, OtherProfileActivity.class);
                        intent.putExtra("other_profile_user_id", cModel.users.get(0).id);
                        con.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#4d4d4d"));
                    }
                }, 0, firstName.length(), 0);
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), firstName.length(), (firstName + and).length(), 0);
                content.setSpan(new StyleSpan(Typeface.BOLD), 0, firstName.length(), 0);

                //Span3. fake bold length(((firstName+and) to (firstName+and+other+nameEnd))
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        // The like-list screen gets a minimal EventModel holding only the event id
                        // and, when the event has a host, the host id. The host object itself is
                        // always created, so it is never null even when its id is left unset.
                        EventModel eData = new EventModel();
                        eData.id = data.event.id;

                        eData.host = new ProfileModelV2();
                        if (data.event.host != null) {
                            eData.host.id = data.event.host.id;
                        }
                        Intent i = new Intent().setClass(con, EventLikelistActivity.class);
                        i.putExtra("key_event_data", eData);
                        // The flag and the post's creation time go along with the event so that
                        // the like-list screen knows it was opened from the news feed.
                        i.putExtra("is_newsfeed_like", true);
                        i.putExtra("key_create_time", data.createdTime);
                        con.startActivity(i);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#4d4d4d"));
                    }
                }, (firstName + and).length(), (firstName + and + other + nameEnd).length(), 0);
                content.setSpan(new StyleSpan(Typeface.BOLD), (firstName + and).length(), (firstName + and + other + nameEnd).length(), 0);

                //Span4: light length((firstName+and+other+nameEnd) to end)
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), (firstName + and + other + nameEnd).length(), rowText.length(), 0);

                textView_cardTitle.setText(content, TextView.BufferType.SPANNABLE);
                textView_cardTitle.requestLayout();

            }
            // The movement method is set whenever the list is non-null, including for an empty
            // list where no branch changed the title.
            textView_cardTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }


            // The event section is filled whether or not the users list was null. It reads only
            // from `data.event`, so that field must not be null.
            event_post_title.setText(data.event.title);
            event_post_title.setTextColor(Color.parseColor("#4d4d4d"));

            //time display
            event_post_date.setText(TextTool.getTimeText(con, data.event.start, data.event.end));

            //place display
            event_post_location.setText(data.event.address);

            // As on the created-event card, the thumbnail is cleared first and stays empty if
            // loading fails or the bytes do not decode.
            event_post_thumbnail.setImageDrawable(null);
            if (!TextTool.isEmpty(data.event.picture)) {
                ImageTool.getImage(data.event.picture, new IFViewResponse() {
                    @Override
                    public void onResponse(final ViewResponseType ResultType, final Object Data, final String message) {
                        if (generation != bindGeneration) return;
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

            // This opens the liked event's detail screen; it uses the id from `data.event`, not
            // the like post's own id.
            event_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTool.sendEventClick(data.event.title, data.event.id);
                    Intent intent = new Intent(con, EventDetailActivity.class);
                    intent.putExtra(EventDetailActivity.EVENT_KEY, data.event.id);
                    con.startActivity(intent);
                }
            });

    }

}
