/*
 * Click listener that forwards every click, along with the clicked view, to the onAddMemberClick
 * method of the GroupMemberFragment passed to create.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class GroupMemberBackClickListener implements View.OnClickListener {
  private final GroupMemberFragment fragment;

  private GroupMemberBackClickListener(GroupMemberFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(GroupMemberFragment fragment) {
    return new GroupMemberBackClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onAddMemberClick(view);
  }
}
