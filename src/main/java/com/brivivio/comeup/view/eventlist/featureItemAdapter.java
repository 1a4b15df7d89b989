/*
 * Pages through the main event list's featured items in a ViewPager. getCount and instantiateItem
 * both read the feature list from the shared DataManager model on each call instead of keeping a
 * copy. With more than one feature the count is made huge and positions wrap by modulo, so the
 * pager appears to loop endlessly. Each page shows the feature picture, an optional Facebook like
 * button, and a click action chosen by the feature's type.
 */
package com.brivivio.comeup.view.eventlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.share.widget.LikeView;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.WebActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.EventListViewModel;
import com.brivivio.comeup.model.server.event.FeatureModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;

import java.util.HashMap;

public class featureItemAdapter extends PagerAdapter {

    Context mContext;
    Fragment frag;

    /**
     * The fragment is passed to each like button, and the context is used for inflating pages and
     * starting activities.
     */
    public featureItemAdapter(Context context, Fragment f){

        mContext = context;
        frag = f;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
        // Wraps the pager position onto the real list, so with three features position 7 shows
        // feature 7 % 3 = 1; getCount returns 0 for a null or empty list, so this division is only
        // reached when the list has items.
        final int realPos = position % eModel.featureData.size();

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Inflated without a parent because the page is added to the container explicitly below.
        View v = inflater.inflate(R.layout.cu_item_feature, null,false);
        final ImageView imageView = (ImageView) v.findViewById(R.id.feature_image);
        final FeatureModel data = eModel.featureData.get(realPos);
        ImageTool.getImage(data.picture, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if (Data != null && ResultType == ViewResponseType.OK) {
                    byte[] resData = (byte[]) Data;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        });

        LikeView likeView = (LikeView)v.findViewById(R.id.likeBtn);

        // The like button appears only for features flagged fbLike, with the feature link used as
        // the Facebook page id; every other page hides it.
        if(eModel.featureData.get(realPos).fbLike){

            likeView.setVisibility(View.VISIBLE);
            likeView.setFragment(frag);
            likeView.setLikeViewStyle(LikeView.Style.BUTTON);
            likeView.setObjectIdAndType(eModel.featureData.get(realPos).link, LikeView.ObjectType.PAGE);
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTool.sendEvent("Featured","click",data.link);

                }
            });

        }else {

           likeView.setVisibility(View.GONE);
        }

        View.OnClickListener listener = null;

        // Type 1 opens the feature link, type 2 opens an event's detail screen, and any other type
        // leaves the picture without a click action.
        switch (data.type){
            case 1:
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url = data.link;
                        // Sent as analytics dimension 6: 1 when the link opens in the app's
                        // WebActivity, 0 when it goes to an external viewer through ACTION_VIEW.
                        int isInApp = 0;
                        if(data.inApp){
                            isInApp = 1;
                        }

                        HashMap<Integer, String> cDimen = new HashMap<>();
                        cDimen.put(6, String.valueOf(isInApp));
                        AnalyticsTool.sendEventWithDimention("Featured","click",data.link, cDimen);

                        if(data.inApp){
                            Intent i = new Intent().setClass(mContext, WebActivity.class);
                            i.putExtra("key_url",data.link);
                            i.putExtra("key_title",data.title);
                            mContext.startActivity(i);
                        }else{
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            mContext.startActivity(i);
                        }
                    }
                };
                break;
            case 2:
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        HashMap<Integer, String> cDimen = new HashMap<>();
                        // Dimension 1 carries the featured event's id, the same dimension the list
                        // rows use for event ids.
                        cDimen.put(1, String.valueOf(data.eventId));
                        AnalyticsTool.sendEventWithDimention("Featured","click", "event",cDimen);


                        Intent intent = new Intent(mContext, EventDetailActivity.class);
                        intent.putExtra(EventDetailActivity.EVENT_KEY, data.eventId);
                        mContext.startActivity(intent);
                    }
                };
                break;

            default:
                break;
        }

        if(listener != null){

            imageView.setOnClickListener(listener);
        }

        // The page view itself is the key object returned to the pager, which isViewFromObject
        // compares by identity and destroyItem removes.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();

        // 2147483647 is Integer.MAX_VALUE; a single feature returns 1 so it does not loop, and an
        // empty list returns 0.
        if(eModel.featureData!= null){
            // More than one feature: report a huge count so the pager loops endlessly
            return eModel.featureData.size() > 1 ? 2147483647: eModel.featureData.size() ;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
