/*
 * Connects GroupDetailsFragment's view fields and its click handler to the views of the layout
 * passed in as source. bind looks up twenty ids, casts and stores thirteen of them in the target's
 * fields, and gives ten of them a listener that forwards the click to the target's single onClick,
 * which tells the views apart by id. Three views, the rename row, the blacklist row and the
 * avatar, get both a field and a listener. unbind later clears the same thirteen fields and leaves
 * the listeners in place.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class GroupDetailsFragment$$ViewBinder<T extends com.hyphenate.chatui.ui.GroupDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is cast and stored before the variable
    // moves on to the next id.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id below
    // must exist in the bound layout; castView then converts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.gv_group_member, "field 'gvGroupMember'");
    target.gvGroupMember = finder.castView(view, R.id.gv_group_member, "field 'gvGroupMember'");
    // The description names both the field and the handler because this view is stored and also
    // receives clicks.
    view = finder.findRequiredView(source, R.id.rl_change_group_name, "field 'rlChangeGroupName' and method 'onClick'");
    target.rlChangeGroupName = finder.castView(view, R.id.rl_change_group_name, "field 'rlChangeGroupName'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable step has
    // run on the main thread, so a quick double tap reaches onClick once; the clicked view is
    // passed on so onClick can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_blacklist, "field 'rlBlacklist' and method 'onClick'");
    target.rlBlacklist = finder.castView(view, R.id.rl_blacklist, "field 'rlBlacklist'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_btn, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.iv_group_avatar, "field 'ivGroupAvatar' and method 'onClick'");
    target.ivGroupAvatar = finder.castView(view, R.id.iv_group_avatar, "field 'ivGroupAvatar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'");
    target.tvGroupMemberCount = finder.castView(view, R.id.tv_group_member_count, "field 'tvGroupMemberCount'");
    view = finder.findRequiredView(source, R.id.tv_group_name_card, "field 'tvGroupNameCard'");
    target.tvGroupNameCard = finder.castView(view, R.id.tv_group_name_card, "field 'tvGroupNameCard'");
    view = finder.findRequiredView(source, R.id.dl_line, "field 'dlLine'");
    target.dlLine = finder.castView(view, R.id.dl_line, "field 'dlLine'");
    view = finder.findRequiredView(source, R.id.dl_line1, "field 'dlLine1'");
    target.dlLine1 = finder.castView(view, R.id.dl_line1, "field 'dlLine1'");
    view = finder.findRequiredView(source, R.id.tv_group_create_time, "field 'tvGroupCreateTime'");
    target.tvGroupCreateTime = finder.castView(view, R.id.tv_group_create_time, "field 'tvGroupCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce'");
    target.tvGroupIntroduce = finder.castView(view, R.id.tv_group_introduce, "field 'tvGroupIntroduce'");
    // From here on the ids have no field and are looked up only to attach the listener, so a
    // missing id still makes the lookup fail.
    view = finder.findRequiredView(source, R.id.ll_group_number, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_group_name_card, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_block_message, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_chat_record, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_group_QR_code, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_group_message, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_group_bg, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind; only the thirteen fields are cleared, and any later use
    // of them sees null.
    target.titleBar = null;
    target.tvGroupName = null;
    target.gvGroupMember = null;
    target.rlChangeGroupName = null;
    target.rlBlacklist = null;
    target.switchButton = null;
    target.ivGroupAvatar = null;
    target.tvGroupMemberCount = null;
    target.tvGroupNameCard = null;
    target.dlLine = null;
    target.dlLine1 = null;
    target.tvGroupCreateTime = null;
    target.tvGroupIntroduce = null;
  }
}
