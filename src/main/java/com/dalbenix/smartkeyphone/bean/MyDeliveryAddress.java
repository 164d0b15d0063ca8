/*
 * Delivery address list held under a field named json; only the nested address type is Parcelable.
 * Each address carries seven strings, including isDefault, which is a string rather than a
 * boolean, so checks on it must compare text.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class MyDeliveryAddress {
    private List<JsonBean> json;

    public List<JsonBean> getJson() {
        return json;
    }

    public void setJson(List<JsonBean> json) {
        this.json = json;
    }

    /**
     * Seven string fields travel through a Parcel in declaration order: addressid, name, phone,
     * provincialcity, address, addressType, isDefault. Adding a field means adding it at the same
     * position in both the constructor below and writeToParcel, or every later field is read into
     * the wrong slot.
     */
    public static class JsonBean implements Parcelable {
        private String addressid;
        private String name;
        private String phone;
        private String provincialcity;
        private String address;
        private String addressType;
        private String isDefault;

        public JsonBean() {
        }

        /**
         * Reads back what writeToParcel wrote; with no field tags in the stream, reading phone
         * before name would put the phone number into name.
         */
        protected JsonBean(Parcel in) {
            addressid = in.readString();
            name = in.readString();
            phone = in.readString();
            provincialcity = in.readString();
            address = in.readString();
            addressType = in.readString();
            isDefault = in.readString();
        }

        /**
         * Static CREATOR that Android calls to rebuild an address from a Parcel, or to make an
         * array of them of a given size.
         */
        public static final Creator<JsonBean> CREATOR = new Creator<JsonBean>() {
            @Override
            public JsonBean createFromParcel(Parcel in) {
                return new JsonBean(in);
            }

            @Override
            public JsonBean[] newArray(int size) {
                return new JsonBean[size];
            }
        };

        /**
         * Returns 0 since the parcel holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addressid);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(provincialcity);
            dest.writeString(address);
            dest.writeString(addressType);
            dest.writeString(isDefault);
        }

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvincialcity() {
            return provincialcity;
        }

        public void setProvincialcity(String provincialcity) {
            this.provincialcity = provincialcity;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

    }
}
