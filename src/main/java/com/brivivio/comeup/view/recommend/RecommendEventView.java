/*
 * Fills three fixed recommended-event slots inside a caller's root view from DataManager's
 * recommend event list. Init must run first: it binds the slot views through ButterKnife and
 * stores the context and callback. bindRecommendEventData then gives the three image containers a
 * square height and pairs slot i (0 to 2) with list entry i in a RecommendEventDataSet. It passes
 * each set to setRecommendEventData, which resets and fills the slot, starts an asynchronous
 * picture load and wires the open and delete clicks.
 */
package com.brivivio.comeup.view.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.ArrayList;

public class RecommendEventView {
    /**
     * Set to true by Init; nothing else in this class reads it.
     */
    boolean isInit;

    /**
     * Receives delete requests. While it is null, delete clicks do nothing, not even the analytics
     * call.
     */
    IFRecommendViewCallback cb;
    /**
     * Used both to format the date text and to start the detail activity, so it must be able to
     * start activities.
     */
    Context con;

    /**
     * A view missing from the layout leaves its field null, but bindRecommendEventData
     * dereferences every slot view without a check. The root view passed to Init therefore needs
     * all eighteen ids.
     */
    @Nullable
    @Bind(R.id.firstEventField)     LinearLayout firstEventField;
    @Nullable
    @Bind(R.id.secondEventField)    LinearLayout secondEventField;
    @Nullable
    @Bind(R.id.thirdEventField)     LinearLayout thirdEventField;

    @Nullable
    @Bind(R.id.firstEventImageField)    RelativeLayout firstEventImageField;
    @Nullable
    @Bind(R.id.secondEventImageField)   RelativeLayout secondEventImageField;
    @Nullable
    @Bind(R.id.thirdEventImageField)    RelativeLayout thirdEventImageField;

    @Nullable
    @Bind(R.id.firstEventImage)     ImageView firstEventImage;
    @Nullable
    @Bind(R.id.secondEventImage)    ImageView secondEventImage;
    @Nullable
    @Bind(R.id.thirdEventImage)     ImageView thirdEventImage;

    @Nullable
    @Bind(R.id.firstEventName)      TextView firstEventName;
    @Nullable
    @Bind(R.id.secondEventName)     TextView secondEventName;
    @Nullable
    @Bind(R.id.thirdEventName)      TextView thirdEventName;

    @Nullable
    @Bind(R.id.firstEventDate)      TextView firstEventDate;
    @Nullable
    @Bind(R.id.secondEventDate)     TextView secondEventDate;
    @Nullable
    @Bind(R.id.thirdEventDate)      TextView thirdEventDate;

    @Nullable
    @Bind(R.id.firstEventDeleteBtn)     ImageButton firstEventDeleteBtn;
    @Nullable
    @Bind(R.id.secondEventDeleteBtn)    ImageButton secondEventDeleteBtn;
    @Nullable
    @Bind(R.id.thirdEventDeleteBtn)     ImageButton thirdEventDeleteBtn;

    /**
     * Bundles one slot's views with its event and position, so that one method can fill any of the
     * three slots.
     */
    private class RecommendEventDataSet {
        /**
         * Slot position 0, 1 or 2, handed back to the callback when the slot's delete button is
         * pressed.
         */
        int  Index;

        LinearLayout     clickField;
        ImageView        eventImage;
        TextView         eventTitle;
        TextView         eventDate;
        ImageButton      deleteBtn;

        EventModel eData;
    }

    /**
     * Must be called before bindRecommendEventData; otherwise the slot fields are still null and
     * con is unset.
     */
    public void Init(View rootView, Context context, IFRecommendViewCallback callback) {
        ButterKnife.bind(this, rootView);
        isInit = true;

        con = context;
        cb = callback;
    }

