/*
 * RxJava consumer that FingerprintHomeFragment subscribes during clear-all. Each emitted item is
 * cast to a fingerprint entry and passed to deleteFingerprint, which asks the server to delete
 * that entry.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import com.dalbenix.smartkeyphone.bean.TTLockFingerprint;

import io.reactivex.functions.Consumer;


final class DeleteFingerprintConsumer implements Consumer {
  private final FingerprintHomeFragment fragment;

  private DeleteFingerprintConsumer(FingerprintHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(FingerprintHomeFragment fragment) {
    return new DeleteFingerprintConsumer(fragment);
  }

  @Override
  public void accept(java.lang.Object object) throws java.lang.Exception {
    fragment.deleteFingerprint((TTLockFingerprint.FingerprintList) object);
  }
}
