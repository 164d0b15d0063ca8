/*
 * Event carrying an int type and user fields: name, nickname, sex, identityCard, phone and sign.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class UserInfoUpdateEvent {
    public int type;
    public String name;
    public String nickname;
    public String sex;
    public String identityCard;
    public String phone;
    public String sign;

    /**
     * Prints every field, the identity card and phone included.
     */
    @Override
    public String toString() {
        return "UserInfoUpdateEvent{type=" + type + ", name=" + name + ", nickname=" + nickname + ", sex=" + sex
                + ", identityCard=" + identityCard + ", phone=" + phone + ", sign=" + sign + "}";
    }
}
