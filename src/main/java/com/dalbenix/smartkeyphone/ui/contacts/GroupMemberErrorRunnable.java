/*
 * Runnable that holds a fragment and a HyphenateException fixed at create time. When run, it
 * passes the exception to the fragment's showRemoveError on whatever thread executes it.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.hyphenate.exceptions.HyphenateException;

final class GroupMemberErrorRunnable implements Runnable {
  private final GroupMemberFragment fragment;

  private final HyphenateException exception;

  private GroupMemberErrorRunnable(GroupMemberFragment fragment, 
      HyphenateException exception) {
    this.fragment = fragment;
    this.exception = exception;
  }

  public static Runnable create(GroupMemberFragment fragment,
      HyphenateException exception) {
    return new GroupMemberErrorRunnable(fragment, exception);
  }

  @Override public void run() {
    fragment.showRemoveError(exception);
  }
}
