package com.dalbenix.smartkeyphone.ui.contacts;

final class GroupMemberDismissRunnable implements Runnable {
  private final GroupMemberFragment fragment;

  private GroupMemberDismissRunnable(GroupMemberFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(GroupMemberFragment fragment) {
    return new GroupMemberDismissRunnable(fragment);
  }

  /**
   * Despite the name, this runs onInviteSuccess.
   */
  @Override public void run() {
    fragment.onInviteSuccess();
  }
}
