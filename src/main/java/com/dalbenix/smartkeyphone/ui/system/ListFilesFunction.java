/*
 * A single shared RxJava Function that maps a File to its listFiles array; listFiles returns null
 * for a non-directory or on an I/O error.
 */
package com.dalbenix.smartkeyphone.ui.system;

import java.io.File;

import io.reactivex.functions.Function;

final class ListFilesFunction implements Function {
  private static final ListFilesFunction INSTANCE = new ListFilesFunction();

  private ListFilesFunction() {
  }

  @Override
  public Object apply(Object file) {
    return ((File) file).listFiles();
  }

  public static Function getInstance() {
    return INSTANCE;
  }
}
