/*
 * Groups the data for one shop page: a ShopBean with the shop's details, a list of notice strings,
 * and a list of GoodBean sections, each holding GoodsListBean items. Data goes into this tree
 * through plain setters and comes back out through getters. Only GoodBean.getGoodsList and
 * ShopBean.getShopId substitute a value when their field is null. GoodsListBean is the only
 * Parcelable type here; it writes and reads its sixteen fields in one fixed order, so a single
 * item can travel in a Parcel while the outer types cannot.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;


public class ShopHomeBean {



    /**
     * The three top-level fields have no defaults, so each getter returns null until its setter
     * has run.
     */
    private ShopBean shop;
    private List<String> notice;
    private List<GoodBean> good;

    public List<GoodBean> getGood() {
        return good;
    }

    public List<String> getNotice() {
        return notice;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setGood(List<GoodBean> good) {
        this.good = good;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    /**
     * One section of goods. Its section-level buyCount and isChecked are stored apart from the
     * per-item buyCount in GoodsListBean, and nothing here keeps the two in step.
     */
    public static class GoodBean {

        private String special;
        private String goodsTypeName;
        private int buyCount;
        /**
         * The field is named isChecked and its accessors are isChecked and setChecked; because the
         * setter parameter is named checked, the assignment needs no this prefix.
         */
        private boolean isChecked;

        private List<GoodsListBean> goodsList;

        public int getBuyCount() {
            return buyCount;
        }

        /**
         * Creates and stores an empty ArrayList when the field is null, so this never returns null
         * and items added to the returned list stay in the section. For example, after
         * setGoodsList(null) the next call yields a new empty list, and later calls return that
         * same list.
         */
        public List<GoodsListBean> getGoodsList() {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            return goodsList;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public String getSpecial() {
            return special;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Stores the given reference as is. Passing null is allowed, because the getter replaces
         * null with a new list on its next call.
         */
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        /**
         * One goods item. It implements Parcelable, so it can be flattened into a Parcel and
         * rebuilt by CREATOR, unlike its enclosing types.
         */
        public static class GoodsListBean implements Parcelable {
            private String goodsId;
            private String goodsName;
            /**
             * goodsNumber and buyCount are ints, goodsPrice and saleCount are strings, and
             * goodsOldPrice and discount are floats; nothing here converts between them.
             */
            private int goodsNumber;
            private String goodsPrice;
            private float goodsOldPrice;
            private String content;
            private String goodsPictureUrl;
            private float discount;
            private String startTime;
            private String endTime;
            private String saleCount;
            private int buyCount;
            private String classify;
            private boolean isClassifyTitle;

            /**
             * The public no-argument constructor leaves every field at its default (null, 0, 0f or
             * false). The protected Parcel constructor below is the only other way to build an
             * item.
             */
            public GoodsListBean() {
            }

            /**
             * average and commentCount are declared after the constructor, but they are still
             * written and read as the last two parcel values.
             */
            private String average;

            private String commentCount;


            public String getCommentCount() {
                return commentCount;
            }


            /**
             * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no
             * names, so inserting, removing or reordering a line on one side only shifts every
             * later value into the wrong field or type.
             */
            protected GoodsListBean(Parcel in) {
                goodsId = in.readString();
                goodsName = in.readString();
                goodsNumber = in.readInt();
                goodsPrice = in.readString();
                goodsOldPrice = in.readFloat();
                content = in.readString();
                goodsPictureUrl = in.readString();
                discount = in.readFloat();
                startTime = in.readString();
                endTime = in.readString();
                saleCount = in.readString();
                buyCount = in.readInt();
                classify = in.readString();
                // Any nonzero byte reads back as true, while writeToParcel only ever writes 1 or
                // 0.
                isClassifyTitle = in.readByte() != 0;
                average = in.readString();
                // This is the last value read, matching the final write of commentCount.
                commentCount=in.readString();
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            /**
             * Parcelable needs this public static CREATOR field. createFromParcel delegates to the
             * Parcel constructor, and newArray returns an array of the given size with every slot
             * null.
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

            public String getAverage() {
                return average;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public String getClassify() {
                return classify;
            }

            public String getContent() {
                return content;
            }

            public float getDiscount() {
                return discount;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public float getGoodsOldPrice() {
                return goodsOldPrice;
            }

            public String getGoodsPictureUrl() {
                return goodsPictureUrl;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getSaleCount() {
                return saleCount;
            }

            public String getStartTime() {
                return startTime;
            }

            public boolean isClassifyTitle() {
                return isClassifyTitle;
            }

            public void setAverage(String average) {
                this.average = average;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public void setClassifyTitle(boolean classifyTitle) {
                isClassifyTitle = classifyTitle;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDiscount(float discount) {
                this.discount = discount;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsOldPrice(float goodsOldPrice) {
                this.goodsOldPrice = goodsOldPrice;
            }

            public void setGoodsPictureUrl(String goodsPictureUrl) {
                this.goodsPictureUrl = goodsPictureUrl;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setSaleCount(String saleCount) {
                this.saleCount = saleCount;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            @Override
            public String toString() {
                // Lists ten of the sixteen fields and leaves out goodsNumber, goodsOldPrice,
                // buyCount, classify, average and commentCount. discount is printed inside quotes
                // even though it is a float.
                return "GoodsListBean{" +
                        "goodsId='" + goodsId + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", goodsPrice='" + goodsPrice + '\'' +
                        ", goodsPictureUrl='" + goodsPictureUrl + '\'' +
                        ", content='" + content + '\'' +
                        ", discount='" + discount + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", saleCount='" + saleCount + '\'' +
                        ", isClassifyTitle=" + isClassifyTitle +
                        '}';
            }

            public void setGoodsNumber(int goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public int getGoodsNumber() {
                return goodsNumber;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor, so no special contents flag
                // is set.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(goodsId);
                dest.writeString(goodsName);
                dest.writeInt(goodsNumber);
                dest.writeString(goodsPrice);
                dest.writeFloat(goodsOldPrice);
                dest.writeString(content);
                dest.writeString(goodsPictureUrl);
                dest.writeFloat(discount);
                dest.writeString(startTime);
                dest.writeString(endTime);
                dest.writeString(saleCount);
                dest.writeInt(buyCount);
                dest.writeString(classify);
                // Encodes true as 1 and false as 0, the byte that the constructor compares against
                // zero.
                dest.writeByte((byte) (isClassifyTitle ? 1 : 0));
                dest.writeString(average);
                dest.writeString(commentCount);
            }
        }
    }

    /**
     * Shop details held as text and float fields. This class is not Parcelable, and only getShopId
     * changes what it returns.
     */
    public static class ShopBean {

        private String shopId;
        private String shopName;
        /**
         * Latitude and longitude are kept as strings, and nothing here parses them into numbers.
         */
        private String latitude;
        private String longitude;
        /**
         * sendcost and getDistr are the only float fields, and both stay 0 when not set.
         */
        private float sendcost;
        private float getDistr;
        private String beginTime;
        private String endTime;
        private String contactPhone;
        private String contactName;
        private String detailsUrl;
        private String periPicture;
        private String periAddress;
        private String shopCategory;
        private String shopTypeId;
        private String shopTypeTitle;
        /**
         * isShopCollect, distributionAverage and serviceAverage are kept as text, with no parsing
         * or checks in this class.
         */
        private String isShopCollect;
        private String distributionAverage;
        private String serviceAverage;

        public String getBeginTime() {
            return beginTime;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getDetailsUrl() {
            return detailsUrl;
        }

        public String getDistributionAverage() {
            return distributionAverage;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Named getGetDistr because the field itself is called getDistr.
         */
        public float getGetDistr() {
            return getDistr;
        }

        public String getIsShopCollect() {
            return isShopCollect;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPeriAddress() {
            return periAddress;
        }

        public String getPeriPicture() {
            return periPicture;
        }

        public float getSendcost() {
            return sendcost;
        }

        public String getServiceAverage() {
            return serviceAverage;
        }

        public String getShopCategory() {
            return shopCategory;
        }

        /**
         * Replaces a null id with the literal text "shopId" and stores it. This never returns
         * null, and every later call returns that same text until setShopId runs again.
         */
        public String getShopId() {
            if (shopId == null) {
                shopId = "shopId";
            }
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopTypeId() {
            return shopTypeId;
        }

        public String getShopTypeTitle() {
            return shopTypeTitle;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setDetailsUrl(String detailsUrl) {
            this.detailsUrl = detailsUrl;
        }

        public void setDistributionAverage(String distributionAverage) {
            this.distributionAverage = distributionAverage;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGetDistr(float getDistr) {
            this.getDistr = getDistr;
        }

        public void setIsShopCollect(String isShopCollect) {
            this.isShopCollect = isShopCollect;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPeriAddress(String periAddress) {
            this.periAddress = periAddress;
        }

        public void setPeriPicture(String periPicture) {
            this.periPicture = periPicture;
        }

        public void setSendcost(float sendcost) {
            this.sendcost = sendcost;
        }

        public void setServiceAverage(String serviceAverage) {
            this.serviceAverage = serviceAverage;
        }

        public void setShopCategory(String shopCategory) {
            this.shopCategory = shopCategory;
        }

        /**
         * Setting null is accepted; the next getShopId call then fills in the literal fallback
         * again.
         */
        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopTypeId(String shopTypeId) {
            this.shopTypeId = shopTypeId;
        }

        public void setShopTypeTitle(String shopTypeTitle) {
            this.shopTypeTitle = shopTypeTitle;
        }
    }
}
