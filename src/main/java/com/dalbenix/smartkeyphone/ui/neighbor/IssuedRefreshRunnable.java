/*
 * Holds a fragment, a list of path strings and a list of File objects, so that the call to
 * refreshPictureList can be deferred and handed to anything that runs a Runnable.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import java.io.File;
import java.util.List;

final class IssuedRefreshRunnable implements Runnable {
  private final NeighborIssuedFragment fragment;

  /**
   * Stored by reference, not copied, so changes made to this list before run executes are what
   * refreshPictureList sees.
   */
  private final List<String> paths;

  /**
   * Also kept by reference; it is passed alongside paths unchanged, and nothing here checks that
   * the two lists line up.
   */
  private final List<File> files;

  private IssuedRefreshRunnable(final NeighborIssuedFragment fragment, final List<String> paths,
      final List<File> files) {
    this.fragment = fragment;
    this.paths = paths;
    this.files = files;
  }

  public static Runnable create(final NeighborIssuedFragment fragment, final List<String> paths,
      final List<File> files) {
    return new IssuedRefreshRunnable(fragment, paths, files);
  }

  /**
   * Calls refreshPictureList with the picked paths and files on whichever thread runs this
   * runnable.
   */
  @Override public void run() {
    fragment.refreshPictureList(paths, files);
  }
}
