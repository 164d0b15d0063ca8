/*
 * Runnable that captures a fragment and an exception at create time. When run, it passes that
 * exception to the fragment's showAddError.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

final class GroupMemberExceptionRunnable implements Runnable {
  private final GroupMemberFragment fragment;

  private final Exception exception;

  private GroupMemberExceptionRunnable(GroupMemberFragment fragment, Exception exception) {
    this.fragment = fragment;
    this.exception = exception;
  }

  public static Runnable create(GroupMemberFragment fragment, Exception exception) {
    return new GroupMemberExceptionRunnable(fragment, exception);
  }

  @Override public void run() {
    fragment.showAddError(exception);
  }
}
