package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import io.reactivex.functions.Function4;


/**
 * Stateless, so one shared instance serves every caller. All four inputs must be CharSequence, or
 * the casts throw ClassCastException.
 */
final class AddFormValidator implements Function4 {
  private static final AddFormValidator INSTANCE = new AddFormValidator();

  private AddFormValidator() {
  }

  public static Function4 getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object object, java.lang.Object object2, java.lang.Object object3, java.lang.Object object4) throws java.lang.Exception {
    return FingerprintAddFragment.isFormValid((java.lang.CharSequence) object, (java.lang.CharSequence) object2, (java.lang.CharSequence) object3, (java.lang.CharSequence) object4);
  }
}
