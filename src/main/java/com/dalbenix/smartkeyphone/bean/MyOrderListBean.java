/*
 * Carries one order and its goods between Android components by implementing Parcelable at two
 * levels. The outer bean writes its eight strings, its goodsSum int and then its goods list. Each
 * nested goods entry writes its own product data, rating, comment text and two lists of attached
 * pictures. Each Parcel constructor reads fields back in exactly the order its writeToParcel
 * writes them, and the outer list is rebuilt through the nested CREATOR, so both sides of each
 * pair must change together. The nested picture-list getters create missing lists on demand, and
 * the path list also gains a placeholder entry when empty.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单对应的Bean
 */
public class MyOrderListBean implements Parcelable {
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单号
     */
    private String orderNum;
    /**
     * 商铺id
     */
    private String shopId;
    /**
     * 商铺名称
     */
    private String shopTitle;
    /**
     * 周边图片路径
     */
    private String periPicture;
    /**
     * 订单状态
     */
    private String goodsState;
    /**
     * 支付方式
     */
    private String payType;
    /**
     * 实际支付价格
     */
    private String actualPayPrice;
    /**
     * 订单中的商品数量
     */
    private int goodsSum;
    /**
     * 订单中的商品列表
     */
    private List<GoodsListBean> goodsList;

    /**
     * Static hook the Android framework uses to rebuild instances from a Parcel; createFromParcel
     * delegates to the protected Parcel constructor, and newArray returns a typed array of the
     * requested size with every slot null.
     */
    public static final Creator<MyOrderListBean> CREATOR = new Creator<MyOrderListBean>() {
        @Override
        public MyOrderListBean createFromParcel(Parcel in) {
            return new MyOrderListBean(in);
        }

        @Override
        public MyOrderListBean[] newArray(int size) {
            return new MyOrderListBean[size];
        }
    };

    /**
     * Leaves every reference field null and goodsSum at zero; callers fill the bean through the
     * setters.
     */
    public MyOrderListBean() {

    }

    /**
     * Reads in the same sequence writeToParcel writes: eight strings, one int, then the typed
     * goods list. Swapping any two reads shifts every later value; for example, orderNum would
     * receive shopId's text.
     */
    protected MyOrderListBean(Parcel in) {
        orderId = in.readString();
        orderNum = in.readString();
        shopId = in.readString();
        shopTitle = in.readString();
        periPicture = in.readString();
        goodsState = in.readString();
        payType = in.readString();
        actualPayPrice = in.readString();
        goodsSum = in.readInt();
        // Pairs with writeTypedList in writeToParcel; each element is rebuilt by
        // GoodsListBean.CREATOR, and a list written as null comes back null.
        goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
    }

    public String getActualPayPrice() {
        return actualPayPrice;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public String getGoodsState() {
        return goodsState;
    }

    /**
     * goodsSum is stored on its own and is not computed from goodsList, so the two can differ
     * unless the caller keeps them in step.
     */
    public int getGoodsSum() {
        return goodsSum;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayType() {
        return payType;
    }

    public String getPeriPicture() {
        return periPicture;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setActualPayPrice(String actualPayPrice) {
        this.actualPayPrice = actualPayPrice;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are seen here and are written by writeToParcel.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public void setGoodsSum(int goodsSum) {
        this.goodsSum = goodsSum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPeriPicture(String periPicture) {
        this.periPicture = periPicture;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    /**
     * Returns 0 because neither class puts file descriptors into its parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderId);
        parcel.writeString(orderNum);
        parcel.writeString(shopId);
        parcel.writeString(shopTitle);
        parcel.writeString(periPicture);
        parcel.writeString(goodsState);
        parcel.writeString(payType);
        parcel.writeString(actualPayPrice);
        parcel.writeInt(goodsSum);
        parcel.writeTypedList(goodsList);
    }

    /**
     * One goods line in an order, parcelled on its own so the outer bean can nest a list of them;
     * besides product data it holds a rating, comment text and the pictures attached to that
     * comment.
     */
    public static class GoodsListBean implements Parcelable{
        /**
         * 该商品的名字
         */
        private String goodsName;
        /**
         * 商品的图片路径
         */
        private String goodsUrl;
        /**
         * 商品的购买数量
         */
        private int buyNumber;
        /**
         * 订单中该物品的id
         */
        private String goodsId;
        /**
         * 商品的总数量
         */
        private int goodsNumber;
        /**
         * 该商品的评分
         */
        private int mark;
        /**
         * 对该商品的评论
         */
        private String commentContent;

        /**
         * 对该商品进行评论时所添加的图片列表（路径）
         */
        private List<String> pictureList;
        /**
         * 对该商品进行评论时所添加的图片列表（File）
         */
        private List<File> fileList;

        public GoodsListBean(){

        }

        /**
         * Mirrors writeToParcel: the scalars and comment in fixed order, then the path list and
         * the File list. fileList is non-null after this constructor because it is created before
         * readList fills it, while pictureList comes back null if it was written as null.
         */
        protected GoodsListBean(Parcel in) {
            goodsName = in.readString();
            goodsUrl = in.readString();
            buyNumber = in.readInt();
            goodsId = in.readString();
            goodsNumber = in.readInt();
            mark = in.readInt();
            commentContent = in.readString();
            pictureList = in.createStringArrayList();
            fileList = new ArrayList<>();
            // readList appends into the list just created, using File's class loader to resolve
            // the written elements; it pairs with writeList in writeToParcel and must stay the
            // last read.
            in.readList(fileList, File.class.getClassLoader());
        }

        /**
         * Used by the outer bean's createTypedArrayList; the goods list cannot be rebuilt from a
         * Parcel without it.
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

        public int getBuyNumber() {
            return buyNumber;
        }

        public String getCommentContent() {
            return commentContent;
        }

        /**
         * Creates and stores an empty list when none is set, so callers can add files to the
         * returned list and have them kept in this bean.
         */
        public List<File> getFileList() {
            if (fileList == null) {
                fileList = new ArrayList<>();
            }
            return fileList;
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

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public int getMark() {
            return mark;
        }

        /**
         * Never returns an empty list: a missing list is created, and an empty one gains the
         * literal entry "addPhoto". Because that entry goes into the stored list, it stays there,
         * counts in size() and is written by writeToParcel. Example: a fresh bean returns a list
         * of size 1 holding "addPhoto"; after setPictureList with two paths, it returns those two
         * unchanged.
         */
        public List<String> getPictureList() {
            if (pictureList == null) {
                pictureList = new ArrayList<>();
            }
            if (pictureList.size() == 0) {
                pictureList.add("addPhoto");
            }
            return pictureList;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setFileList(List<File> fileList) {
            this.fileList = fileList;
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

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        /**
         * Null or an empty list may be passed; the next getPictureList call replaces null with a
         * new list and adds the placeholder.
         */
        public void setPictureList(List<String> pictureList) {
            this.pictureList = pictureList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(goodsName);
            parcel.writeString(goodsUrl);
            parcel.writeInt(buyNumber);
            parcel.writeString(goodsId);
            parcel.writeInt(goodsNumber);
            parcel.writeInt(mark);
            parcel.writeString(commentContent);
            // A null pictureList is written as a marker and read back as null. A null fileList is
            // read back as an empty list, because the constructor creates that list before
            // readList runs.
            parcel.writeStringList(pictureList);
            parcel.writeList(fileList);
        }
    }
}
