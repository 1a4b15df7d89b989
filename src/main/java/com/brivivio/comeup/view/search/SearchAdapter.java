/*
 * Drives one RecyclerView in three modes: hashtag suggestions, event results or people results,
 * chosen by whichever setter ran last. Each getItemCount call rebuilds viewlist, a row plan from
 * the current mode's data. getItemViewType returns a row's layout resource, which
 * onCreateViewHolder inflates directly, and onBindViewHolder uses the plan's row kind to fill it.
 * Paged results are appended through addEventData and addUserList, and getNextUrl gives the next
 * page's address for the current mode.
 */
package com.brivivio.comeup.view.search;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.RecommendViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.event.EventSearchResponseModel;
import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.recommend.RecommendUserView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder>{

    /**
     * Row kinds stored in ViewDataSet.viewType, separate from the layout ids used as RecyclerView
     * view types.
     */
    private final int VIEW_EVENT_HASH = 1;
    private final int VIEW_EVENT_DATA = 2;
    private final int VIEW_PEOPLE = 3;
    private final int VIEW_EVENT_EMPTY = 4;
    private final int VIEW_RECOMMEND_USER = 5;
    private final int VIEW_PEOPLE_EMPTY = 6;

    /**
     * Two-space gap between hashtags; bindHashTagTextView adds its length when moving to the next
     * tag's offset.
     */
    private final String SPACE_TEXT = "  ";

    /**
     * Modes reported by getCurrent_type; current_type starts at 0, the hashtag mode.
     */
    public static final int TYPE_HASH_TAG = 0;
    public static final int TYPE_EVENT = 1;
    public static final int TYPE_PEOPLE = 2;

    private Context context;

    private int current_type;

    private IFSearchViewCallback viewListener;

    private List<String> hashlist;

    private EventSearchResponseModel eventData;

    private PaginatedDataModelOfProfileModel userList;

    private ArrayList<ViewDataSet> viewlist;

    /**
     * Set in onCreateViewHolder, then given to empty-result rows so they fill the space below the
     * bars.
     */
    int realHeight;

    private IFRecommendViewCallback recommendCallback;

    public SearchAdapter(Context con, IFSearchViewCallback viewListener, IFRecommendViewCallback recommendCallback)
    {
        super();
        this.viewListener = viewListener;
        this.recommendCallback = recommendCallback;
        context = con;
    }


    public int getCurrent_type()
    {
        return current_type;
    }

    public void setEventData(EventSearchResponseModel eventData) {
        this.eventData = eventData;
        current_type = TYPE_EVENT;
        notifyDataSetChanged();
    }

    /**
     * Appends a page only in event mode with a first page present. If the stored list is null it
     * takes the new list itself, and a non-null pagination replaces the old one so getNextUrl
     * moves forward.
     */
    public void addEventData(EventSearchResponseModel data) {
        if(current_type != TYPE_EVENT)
            return;

        if(eventData == null)
            return;

        if(data.data != null && eventData.data == null)
            eventData.data = data.data;
        else if(data.data != null)
            eventData.data.addAll(data.data);

        if(data.pagination != null)
            eventData.pagination = data.pagination;

        notifyDataSetChanged();
    }

    public void setUserList(PaginatedDataModelOfProfileModel userList) {
        this.userList = userList;
        current_type = TYPE_PEOPLE;
        notifyDataSetChanged();
    }

    /**
     * Needs a loaded first page and a non-empty page to add. The pagination is replaced even when
     * the new one is null, which makes getNextUrl return null afterwards.
     */
    public void addUserList(PaginatedDataModelOfProfileModel data) {
        if(this.userList == null || this.userList.data == null)
            return;

        if(data == null || data.data == null)
            return;

        this.userList.data.addAll(data.data);
        this.userList.pagination = data.pagination;
        notifyDataSetChanged();
    }
    /**
     * Returns 0 when no user page is loaded.
     */
    public int getUserDataCount(){
        if(this.userList == null || this.userList.data == null){
            return 0;
        }
        return this.userList.data.size();
    }

    public void setHashTagType(List<String> tags) {
        hashlist = tags;
        current_type = TYPE_HASH_TAG;
        notifyDataSetChanged();
    }


    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is a layout resource id from getItemViewType, so it can be inflated as is.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false);
        Context con = ComeUpApp.getInstance();
        int actionbar = con.getResources().getDimensionPixelSize(R.dimen.actionBar_height);
        int catagory = con.getResources().getDimensionPixelSize(R.dimen.main_event_list_catagory_height);
        int groupsize = con.getResources().getDimensionPixelSize(R.dimen.mainTabGroupHeight);
        // For example, a 1920 px screen with bar heights of 168, 120 and 144 px gives realHeight =
        // 1920 − 432 = 1488 px.
        realHeight = DataManager.getInstance().getViewFlag().screenHeight - (actionbar+catagory+groupsize) ;
        return new SearchViewHolder(v,parent.getContext());
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {


        // Hashtag rows map one-to-one onto hashlist, so position indexes it directly.
        if(current_type == TYPE_HASH_TAG)
        {
            holder.tagText.setText(hashlist.get(position));
            holder.tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewListener != null) {
                        String query = "#" + hashlist.get(position);
                        viewListener.searchHashTag(query);
                    }
                }
            });

            // Hides the divider on the last tag.
            if(hashlist.size()-1 <= position)
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);
        }
        else if(current_type == TYPE_EVENT)
        {
            // In event mode a facets row may come first, which shifts positions by one from
            // eventData.data; each event is therefore read from its viewlist entry rather than by
            // index.
            if(viewlist.get(position).viewType == VIEW_EVENT_HASH)
            {
                bindHashTagTextView(holder.facetText, eventData.facets);
            }
            else if(viewlist.get(position).viewType == VIEW_EVENT_DATA)
            {
                EventModel eData = viewlist.get(position).eventData;
                holder.bindDataWithView(eData);

                if(eData.hashtags != null && eData.hashtags.size() > 0)
                {
                    bindHashTagTextView(holder.facetText, eData.hashtags);
                }
                else
                    holder.facetText.setText("");



            }
            else if(viewlist.get(position).viewType == VIEW_EVENT_EMPTY){
                // The empty-result row is stretched to realHeight and its button asks the host to
                // start event registration.
                holder.itemView.getLayoutParams().height = realHeight;
                holder.itemView.requestLayout();
                holder.registerBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(viewListener!=null){
                            viewListener.registerEvent();
                        }
                    }
                });

            }
        }
        else if(current_type == TYPE_PEOPLE)
        {
            if(viewlist.get(position).viewType == VIEW_PEOPLE) {
                // People rows are built with no leading row, so position indexes userList.data
                // directly; the end line shows only under the last profile.
                holder.bindProfileView(userList.data.get(position));
                if(userList.data.size()-1 <= position)
                    holder.people_end_line.setVisibility(View.VISIBLE);
                else
                    holder.people_end_line.setVisibility(View.GONE);
            }else if(viewlist.get(position).viewType == VIEW_PEOPLE_EMPTY){
                holder.itemView.getLayoutParams().height = realHeight;
                holder.itemView.requestLayout();
                // Recommendations show inside the empty row only for a logged-in user with at
                // least three recommended users; otherwise the recommendation area is hidden.
                if(UserManager.getInstance().isLogIn()) {
                    RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
                    if(rModel.recommendUserList != null && rModel.recommendUserList.size() >=3 ){
                        RecommendUserView recommendUserView = new RecommendUserView();
                        recommendUserView.Init(holder.itemView, context,recommendCallback);
                        recommendUserView.setFirstDividerVisiblity(View.GONE);
                        recommendUserView.bindRecommendUserData();
                    }else{
                        holder.recommend_feild.setVisibility(View.GONE);
                    }
                }
                else{
                    holder.recommend_feild.setVisibility(View.GONE);
                }

            }else if(viewlist.get(position).viewType == VIEW_RECOMMEND_USER) {

                // This row exists only when no user list is loaded, the user is logged in and at
                // least three recommendations exist, as checked in getItemCount.
                RecommendUserView recommendUserView = new RecommendUserView();
                recommendUserView.Init(holder.itemView, context,recommendCallback);
                recommendUserView.setFirstDividerVisiblity(View.GONE);
                recommendUserView.bindRecommendUserData();

            }

        }
    }

    /**
     * Builds "#tag  " for each tag and makes each "#tag" clickable. For ["food","music"] the text
     * is "#food  #music  ", with spans 0–5 and 7–13, because the offset advances by 4 + 2 + 1 = 7.
     */
    private void bindHashTagTextView(TextView tView,List<String> hList)
    {
        StringBuilder sBuilder = new StringBuilder();

        for(String s : hList)
        {
            sBuilder.append("#" + s + SPACE_TEXT);
        }
        SpannableString content = new SpannableString(sBuilder.toString());

        int startIndex = 0;

        for(final String s : hList)
        {
            ClickableSpan cSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(viewListener != null) {
                        String query = "#" + s;
                        viewListener.searchHashTag(query);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

            };

            // The span length adds one for the '#', so it covers "#tag" but not the spaces after
            // it.
            content.setSpan(cSpan, startIndex, startIndex + s.length() + 1, 0);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#24b6e2")), startIndex, s.length() + startIndex + 1, 0);

            startIndex += s.length() + SPACE_TEXT.length() + 1;
        }

        // LinkMovementMethod lets the ClickableSpans receive taps on the text.
        tView.setMovementMethod(new LinkMovementMethod());
        tView.setText(content, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns super's default type when getItemCount has not yet built viewlist.
     */
    @Override
    public int getItemViewType(int position) {
        if(viewlist != null)
            return viewlist.get(position).viewRes;

        return super.getItemViewType(position);
    }


    /**
     * Rebuilds the plan on every call, so the count and the row kinds always follow the current
     * mode's latest data.
     */
    @Override
    public int getItemCount() {

        if(viewlist == null)
            viewlist = new ArrayList<>();
        else
            viewlist.clear();

        if(current_type == TYPE_HASH_TAG)
        {
            if(hashlist != null)
            {
                for(int i=0; i<hashlist.size(); i++)
                {
                    ViewDataSet temp = new ViewDataSet();
                    temp.viewRes = R.layout.cu_item_recommend_hash;
                    viewlist.add(temp);
                }
            }
        }
        else if(current_type == TYPE_EVENT)
        {

            // No rows appear when eventData is null. When the data list is null, only a facets row
            // can appear, and an empty data list yields a single empty-result row.
            if(eventData != null)
            {
                if(eventData.facets != null && eventData.facets.size() > 0)
                {
                    ViewDataSet temp = new ViewDataSet();
                    temp.viewRes = R.layout.cu_item_search_event_facets;
                    temp.viewType = VIEW_EVENT_HASH;
                    viewlist.add(temp);
                }
                if(eventData.data != null)
                {
                    if(eventData.data.size() > 0 ) {
                        for (int i = 0; i < eventData.data.size(); i++) {
                            ViewDataSet temp = new ViewDataSet();
                            temp.viewRes = R.layout.cu_item_search_event;
                            temp.viewType = VIEW_EVENT_DATA;
                            temp.eventData = eventData.data.get(i);
                            viewlist.add(temp);
                        }
                    } else {
                        ViewDataSet temp = new ViewDataSet();
                        temp.viewRes = R.layout.item_search_no_event;
                        temp.viewType = VIEW_EVENT_EMPTY;
                        viewlist.add(temp);
                    }

                }
            }
        }
        else if(current_type == TYPE_PEOPLE)
        {
            // A null user list gives a recommendation row only for a logged-in user with three or
            // more recommendations; a list whose data is null gives no rows.
            if(userList != null && userList.data != null) {

                if(userList.data.size() > 0 ) {
                    for (int i = 0; i < userList.data.size(); i++) {
                        ViewDataSet temp = new ViewDataSet();
                        temp.viewRes = R.layout.item_profile;
                        temp.viewType = VIEW_PEOPLE;
                        viewlist.add(temp);
                    }
                }else {
                    ViewDataSet temp = new ViewDataSet();
                    temp.viewRes = R.layout.item_search_no_user;
                    temp.viewType = VIEW_PEOPLE_EMPTY;
                    viewlist.add(temp);
                }
            }else if(userList == null && UserManager.getInstance().isLogIn()) {
                RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
                if(rModel.recommendUserList != null && rModel.recommendUserList.size() >= 3) {
                    ViewDataSet temp = new ViewDataSet();
                    temp.viewRes = R.layout.item_recommend_user;
                    temp.viewType = VIEW_RECOMMEND_USER;
                    viewlist.add(temp);
                }
            }
        }
        return viewlist.size();
    }

    /**
     * Returns null in hashtag mode or when the current mode has no non-empty next link.
     */
    public String getNextUrl(){
        if(current_type == TYPE_EVENT){
            if(eventData != null && eventData.pagination != null  && !TextTool.isEmpty(eventData.pagination.next)){
                return eventData.pagination.next;
            }
        }else if(current_type == TYPE_PEOPLE){
            if(userList != null && userList.pagination != null && !TextTool.isEmpty(userList.pagination.next)){
                return userList.pagination.next;
            }
        }
        return null;
    }

    /**
     * One planned row: viewType is the row kind, viewRes the layout, and eventData is set only for
     * event rows.
     */
    private class ViewDataSet
    {
        public int viewType;
        public int viewRes;
        public EventModel eventData;
    }
}
