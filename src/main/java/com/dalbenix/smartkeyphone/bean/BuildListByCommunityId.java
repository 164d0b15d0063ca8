/*
 * Entry of buildId, buildName, isLastLevel and fullName that Android can pass between components
 * through a Parcel. writeToParcel writes the four strings in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildListByCommunityId implements Parcelable {
    private String buildId;
    private String buildName;
    /**
     * A text flag, not a boolean, so it crosses the Parcel as a string and may be null.
     */
    private String isLastLevel;
    private String fullName;

    public BuildListByCommunityId() {
    }

    /**
     * Reads must mirror writeToParcel field for field. Swapping a field, or adding one on only one
     * side, shifts every later value into the wrong field.
     */
    protected BuildListByCommunityId(Parcel in) {
        buildId = in.readString();
        buildName = in.readString();
        isLastLevel = in.readString();
        fullName = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are carried.
        return 0;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIsLastLevel() {
        return isLastLevel;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIsLastLevel(String isLastLevel) {
        this.isLastLevel = isLastLevel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buildId);
        dest.writeString(buildName);
        dest.writeString(isLastLevel);
        dest.writeString(fullName);
    }

    public static final Parcelable.Creator<BuildListByCommunityId> CREATOR = new Parcelable.Creator<BuildListByCommunityId>() {
        @Override
        public BuildListByCommunityId createFromParcel(Parcel in) {
            return new BuildListByCommunityId(in);
        }

        @Override
        public BuildListByCommunityId[] newArray(int size) {
            return new BuildListByCommunityId[size];
        }
    };
}
