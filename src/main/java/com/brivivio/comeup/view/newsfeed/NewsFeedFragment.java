/*
 * Shows a news feed in a RecyclerView fed by NewsFeedAdapter, while the feed and recommendation
 * state it reads lives in the DataManager singleton. The fragment mostly requests loads and tells
 * the adapter to redraw. Server calls go through Dagger-injected Lazy service interfaces and
 * answer through IFViewResponse callbacks. These dismiss the progress bar, redraw or update the
 * cache on OK, and pass other results to ActivityErrorHandler. The scroll listener drives paging,
 * guarded by isGettingNextPage, while pull-to-refresh reloads the first page. A like attempted
 * while logged out is parked in DataManager under RequestNumber.NEWS_FEED_LIKE and finished after
 * a later successful load.
 */
package com.brivivio.comeup.view.newsfeed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.AccountActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.PostActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.RequestNumber;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostLike;
import com.brivivio.comeup.interfaces.post.IFPostManage;
import com.brivivio.comeup.interfaces.post.IFPostTimeline;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.RecommendViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.post.NewsfeedModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerPostComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.AskPostDeleteDialog;
import com.brivivio.comeup.view.common.BaseMainPageFragment;
import com.brivivio.comeup.view.common.IFPostViewControl;
import com.brivivio.comeup.view.common.PostManageDialog;
import com.brivivio.comeup.view.common.ReportPostDialog;
import com.brivivio.comeup.view.common.basedialog.NoTitleThreeButtonDialog;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

