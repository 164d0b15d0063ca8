/*
 * RxJava consumer that casts each emitted item to CharSequence and passes it to the fragment's
 * onSearchTextChanged. An item that is not text makes accept throw ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import io.reactivex.functions.Consumer;

final class GroupMemberTextConsumer implements Consumer {
  private final GroupMemberFragment fragment;

  private GroupMemberTextConsumer(GroupMemberFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(GroupMemberFragment fragment) {
    return new GroupMemberTextConsumer(fragment);
  }

  @Override public void accept(Object text) throws Exception {
    fragment.onSearchTextChanged((CharSequence) text);
  }
}
