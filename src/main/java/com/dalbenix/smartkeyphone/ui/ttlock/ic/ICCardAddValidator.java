/*
 * Single shared validator instance with no state, so one object can serve every form subscription.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import io.reactivex.functions.Function4;

final class ICCardAddValidator implements Function4 {
  private static final ICCardAddValidator INSTANCE = new ICCardAddValidator();

  private ICCardAddValidator() {
  }

  public static Function4 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object name, Object status, Object start, Object end) throws Exception {
    // Because && binds tighter than ||, name "A", status "0", start "x", end "" gives false, and
    // status "1" passes with both dates empty; a null argument throws on toString.
    return !name.toString().isEmpty() && ("1".equals(status.toString()) || !start.toString().isEmpty() && !end.toString().isEmpty());
  }
}
