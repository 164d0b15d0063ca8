/*
 * Indoor unit record with six string fields. Gson maps the JSON keys Id and no onto indoorId and
 * indoorNO through @SerializedName, while the other four fields use their own names. It extends
 * DataSupport and is Parcelable, writing all six strings in one fixed order and reading them back
 * in the same order.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvafen.litedao.crud.DataSupport;

public class IndoorListByUserId extends DataSupport implements Parcelable {
    public static final Creator<IndoorListByUserId> CREATOR = new Creator<IndoorListByUserId>() {
        @Override
        public IndoorListByUserId createFromParcel(Parcel source) {
            return new IndoorListByUserId(source);
        }

        @Override
        public IndoorListByUserId[] newArray(int size) {
            return new IndoorListByUserId[size];
        }
    };
    /**
     * Gson reads and writes this field under the key Id, so renaming the Java field leaves the
     * JSON key unchanged.
     */
    @SerializedName("Id")
    private String indoorId;
    /**
     * Mapped to the JSON key no in the same way.
     */
    @SerializedName("no")
    private String indoorNO;
    private String easeId;
    private String name;
    private String photo;
    private String videoCamera;

    public IndoorListByUserId() {
    }

    /**
     * Reads the six strings in the exact order writeToParcel writes them; a string read out of
     * place lands in the wrong field with no error.
     */
    protected IndoorListByUserId(Parcel in) {
        this.indoorId = in.readString();
        this.indoorNO = in.readString();
        this.easeId = in.readString();
        this.name = in.readString();
        this.photo = in.readString();
        this.videoCamera= in.readString();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be appended here and read at the same position in the Parcel
        // constructor.
        dest.writeString(this.indoorId);
        dest.writeString(this.indoorNO);
        dest.writeString(this.easeId);
        dest.writeString(this.name);
        dest.writeString(this.photo);
        dest.writeString(this.videoCamera);
    }

    public String getEaseId() {
        return easeId;
    }

    public String getIndoorId() {
        return indoorId;
    }

    public String getIndoorNO() {
        return indoorNO;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideoCamera() {
        return videoCamera;
    }

    public void setEaseId(String easeId) {
        this.easeId = easeId;
    }

    public void setIndoorId(String indoorId) {
        this.indoorId = indoorId;
    }

    public void setIndoorNO(String indoorNO) {
        this.indoorNO = indoorNO;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setVideoCamera(String videoCamera) {
        this.videoCamera = videoCamera;
    }

}