public class NewsFeedFragment extends BaseMainPageFragment
  implements IFPostViewControl, SwipeRefreshLayout.OnRefreshListener, IFRecommendViewCallback
{
  public static final String TAG = NewsFeedFragment.class.getSimpleName();
  /**
   * Survives view recreation because the instance is retained; calling notifyDataSetChanged on it
   * is how load results reach the screen.
   */
  private NewsFeedAdapter adapter;

  /**
   * Dagger Lazy wrappers: a service object is built on its first get(), and the inject call in
   * onCreateView must have run before any get().
   */
  @Inject
  Lazy<IFPostLike> ifPostLikeLazy;

  @Inject
  Lazy<IFPostManage> ifPostManageLazy;

  @Inject
  Lazy<IFPostTimeline> ifPostTimelineLazy;

  @Inject
  Lazy<IFRecommend> ifRecommendUserLazy;
  /**
   * True from the moment a next-page load is requested until its response arrives, so the scroll
   * listener does not ask for the same page twice.
   */
  boolean isGettingNextPage;
  LinearLayoutManager mLayoutManager;

  @Bind(R.id.myFeed)
  RecyclerView postTimeline;

  @Bind(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;
  /**
   * Touch-down y of the current gesture on refreshLayout, compared with later move events.
   */
  int y;
  /**
   * dy and offset hold scrollUp's running total and current step in pixels; r holds its runnable
   * in a field so the runnable can post itself again.
   */
  int dy;
  float offset;
  Runnable r;
  /**
   * Action bar height in pixels, read in onCreateView; scroll offsets up to twice this value keep
   * the action bar shown.
   */
  float naviBarHeight;

  public static NewsFeedFragment getInstance() {
    NewsFeedFragment retFragment = new NewsFeedFragment();
    return retFragment;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Keeps this instance, and with it adapter and the injected fields, across activity
    // recreation; onCreateView still runs again with a fresh view.
    setRetainInstance(true);
  }

  // Scrolls upward with a growing step until far enough, then jumps to the top.
  public void scrollUp()
  {
    // Starts with a one-pixel upward step and nothing scrolled. Each tick scrolls by the truncated
    // step, adds it to dy and grows it by half, giving steps of 1, 1, 2, 3, 5 pixels and so on.
    // The sum passes 3600 after about twenty ticks of 10 ms.
    this.offset = -1.0F;
    this.dy = 0;
    final Handler handle = new Handler(Looper.getMainLooper());
    this.r = new Runnable()
    {
      public void run() {
        NewsFeedFragment.this.postTimeline.scrollBy(0, (int)NewsFeedFragment.this.offset);
        NewsFeedFragment.this.dy = (int)(NewsFeedFragment.this.dy + NewsFeedFragment.this.offset);
        NewsFeedFragment.this.offset *= 1.5F;
        // dy is the truncated sum of steps, not the distance the list really moved, so the snap to
        // position 0 comes after the same number of ticks however long the list is.
        if (NewsFeedFragment.this.dy < -3600)
          NewsFeedFragment.this.postTimeline.scrollToPosition(0);
        else
          handle.postDelayed(NewsFeedFragment.this.r, 10L);
      }
    };
    handle.postDelayed(this.r, 10L);
  }

  public void onResume()
  {
    super.onResume();

    // No cached feed means nothing has loaded yet, so the first page is fetched; otherwise the
    // cached data is only redrawn.
    if (DataManager.getInstance().getNewfeedData() == null)
      getNewsFeedData(false);
    else
      this.adapter.notifyDataSetChanged();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.cu_fragment_feed, container, false);

    // bind must come first because it fills postTimeline and refreshLayout through the generated
    // ViewBinder, and the lines below dereference them.
    ButterKnife.bind(this, view);
    // Runs on every view creation and assigns the Lazy service fields each time.
    DaggerPostComponent.create().inject(this);

    this.mLayoutManager = new LinearLayoutManager(getActivity());
    this.postTimeline.setHasFixedSize(true);
    this.postTimeline.setLayoutManager(this.mLayoutManager);

    // Kept across view recreation on the retained fragment. Only the RecyclerView and its layout
    // manager are new each time, and the adapter's rows take the current activity.
    if (this.adapter == null) {
      this.adapter = new NewsFeedAdapter(getActivity(), this, this);
    }
    this.adapter.con = getActivity();
    this.naviBarHeight = getResources().getDimensionPixelSize(R.dimen.actionBar_height);
    this.postTimeline.addOnScrollListener(new RecyclerView.OnScrollListener() {
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The last row is on screen when the first visible position plus the visible count reaches
        // the item count, for example 15 + 5 >= 20. A next page is then requested, but only if
        // none is pending and the cached pagination has a non-empty next URL.
        int visibleItemCount = NewsFeedFragment.this.mLayoutManager.getChildCount();
        int totalItemCount = NewsFeedFragment.this.mLayoutManager.getItemCount();
        int pastVisiblesItems = NewsFeedFragment.this.mLayoutManager.findFirstVisibleItemPosition();

        if ((!NewsFeedFragment.this.isGettingNextPage) && (visibleItemCount + pastVisiblesItems >= totalItemCount) && 
          (DataManager.getInstance().getNewfeedData() != null)) {
          NewsfeedModel model = DataManager.getInstance().getNewfeedData().feedData;
          if ((model != null) && (model.pagination != null)) {
            String nextUrl = model.pagination.next;

            if (!TextTool.isEmpty(nextUrl)) {
              NewsFeedFragment.this.getNewsFeedData(true);
              NewsFeedFragment.this.isGettingNextPage = true;
            }
          }

        }

        // Past twice the action bar height, a move of more than 50 px in one callback hides the
        // bar going down the list and shows it going up, while smaller moves change nothing.
        // Nearer the top the bar is always shown; with a 100 px bar that zone is the first 200 px.
        int LayoutScrolloffset = NewsFeedFragment.this.postTimeline.computeVerticalScrollOffset();
        if (LayoutScrolloffset > NewsFeedFragment.this.naviBarHeight * 2.0F) {
          if (NewsFeedFragment.this.getActivity() == null) return;

          if (dy < -50)
            ((MainActivity)NewsFeedFragment.this.getActivity()).actionBarShow();
          else if (dy > 50)
            ((MainActivity)NewsFeedFragment.this.getActivity()).actionBarHide();
        }
        else
        {
          if (NewsFeedFragment.this.getActivity() != null)
            ((MainActivity)NewsFeedFragment.this.getActivity()).actionBarShow();
        }
      }

      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (NewsFeedFragment.this.getActivity() == null) return;
        // In RecyclerView's scroll states 1 is dragging and 0 is idle, so hideBtnAlpha runs when a
        // drag starts and showBtnAlpha when scrolling stops. The settling state 2 leaves the
        // buttons alone.
        if (newState == 1)
          ((MainActivity)NewsFeedFragment.this.getActivity()).hideBtnAlpha();
        else if (newState == 0)
          ((MainActivity)NewsFeedFragment.this.getActivity()).showBtnAlpha();
      }
    });
    this.refreshLayout.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking with 0xFF keeps the action code without the pointer index; 0 is down and 2 is
        // move.
        switch (motionEvent.getAction() & 0xFF)
        {
        case 0:
          NewsFeedFragment.this.y = ((int)motionEvent.getY());
          break;
        case 2:
          // A downward drag gives a negative diff: touching at 300 and moving to 360 gives -60,
          // which is past -50 and shows the action bar.
          int diff = NewsFeedFragment.this.y - (int)motionEvent.getY();

          if (diff < -50)
            ((MainActivity)NewsFeedFragment.this.getActivity()).actionBarShow();
          break;
        }

        // Returning false leaves the event to SwipeRefreshLayout, so pull-to-refresh and scrolling
        // still work.
        return false;
      }
    });
    this.refreshLayout.setOnRefreshListener(this);
    this.postTimeline.setAdapter(this.adapter);
    setTAG(TAG);

    return view;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code NEWS_FEED_LIKE is shared with putRequestTarget in likePost. Any other
    // result discards the stored post so it is not liked later.
    if (requestCode == RequestNumber.NEWS_FEED_LIKE) {
      if (resultCode == Activity.RESULT_OK) {
        // On RESULT_OK only the analytics call runs, and the stored post stays in DataManager
        // until a later successful feed load pops it.
        AnalyticsManager.getInstance().callLastGa();
      }
      else
        DataManager.getInstance().popRequestTarget(RequestNumber.NEWS_FEED_LIKE);
    }
  }

  public void getNewsFeedData(final boolean isNext)
  {
    // Passes whether the pull-to-refresh spinner is already showing.
    showProgressBar(this.refreshLayout.isRefreshing());

    // A null url asks for the first page. A next page uses the cached pagination.next, which needs
    // the feed and its pagination to be present, and the scroll listener checks this before
    // calling.
    String url = null;

    if (isNext) {
      url = DataManager.getInstance().getNewfeedData().feedData.pagination.next;
    }

    this.ifPostTimelineLazy.get().getNewsFeedList(url, new IFViewResponse()
    {
      public void onResponse(ViewResponseType ResultType, Object Data, String message)
      {
        // The page request has ended: the scroll listener may ask for the next one.
        if (isNext)
          NewsFeedFragment.this.isGettingNextPage = false;
        NewsFeedFragment.this.dismissProgressBar();

        // The swipe spinner is stopped whatever the result, so a failed refresh does not leave it
        // spinning.
        NewsFeedFragment.this.refreshLayout.setRefreshing(false);
        if (ResultType == ViewResponseType.OK) {
          NewsFeedFragment.this.adapter.notifyDataSetChanged();
          // Recommendations are reconsidered only after a first-page load, and are fetched only
          // when the user is logged in and the list is missing or flagged for update.
          if (!isNext)
          {
            RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
            if ((UserManager.getInstance().isLogIn()) && ((rModel.recommendUserList == null) || (rModel.isUserDataNeedUpdate)))
              NewsFeedFragment.this.RequestRecommendUserData();
          }
          // A post whose like was deferred for login in likePost is stored under request code
          // NEWS_FEED_LIKE. It is taken here and liked once the feed has loaded.
          Object data = DataManager.getInstance().popRequestTarget(RequestNumber.NEWS_FEED_LIKE);
          if ((data != null) && ((data instanceof PostModel)))
            NewsFeedFragment.this.likePost((PostModel)data);
        }
        else {
          ActivityErrorHandler.onError((cu_BaseActivity)NewsFeedFragment.this.getActivity(), ResultType);
        }
      }
    });
  }

  public void RequestRecommendUserData()
  {
    showProgressBar();

    this.ifRecommendUserLazy.get().getRecommedUser(new IFViewResponse()
    {
      public void onResponse(ViewResponseType ResultType, Object Data, String message)
      {
        NewsFeedFragment.this.dismissProgressBar();
        // Cleared even on failure, so after an error getNewsFeedData retries the load only while
        // recommendUserList is still null.
        DataManager.getInstance().getRecommendData().isUserDataNeedUpdate = false;
        if (ResultType == ViewResponseType.OK) {
          NewsFeedFragment.this.adapter.notifyDataSetChanged();
        } else {
          ActivityErrorHandler.onError((cu_BaseActivity)NewsFeedFragment.this.getActivity(), ResultType);
        }
      }
    });
  }

  public void refreshData()
  {
    // The adapter is null until the first onCreateView, so an earlier call does nothing.
    if (this.adapter != null)
      this.adapter.notifyDataSetChanged();
  }

  public void onPause()
  {
    super.onPause();
  }

  public void commentPost(PostModel data)
  {
    // Opens the comment list for the post with USER_PROFILE as its type, the same type used here
    // for likes, edits and deletion.
    ActivityManager.gotoCommentList((MainActivity)getActivity(), PostType.USER_PROFILE, data);
  }

  public void unlikePost(final PostModel arg)
  {
    showProgressBar();
    this.ifPostLikeLazy.get().unlike(PostType.USER_PROFILE, arg.id, new IFViewResponse()
    {
      public void onResponse(ViewResponseType ResultType, Object Data, String message)
      {
        NewsFeedFragment.this.dismissProgressBar();
        if (ResultType == ViewResponseType.OK) {
          // The cached post is marked unliked only after the server accepted the unlike, and then
          // the list is redrawn.
          DataManager.getInstance().syncPostLike(PostType.USER_PROFILE, arg, false);
          NewsFeedFragment.this.adapter.notifyDataSetChanged();
        } else {
          ActivityErrorHandler.onError((cu_BaseActivity)NewsFeedFragment.this.getActivity(), ResultType);
        }
      }
    });
  }

  public void likePost(final PostModel arg)
  {
    if (UserManager.getInstance().isLogIn()) {
      showProgressBar();
      this.ifPostLikeLazy.get().like(PostType.USER_PROFILE, arg.id, new IFViewResponse()
      {
        public void onResponse(ViewResponseType ResultType, Object Data, String message)
        {
          NewsFeedFragment.this.dismissProgressBar();
          if (ResultType == ViewResponseType.OK) {
            DataManager.getInstance().syncPostLike(PostType.USER_PROFILE, arg, true);
            NewsFeedFragment.this.adapter.notifyDataSetChanged();
          } else if (ResultType == ViewResponseType.THE_POST_IS_NOT_FOUND) {
            Toast.makeText(NewsFeedFragment.this.getActivity(), NewsFeedFragment.this.getString(R.string.failed), 0).show();
            DataManager.getInstance().deletePost(PostType.USER_PROFILE, arg);
            NewsFeedFragment.this.adapter.notifyDataSetChanged();
          } else {
            ActivityErrorHandler.onError((cu_BaseActivity)NewsFeedFragment.this.getActivity(), ResultType);
          }
        }
      });
    }
    else {
      // Stores the post under the same code NEWS_FEED_LIKE used for the login request, so the like can be
      // completed later. onActivityResult drops it if login is not completed.
      DataManager.getInstance().putRequestTarget(RequestNumber.NEWS_FEED_LIKE, arg);
      Intent i = new Intent().setClass(getActivity(), AccountActivity.class);
      startActivityForResult(i, RequestNumber.NEWS_FEED_LIKE);
    }
  }

  public void MoreAction(PostModel arg)
  {
    if (UserManager.getInstance().isLogIn()) {
      // Only the logged-in author of the post gets the edit and delete dialog; other users and any
      // logged-out user get the report dialog.
      if (arg.user.id == UserManager.getInstance().getUserProfile().id) {
        showManageDialog(arg);
      }
      else
        showReportDialog(arg);
    }
    else
      showReportDialog(arg);
  }

  private void showManageDialog(final PostModel arg)
  {
    final PostManageDialog postDialog = new PostManageDialog(getActivity());
    // 8 is View.GONE, so the notice button is hidden and the dialog keeps edit, delete and cancel.
    postDialog.NoticeBtn.setVisibility(8);
    postDialog.EditBtn.setBackgroundResource(R.drawable.selector_deep_blue_sky_amber_corner17);
    postDialog.setEditListener(new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
        // Opens PostActivity in edit mode with this post and the USER_PROFILE type.
        Intent i = new Intent().setClass(NewsFeedFragment.this.getActivity(), PostActivity.class);
        i.putExtra(PostActivity.KEY_TYPE, PostType.USER_PROFILE);
        i.putExtra(PostActivity.KEY_IS_EDIT_POST, true);
        i.putExtra(PostActivity.KEY_POST_DATA, arg);
        NewsFeedFragment.this.startActivity(i);
      }
    });
    postDialog.setDeleteListener(new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        AskPostDeleteDialog askDeleteDialog = new AskPostDeleteDialog(NewsFeedFragment.this.getActivity());
        askDeleteDialog.setRightListener(new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            NewsFeedFragment.this.showProgressBar();
            // The analytics event carries the post id and the author id under custom dimension
            // keys 3 and 2.
            HashMap<Integer, String> cDimen = new HashMap<>();
            cDimen.put(Integer.valueOf(3), String.valueOf(arg.id));
            cDimen.put(Integer.valueOf(2), String.valueOf(arg.user.id));
            AnalyticsTool.sendEventWithDimention("Posts", "delete", "delete", cDimen);
            dialog.dismiss();

            NewsFeedFragment.this.ifPostManageLazy.get().deletePost(PostType.USER_PROFILE, arg.id, new IFViewResponse()
            {
              public void onResponse(ViewResponseType ResultType, Object Data, String message)
              {
                NewsFeedFragment.this.dismissProgressBar();
                if (ResultType == ViewResponseType.OK) {
                  // The index is read before deletePost changes the cached feed, so the one
                  // removed row can be animated with notifyItemRemoved. A negative index falls
                  // back to a full redraw.
                  int index = DataManager.getInstance().getNewsFeedIndex(arg);
                  DataManager.getInstance().deletePost(PostType.USER_PROFILE, arg);
                  if (index >= 0)
                    NewsFeedFragment.this.adapter.notifyItemRemoved(index);
                  else
                    NewsFeedFragment.this.adapter.notifyDataSetChanged();
                }
                else
                {
                  ActivityErrorHandler.onError((cu_BaseActivity)NewsFeedFragment.this.getActivity(), ResultType);
                }
              }
            }); }
        });
        ((MainActivity)NewsFeedFragment.this.getActivity()).showDialog(askDeleteDialog);
      }
    });
    // 0 is View.VISIBLE; the cancel button only closes the manage dialog.
    postDialog.cancelBtn.setVisibility(0);
    postDialog.cancelBtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        postDialog.dismiss();
      }
    });
    ((MainActivity)getActivity()).showDialog(postDialog);
  }

  private void showReportDialog(final PostModel arg) {
    final NoTitleThreeButtonDialog choiseDialog = new NoTitleThreeButtonDialog(getActivity());
    // The top button is hidden, the middle one opens the report form and the bottom one cancels.
    choiseDialog.topBtn.setVisibility(8);
    choiseDialog.middleBtn.setText(getString(R.string.msg_Report));
    choiseDialog.middleBtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        choiseDialog.dismiss();
        ReportPostDialog dialog = new ReportPostDialog(NewsFeedFragment.this.getActivity());
        dialog.setRightListener(new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            NewsFeedFragment.this.showProgressBar();
            // The listener's dialog argument is cast to ReportPostDialog, so it must be the dialog
            // this listener was set on; the text typed in its inputField is sent with the post id.
            NewsFeedFragment.this.ifPostManageLazy.get().reportPost(arg.id, ((ReportPostDialog)dialog).inputField.getText().toString(), new IFViewResponse()
            {
              public void onResponse(ViewResponseType ResultType, Object Data, String message)
              {
                NewsFeedFragment.this.dismissProgressBar();
                // A successful report only shows a short confirmation toast, and the feed is left
                // unchanged.
                if (ResultType == ViewResponseType.OK)
                  Toast.makeText(NewsFeedFragment.this.getActivity(), NewsFeedFragment.this.getString(R.string.toast_done), 0).show();
                else
                  ActivityErrorHandler.onError((cu_BaseActivity)NewsFeedFragment.this.getActivity(), ResultType);
              }
            });
          }
        });
        ((MainActivity)NewsFeedFragment.this.getActivity()).showDialog(dialog);
      }
    });
    choiseDialog.bottomBtn.setText(getString(R.string.cancel));
    choiseDialog.bottomBtn.setBackgroundResource(R.drawable.selector_deep_blue_sky_amber_corner17);
    choiseDialog.bottomBtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        choiseDialog.dismiss();
      }
    });
    ((MainActivity)getActivity()).showDialog(choiseDialog);
  }

  /**
   * Pull-to-refresh reloads from the first page with a null url, and the response callback stops
   * the spinner.
   */
  public void onRefresh()
  {
    getNewsFeedData(false);
  }

  public void deleteRecommdedEvent(int index, EventModel target)
  {
  }

  public void deleteRecommdedUser(int index, ProfileModelV2 target)
  {
    showProgressBar();
    // Sends the list position and the user's id. On success the whole adapter is redrawn rather
    // than one row being removed.
    this.ifRecommendUserLazy.get().deleteRecommendUser(index, target.id, new IFViewResponse()
    {
      public void onResponse(ViewResponseType ResultType, Object Data, String message) {
        NewsFeedFragment.this.dismissProgressBar();
        if (ResultType == ViewResponseType.OK)
          NewsFeedFragment.this.adapter.notifyDataSetChanged();
        else
          ActivityErrorHandler.onError((cu_BaseActivity)NewsFeedFragment.this.getActivity(), ResultType);
      }
    });
  }
}