    /**
     * Needs at least three events in the recommend list. With only two, get(2) throws
     * IndexOutOfBoundsException after slots 0 and 1 have already been filled.
     */
    public void bindRecommendEventData(){
        // The same size goes to all three image containers. Each requestLayout call is needed
        // because changing the LayoutParams height alone does not trigger a new layout pass.
        int square = DataManager.getInstance().getViewFlag().squareImageSize;

        firstEventImageField.getLayoutParams().height =square;
        firstEventImageField.requestLayout();

        secondEventImageField.getLayoutParams().height = square;
        secondEventImageField.requestLayout();

        thirdEventImageField.getLayoutParams().height = square;
        thirdEventImageField.requestLayout();

        //整理資料
        ArrayList<EventModel> recommendList = DataManager.getInstance().getRecommendEventList();
        // Index i chooses both the list entry and the slot views. For example, i = 1 puts the
        // second event into the second* views.
        for(int i = 0 ; i < 3 ; i++){
            EventModel event =recommendList.get(i);
            RecommendEventDataSet dataSet = new RecommendEventDataSet();
            dataSet.eData = event;
            dataSet.Index = i;
            if(i == 0){
                dataSet.clickField = firstEventField;
                dataSet.deleteBtn = firstEventDeleteBtn;
                dataSet.eventTitle = firstEventName;
                dataSet.eventDate = firstEventDate;
                dataSet.eventImage = firstEventImage;
            }else if(i ==1){
                dataSet.clickField = secondEventField;
                dataSet.deleteBtn = secondEventDeleteBtn;
                dataSet.eventTitle = secondEventName;
                dataSet.eventDate = secondEventDate;
                dataSet.eventImage = secondEventImage;
            }else if(i==2){
                dataSet.clickField = thirdEventField;
                dataSet.deleteBtn = thirdEventDeleteBtn;
                dataSet.eventTitle = thirdEventName;
                dataSet.eventDate = thirdEventDate;
                dataSet.eventImage = thirdEventImage;
            }

            setRecommendEventData(dataSet);
        }
    }

    /**
     * Can be called again on the same slot, which replaces the listeners and lets any picture load
     * still in flight for the earlier event be ignored.
     */
    private void setRecommendEventData(final RecommendEventDataSet data){

        // Clears the previous picture so that an old event's image does not show while the new one
        // loads, or when the new event has no picture.
        data.eventImage.setImageResource(0);
        // The tag marks which event this ImageView currently belongs to. The response below
        // compares against it by reference and drops bitmaps that arrive for an event the slot no
        // longer shows.
        data.eventImage.setTag(data.eData);

        // With an empty picture, no request is made and the image stays cleared.
        if(!TextTool.isEmpty(data.eData.picture)){
            ImageTool.getImage(data.eData.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // Only a non-null OK response is decoded. decodeByteArray returns null for
                    // bytes it cannot decode, and that case is skipped as well.
                    if(Data != null){
                        if(ResultType == ViewResponseType.OK){
                            byte[] resData = (byte[])Data;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                            if(bitmap != null && data.eventImage.getTag() == data.eData){
                                data.eventImage.setImageBitmap(bitmap);
                            }
                        }
                    }
                }
            });
        }

        data.eventTitle.setTextColor(Color.parseColor("#4d4d4d"));
        data.eventTitle.setText(data.eData.title);

        // The text is built from the event's start and end through TextTool, using the stored
        // context.
        data.eventDate.setText( TextTool.getTimeText(con, data.eData.start, data.eData.end));

        // Logs the click, then opens EventDetailActivity with the event id and a recommend flag
        // set to true.
        data.clickField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendRecommendEventClick(data.eData.title,data.eData.id);
                Intent intent = new Intent(con, EventDetailActivity.class);
                intent.putExtra(EventDetailActivity.EVENT_KEY, data.eData.id);
                intent.putExtra(EventDetailActivity.RECOMMEND_KEY, true);
                con.startActivity(intent);
            }
        });
        
        // Passes both the slot index and the event, so the callback knows which slot and which
        // entry to remove.
        data.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb != null){
                    AnalyticsTool.sendRecommendEventDelete(data.eData.title,data.eData.id);
                    cb.deleteRecommdedEvent(data.Index, data.eData);
                }
            }
        });
    }

}
