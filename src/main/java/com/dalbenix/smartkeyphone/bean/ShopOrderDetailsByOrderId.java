/*
 * Holds one shop order's details together with its list of goods, and lets the whole order be
 * flattened into an Android Parcel and rebuilt from one. Every order field is a String, including
 * prices and times, while each item in goodsList is a GoodsListBean with its own counts, prices
 * and selection flag. writeToParcel and the Parcel constructor must walk the fields in the same
 * sequence, and the outer object hands the goods list to GoodsListBean's own writeToParcel and
 * CREATOR. The no-argument constructor plus setters let code fill an instance field by field
 * instead.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopOrderDetailsByOrderId implements Parcelable {

    /**
     * Prices and amounts are kept as text exactly as set; nothing in this class parses or checks
     * them, so any arithmetic needs a conversion by the caller.
     */
    private String actualPayPrice;
    private String buyerName;
    private String buyerPhone;
    private String discountMoney;
    private String goodsState;
    private String orderId;
    private String orderNo;
    private String orderTime;
    private String payType;
    private String periPicture;
    private String rstimatedTime;
    private String sendAddress;
    private String sendPrice;
    private String shopId;
    private String shopPhone;
    private String shopTitle;
    private String totalMoney;
    private String senderName;
    private String senderPhone;
    /**
     * May be null: an unset list is parceled as null and comes back null rather than as an empty
     * list.
     */
    private List<GoodsListBean> goodsList;

    public String getActualPayPrice() {
        return actualPayPrice;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it, such as toggling an
     * item's selection, show up in this order.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPeriPicture() {
        return periPicture;
    }

    public String getRstimatedTime() {
        return rstimatedTime;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendPrice() {
        return sendPrice;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setActualPayPrice(String actualPayPrice) {
        this.actualPayPrice = actualPayPrice;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPeriPicture(String periPicture) {
        this.periPicture = periPicture;
    }

    public void setRstimatedTime(String rstimatedTime) {
        this.rstimatedTime = rstimatedTime;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendPrice(String sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Lets an empty order be built and then filled through the setters; every field then starts as
     * null.
     */
    public ShopOrderDetailsByOrderId() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.shopId);
        dest.writeString(this.shopTitle);
        dest.writeString(this.shopPhone);
        dest.writeString(this.periPicture);
        dest.writeString(this.goodsState);
        dest.writeString(this.payType);
        dest.writeString(this.actualPayPrice);
        dest.writeString(this.sendPrice);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderTime);
        dest.writeString(this.sendAddress);
        dest.writeString(this.buyerName);
        dest.writeString(this.buyerPhone);
        dest.writeString(this.totalMoney);
        dest.writeString(this.discountMoney);
        dest.writeString(this.senderName);
        dest.writeString(this.senderPhone);
        dest.writeString(this.rstimatedTime);
        // Writes the list size and then each GoodsListBean through its own writeToParcel; a null
        // list is marked so the reading side returns null.
        dest.writeTypedList(this.goodsList);
    }

    /**
     * Rebuilds an order from a Parcel written by writeToParcel; reads are positional, so for
     * example swapping the reads of orderId and shopId would silently exchange their values
     * without any error.
     */
    protected ShopOrderDetailsByOrderId(Parcel in) {
        this.orderId = in.readString();
        this.shopId = in.readString();
        this.shopTitle = in.readString();
        this.shopPhone = in.readString();
        this.periPicture = in.readString();
        this.goodsState = in.readString();
        this.payType = in.readString();
        this.actualPayPrice = in.readString();
        this.sendPrice = in.readString();
        this.orderNo = in.readString();
        this.orderTime = in.readString();
        this.sendAddress = in.readString();
        this.buyerName = in.readString();
        this.buyerPhone = in.readString();
        this.totalMoney = in.readString();
        this.discountMoney = in.readString();
        this.senderName = in.readString();
        this.senderPhone = in.readString();
        this.rstimatedTime = in.readString();
        // Builds each item through GoodsListBean.CREATOR, so GoodsListBean's read sequence must
        // match its own writeToParcel.
        this.goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
    }

    /**
     * Required by Parcelable; createFromParcel hands the Parcel to the protected constructor, and
     * newArray returns a typed array of nulls of the requested size.
     */
    public static final Creator<ShopOrderDetailsByOrderId> CREATOR = new Creator<ShopOrderDetailsByOrderId>() {
        @Override
        public ShopOrderDetailsByOrderId createFromParcel(Parcel source) {
            return new ShopOrderDetailsByOrderId(source);
        }

        @Override
        public ShopOrderDetailsByOrderId[] newArray(int size) {
            return new ShopOrderDetailsByOrderId[size];
        }
    };

    /**
     * One item in the order: name, image address string, current and old price as text, two
     * integer counts, an id, and a boolean selection flag that starts false and can be toggled
     * with setSelected.
     */
    public static class GoodsListBean implements Parcelable {

        private String goodsName;
        private String goodsUrl;
        private String goodsPrice;
        private String goodsOldPrice;
        /**
         * Both counts default to 0 when not set; nothing here relates buyNumber to goodsNumber or
         * bounds either one.
         */
        private int buyNumber;
        private int goodsNumber;
        private String goodsId;
        private boolean isSelected;  // 选中状态

        public GoodsListBean(){
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getBuyNumber() {
            return buyNumber;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public String getGoodsOldPrice() {
            return goodsOldPrice;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setGoodsOldPrice(String goodsOldPrice) {
            this.goodsOldPrice = goodsOldPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        /**
         * Reads the eight values in the same sequence GoodsListBean.writeToParcel writes them:
         * four strings, two ints, goodsId, then the selection byte.
         */
        protected GoodsListBean(Parcel in) {
            goodsName = in.readString();
            goodsUrl = in.readString();
            goodsPrice = in.readString();
            goodsOldPrice = in.readString();
            buyNumber = in.readInt();
            goodsNumber = in.readInt();
            goodsId = in.readString();
            isSelected = in.readByte() != 0;     //isSelected == true if byte != 0
        }

        /**
         * Used by the outer order's createTypedArrayList to build each item from the shared
         * Parcel.
         */
        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(goodsName);
            parcel.writeString(goodsUrl);
            parcel.writeString(goodsPrice);
            parcel.writeString(goodsOldPrice);
            parcel.writeInt(buyNumber);
            parcel.writeInt(goodsNumber);
            parcel.writeString(goodsId);
            parcel.writeByte((byte) (isSelected ? 1 : 0));     //if isSelected == true, byte == 1

        }
    }
}
