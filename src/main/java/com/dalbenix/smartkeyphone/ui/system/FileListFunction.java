/*
 * A single stateless RxJava Function that maps a directory File to the array of its entries.
 */
package com.dalbenix.smartkeyphone.ui.system;

import io.reactivex.functions.Function;

import java.io.File;

final class FileListFunction implements Function {
  private static final FileListFunction INSTANCE = new FileListFunction();

  private FileListFunction() {
  }

  @Override
  public Object apply(Object file) {
    // File.listFiles returns null when the file is not a directory or cannot be read.
    return ((File) file).listFiles();
  }

  public static Function getInstance() {
    return INSTANCE;
  }
}
