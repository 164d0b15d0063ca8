/*
 * Event carrying an account balance as a string in a public field.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class AccountBalanceEvent {
    public String balance;
}
