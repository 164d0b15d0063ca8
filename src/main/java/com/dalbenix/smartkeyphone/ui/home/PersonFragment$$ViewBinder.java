/*
 * Connects PersonFragment to its layout. bind looks up each required view in source, stores nine
 * of them in the fragment's fields and sends clicks on the user name and every menu row to the
 * fragment's one onClick, which switches on the view id. unbind clears the nine fields again. The
 * text passed with each lookup only names the field or method in the error raised when a view is
 * missing.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class PersonFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.home.PersonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the fragment's layout exists, because every lookup is required: the first id
   * missing from source throws and stops binding, leaving later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type; a layout element of another type
    // fails here with an error that names titleBar.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.sv_mine, "field 'svMine'");
    target.svMine = finder.castView(view, R.id.sv_mine, "field 'svMine'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    // tv_user_name is both a stored field and a click target, so the same view is cast into the
    // field and then given a listener.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    // DebouncingOnClickListener shares one enabled flag: a click turns it off and posts a message
    // to turn it back on, so a second click on this or any other bound view before that post runs
    // is ignored. A double tap therefore cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance and points views are written by the fragment when its presenter returns account
    // data.
    view = finder.findRequiredView(source, R.id.tv_user_balance, "field 'tvUserBalance'");
    target.tvUserBalance = finder.castView(view, R.id.tv_user_balance, "field 'tvUserBalance'");
    view = finder.findRequiredView(source, R.id.tv_user_integral, "field 'tvUserIntegral'");
    target.tvUserIntegral = finder.castView(view, R.id.tv_user_integral, "field 'tvUserIntegral'");
    view = finder.findRequiredView(source, R.id.tv_topic_count, "field 'tvTopicCount'");
    target.tvTopicCount = finder.castView(view, R.id.tv_topic_count, "field 'tvTopicCount'");
    view = finder.findRequiredView(source, R.id.tv_follow_count, "field 'tvFollowCount'");
    target.tvFollowCount = finder.castView(view, R.id.tv_follow_count, "field 'tvFollowCount'");
    view = finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'");
    target.tvFansCount = finder.castView(view, R.id.tv_fans_count, "field 'tvFansCount'");
    // From here on the views are click targets only. No field keeps them, so unbind has nothing to
    // clear for them. These four are the profile header and the post, follow and fans rows.
    view = finder.findRequiredView(source, R.id.rl_mine_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_topic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_follow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every menu row below goes to the same onClick, which picks the action by id. A row added to
    // the layout also needs a case there and an entry in the fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.setting_my_community, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wallet and points rows open their screens only after the fragment has cached values from
    // a successful account load; before that, a tap does nothing.
    view = finder.findRequiredView(source, R.id.setting_balance_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_integral_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_community_action, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout row opens a confirmation sheet instead of logging out at once.
    view = finder.findRequiredView(source, R.id.setting_logout_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_prize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_app_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_sign, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_customer_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_recipient_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_my_coupon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the nine stored view fields. The fragment's null checks on these fields skip
   * presenter results that arrive after its view is gone.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.svMine = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserBalance = null;
    target.tvUserIntegral = null;
    target.tvTopicCount = null;
    target.tvFollowCount = null;
    target.tvFansCount = null;
  }
}
