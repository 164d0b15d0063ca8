/*
 * Click listener bound to one fixed text at creation; each tap passes that text and the tapped
 * view to KeyDetailsFragment.onMenuAction, so several views can share one method and be told apart
 * by their text.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.view.View;

final class DetailsTextClickListener implements View.OnClickListener {
  private final KeyDetailsFragment fragment;

  private final String text;

  private DetailsTextClickListener(KeyDetailsFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @Override public void onClick(View view) {
    fragment.onMenuAction(text, view);
  }

  public static View.OnClickListener create(KeyDetailsFragment fragment, String text) {
    return new DetailsTextClickListener(fragment, text);
  }
}
