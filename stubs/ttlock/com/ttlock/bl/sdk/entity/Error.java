// Stand-in for the TTLock bluetooth SDK's com.ttlock.bl.sdk.entity.Error: the result of a lock command.
package com.ttlock.bl.sdk.entity;

public enum Error {
    SUCCESS("成功"),
    LOCK_IS_IN_NO_SETTING_MODE("锁不在设置模式"),
    LOCK_ADMIN_CHECK_ERROR("管理员校验失败"),
    LOCK_KEY_ERROR("开锁密钥错误"),
    LOCK_USER_TIME_EXPIRED("钥匙不在有效期内"),
    LOCK_PASSWORD_LENGTH_INVALID("密码长度无效"),
    LOCK_NO_RECORD("记录不存在"),
    LOCK_CONNECT_FAIL("锁未连接");

    private final String errorMsg;

    Error(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
