/*
 * Runnable that, when run, calls onRemoveMemberSuccess on the GroupMemberFragment passed to
 * create.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class GroupMemberRefreshRunnable implements Runnable {
  private final GroupMemberFragment fragment;

  private GroupMemberRefreshRunnable(GroupMemberFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(GroupMemberFragment fragment) {
    return new GroupMemberRefreshRunnable(fragment);
  }

  @Override public void run() {
    fragment.onRemoveMemberSuccess();
  }
}
