/*
 * A single shared RxJava consumer that deletes each File it receives and ignores delete's boolean
 * result, so a failed deletion passes silently.
 */
package com.dalbenix.smartkeyphone.ui.system;

import java.io.File;

import io.reactivex.functions.Consumer;

final class DeleteFileConsumer implements Consumer {
  private static final DeleteFileConsumer INSTANCE = new DeleteFileConsumer();

  private DeleteFileConsumer() {
  }

  @Override
  public void accept(Object file) {
    ((File) file).delete();
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }
}
