package com.brivivio.comeup.view.comment;

import android.content.Context;

import com.brivivio.comeup.view.common.AskPostDeleteDialog;

/**
 * Asks whether to delete a comment, with the same words as for a post. "No" on the left only
 * closes; the caller's right listener deletes.
 */
public class CommentDeleteDialog extends AskPostDeleteDialog {
    public CommentDeleteDialog(Context context) {
        super(context);
    }
}
