/*
 * Runnable that captures a fragment and a name string at create time. When run, it calls the
 * fragment's removeMemberFromGroup with that name.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class GroupMemberNameRunnable implements Runnable {
  private final GroupMemberFragment fragment;

  private final String name;

  private GroupMemberNameRunnable(GroupMemberFragment fragment, String name) {
    this.fragment = fragment;
    this.name = name;
  }

  public static Runnable create(GroupMemberFragment fragment, String name) {
    return new GroupMemberNameRunnable(fragment, name);
  }

  @Override public void run() {
    fragment.removeMemberFromGroup(name);
  }
}
