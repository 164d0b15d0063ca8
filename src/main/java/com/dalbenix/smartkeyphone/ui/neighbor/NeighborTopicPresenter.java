/*
 * Drives the topic board screen: it loads post boards and paged topic lists, and sends delete,
 * like and comment requests to the cloud API, reporting each outcome to a NeighborTopicView. The
 * list loads go through HttpRequest.request with a tag and a type token. The three write actions
 * subscribe directly to the API's Single after RxSchedulers.ioMainSingle(). Every subscription is
 * handed to addDisposable. The UI-only events (board, user and image selection) do no I/O and are
 * forwarded only while a view is attached. Thrown errors from every request go to
 * BasePresenter.handleError.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.PostBoard;
import com.dalbenix.smartkeyphone.bean.TopicByUser;
import com.dalbenix.smartkeyphone.bean.TopicComment;
import com.dalbenix.smartkeyphone.bean.TopicLiked;

import java.util.List;

public class NeighborTopicPresenter extends BasePresenter<NeighborTopicContract.NeighborTopicView> {

    public NeighborTopicPresenter(Context context, NeighborTopicContract.NeighborTopicView view) {
        super(context, view);
    }

    /**
     * 加载板块列表
     * */
    public void loadPostBoards() {
        // The request and its observer share the tag "getPostBoard", and the observer's first
        // argument is true on every load.
        addDisposable(HttpRequest.<List<PostBoard>>request("getPostBoard",
                new TypeToken<HttpResult<List<PostBoard>>>() {
                }.getType(), RetrofitClient.getCloudApi().getPostBoard())
                .doOnNext(httpResult -> {
                    // Before the observer runs, a non-empty board list with no id "all" gets a
                    // selected "全部" board prepended: [news, trade] becomes [all, news, trade]. A
                    // list that already holds "all", or an empty list, is unchanged. The list is
                    // edited in place.
                    List<PostBoard> data = httpResult.getData();
                    if (ListUtil.isNotEmpty(data)) {
                        boolean hasAll = false;
                        for (PostBoard board : data) {
                            if ("all".equals(board.getId())) {
                                hasAll = true;
                                break;
                            }
                        }

                        if (!hasAll) {
                            PostBoard board = new PostBoard();
                            board.setName("全部");
                            board.setId("all");
                            board.setSelected(true);
                            data.add(0, board);
                        }
                    }
                })
                .subscribeWith(new HttpResultObserver<List<PostBoard>>(true, "getPostBoard") {
                    @Override
                    public void onSuccess(List<PostBoard> postBoards) {
                        view.showPostBoards(postBoards);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        // A board failure drops msg and errorCode and only signals
                        // onPostBoardFailed.
                        view.onPostBoardFailed();
                    }

                    // Thrown errors are passed to the presenter's handleError.
                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with the outer class because a bare handleError(e) would call
                        // this override and recurse; the same holds for each observer below.
                        NeighborTopicPresenter.this.handleError(e);
                    }
                }));
    }

    public void onPostBoardSelected(PostBoard postBoard) {
        if (view != null) {
            view.showPostBoard(postBoard);
        }
    }

    public void onBoardSelected(int position) {
        if (view != null) {
            view.onBoardIndexSelected(position);
        }
    }

    /** Opens the topic at this position of the list (a tap on one of its comments). */
    public void openTopicDetail(int position) {
        // Delegates to onBoardSelected, so the view receives the position through
        // onBoardIndexSelected, and nothing is sent when no view is attached.
        onBoardSelected(position);
    }

    /**
     * 删除动态
     * @param topicId 动态的id
     * */
    public void deleteTopic(String topicId) {
        // Subscribes directly to the API's Single with a no-argument observer. Any successful
        // response counts as deleted, since the Object payload is ignored.
        addDisposable(RetrofitClient.getCloudApi()
                .deletePost(topicId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onDeleteSucceeded();
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showErrorMessage(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        NeighborTopicPresenter.this.handleError(e);
                    }
                }));
    }

    public void onTopicUserSelected(String topUser, TopicByUser topicByUser) {
        if (view != null) {
            view.showTopicUser(topUser, topicByUser);
        }
    }

    /**
     * 点赞
     * @param topicId 点赞主题id
     * @param userId 用户id
     * */
    public void likeTopic(String topicId, String userId) {
        addDisposable(RetrofitClient.getCloudApi()
                .zanPost(topicId, userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<TopicLiked>() {
                    @Override
                    public void onSuccess(TopicLiked topicLiked) {
                        // A null TopicLiked is routed to onFailure, and onFailure drops the
                        // message, so both cases end in view.onLikeFailed().
                        if (topicLiked == null) {
                            onFailure("data is empty", "-1");
                            return;
                        }

                        view.showLikeSucceeded(topicLiked);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.onLikeFailed();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        NeighborTopicPresenter.this.handleError(e);
                    }
                }));
    }

    public void loadTopics(String userId, String pageSize, int autoId,
                           String boardId, String areaId, String blockId) {
        // The tag interpolates all six arguments; %s writes autoId as decimal text, so autoId 0
        // gives "autoId=0".
        String tag = String.format(
                "getCommunityBBSList?userId=%1$s&pageSize%2$s&autoId=%3$s&type=%4$s&communityId=%5$s&boardId=%6$s",
                userId, pageSize, autoId, boardId, areaId, blockId);
        HttpRequest<List<TopicByUser>> httpRequest = HttpRequest.request(tag,
                new TypeToken<HttpResult<List<TopicByUser>>>() {
                }.getType(),
                RetrofitClient.getCloudApi()
                        .getCommunityBBSList(userId, pageSize, autoId, boardId, areaId, blockId));
        // The observer's first argument is true only for autoId 0: 0 gives true and 57 gives
        // false.
        addDisposable(httpRequest.subscribeWith(
                new HttpResultObserver<List<TopicByUser>>(autoId == 0, tag) {
            // onSuccess is left empty; topics reach the view only through onSuccessWithCache,
            // which also passes its cache flag.
            @Override
            public void onSuccess(List<TopicByUser> topicByUsers) {
            }

            @Override
            public void onSuccessWithCache(List<TopicByUser> topicByUsers, boolean cache) {
                view.showTopics(topicByUsers, cache);
            }

            @Override
            public void onFailure(String msg, String errorCode) {
                view.showListError(msg);
            }

            @Override
            public void handleError(Throwable e) {
                NeighborTopicPresenter.this.handleError(e);
            }
        }));
    }

    /**
     * 提交请求
     * @param currentUserId 当前用户的id
     * @param topicId 主题ID
     * @param content 评论内容
     * */
    public void addComment(String currentUserId, String topicId,
                           String content, TopicByUser topicByUser) {
        // The observer's closure keeps content, currentUserId and topicByUser and returns them to
        // the view together with the server's TopicComment, so the view receives both the request
        // inputs and the response.
        addDisposable(RetrofitClient.getCloudApi()
                .postCommentPost(currentUserId, topicId, content)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<TopicComment>() {
                    @Override
                    public void onSuccess(TopicComment topicComment) {
                        view.showCommentAdded(topicComment, content, currentUserId, topicByUser);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showCommentError(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        NeighborTopicPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 图片预览
     * */
    public void showImagePreview(List<DefaultViewInfo> list, int index) {
        // Passes the list and start index through as given; no bounds test on index is made here.
        if (view != null) {
            view.showImagePreview(list, index);
        }
    }
}
