/*
 * Shows rows of several kinds in search results: events, profiles, recommendations and a register
 * button. ButterKnife binds whichever of these views the row's layout contains and leaves the
 * others null. The constructor binds the views and builds two date formats from string resources.
 * bindDataWithView fills an event row and bindProfileView fills a profile row, so a caller must
 * choose the method that matches the layout. Both methods fetch a picture through
 * ImageTool.getImage, use the image view's tag to drop responses for an earlier binding, and start
 * an activity from the stored context on click.
 */
package com.brivivio.comeup.view.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.TextTool;

import java.text.SimpleDateFormat;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    // profile
    @Nullable
    @Bind(R.id.profile_pic) ImageView userPic;
    @Nullable @Bind(R.id.profile_status) TextView userStatus;
    @Nullable @Bind(R.id.profile_name) TextView userName;
    @Nullable @Bind(R.id.profile) View profile;

    // recommend people
    @Nullable @Bind(R.id.recommend_feild) public LinearLayout recommend_feild;
    @Nullable @Bind(R.id.tagText) public TextView tagText;

    // event
    @Nullable @Bind(R.id.facetText) public TextView facetText;
    @Nullable @Bind(R.id.content_Field) public RelativeLayout contentContainer;
    @Nullable @Bind(R.id.event_image) ImageView eventImage;
    @Nullable @Bind(R.id.event_title) TextView eventTitle;
    @Nullable @Bind(R.id.event_address) TextView eventAddress;
    @Nullable @Bind(R.id.event_type) ImageView eventType;
    @Nullable @Bind(R.id.event_period) TextView eventPeriod;

    // join comeup event
    @Nullable @Bind(R.id.button_register) public RelativeLayout registerBtn;

    // etc
    @Nullable @Bind(R.id.emptySpace) View emptySpace;
    @Nullable @Bind(R.id.divider) public View divider;
    @Nullable @Bind(R.id.list_divider) public View list_divider;
    @Nullable @Bind(R.id.search_people_endLine) public View people_end_line;

    /**
     * Pattern from eventPeriodFormat, used for every start time and for end times on a different
     * day.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Pattern from eventPeriodTimeOnlyFormat, used only for the end of an event that starts and
     * ends on the same date.
     */
    private SimpleDateFormat onlyTimeFormat;

    Context con;

    public SearchViewHolder(
            View itemView,
            Context con) {

        super(itemView);
        // This must run before any field is used; ids missing from itemView leave their fields
        // null.
        ButterKnife.bind(this, itemView);
        this.con = con;

        // Both formats are built once per holder from resource patterns instead of on every bind.
        simpleDateFormat = new SimpleDateFormat(con
                .getString(R.string.eventPeriodFormat));
        onlyTimeFormat = new SimpleDateFormat(con
                .getString(R.string.eventPeriodTimeOnlyFormat));
    }

    /**
     * Needs an event layout with title, address, period, image and content container present, and
     * an event whose start and end are both set.
     */
    public void bindDataWithView(final EventModel event) {
        boolean isPremium = event.isPremium;

        eventTitle.setTextColor(con.getResources().getColor(R.color.comeUpDavyGray));
        eventAddress.setText(event.address);

        // For an event on one date, the start is shown with its date and the end as time only,
        // joined by " ~ "; otherwise both full values are put into the
        // event_list_period_singleline string.
        if (ObjectTool.isDateEqual(event.start, event.end)) {
            String startTime = simpleDateFormat.format(event.start.toDate());
            String endTime = onlyTimeFormat.format(event.end.toDate());

            eventPeriod.setText(startTime + " ~ " + endTime);
        } else {
            String startTime = simpleDateFormat.format(event.start.toDate());
            String endTime = simpleDateFormat.format(event.end.toDate());

            eventPeriod.setText(con.getString(R.string.event_list_period_singleline, startTime, endTime));
        }

        eventTitle.setText(event.title);

        // Clearing the drawable keeps a recycled row from showing the previous event's picture
        // while loading, and the tag records which picture this bind expects.
        eventImage.setImageDrawable(null);
        eventImage.setTag(event.picture);
        ImageTool.getImage(event.picture, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType resultType,
                                   Object data, String message) {
                if (data != null && resultType == ViewResponseType.OK) {
                    byte[] resData = (byte[]) data;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(
                            resData, 0, resData.length);

                    // The bitmap is applied only if the tag still equals this event's picture; on
                    // failure the image is simply left empty.
                    if (bitmap != null && eventImage.getTag() != null
                            && eventImage.getTag().equals(event.picture)) {
                        eventImage.setImageBitmap(bitmap);
                    }

                }
            }
        });

        // The listener holds this event, logs the click, then opens EventDetailActivity with the
        // event id under EVENT_KEY; rebinding replaces it.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTool.sendEventClick(event.title, event.id);
                Intent intent = new Intent(con, EventDetailActivity.class);
                intent.putExtra(EventDetailActivity.EVENT_KEY, event.id);
                con.startActivity(intent);
            }
        });
    }

    /**
     * Needs a profile layout; the click opens OtherProfileActivity with the id under
     * other_profile_user_id.
     */
    public void bindProfileView(final ProfileModelV2 data) {
        profile.setClickable(true);
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendProfileClick(data.name, data.id);
                Intent intent = new Intent(con, OtherProfileActivity.class);
                intent.putExtra("other_profile_user_id", data.id);
                con.startActivity(intent);            }
        });
        userName.setText(data.name);
        userStatus.setText(data.status);

        final String picture = data.picture;
        // The tag records which picture this view currently expects, so that a late response for
        // an earlier bound user is ignored.
        userPic.setTag(picture);
        if (TextTool.isEmpty(data.picture)) {
            userPic.setImageResource(R.mipmap.list_thumb);
        } else {
            // The placeholder is shown while the download runs, so a recycled row never shows the
            // previous user's picture meanwhile.
            userPic.setImageResource(R.mipmap.list_thumb);
            ImageTool.getImage(data.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType resultType,
                                       Object data, String message) {
                    if (!picture.equals(userPic.getTag())) {
                        return;
                    }
                    // A decoded bitmap is shown rounded; a failed request or undecodable bytes put
                    // the list_thumb placeholder back.
                    if (data != null && resultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(
                                resData, 0, resData.length);
                        if (bitmap != null) {
                            userPic.setImageBitmap(new ImageTool()
                                    .getRoundedProfileImage(bitmap));
                        } else {
                            userPic.setImageResource(R.mipmap.list_thumb);
                        }

                    } else {
                        userPic.setImageResource(R.mipmap.list_thumb);
                    }
                }
            });
        }
    }
}
