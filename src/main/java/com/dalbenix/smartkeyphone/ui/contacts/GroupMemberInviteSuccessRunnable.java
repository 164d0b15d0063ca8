/*
 * Wraps GroupMemberFragment.onInviteSuccess in a Runnable so it can be passed wherever a Runnable
 * is expected; each run calls it again on the same fragment.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class GroupMemberInviteSuccessRunnable implements Runnable {
  private final GroupMemberFragment fragment;

  private GroupMemberInviteSuccessRunnable(GroupMemberFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(GroupMemberFragment fragment) {
    return new GroupMemberInviteSuccessRunnable(fragment);
  }

  /**
   * Runs onInviteSuccess.
   */
  @Override public void run() {
    fragment.onInviteSuccess();
  }
}
