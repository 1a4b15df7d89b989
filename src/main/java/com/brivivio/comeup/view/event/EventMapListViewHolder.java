/*
 * Shows one event as a list row. The constructor binds the row's views and keeps the context, and
 * bindDataWithView fills the title, address, time text, category tag and picture from an
 * EventModel. Tapping the category tag logs an analytics event and opens the search screen with
 * "#" plus the category. Tapping the row logs a click and opens the detail screen with the event
 * id. The last bound event is kept in a field, so a picture download that finishes after the row
 * was rebound to another event is ignored.
 */
package com.brivivio.comeup.view.event;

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
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.SearchActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class EventMapListViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.event_title)             @Nullable TextView eventTitle;
    @Bind(R.id.event_address)           @Nullable TextView eventAddress;
    @Bind(R.id.event_period)            @Nullable TextView eventPeriod;
    @Bind(R.id.emptySpace)              @Nullable View emptySpace;
    @Bind(R.id.event_image)             @Nullable ImageView eventImage;
    @Bind(R.id.progressBar)             @Nullable ProgressBar progressBar;
    @Bind(R.id.content_Field)           @Nullable RelativeLayout eventField;
    @Bind(R.id.event_type)              @Nullable ImageView eventType;
    @Bind(R.id.divider)                 @Nullable View divider;
    @Bind(R.id.no_search_icon)          @Nullable View noSearchIcon;
    @Bind(R.id.category_text)          @Nullable TextView category_text;

    @Bind(R.id.topDivider)          public @Nullable View topDivider;
    @Bind(R.id.footer)          public @Nullable View footerView;

    /**
     * This context is used for colors, time text and starting activities; it is the one passed to
     * the constructor, not one taken from itemView.
     */
    Context con;
    public EventMapListViewHolder(Context context, View itemView) {
        super(itemView);
        // View fields start null and are only filled by this call, so it has to come before any
        // bindDataWithView call.
        ButterKnife.bind(this, itemView);
        con = context;
        simpleDateFormat =  new SimpleDateFormat(context.getString(R.string.eventPeriodFormat));
        onlyTimeFormat = new SimpleDateFormat(context.getString(R.string.eventPeriodTimeOnlyFormat));
    }

    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat onlyTimeFormat ;
    /**
     * Holds the most recently bound event; the image callback compares against it to discard
     * results meant for an earlier event when the holder is recycled.
     */
    public EventModel event;
    public void bindDataWithView(final EventModel event){
        this.event = event;
        eventTitle.setTextColor(con.getResources().getColor(R.color.comeUpDavyGray));
        eventAddress.setText(event.address);
        // A row without a category hides the tag with INVISIBLE rather than GONE, so the tag keeps
        // its space and the row layout does not shift between rows.
        if(!TextTool.isEmpty(event.category)) {
            category_text.setVisibility(View.VISIBLE);
            category_text.setText("#" + event.category);
            category_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dimension 1 carries the event id as text, so id 42 is sent as "42".
                    HashMap<Integer, String> cDimen = new HashMap<>();
                    cDimen.put(1,String.valueOf(event.id));
                    AnalyticsTool.sendEventWithDimention("Category","click", event.category, cDimen);
                    Intent i = new Intent(con, SearchActivity.class);
                    i.putExtra("key_search","#"+event.category);
                    con.startActivity(i);
                }
            });
        }else{
            category_text.setVisibility(View.INVISIBLE);
        }

        eventPeriod.setText(TextTool.getTimeText(con,event.start,event.end));
        eventTitle.setText(event.title);

        // Clearing the image first means a recycled row never shows the previous event's picture
        // while the new one loads, or at all when the new event has no picture.
        eventImage.setImageDrawable(null);

        if(!TextTool.isEmpty(event.picture)){
            ImageTool.getImage(event.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // Only an OK response with data, for the event still bound to this holder,
                    // replaces the blank image. If the bytes cannot
                    // be decoded, decodeByteArray returns null and the image stays empty.
                    if(Data != null && ResultType == ViewResponseType.OK
                            && EventMapListViewHolder.this.event == event) {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        eventImage.setImageBitmap(bitmap);
                    }
                }
            });
        }

        // The listener captures the event passed to this call, so each rebind replaces it with one
        // that opens the new event.
        eventField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendEventClick(event.title, event.id);
                Intent intent = new Intent(con, EventDetailActivity.class);
                intent.putExtra(EventDetailActivity.EVENT_KEY,event.id);
                con.startActivity(intent);
            }
        });

    }
}
