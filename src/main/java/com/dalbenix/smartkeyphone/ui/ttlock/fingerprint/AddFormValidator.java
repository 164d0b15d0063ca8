/*
 * Turns four form values (name, switch status, effective date, expiration date), each cast to
 * CharSequence, into the result of FingerprintAddFragment.isFormValid.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import io.reactivex.functions.Function4;


final class AddFormValidator implements Function4 {
  /**
   * The class keeps no state, so getInstance hands out this one instance to every caller.
   */
  private static final AddFormValidator INSTANCE = new AddFormValidator();

  private AddFormValidator() {
  }

  public static Function4 getInstance() {
    return INSTANCE;
  }

  /**
   * Any input that is not a CharSequence throws ClassCastException here.
   */
  @Override
  public java.lang.Object apply(java.lang.Object name, java.lang.Object switchStatus, java.lang.Object effectiveDate, java.lang.Object expirationDate) throws java.lang.Exception {
    return FingerprintAddFragment.isFormValid((java.lang.CharSequence) name, (java.lang.CharSequence) switchStatus, (java.lang.CharSequence) effectiveDate, (java.lang.CharSequence) expirationDate);
  }
}
