/*
 * RecyclerView adapter for a post's comments that keeps no comment list of its own: the count, the
 * view type and each bind look up the current PostCommentViewModel from DataManager by post type
 * and post id. When that model is missing or empty, the adapter reports one row of the empty type,
 * which inflates the no-reply layout; otherwise it reports one comment row per entry. Long-press
 * deletion is passed through to the IFCommentView given at construction.
 */
package com.brivivio.comeup.view.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.PostCommentViewModel;
import com.brivivio.comeup.model.server.post.CommentModel;
import com.brivivio.comeup.model.server.post.PostModel;

public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder>
{
    // Callbacks ///////////////////////////////////////////////////////////////////////////////////
    IFCommentView longClickAction;

    // Data ////////////////////////////////////////////////////////////////////////////////////////
    PostType type;
    /**
     * This must not be null, because its id keys every DataManager lookup.
     */
    PostModel postData;

    // Constructor /////////////////////////////////////////////////////////////////////////////////
    public CommentAdapter(IFCommentView longClickAction_, PostType type_, PostModel postData_)
    {
        this.longClickAction = longClickAction_;
        this.type = type_;
        this.postData = postData_;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        int layoutId = 0;

        switch (viewType)
        {
            case TYPE_COMMENT:
                // Both view types are built as CommentViewHolder, so its view fields must tolerate
                // a layout without them.
                layoutId = R.layout.item_comment;
                break;
            case TYPE_EMPTY:
                layoutId = R.layout.item_no_reply;
                break;
        }

        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);

        CommentViewHolder viewHolder = new CommentViewHolder(layoutView, viewGroup.getContext());

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder viewHolder, int position)
    {
        if(viewHolder.getItemViewType() == TYPE_COMMENT)
        {
            // The model is fetched again on every bind, so each notify after DataManager changes
            // shows current data; the comment type is only assigned when this model exists and has
            // entries.
            PostCommentViewModel model = DataManager.getInstance().getPostCommentModel(this.type, this.postData.id);

            CommentModel data = model.commentData.data.get(position);

            viewHolder.bindViewWithData(data, longClickAction, postData);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        int ret = 0;

        PostCommentViewModel model = DataManager.getInstance().getPostCommentModel(this.type, this.postData.id);

        // The position is ignored, so every row shares one type: all comments, or the single empty
        // placeholder.
        if( model != null && model.commentData.data.size() > 0)
        {
            ret = TYPE_COMMENT;
        }
        else
        {
            ret = TYPE_EMPTY;
        }

        return ret;
    }

    @Override
    public int getItemCount()
    {
        // The default of 1 is the placeholder row shown when the model is null or has no comments.
        int ret = 1;
        PostCommentViewModel model = DataManager.getInstance().getPostCommentModel(this.type, this.postData.id);

        if(model != null && model.commentData.data.size() > 0)
        {
            ret = model.commentData.data.size();
        }

        return ret;
    }

    // Static values ///////////////////////////////////////////////////////////////////////////////
    final static int TYPE_COMMENT = 0;
    final static int TYPE_EMPTY = 1;
}
