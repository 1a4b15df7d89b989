/*
 * Callback through which comment rows ask to delete a comment by id.
 */
package com.brivivio.comeup.view.comment;

public interface IFCommentView
{
    void deleteComment(long commentId);
}
