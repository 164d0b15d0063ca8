/*
 * One boolean flag, false until setMark changes it, read back through isMark.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * @Description: 标记实体类
 * @PackageName:com.dalbenix.smartkeyphone.bean
 */
public class CommonMarkEntity {
    private boolean isMark = false;

    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        isMark = mark;
    }
}
