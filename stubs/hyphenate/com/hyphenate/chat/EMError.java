// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat error codes, EMError): the codes this
// stand-in answers with.
package com.hyphenate.chat;

/**
 * Package-private here; the SDK's EMError is a public class in com.hyphenate.
 */
final class EMError {
    static final int GENERAL_ERROR = 1;
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_AUTHENTICATION_FAILED = 202;
    static final int USER_NOT_FOUND = 204;
    static final int USER_PERMISSION_DENIED = 210;
    static final int FILE_NOT_FOUND = 401;
    static final int ATTRIBUTE_NOT_FOUND = 500;
    static final int GROUP_INVALID_ID = 600;
    static final int GROUP_ALREADY_JOINED = 601;
    static final int GROUP_NOT_JOINED = 602;
    static final int GROUP_PERMISSION_DENIED = 603;
    static final int GROUP_MEMBERS_FULL = 604;
    static final int CALL_BUSY = 801;

    private EMError() {
    }
}
