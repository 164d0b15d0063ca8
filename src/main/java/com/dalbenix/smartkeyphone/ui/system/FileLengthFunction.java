/*
 * A single stateless RxJava Function that maps a File to its length in bytes as a Long.
 */
package com.dalbenix.smartkeyphone.ui.system;

import io.reactivex.functions.Function;

import java.io.File;

final class FileLengthFunction implements Function {
  private static final FileLengthFunction INSTANCE = new FileLengthFunction();

  private FileLengthFunction() {
  }

  @Override
  public Object apply(Object file) {
    // Autoboxes File.length(), which is 0 for a missing file; a non-File input throws
    // ClassCastException.
    return ((File) file).length();
  }

  public static Function getInstance() {
    return INSTANCE;
  }
}
