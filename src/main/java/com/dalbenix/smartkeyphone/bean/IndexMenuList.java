/*
 * Menu entry holding an image int, a name and a frequency count. It extends DataSupport and
 * implements Parcelable so it can be passed in a Parcel. Equality and hashing look only at name,
 * so two entries with the same name but different image or frequency are equal and take one slot
 * in a set or map key.
 */
package com.dalbenix.smartkeyphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvafen.litedao.crud.DataSupport;

public class IndexMenuList extends DataSupport implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<IndexMenuList> CREATOR = new Creator<IndexMenuList>() {
        @Override
        public IndexMenuList createFromParcel(Parcel source) {
            return new IndexMenuList(source);
        }

        @Override
        public IndexMenuList[] newArray(int size) {
            return new IndexMenuList[size];
        }
    };

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    private int frequency;
    private int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public IndexMenuList() {
    }

    /**
     * Reads image, name, then frequency, the order writeToParcel writes them; any change of order
     * would make the int and string reads take the wrong data.
     */
    protected IndexMenuList(Parcel in) {
        this.image = in.readInt();
        this.name = in.readString();
        this.frequency = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.image);
        dest.writeString(this.name);
        dest.writeInt(this.frequency);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and a null argument fails this test and returns
        // false.
        if (!(o instanceof IndexMenuList)) return false;
        IndexMenuList indexMenuList= (IndexMenuList) o;
        // Two null names count as equal. hashCode returns 0 for a null name, so equal objects
        // always share a hash.
        return this.name == null ? indexMenuList.name == null : this.name.equals(indexMenuList.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
