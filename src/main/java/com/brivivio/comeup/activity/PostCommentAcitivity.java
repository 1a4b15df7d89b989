/*
 * Shows the comments of one post, lets the user add, page through and delete comments, and toggles
 * the post's like. onCreate reads the post type and post from the intent and closes if either is
 * missing; otherwise it sets up the list, scroll paging, send-button enabling and analytics.
 * Comment pages are held in the shared DataManager cache, keyed by type and post id, and the list
 * is redrawn after each change to that cache. Like and comment counts are copied from the cached
 * feed or event post list, then adjusted locally after each successful action. Actions taken while
 * logged out are stored as pending request targets and the login screen is opened; the next
 * first-page load replays them.
 */
package com.brivivio.comeup.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.RequestNumber;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostComment;
import com.brivivio.comeup.interfaces.post.IFPostLike;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.PostCommentViewModel;
import com.brivivio.comeup.model.client.PostViewModel;
import com.brivivio.comeup.model.server.post.CommentModel;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfCommentModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.modules.components.DaggerPostComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.comment.CommentAdapter;
import com.brivivio.comeup.view.comment.CommentDeleteDialog;
import com.brivivio.comeup.view.comment.IFCommentView;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PostCommentAcitivity extends cu_BaseActivity implements IFCommentView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys. The event id extra is read with a default of -1 or 0, and only a positive
     * value is treated as a real event.
     */
    static public final String COMMENT_POST_EVENT_ID = "comment_post_event_id";
    static public final String COMMENT_POST_TYPE = "comment_post_type";
    static public final String COMMENT_POST_DATA = "comment_post_data";


    /**
     * Displays likeCount, and its selected state mirrors isLike; setLikeView keeps both in step.
     */
    @Bind(R.id.textView_like)
    TextView LikeCountView;
    /**
     * Lazy, so each service object is created on the first get() call, that is, with the first
     * request that needs it.
     */
    @Inject
    Lazy<IFPostComment> ifPostCommentLazy;
    @Inject
    Lazy<IFPostLike> ifPostLike;
    @Bind(R.id.button_sendComment)
    TextView sendComment;
    @Bind(R.id.editText_comment)
    EditText commentInput;
    @Bind(R.id.actionBar)
    ActionBarView actionbar;
    @Bind(R.id.recyclerView_comments)
    RecyclerView commentView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Kept in a field so the scroll listener can read the visible, first-visible and total item
     * counts.
     */
    LinearLayoutManager mLinearLayoutManager;

    PostType currentType;
    PostModel postData;

    /**
     * Current like state of the post; the like click handler passes it to sendLikeRequest, which
     * sends an unlike when it is true.
     */
    boolean isLike;
    /**
     * Stops a second next-page request while one is outstanding; it is set when a request starts
     * and cleared in that request's response, on success or on error.
     */
    boolean isGettingNextPage;

    CommentAdapter adapter;

    /**
     * Seeded from the cache by setCommentCount and setLikeState, then moved by one after each
     * successful comment, delete, like or unlike, without a reload. If the post is not found in
     * the cache, these keep their previous values, which are 0 on first creation.
     */
    long commentCount;
    long likeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setView(R.layout.cu_activity_comment);
        // Binding runs after the layout is set so the ids can be found; injection then fills the
        // two Lazy service fields.
        ButterKnife.bind(this);
        DaggerPostComponent.create().inject(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        commentView.setLayoutManager(mLinearLayoutManager);

        actionbar.setViewMode(ViewType.COMMENT);
        // The action bar's back button does the same as onBackPressed: it pops the analytics
        // stack, then finishes.
        actionbar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(this);

        currentType = (PostType) getIntent().getSerializableExtra(COMMENT_POST_TYPE);
        postData = (PostModel) getIntent().getSerializableExtra(COMMENT_POST_DATA);

        // Every later step dereferences postData or currentType, so without both extras the
        // activity closes before any of them run.
        if (currentType == null || postData == null) {
            finish();
            return;
        }

        adapter = new CommentAdapter(this, currentType, postData);
        commentView.setAdapter(adapter);

        // Analytics dimensions by slot: 3 holds the post id, 2 the owner's user id, and 1 the
        // event id, only when that extra is positive. For example, an event id of 12 gives slot 1
        // the value "12"; with the extra absent the default -1 fails the check and slot 1 is left
        // out.
        final HashMap<Integer, String> cDimen = new HashMap<>();
        cDimen.put(3, String.valueOf(postData.id));
        cDimen.put(2, String.valueOf(postData.user.id));
        if (getIntent().getIntExtra(COMMENT_POST_EVENT_ID, -1) > 0)
            cDimen.put(1, String.valueOf(getIntent().getIntExtra(COMMENT_POST_EVENT_ID, 0)));
        // Registered under this class's simple name, so the analytics manager can send the screen
        // view later on its own schedule.
        AnalyticsManager.getInstance().putCallback(
                PostCommentAcitivity.class.getSimpleName(),
                new IFAnalytics() {
                    @Override
                    public void sendGa() {
                        AnalyticsTool.sendScreenWithDimention("post_comment", cDimen);
                    }
                });

        commentView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for the next page once the last item is on screen. Example: 5 visible
                // items, first visible index 15 and 20 items in total give 5 + 15 >= 20, so a
                // request starts if the cache has a non-empty next URL.
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (!isGettingNextPage) // no next page request in progress
                {
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        PostCommentViewModel commentViewModel = DataManager.getInstance().getPostCommentModel(currentType, postData.id);
                        // Without a cached model, pagination or next URL there is no further page,
                        // so nothing is requested and the flag stays false.
                        if (commentViewModel != null && commentViewModel.commentData.pagination != null && !TextTool.isEmpty(commentViewModel.commentData.pagination.next)) {
                            getNextCommentData();
                            isGettingNextPage = true;
                        }
                    }
                }
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so input made only of spaces keeps the send button
                // disabled; the isEnabled checks skip calls that would not change the state.
                int charLength = s.toString().trim().length();
                if (charLength == 0) {
                    if (sendComment.isEnabled())
                        sendComment.setEnabled(false);
                } else {
                    if (!sendComment.isEnabled())
                        sendComment.setEnabled(true);
                }
            }
        });

        // The counts must be read from the cache before the title and like view are drawn, because
        // those methods only display commentCount, isLike and likeCount.
        setCommentCount();
        setLikeState();
        setCommentTitle();
        setLikeView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no cached thread for this post, the first page is loaded. Otherwise the cache is
        // redrawn and the counts are read again, so they match its current state.
        PostCommentViewModel commentViewModel = DataManager.getInstance().getPostCommentModel(currentType, postData.id);
        if (commentViewModel == null) {
            getCommentsListData();
        } else {
            adapter.notifyDataSetChanged();

            setCommentCount();
            setLikeState();
            setCommentTitle();
            setLikeView();
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsManager.getInstance().pop();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // COMMENT_SEND: comment pending login, COMMENT_LIKE: like pending login
        if (requestCode == RequestNumber.COMMENT_SEND && resultCode != Activity.RESULT_OK) {
            // The login screen returned without success, so the pending action is dropped and a
            // later load will not replay it, and the last analytics screen is sent again. On
            // success nothing happens here; the target stays until getCommentsListData pops it.
            AnalyticsManager.getInstance().callLastGa();
            DataManager.getInstance().popRequestTarget(RequestNumber.COMMENT_SEND);
        } else if (requestCode == RequestNumber.COMMENT_LIKE && resultCode != Activity.RESULT_OK) {
            AnalyticsManager.getInstance().callLastGa();
            DataManager.getInstance().popRequestTarget(RequestNumber.COMMENT_LIKE);
        }
    }

    /**
     * Loads the first page (a null next URL) and stores it as a new cached model for this post,
     * recording the current login state. After that it replays any action left pending from before
     * a login.
     */
    private void getCommentsListData() {
        showLoadingProgress(refreshLayout.isRefreshing());
        ifPostCommentLazy.get().getComments(currentType, postData.id, null, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType resultType, Object responseData, String message) {
                dismissLoadingProgress();
                // Stops the pull-to-refresh spinner on every result, including errors.
                refreshLayout.setRefreshing(false);
                if (resultType == ViewResponseType.OK) {
                    PaginatedDataModelOfCommentModel resData = (PaginatedDataModelOfCommentModel) responseData;
                    PostCommentViewModel pModel = new PostCommentViewModel();
                    pModel.postId = postData.id;
                    pModel.isLogin = UserManager.getInstance().isLogIn();
                    pModel.postType = currentType;
                    pModel.commentData = resData;
                    DataManager.getInstance().addPostCommentModel(pModel);
                    adapter.notifyDataSetChanged();

                    // Popping removes the pending target, so each stored action is replayed once
                    // at most.
                    Object data = DataManager.getInstance().popRequestTarget(RequestNumber.COMMENT_SEND);
                    if (data != null)
                        sendComment();

                    Object likedata = DataManager.getInstance().popRequestTarget(RequestNumber.COMMENT_LIKE);
                    // The stored like state is not used here; the replay always sends a like.
                    if (likedata != null)
                        sendLikeRequest(false);

                } else
                    ActivityErrorHandler.onError(PostCommentAcitivity.this, resultType);
            }
        });
    }

    private void getNextCommentData() {
        showLoadingProgress();
        // Relies on the cache holding this post's model with non-null pagination, which the scroll
        // listener checks before it calls this method.
        String commentNextUrl = DataManager.getInstance().getPostCommentModel(currentType, postData.id).commentData.pagination.next;
        ifPostCommentLazy.get().getComments(currentType, postData.id, commentNextUrl, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType resultType, Object responseData, String message) {
                dismissLoadingProgress();
                // Cleared on both success and error, so a failed page can be retried on the next
                // scroll.
                isGettingNextPage = false;
                if (resultType == ViewResponseType.OK) {
                    AnalyticsTool.sendEvent("Dev", "scroll", null);
                    PaginatedDataModelOfCommentModel resData = (PaginatedDataModelOfCommentModel) responseData;
                    PostCommentViewModel commentViewModel = DataManager.getInstance().getPostCommentModel(currentType, postData.id);
                    // Appends the new page and replaces the pagination, so the next scroll uses
                    // the new next URL; an empty next URL stops further requests.
                    commentViewModel.commentData.data.addAll(resData.data);
                    commentViewModel.commentData.pagination = resData.pagination;
                    adapter.notifyDataSetChanged();
                } else
                    ActivityErrorHandler.onError(PostCommentAcitivity.this, resultType);
            }
        });
    }

    /**
     * isLiked is the current state: true sends unlike and false sends like. When logged out, the
     * request is stored under COMMENT_LIKE and login is opened instead.
     */
    public void sendLikeRequest(final boolean isLiked) {
        if (UserManager.getInstance().isLogIn()) {
            showLoadingProgress();
            // Analytics records the new state, the opposite of isLiked, with event id 0 when the
            // extra is absent.
            AnalyticsTool.sendPostLike(!isLiked, postData.id, postData.user.id, getIntent().getIntExtra(COMMENT_POST_EVENT_ID, 0));
            if (isLiked) {
                ifPostLike.get().unlike(currentType, postData.id, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType resultType, Object responseData, String message) {
                        dismissLoadingProgress();

                        if (resultType == ViewResponseType.OK) {
                            // The shared cache is updated so other screens see the change; the
                            // local flag and count are updated here without a reload.
                            DataManager.getInstance().syncPostLike(currentType, postData, false);
                            isLike = false;
                            likeCount--;
                            setLikeView();
                        } else
                            ActivityErrorHandler.onError(PostCommentAcitivity.this, resultType);
                    }
                });
            } else {
                ifPostLike.get().like(currentType, postData.id, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType resultType, Object responseData, String message) {
                        dismissLoadingProgress();

                        if (resultType == ViewResponseType.OK) {
                            DataManager.getInstance().syncPostLike(currentType, postData, true);
                            isLike = true;
                            likeCount++;
                            setLikeView();
                        } else if (resultType == ViewResponseType.THE_POST_IS_NOT_FOUND) {
                            // For a missing post only a toast is shown, and the like state and
                            // count stay as they were.
                            Toast.makeText(PostCommentAcitivity.this, getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        } else
                            ActivityErrorHandler.onError(PostCommentAcitivity.this, resultType);
                    }
                });
            }
        } else {
            // Stores the current like state as the pending target, then opens login; the request
            // code lets onActivityResult drop it if login fails.
            DataManager.getInstance().putRequestTarget(RequestNumber.COMMENT_LIKE, isLiked);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.COMMENT_LIKE);
        }

    }

    public void setCommentTitle() {
        // The plural resource is used only when the count is above 1, so 0 and 1 both use the
        // singular title. For example, a count of 2 formats comments_title with 2.
        actionbar.setCommonTitle(getString(commentCount > 1 ? R.string.comments_title : R.string.comment_title, commentCount));
    }

    private void setLikeState() {
        // For a non-event post, the newsfeed cache is searched for an entry of type 1 whose
        // userPost id matches this post. For an event post, the event's post list is found by the
        // event id extra. The first match wins, and with no match both fields keep their values.
        if (currentType != PostType.EVENT) {
            if (DataManager.getInstance().getNewfeedData() != null) {
                List<PostModel> pDataList = DataManager.getInstance().getNewfeedData().feedData.data;
                if (pDataList != null) {
                    for (int i = 0; i < pDataList.size(); i++) {
                        if ((pDataList.get(i).type == 1) && (pDataList.get(i).userPost.id == postData.id)) {
                            isLike = pDataList.get(i).userPost.hasLiked;
                            likeCount = pDataList.get(i).userPost.likeCount;
                            return;
                        }
                    }
                }
            }
        } else {
            int eventId = getIntent().getIntExtra(COMMENT_POST_EVENT_ID, -1);
            PostViewModel postViewModel = DataManager.getInstance().getPostData(currentType, eventId);
            if (postViewModel != null && postViewModel.postModels != null) {
                List<PostModel> pDataList = postViewModel.postModels.data;
                if (pDataList != null) {
                    for (PostModel p : pDataList) {
                        if (p.id == postData.id) {
                            // With null permissions, isLike keeps its value while likeCount is
                            // still updated.
                            if (p.permissions != null)
                                isLike = p.permissions.hasLiked;
                            likeCount = p.likeCount;
                            return;
                        }
                    }
                }
            }
        }
    }

    private void setLikeView() {
        LikeCountView.setSelected(isLike);
        // The listener reads isLike at click time, so a tap always asks for the opposite of the
        // shown state; it is reattached on every call.
        LikeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLikeRequest(isLike);
            }
        });

        LikeCountView.setText(String.valueOf(likeCount));
    }

    public void setCommentCount() {
        // Uses the same cache lookup as setLikeState, but copies only the comment count; a post
        // not found leaves commentCount unchanged.
        if (currentType != PostType.EVENT) {
            if (DataManager.getInstance().getNewfeedData() != null) {
                List<PostModel> pDataList = DataManager.getInstance().getNewfeedData().feedData.data;
                if (pDataList != null) {
                    for (int i = 0; i < pDataList.size(); i++) {
                        if ((pDataList.get(i).type == 1) && (pDataList.get(i).userPost.id == postData.id)) {
                            commentCount = pDataList.get(i).userPost.commentCount;
                            return;
                        }
                    }
                }
            }
        } else {
            int eventId = getIntent().getIntExtra(COMMENT_POST_EVENT_ID, -1);
            PostViewModel postViewModel = DataManager.getInstance().getPostData(currentType, eventId);
            if (postViewModel != null && postViewModel.postModels != null) {
                List<PostModel> pDataList = postViewModel.postModels.data;
                if (pDataList != null) {
                    for (int i = 0; i < pDataList.size(); i++) {
                        if (pDataList.get(i).id == postData.id) {
                            commentCount = pDataList.get(i).commentCount;
                            return;
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.button_sendComment)
    void sendComment() {
        if (UserManager.getInstance().isLogIn()) {
            // The full text is sent as typed, without trimming.
            final String message = commentInput.getText().toString();

            showLoadingProgress();
            ifPostCommentLazy.get().createComment(currentType, postData.id, message, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType resultType, Object responseData, String message) {
                    dismissLoadingProgress();
                    if (resultType == ViewResponseType.OK) {
                        CommentModel resData = (CommentModel) responseData;
                        // The new comment goes into the shared cache, the title count goes up by
                        // one, the list scrolls to the first position, and the keyboard is hidden.
                        DataManager.getInstance().addComment(currentType, postData, resData);
                        commentCount++;
                        setCommentTitle();
                        adapter.notifyDataSetChanged();
                        commentView.scrollToPosition(0);
                        commentInput.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);

                        // Uses the same dimension slots as the screen analytics set up in
                        // onCreate.
                        HashMap<Integer, String> cDimen = new HashMap<>();
                        cDimen.put(3, String.valueOf(postData.id));
                        cDimen.put(2, String.valueOf(postData.user.id));
                        if (getIntent().getIntExtra(COMMENT_POST_EVENT_ID, -1) > 0)
                            cDimen.put(1, String.valueOf(getIntent().getIntExtra(COMMENT_POST_EVENT_ID, 0)));
                        AnalyticsTool.sendEventWithDimention("Posts", "comment", "comment", cDimen);

                    } else if (resultType == ViewResponseType.THE_POST_IS_NOT_FOUND) {
                        Toast.makeText(PostCommentAcitivity.this, getString(R.string.failed), Toast.LENGTH_SHORT).show();
                    } else {
                        // On a general error the input is cleared before the error handler runs;
                        // on a missing post the text is kept.
                        commentInput.setText("");
                        ActivityErrorHandler.onError(PostCommentAcitivity.this, resultType);
                    }
                }
            });
        } else {
            // Stores the pending send and opens login; a later first-page load replays it through
            // this method.
            DataManager.getInstance().putRequestTarget(RequestNumber.COMMENT_SEND, true);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.COMMENT_SEND);
        }
    }

    @OnClick(R.id.view_like)
    public void goToLikeListPage() {
        long postId = postData.id;
        int ownerId = postData.user.id;
        int eventId = getIntent().getIntExtra(COMMENT_POST_EVENT_ID, -1);

        // A post id of -1 skips navigation; the event id is passed as -1 when the extra is absent.
        if (postId != -1) {
            ActivityManager.gotoLikeList(this, postId, currentType, ownerId, eventId);
        }
    }

    @Override
    public void deleteComment(final long commentId) {
        // Nothing is deleted until the dialog's right button is pressed; on success the comment
        // leaves the shared cache and the title count drops by one.
        CommentDeleteDialog deleteDialog = new CommentDeleteDialog(this);

        deleteDialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingProgress();
                ifPostCommentLazy.get().deleteComment(currentType, commentId, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType resultType, Object responseData, String message) {
                        dismissLoadingProgress();
                        if (resultType == ViewResponseType.OK) {
                            DataManager.getInstance().removeComment(currentType, postData, commentId);
                            adapter.notifyDataSetChanged();
                            commentCount--;
                            setCommentTitle();
                        } else
                            ActivityErrorHandler.onError(PostCommentAcitivity.this, resultType);
                    }
                });
            }
        });
        showDialog(deleteDialog);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page, which replaces this post's cached thread.
        getCommentsListData();
    }
}
