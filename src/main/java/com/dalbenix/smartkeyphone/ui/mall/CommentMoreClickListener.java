/*
 * Adapts a fragment method to View.OnClickListener: each click is forwarded, with its view, to the
 * fragment's onBackClicked, and instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class CommentMoreClickListener implements View.OnClickListener {
  private final ShopCommentMoreFragment fragment;

  private CommentMoreClickListener(ShopCommentMoreFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ShopCommentMoreFragment fragment) {
    return new CommentMoreClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClicked(view);
  }
}
