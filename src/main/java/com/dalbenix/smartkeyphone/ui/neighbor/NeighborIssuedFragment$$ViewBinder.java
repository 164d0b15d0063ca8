/*
 * Connects NeighborIssuedFragment's annotated fields and click handler to the inflated layout.
 * bind looks up nine views by id and stores them in the target's fields. It then attaches one
 * debounced listener to each of three clickable views, and all three forward to target.onClick.
 * unbind clears the nine fields again.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class NeighborIssuedFragment$$ViewBinder<T extends NeighborIssuedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing from source.
    // castView casts the view to the field's declared type. A layout change that drops or retypes
    // one of these views therefore breaks binding here.
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.svIssuedTopic = finder.castView((View) finder.findRequiredView(source, R.id.sv_issued_topic, "field 'svIssuedTopic'"), R.id.sv_issued_topic, "field 'svIssuedTopic'");
    target.etTopicContent = finder.castView((View) finder.findRequiredView(source, R.id.et_topic_content, "field 'etTopicContent'"), R.id.et_topic_content, "field 'etTopicContent'");
    target.tvTopicTextCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_text_count, "field 'tvTopicTextCount'"), R.id.tv_topic_text_count, "field 'tvTopicTextCount'");
    target.ivShareWxFriend = finder.castView((View) finder.findRequiredView(source, R.id.iv_share_wx_friend, "field 'ivShareWxFriend'"), R.id.iv_share_wx_friend, "field 'ivShareWxFriend'");
    target.ivShareQzone = finder.castView((View) finder.findRequiredView(source, R.id.iv_share_Qzone, "field 'ivShareQzone'"), R.id.iv_share_Qzone, "field 'ivShareQzone'");
    target.rvSelectPhoto = finder.castView((View) finder.findRequiredView(source, R.id.rv_select_photo, "field 'rvSelectPhoto'"), R.id.rv_select_photo, "field 'rvSelectPhoto'");
    target.ivWxFriendSelector = finder.castView((View) finder.findRequiredView(source, R.id.iv_wx_friend_selector, "field 'ivWxFriendSelector'"), R.id.iv_wx_friend_selector, "field 'ivWxFriendSelector'");
    target.ivQzoneSelector = finder.castView((View) finder.findRequiredView(source, R.id.iv_Qzone_selector, "field 'ivQzoneSelector'"), R.id.iv_Qzone_selector, "field 'ivQzoneSelector'");
    // The three ids share one handler. NeighborIssuedFragment.onClick tells them apart by
    // view.getId(), so a new clickable id needs a case there as well as a block here.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_share_wx_friend, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_share_Qzone, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_topic_submit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay on the views, and they
   * still reference target.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.svIssuedTopic = null;
    target.etTopicContent = null;
    target.tvTopicTextCount = null;
    target.ivShareWxFriend = null;
    target.ivShareQzone = null;
    target.rvSelectPhoto = null;
    target.ivWxFriendSelector = null;
    target.ivQzoneSelector = null;
  }
}
