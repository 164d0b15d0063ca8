/*
 * Wraps a MyTopicFragment as a View.OnClickListener built through the static create factory; every
 * click is forwarded to the fragment's onBackClicked with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

final class MyTopicClickListener implements View.OnClickListener {
  private final MyTopicFragment fragment;

  private MyTopicClickListener(MyTopicFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyTopicFragment fragment) {
    return new MyTopicClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClicked(view);
  }
}
