/*
 * Ties one TUserByBuildingIdAndOwner and a text to a click, then calls
 * KeyManageFragment.confirmDeleteKey with them and the clicked view. The owner is held by
 * reference, so the fragment sees that object's state at click time, while the text stays as
 * captured.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;

final class KeyManageOwnerClickListener implements View.OnClickListener {
  private final KeyManageFragment fragment;
  private final TUserByBuildingIdAndOwner owner;
  private final String text;

  private KeyManageOwnerClickListener(KeyManageFragment fragment, TUserByBuildingIdAndOwner owner,
      String text) {
    this.fragment = fragment;
    this.owner = owner;
    this.text = text;
  }

  public static View.OnClickListener create(KeyManageFragment fragment,
      TUserByBuildingIdAndOwner owner, String text) {
    return new KeyManageOwnerClickListener(fragment, owner, text);
  }

  @Override
  public void onClick(View v) {
    fragment.confirmDeleteKey(owner, text, v);
  }
}
