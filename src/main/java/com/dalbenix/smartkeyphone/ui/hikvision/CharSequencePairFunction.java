/*
 * Stateless singleton RxJava BiFunction that casts both inputs to CharSequence and returns the
 * result of EZManualAddFragment.isInputValid on the pair.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import io.reactivex.functions.BiFunction;

final class CharSequencePairFunction implements BiFunction {
  private static final CharSequencePairFunction INSTANCE = new CharSequencePairFunction();

  private CharSequencePairFunction() {
  }

  public static BiFunction getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object first, Object second) throws Exception {
    return EZManualAddFragment.isInputValid((CharSequence) first, (CharSequence) second);
  }
}
