package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import io.reactivex.functions.Function4;

/**
 * One shared, stateless instance; all four inputs are cast to CharSequence, so any other type
 * throws ClassCastException.
 */
final class ICCardAddValidator implements Function4 {
  private static final ICCardAddValidator INSTANCE = new ICCardAddValidator();

  private ICCardAddValidator() {
  }

  public static Function4 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object arg0, Object arg1, Object arg2, Object arg3) throws Exception {
    return !arg0.toString().isEmpty() && ("1".equals(arg1.toString()) || !arg2.toString().isEmpty() && !arg3.toString().isEmpty());
  }
}
