/*
 * Pairs a sending record (SendBean) with a receiving record (TherecipientBean), each a flat set of
 * string fields with plain getters and setters. Only SendBean implements Parcelable. Its
 * writeToParcel writes the strings in a fixed order, and its protected constructor reads them back
 * in that same order. CREATOR connects the two so Android can rebuild a SendBean from a Parcel.
 * The outer class and TherecipientBean have no parcel support. Nothing here fills either part on
 * construction, so both start null and either can stay null.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:最新快递消息展示
 */

public class TheLatestExpress {

    /**
     * Null until setSend runs, because no constructor or other method fills it, so getSend may
     * return null.
     */
    private SendBean Send;
    /**
     * Independent of Send: setting one never touches the other, so an instance can hold either
     * part alone.
     */
    private TherecipientBean Therecipient;

    public SendBean getSend() {
        return Send;
    }

    /**
     * Stores the reference as given, so later changes made through that reference show up here
     * too.
     */
    public void setSend(SendBean Send) {
        this.Send = Send;
    }

    public TherecipientBean getTherecipient() {
        return Therecipient;
    }

    public void setTherecipient(TherecipientBean Therecipient) {
        this.Therecipient = Therecipient;
    }

    /**
     * Every field is a String, including money, weight and time values, so any arithmetic or date
     * handling must happen after the caller parses them.
     */
    public static class SendBean implements Parcelable {

        private String id;
        private String goodsName;
        private String prompt;
        private String createTime;
        private String deliveryNum;
        private String deliveryCompanyName;
        private String deliveryCompanyCode;
        private String deliveryCompanyPhone;
        private String deliveryCompanyImage;
        /**
         * This state is separate from TherecipientBean.state, and nothing in this file keeps the
         * two in step.
         */
        private String state;
        private String payType;
        private String payMethod;
        private String autoId;
        /**
         * Weight and money values are returned exactly as stored, e.g. a weight of "1.5" comes
         * back as "1.5" with no rounding or unit change.
         */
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
        private String totalMoney;
        private String geterUserName;



        /**
         * Android finds this public static final field by the name CREATOR when unparcelling, so
         * renaming it or making it non-static breaks rebuilding at runtime.
         */
        public static final Creator<SendBean> CREATOR = new Creator<SendBean>() {
            @Override
            public SendBean createFromParcel(Parcel in) {
                // Delegates to the protected constructor, which must consume the strings in the
                // order writeToParcel produced them.
                return new SendBean(in);
            }

            @Override
            public SendBean[] newArray(int size) {
                // Every slot of the returned array starts null, and no SendBean objects are
                // created here.
                return new SendBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeliveryNum() {
            return deliveryNum;
        }

        public void setDeliveryNum(String deliveryNum) {
            this.deliveryNum = deliveryNum;
        }

        public String getDeliveryCompanyName() {
            return deliveryCompanyName;
        }

        public void setDeliveryCompanyName(String deliveryCompanyName) {
            this.deliveryCompanyName = deliveryCompanyName;
        }

        public String getDeliveryCompanyCode() {
            return deliveryCompanyCode;
        }

        public void setDeliveryCompanyCode(String deliveryCompanyCode) {
            this.deliveryCompanyCode = deliveryCompanyCode;
        }

        public String getDeliveryCompanyPhone() {
            return deliveryCompanyPhone;
        }

        public void setDeliveryCompanyPhone(String deliveryCompanyPhone) {
            this.deliveryCompanyPhone = deliveryCompanyPhone;
        }

        public String getDeliveryCompanyImage() {
            return deliveryCompanyImage;
        }

        public void setDeliveryCompanyImage(String deliveryCompanyImage) {
            this.deliveryCompanyImage = deliveryCompanyImage;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeighMoney() {
            return weighMoney;
        }

        public void setWeighMoney(String weighMoney) {
            this.weighMoney = weighMoney;
        }

        public String getValulation() {
            return valulation;
        }

        public void setValulation(String valulation) {
            this.valulation = valulation;
        }

        public String getValulationMoney() {
            return valulationMoney;
        }

        public void setValulationMoney(String valulationMoney) {
            this.valulationMoney = valulationMoney;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public void setSendPhone(String sendPhone) {
            this.sendPhone = sendPhone;
        }

        public String getRecieptName() {
            return recieptName;
        }

        public void setRecieptName(String recieptName) {
            this.recieptName = recieptName;
        }

        public String getRecieptAddress() {
            return recieptAddress;
        }

        public void setRecieptAddress(String recieptAddress) {
            this.recieptAddress = recieptAddress;
        }

        public String getRecieptPhone() {
            return recieptPhone;
        }

        public void setRecieptPhone(String recieptPhone) {
            this.recieptPhone = recieptPhone;
        }

        public String getDeliveryRemark() {
            return deliveryRemark;
        }

        public void setDeliveryRemark(String deliveryRemark) {
            this.deliveryRemark = deliveryRemark;
        }

        public String getLogisticesUrl() {
            return logisticesUrl;
        }

        public void setLogisticesUrl(String logisticesUrl) {
            this.logisticesUrl = logisticesUrl;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getGeterUserName() {
            return geterUserName;
        }

        public void setGeterUserName(String geterUserName) {
            this.geterUserName = geterUserName;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one keeps new SendBean() available for building an instance through setters. All 27
         * fields start null.
         */
        public SendBean() {

        }

        /**
         * Reads 27 strings in exactly the order writeToParcel writes them. A Parcel carries no
         * field names, so any mismatch shifts values into the wrong fields; e.g. swapping the
         * createTime and deliveryNum reads would put the delivery number into createTime.
         */
        protected SendBean(Parcel in) {
            // Null fields survive the round trip, because writeString records a null and
            // readString returns null for it.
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
            // This read must stay last to mirror the final write. A new field has to be added at
            // the same position in both this constructor and writeToParcel.
            geterUserName = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero reports that the parcelled data holds no special objects such as file
            // descriptors, which fits because only strings are written.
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

    /**
     * Unlike SendBean, this class has no Parcelable support, so it cannot be written to a Parcel
     * as it is. All its fields are strings and start null.
     */
    public static class TherecipientBean {

        private String expressId;
        private String expressNo;
        /**
         * ExpressContent, FetchCode and PropertyTelephone are capitalised field names. Their
         * accessors read and write them directly, with no conversion.
         */
        private String ExpressContent;
        private String FetchCode;
        private String updateDate;
        /**
         * This state belongs to the receiving part only and is not derived from SendBean.state.
         */
        private String state;
        private String PropertyTelephone;
        /**
         * getMethod is a data field, not a method, which is why its accessor is named
         * getGetMethod.
         */
        private String getMethod;

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getExpressContent() {
            return ExpressContent;
        }

        public void setExpressContent(String ExpressContent) {
            this.ExpressContent = ExpressContent;
        }

        public String getFetchCode() {
            return FetchCode;
        }

        public void setFetchCode(String FetchCode) {
            this.FetchCode = FetchCode;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPropertyTelephone() {
            return PropertyTelephone;
        }

        public void setPropertyTelephone(String PropertyTelephone) {
            this.PropertyTelephone = PropertyTelephone;
        }

        public String getGetMethod() {
            return getMethod;
        }

        public void setGetMethod(String getMethod) {
            this.getMethod = getMethod;
        }
    }
}
