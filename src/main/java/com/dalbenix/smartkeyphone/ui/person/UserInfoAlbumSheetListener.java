/*
 * Adapts UserInfoFragment to an ActionSheetDialog item listener made by the static factory;
 * choosing the item passes its which index to the fragment's openAlbum.
 */
package com.dalbenix.smartkeyphone.ui.person;

import com.renvafen.widget.ActionSheetDialog;

final class UserInfoAlbumSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
  private final UserInfoFragment fragment;

  private UserInfoAlbumSheetListener(UserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static ActionSheetDialog.OnSheetItemClickListener create(UserInfoFragment fragment) {
    return new UserInfoAlbumSheetListener(fragment);
  }

  @Override
  public void onClick(int which) {
    fragment.openAlbum(which);
  }
}
