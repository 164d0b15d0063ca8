// Stand-in for the Hyphenate IM SDK (com.hyphenate.exceptions.EMServiceNotReadyException): a call
// could not start (not logged in, 201; a call already running, 801).
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(int errorCode, String message) {
        super(errorCode, message);
    }
}
