/*
 * Stateless RxJava Function that parses each String with Float.valueOf, so "12.50" gives 12.5. A
 * non-numeric string throws NumberFormatException, which RxJava delivers as an error.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import io.reactivex.functions.Function;

final class StringToFloatFunction implements Function {
  private static final StringToFloatFunction INSTANCE = new StringToFloatFunction();

  private StringToFloatFunction() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object value) {
    return Float.valueOf((String) value);
  }
}
