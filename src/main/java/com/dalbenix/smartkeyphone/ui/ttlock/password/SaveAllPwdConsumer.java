/*
 * Single shared RxJava consumer that replaces every locally stored password row with the list just
 * loaded. It accepts Object and casts to TTLockAllPwdList, so any other type throws
 * ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

import com.renvafen.litedao.crud.DataSupport;
import com.dalbenix.smartkeyphone.bean.TTLockAllPwdList;

import io.reactivex.functions.Consumer;

final class SaveAllPwdConsumer implements Consumer<Object> {
  private static final SaveAllPwdConsumer INSTANCE = new SaveAllPwdConsumer();

  private SaveAllPwdConsumer() {
  }

  public static Consumer<Object> getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object v) throws Exception {
    // replace the locally stored password list with the loaded one
    TTLockAllPwdList pwdList = ((TTLockAllPwdList) v);
    // A null list returns early and keeps the old rows. An empty list deletes them all and saves
    // nothing.
    if (pwdList.getList() == null) {
      return;
    }
    // Deleting first means rows missing from the new list do not survive the save.
    DataSupport.deleteAll(TTLockAllPwdList.AllPwdList.class);
    DataSupport.saveAll(pwdList.getList());
  }
}
