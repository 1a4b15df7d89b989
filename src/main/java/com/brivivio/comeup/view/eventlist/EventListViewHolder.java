/*
 * Holds one row of an event list and fills it from an EventModel. The constructor injects the
 * layout's views, then one of the bind methods is called per row: the recommend, nearby and date
 * variants all go through bindDataWithView with a mode code, while bindSalesEventDataWithView
 * fills the same views for a sales list. Each bind clears the old image, tags the image view with
 * the picture key and loads the picture asynchronously, then sets a click listener that opens the
 * event's detail or sales report screen through the stored context.
 */
package com.brivivio.comeup.view.eventlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.SearchActivity;
import com.brivivio.comeup.activity.tickets.SalesReportActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class EventListViewHolder  extends RecyclerView.ViewHolder {

    /**
     * Every binding is optional so several row layouts can share this holder; the bind methods
     * below still call their views without null checks, so a layout used with them must contain
     * those views.
     */
    @Nullable
    @Bind(R.id.recommend_btn) public TextView recommendBtn;
    @Nullable
    @Bind(R.id.nearby_btn) public TextView nearbyBtn;
    @Nullable
    @Bind(R.id.date_btn) public TextView dateBtn;
    @Nullable
    @Bind(R.id.btn_indicator)public LinearLayout btnIndicator;
    @Nullable
    @Bind(R.id.content_Field)public RelativeLayout contentContainer;
    @Nullable
    @Bind(R.id.event_image)ImageView eventImage;
    @Nullable
    @Bind(R.id.event_title)TextView eventTitle;
    @Nullable
    @Bind(R.id.event_address)TextView eventAddress;
    @Nullable
    @Bind(R.id.event_type)ImageView eventType;
    @Nullable
    @Bind(R.id.event_period)TextView eventPeriod;
    @Nullable
    @Bind(R.id.emptySpace)View emptySpace;
    @Nullable
    @Bind(R.id.divider)View divider;
    @Nullable
    @Bind(R.id.no_search_icon)View noSearchIcon;
    @Nullable
    @Bind(R.id.progressBar)ProgressBar progressBar;
    @Nullable
    @Bind(R.id.event_distance)TextView distanceView;
    @Nullable
    @Bind(R.id.cu_event_list_feature_view_pager)public ViewPager featureItemView;
    @Nullable
    @Bind(R.id.category_text)TextView category_text;
    @Nullable
    @Bind(R.id.footer)public View footerView;
    @Nullable
    @Bind(R.id.topDivider)public View topDivider;
    @Nullable
    @Bind(R.id.label)public TextView label;

    @Nullable
    @Bind(R.id.dateFilterText)public TextView dateFilterText;
    @Nullable
    @Bind(R.id.eventfilterBtn)public RelativeLayout eventfilterBtn;

    @Nullable
    @Bind(R.id.legal_text)public TextView legal_text;



    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat onlyTimeFormat;
    Context con;

    /**
     * ButterKnife.bind runs first so the fields are filled before any bind method runs; the
     * context is kept for strings, colors and starting activities.
     */
    public EventListViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.con = context;
        this.simpleDateFormat = new SimpleDateFormat(context
                .getString(R.string.eventPeriodFormat));
        this.onlyTimeFormat = new SimpleDateFormat(context
                .getString(R.string.eventPeriodTimeOnlyFormat));

    }

    public void bindRecommendData(final EventModel event){
        bindDataWithView(event, 0);
    }

    /**
     * The distance text is set here and then made visible by mode 1 in bindDataWithView, so this
     * order makes the text ready by the time it is shown.
     */
    public void bindNearByData(final EventModel event, double lat, double lon){

        distanceView.setText(TextTool.getDistanceString(event, lat, lon)+" "+con.getString(R.string.events_nearByDistance));
        bindDataWithView(event, 1);
    }

    public void bindDateData(final EventModel event){
        bindDataWithView(event, 2);
    }

    /**
     * Mode 1 is the nearby list and is the only mode that shows the distance view; any other
     * value, such as 0 from bindRecommendData or 2 from bindDateData, hides it.
     */
    public void bindDataWithView(final EventModel event , int type){
        if (type==1){
            distanceView.setVisibility(View.VISIBLE);
        }else {
            distanceView.setVisibility(View.GONE);
        }
        // An event with category "music" shows "#music", and tapping it opens SearchActivity with
        // the same "#music" query after logging analytics with the event id as dimension 1.
        if (!TextTool.isEmpty(event.category)){
            category_text.setVisibility(View.VISIBLE);
            category_text.setText("#"+event.category);
            category_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<Integer, String> cDimen = new HashMap<>();
                    cDimen.put(1, String.valueOf(event.id));
                    AnalyticsTool.sendEventWithDimention("Category","click",event.category, cDimen);

                    Intent i = new Intent(con, SearchActivity.class);
                    i.putExtra("key_search",("#"+event.category));
                    con.startActivity(i);
                }
            });
        }else {
            // INVISIBLE rather than GONE keeps the category's space in the row so the layout does
            // not shift between events with and without a category.
            category_text.setVisibility(View.INVISIBLE);
        }
        eventTitle.setTextColor(con.getResources().getColor(R.color.comeUpDavyGray));
        eventAddress.setText(event.address);
        eventPeriod.setText(TextTool.getTimeText(con, event.start, event.end));

        eventTitle.setText(event.title);
        // Clearing the drawable removes the previous event's picture from a reused row, and the
        // tag records which picture this row now expects.
        eventImage.setImageDrawable(null);
        eventImage.setTag(event.picture);
        ImageTool.getImage(event.picture,

                new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        if (Data != null && ResultType == ViewResponseType.OK) {
                            byte[] resData = (byte[]) Data;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                            if (bitmap != null) {
                                // Skip if the holder has been recycled for another picture meanwhile
                                if (eventImage.getTag() != null && eventImage.getTag().equals(event.picture)) {
                                    eventImage.setImageBitmap(bitmap);
                                }
                            }
                        }
                    }
                });
        // Logs the click with the event title and id before opening the detail screen for that id.
        this.contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendEventClick(event.title,event.id);


                Intent intent = new Intent(con, EventDetailActivity.class);
                intent.putExtra(EventDetailActivity.EVENT_KEY, event.id);
                con.startActivity(intent);




            }
        });
    }

    /**
     * Fills the same views as bindDataWithView but without distance or category, and opens the
     * sales report for the event instead of its detail page.
     */
    public void bindSalesEventDataWithView(final EventModel event){
        distanceView.setVisibility(View.GONE);
        category_text.setVisibility(View.INVISIBLE);
        eventTitle.setTextColor(con.getResources().getColor(R.color.comeUpDavyGray));
        eventAddress.setText(event.address);
        eventPeriod.setText(TextTool.getTimeText(con, event.start, event.end));

        eventTitle.setText(event.title);
        // Uses the same tag check as bindDataWithView, so a recycled row only shows the picture it
        // was last bound to.
        eventImage.setImageDrawable(null);
        eventImage.setTag(event.picture);
        ImageTool.getImage(event.picture,

                new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        if (Data != null && ResultType == ViewResponseType.OK) {
                            byte[] resData = (byte[]) Data;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                            if (bitmap != null) {
                                if (eventImage.getTag() != null && eventImage.getTag().equals(event.picture)) {
                                    eventImage.setImageBitmap(bitmap);
                                }
                            }
                        }
                    }
                });
        this.contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(con, SalesReportActivity.class);
                i.putExtra(SalesReportActivity.KEY_EVENT, event.id);
                con.startActivity(i);
            }
        });


    }

}
