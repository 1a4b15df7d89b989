/*
 * Shows the list of users who liked a post, using the post id, post type, owner id and optional
 * event id passed in the launching intent. onCreate binds the views, injects the lazy like
 * service, sets up the list with a scroll listener, registers an analytics screen callback and
 * then loads the first page. Later pages load when the list is scrolled to its end, using the
 * next-page URL from the previous response. likeCount, LikeNextPageUrl and isGettingNextPage are
 * shared by the scroll listener and both response callbacks, and setLikeTitle swaps between the
 * list and the empty view based on likeCount.
 */
package com.brivivio.comeup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostLike;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.modules.components.DaggerPostComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.like.LikeAdapter;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

public class PostLikeListAcitivty extends cu_BaseActivity {
    /**
     * Intent extra keys: the post type must be a serialized PostType and the post id a long, or
     * the screen finishes or requests nothing.
     */
    public static String LIKE_LIST_POST_ID="like_list_post_id";
    public static String LIKE_LIST_POST_TYPE="like_list_post_type";
    public static String LIKE_POST_OWNER_ID="like_post_owner_id";
    public static String LIKE_POST_EVENT_ID="like_post_event_id";

    @Bind(R.id.actionBar)
    ActionBarView actionbar;
    @Bind(R.id.recyclerView_likes)
    RecyclerView likeView;
    @Bind(R.id.item_no_search)
    RelativeLayout emptyField;

    LinearLayoutManager mLinearLayoutManager;

    @Inject
    Lazy<IFPostLike> ifPostLikeLazy;

    LikeAdapter adapter;

    /**
     * Counts loaded rows, not a server total: the first page sets it and each further page adds
     * its size.
     */
    int likeCount;
    /**
     * Null or empty means there is no further page, which stops the scroll listener from
     * requesting more.
     */
    String LikeNextPageUrl;
    /**
     * Keeps the scroll listener from starting a second page request while one is pending; the
     * next-page callback clears it.
     */
    boolean isGettingNextPage;
    
    PostType currentType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_like);


        ButterKnife.bind(this);


        DaggerPostComponent.create().inject(this);


        mLinearLayoutManager = new LinearLayoutManager(this);
        likeView.setLayoutManager(mLinearLayoutManager);



        // With a count of 0 this shows the empty view and hides the list until data arrives.
        likeCount=0;
        setLikeTitle();
        currentType=(PostType) getIntent().getSerializableExtra(LIKE_LIST_POST_TYPE);
        if(currentType==null){
            finish();
        }
        actionbar.setViewMode(ViewType.LIKE_LIST);
        actionbar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        adapter = new LikeAdapter();


        likeView.setAdapter(adapter);
        likeView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 10 rows on screen, first visible at position 40 and 50 rows in total
                // gives 10 + 40 >= 50, so the next page is requested.
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!isGettingNextPage&&  (visibleItemCount + pastVisiblesItems) >= totalItemCount&&!TextTool.isEmpty(LikeNextPageUrl)) {
                    getNextLikeData();
                    isGettingNextPage=true;
                }
            }
        });
        // Analytics custom dimensions by index: 3 is the post id, 2 the owner id, and 1 the event
        // id, added only when that extra is positive; a missing event id reads as -1 and is left
        // out.
        HashMap<Integer,String> cDimen=new HashMap<>();
        cDimen.put(3,String.valueOf(getIntent().getLongExtra(LIKE_LIST_POST_ID,0)));
        cDimen.put(2,String.valueOf(getIntent().getIntExtra(LIKE_POST_OWNER_ID,0)));

        if(getIntent().getIntExtra(LIKE_POST_EVENT_ID,-1)>0){
            cDimen.put(1,String.valueOf(getIntent().getIntExtra(LIKE_POST_EVENT_ID,0)));
        }

        // Registered under the activity's simple name; sendGa reports the "post_like" screen with
        // the dimension map captured above.
        AnalyticsManager.getInstance().putCallback(PostLikeListAcitivty.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreenWithDimention("post_like",cDimen);
            }
        });

        // The first page is fetched only while the adapter has no list yet.
        if(adapter.getLikeList()==null){
            getLikeData();
        }
    }

    public void setLikeTitle(){
        // likes_title is used only for counts above 1, so both 0 and 1 use like_title, with the
        // count passed as the format argument.
        actionbar.setCommonTitle(getString(likeCount > 1 ? R.string.likes_title : R.string.like_title, likeCount));
        if(likeCount<=0){
            emptyField.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.INVISIBLE);
        }
        else {
            emptyField.setVisibility(View.INVISIBLE);
            likeView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Passing null as the page URL asks for the first page; an id of -1 means the extra was absent
     * and nothing is requested. A successful response replaces the adapter data and resets
     * likeCount to that page's size.
     */
    private void getLikeData(){
        long id=getIntent().getLongExtra(LIKE_LIST_POST_ID,-1);

        if(id!=-1) {
            showLoadingProgress();
            ifPostLikeLazy.get().getLike(currentType, id,null, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    if (ResultType == ViewResponseType.OK) {
                        PaginatedDataModelOfProfileModel resData = (PaginatedDataModelOfProfileModel) Data;
                        likeCount = resData.data.size();
                        adapter.setData(resData.data);
                        adapter.notifyDataSetChanged();




                        // Without pagination info there are no more pages to load.
                        if (resData.pagination != null)
                            LikeNextPageUrl = resData.pagination.next;
                        else
                            LikeNextPageUrl = null;


                        setLikeTitle();
                    } else {
                        // Errors go to the shared handler and leave the next-page URL unchanged.
                        ActivityErrorHandler.onError(PostLikeListAcitivty.this, ResultType);


                    }

                }
            });
        }

    }

    /**
     * Requests the stored next-page URL and appends the result; for example, pages of 20 and 20
     * give likeCount 40 and the plural title.
     */
    private void getNextLikeData(){
        long id=getIntent().getLongExtra(LIKE_LIST_POST_ID,-1);

        if(id!=-1) {
            showLoadingProgress();


            ifPostLikeLazy.get().getLike(currentType, id,LikeNextPageUrl, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    // Cleared before the result is checked, so the guard is released whether the
                    // page succeeded or failed.
                    isGettingNextPage=false;
                    if (ResultType == ViewResponseType.OK) {
                        AnalyticsTool.sendEvent("Dev","scroll",null);
                        PaginatedDataModelOfProfileModel resData = (PaginatedDataModelOfProfileModel) Data;
                        likeCount += resData.data.size();
                        adapter.addData(resData.data);
                        adapter.notifyDataSetChanged();
                        setLikeTitle();
                        if (resData.pagination != null)
                            LikeNextPageUrl = resData.pagination.next;
                        else
                            LikeNextPageUrl = null;
                    } else {
                        // Clearing the URL on failure stops the scroll listener from retrying
                        // further pages.
                        LikeNextPageUrl=null;
                        ActivityErrorHandler.onError(PostLikeListAcitivty.this, ResultType);


                    }

                }
            });
        }

    }

}
