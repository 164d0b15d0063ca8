/*
 * Wraps a result listing IC cards, adding the card list to the inherited error code, message and
 * cache flag. Each ICCardList entry carries its ids, a long card number, a name and three dates,
 * and can travel through a Parcel. Check isSuccess before reading list, which is null until set.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TTLockICCardList extends TTLockHttpResult {

    private List<ICCardList> list;

    public List<ICCardList> getList() {
        return list;
    }

    public void setList(List<ICCardList> list) {
        this.list = list;
    }

    public static class ICCardList implements Parcelable{

        private int cardId;
        private int lockId;
        /**
         * cardNumber is a long, unlike the int cardId, so parcel reads and writes must keep these
         * types, since each read consumes a fixed width.
         */
        private long cardNumber;
        private String cardName;
        private long startDate;
        private long endDate;
        private long createDate;

        public int getCardId() {
            return cardId;
        }

        public long getCardNumber() {
            return cardNumber;
        }

        public long getCreateDate() {
            return createDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public int getLockId() {
            return lockId;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        /** The name typed when the card was added; null for cards added without one. */
        public String getCardName() {
            return cardName;
        }

        public void setCardNumber(long cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setLockId(int lockId) {
            this.lockId = lockId;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public ICCardList() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(cardId);
            parcel.writeInt(lockId);
            parcel.writeLong(cardNumber);
            parcel.writeString(cardName);
            parcel.writeLong(startDate);
            parcel.writeLong(endDate);
            parcel.writeLong(createDate);
        }


        /**
         * Positional reads: for instance, reading createDate before startDate here would put each
         * date into the other field without any error.
         */
        protected ICCardList(Parcel parcel) {
            this.cardId = parcel.readInt();
            this.lockId = parcel.readInt();
            this.cardNumber = parcel.readLong();
            this.cardName = parcel.readString();
            this.startDate = parcel.readLong();
            this.endDate = parcel.readLong();
            this.createDate = parcel.readLong();
        }

        /**
         * Required by Parcelable; delegates to the protected constructor or allocates an array of
         * nulls.
         */
        public static final Creator<ICCardList> CREATOR = new Creator<ICCardList>() {
            @Override
            public ICCardList createFromParcel(Parcel source) {
                return new ICCardList(source);
            }

            @Override
            public ICCardList[] newArray(int size) {
                return new ICCardList[size];
            }
        };
    }
}
