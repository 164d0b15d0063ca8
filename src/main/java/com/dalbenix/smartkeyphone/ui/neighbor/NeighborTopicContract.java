/*
 * Declares the view callbacks NeighborTopicPresenter drives on the topic board screen: board lists
 * and selection, topic pages, image preview, deletion, likes and comments, along with their
 * failure calls.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.PostBoard;
import com.dalbenix.smartkeyphone.bean.TopicByUser;
import com.dalbenix.smartkeyphone.bean.TopicComment;
import com.dalbenix.smartkeyphone.bean.TopicLiked;

import java.util.List;

public interface NeighborTopicContract {
    public interface NeighborTopicView extends FailureCallback {
        void showPostBoards(List<PostBoard> boards);

        void showTopicUser(String topUser, TopicByUser topicByUser);

        void showPostBoard(PostBoard postBoard);

        /**
         * NeighborTopicPresenter calls this from both onBoardSelected and openTopicDetail, so the
         * index may be a list position as well as a board index.
         */
        void onBoardIndexSelected(int index);

        /**
         * isCache is the flag from HttpResultObserver.onSuccessWithCache, passed on unchanged.
         */
        void showTopics(List<TopicByUser> topics, boolean isCache);

        void showListError(String message);

        void showImagePreview(List<DefaultViewInfo> viewInfoList, int index);

        /**
         * 删除成功
         * */
        void onDeleteSucceeded();

        void showErrorMessage(String msg);

        /**
         * 点赞成功
         * */
        void showLikeSucceeded(TopicLiked topicLiked);

        void onLikeFailed();

        /**
         * 添加评论成功
         * */
        void showCommentAdded(TopicComment comment, String content,
                              String currentUserId, TopicByUser topicByUser);

        void showCommentError(String message);

        void onPostBoardFailed();
    }
}
