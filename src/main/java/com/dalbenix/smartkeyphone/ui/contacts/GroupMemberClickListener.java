/*
 * Click listener that forwards every click, along with the clicked view, to the onBackClick method
 * of the GroupMemberFragment passed to create.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class GroupMemberClickListener implements View.OnClickListener {
  private final GroupMemberFragment fragment;

  private GroupMemberClickListener(GroupMemberFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(GroupMemberFragment fragment) {
    return new GroupMemberClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
