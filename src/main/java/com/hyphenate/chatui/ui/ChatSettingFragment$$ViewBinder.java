/*
 * Binds the chat-settings fragment's views and clicks. bind finds each required view by id and
 * stores seven of them in target's fields. It sends clicks on six views to target.onClick, which
 * tells them apart by view id. unbind nulls exactly those seven fields. The clear-record,
 * background and find-record views only get listeners and are never stored.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class ChatSettingFragment$$ViewBinder<T extends com.hyphenate.chatui.ui.ChatSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every id
    // bound here must be present in fragment_chat_setting.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_sign, "field 'tvUserSign'");
    target.tvUserSign = finder.castView(view, R.id.tv_user_sign, "field 'tvUserSign'");
    view = finder.findRequiredView(source, R.id.ll_chat_message_control, "field 'llChatMessageControl' and method 'onClick'");
    target.llChatMessageControl = finder.castView(view, R.id.ll_chat_message_control, "field 'llChatMessageControl'");
    // Each listener is a DebouncingOnClickListener, which ignores clicks in quick succession. A
    // fast double tap on, for example, the delete-friend row therefore opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete_friend, "field 'llDeleteFriend' and method 'onClick'");
    target.llDeleteFriend = finder.castView(view, R.id.ll_delete_friend, "field 'llDeleteFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chat_report, "field 'tvChatReport' and method 'onClick'");
    target.tvChatReport = finder.castView(view, R.id.tv_chat_report, "field 'tvChatReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener only. These three views are not stored, so onClick recognises them solely by their
    // ids, and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_chat_clear_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_set_bg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_find_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the view is destroyed stops the fragment from keeping the old view
    // tree alive.
    target.titleBar = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserSign = null;
    target.llChatMessageControl = null;
    target.llDeleteFriend = null;
    target.tvChatReport = null;
  }
}
