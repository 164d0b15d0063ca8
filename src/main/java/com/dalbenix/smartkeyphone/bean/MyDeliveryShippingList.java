/*
 * Carries one shipping record, with goods, courier company, sender, receiver, fee and payment
 * values, as twenty-seven String properties that Android can pass between components through
 * Parcelable. Instances are built either with the public no-argument constructor followed by
 * setters, or by CREATOR calling the protected Parcel constructor, which reads the strings back in
 * the exact order writeToParcel wrote them. Amounts such as weighMoney, valulationMoney and
 * totalMoney are held as strings as given; nothing here parses them or derives totalMoney from the
 * others. Getters and setters do no validation, so null passes through unchanged, including across
 * a parcel round trip.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDeliveryShippingList implements Parcelable {

    /**
     * Declaration order here is the same as the read and write order below; keeping all three
     * aligned is what keeps the parcel format consistent.
     */
    private String id;
    private String goodsName;
    private String prompt;
    private String createTime;
    private String deliveryNum;
    private String deliveryCompanyName;
    private String deliveryCompanyCode;
    private String deliveryCompanyPhone;
    private String deliveryCompanyImage;
    private String state;
    private String payType;
    private String payMethod;
    private String autoId;
    private String weight;
    private String weighMoney;
    private String valulation;
    private String valulationMoney;
    private String sendName;
    private String sendAddress;
    private String sendPhone;
    private String recieptName;
    private String recieptAddress;
    private String recieptPhone;
    private String deliveryRemark;
    private String logisticesUrl;
    /**
     * Stored independently of weighMoney and valulationMoney; setting those does not change this
     * value.
     */
    private String totalMoney;
    private String geterUserName;

    /**
     * Every field stays null until its setter runs; this is the path for creating a record in code
     * rather than from a Parcel.
     */
    public MyDeliveryShippingList() {
    }

    /**
     * Reads exactly twenty-seven strings, id first and geterUserName last. Because a Parcel is
     * read by position, a mismatch with writeToParcel shifts values: if writeToParcel wrote an
     * extra string after prompt that this constructor did not read, createTime would receive that
     * string, deliveryNum would receive the createTime value, and geterUserName would end up with
     * the totalMoney value.
     */
    protected MyDeliveryShippingList(Parcel in) {
        id = in.readString();
        goodsName = in.readString();
        prompt = in.readString();
        createTime = in.readString();
        deliveryNum = in.readString();
        deliveryCompanyName = in.readString();
        deliveryCompanyCode = in.readString();
        deliveryCompanyPhone = in.readString();
        deliveryCompanyImage = in.readString();
        state = in.readString();
        payType = in.readString();
        payMethod = in.readString();
        autoId = in.readString();
        weight = in.readString();
        weighMoney = in.readString();
        valulation = in.readString();
        valulationMoney = in.readString();
        sendName = in.readString();
        sendAddress = in.readString();
        sendPhone = in.readString();
        recieptName = in.readString();
        recieptAddress = in.readString();
        recieptPhone = in.readString();
        deliveryRemark = in.readString();
        logisticesUrl = in.readString();
        totalMoney = in.readString();
        // geterUserName is the last value read, so a string appended to writeToParcel without a
        // matching read here is simply left unread at the end of the Parcel.
        geterUserName = in.readString();
    }

    /**
     * Must stay public static final and named CREATOR, since Android finds it by that name to
     * rebuild instances from a Parcel.
     */
    public static final Creator<MyDeliveryShippingList> CREATOR = new Creator<MyDeliveryShippingList>() {
        @Override
        public MyDeliveryShippingList createFromParcel(Parcel in) {
            return new MyDeliveryShippingList(in);
        }

        @Override
        public MyDeliveryShippingList[] newArray(int size) {
            // Creates an array of the requested size with every slot null.
            return new MyDeliveryShippingList[size];
        }
    };

    /**
     * The getters below are listed alphabetically, not in parcel order, and each returns the
     * stored field directly, null included.
     */
    public String getAutoId() {
        return autoId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryCompanyCode() {
        return deliveryCompanyCode;
    }

    public String getDeliveryCompanyImage() {
        return deliveryCompanyImage;
    }

    public String getDeliveryCompanyName() {
        return deliveryCompanyName;
    }

    public String getDeliveryCompanyPhone() {
        return deliveryCompanyPhone;
    }

    public String getDeliveryNum() {
        return deliveryNum;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public String getGeterUserName() {
        return geterUserName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getLogisticesUrl() {
        return logisticesUrl;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getRecieptAddress() {
        return recieptAddress;
    }

    public String getRecieptName() {
        return recieptName;
    }

    public String getRecieptPhone() {
        return recieptPhone;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getState() {
        return state;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getValulation() {
        return valulation;
    }

    public String getValulationMoney() {
        return valulationMoney;
    }

    public String getWeighMoney() {
        return weighMoney;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Setters mirror the getters alphabetically; each overwrites the field with the argument as
     * is, so calling one after unparcelling changes only that field.
     */
    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryCompanyCode(String deliveryCompanyCode) {
        this.deliveryCompanyCode = deliveryCompanyCode;
    }

    public void setDeliveryCompanyImage(String deliveryCompanyImage) {
        this.deliveryCompanyImage = deliveryCompanyImage;
    }

    public void setDeliveryCompanyName(String deliveryCompanyName) {
        this.deliveryCompanyName = deliveryCompanyName;
    }

    public void setDeliveryCompanyPhone(String deliveryCompanyPhone) {
        this.deliveryCompanyPhone = deliveryCompanyPhone;
    }

    public void setDeliveryNum(String deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public void setGeterUserName(String geterUserName) {
        this.geterUserName = geterUserName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogisticesUrl(String logisticesUrl) {
        this.logisticesUrl = logisticesUrl;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setRecieptAddress(String recieptAddress) {
        this.recieptAddress = recieptAddress;
    }

    public void setRecieptName(String recieptName) {
        this.recieptName = recieptName;
    }

    public void setRecieptPhone(String recieptPhone) {
        this.recieptPhone = recieptPhone;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setValulation(String valulation) {
        this.valulation = valulation;
    }

    public void setValulationMoney(String valulationMoney) {
        this.valulationMoney = valulationMoney;
    }

    public void setWeighMoney(String weighMoney) {
        this.weighMoney = weighMoney;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, so there are no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goodsName);
        dest.writeString(prompt);
        dest.writeString(createTime);
        dest.writeString(deliveryNum);
        dest.writeString(deliveryCompanyName);
        dest.writeString(deliveryCompanyCode);
        dest.writeString(deliveryCompanyPhone);
        dest.writeString(deliveryCompanyImage);
        dest.writeString(state);
        dest.writeString(payType);
        dest.writeString(payMethod);
        dest.writeString(autoId);
        dest.writeString(weight);
        dest.writeString(weighMoney);
        dest.writeString(valulation);
        dest.writeString(valulationMoney);
        dest.writeString(sendName);
        dest.writeString(sendAddress);
        dest.writeString(sendPhone);
        dest.writeString(recieptName);
        dest.writeString(recieptAddress);
        dest.writeString(recieptPhone);
        dest.writeString(deliveryRemark);
        dest.writeString(logisticesUrl);
        dest.writeString(totalMoney);
        dest.writeString(geterUserName);
    }
}
