/*
 * Connects UserInfoFragment to its layout. bind looks up eight display views by resource id and
 * stores them in the fragment's fields, then puts a click listener on ten setting rows, and each
 * listener forwards to the fragment's single onClick. unbind undoes only the field assignments.
 * bind must run after the fragment's view exists and before any of those fields is read, and
 * unbind belongs to view teardown, which the fragment does in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails at once if the id is absent from source, and
   * the quoted text names the field or method in that failure. So a layout missing any of these
   * ids stops binding instead of leaving a null field. castView converts to the field's declared
   * type, so an id on a view of another class also fails here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and its value only matters until the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_user_nickname, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'tvUserSex'");
    target.tvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'tvUserSex'");
    view = finder.findRequiredView(source, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    target.tvUserBirthday = finder.castView(view, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    view = finder.findRequiredView(source, R.id.tv_user_identify, "field 'tvUserIdentify'");
    target.tvUserIdentify = finder.castView(view, R.id.tv_user_identify, "field 'tvUserIdentify'");
    // From here on each of the ten rows gets its own listener, and every listener calls the same
    // target.onClick with the clicked view, so the fragment tells rows apart by v.getId().
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a quick double tap opens one screen, not two.
    view = finder.findRequiredView(source, R.id.rl_set_user_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_avatar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_nickname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_identify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_room_remark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_qr_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_sign, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_user_birthday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the eight view fields so the fragment holds no view references after teardown. The
   * click listeners set in bind stay on the row views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvNickName = null;
    target.tvUserPhone = null;
    target.tvUserSex = null;
    target.tvUserBirthday = null;
    target.tvUserIdentify = null;
  }
}
