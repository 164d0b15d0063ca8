/*
 * Sends group-related cloud API requests and reports their results to a GroupMemberView. Each
 * method gets the API from RetrofitClient.getCloudApi, applies RxSchedulers.ioMainSingle, and
 * subscribes an HttpResultObserver. The subscription returned by subscribeWith is registered
 * through addDisposable from BasePresenter. Each observer splits results into onSuccess and
 * onFailure and hands any throwable to the presenter's own handleError.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;

import java.util.List;

public class GroupMemberPresenter extends BasePresenter<GroupMemberContract.GroupMemberView> {

  public GroupMemberPresenter(Context context, GroupMemberContract.GroupMemberView view) {
    super(context, view);
  }

  /**
   * Fetches the members of groupId. A successful list goes to showMembers, and a failure message
   * goes to showMessage; the failure code is not used.
   */
  public void loadGroupMembers(String groupId) {
    addDisposable(RetrofitClient.getCloudApi().getGroupMemberList(groupId)
        .compose(RxSchedulers.ioMainSingle())
        .subscribeWith(new HttpResultObserver<List<MyGroupMemberListByGroupId>>() {
          @Override
          public void onSuccess(List<MyGroupMemberListByGroupId> list) {
            view.showMembers(list);
          }

          @Override
          public void onFailure(String message, String code) {
            view.showMessage(message);
          }

          @Override
          public void handleError(Throwable e) {
            // Qualified with GroupMemberPresenter.this because an unqualified call inside the
            // anonymous observer would bind to this same observer method and recurse without end.
            GroupMemberPresenter.this.handleError(e);
          }
        }));
  }

  /**
   * Sends userId as the new owner of groupId through updateGroupOwner; the response body passed to
   * onSuccess is not read.
   */
  public void updateGroupMember(String groupId, String userId) {
    addDisposable(RetrofitClient.getCloudApi()
      .updateGroupOwner(groupId, userId)
      .compose(RxSchedulers.ioMainSingle())
      .subscribeWith(new HttpResultObserver<Object>() {
        @Override
        public void onSuccess(Object o) {
          view.showEmptyView();
        }

        @Override
        public void onFailure(String message, String code) {
          view.showLoading();
        }

        @Override
        public void handleError(Throwable e) {
          GroupMemberPresenter.this.handleError(e);
        }
      }));
  }

  /**
   * The parameters are final so the anonymous observer can read groupName and backgroundImage.
   * backgroundImage is not part of the request and only reaches the view callback.
   */
  public void updateGroupInfo(final String groupId, final String userId, final String estate,
                              final String groupName, final String groupAnnouncement,
                              final String status, final String backgroundImage) {
    addDisposable(RetrofitClient.getCloudApi()
            .doGroupOperation(groupId, userId, estate, groupName, groupAnnouncement, status)
            .compose(RxSchedulers.ioMainSingle())
            .subscribeWith(new HttpResultObserver<Object>() {
              @Override
              public void onSuccess(Object o) {
                view.showError(groupName, backgroundImage);
              }

              @Override
              public void onFailure(String message, String code) {
                view.showGroupInfo(message, groupName);
              }

              @Override
              public void handleError(Throwable e) {
                GroupMemberPresenter.this.handleError(e);
              }
            }));
  }

}
