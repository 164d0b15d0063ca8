// Stand-in for the TTLock bluetooth SDK's com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice: a lock seen by a scan.
package com.ttlock.bl.sdk.scanner;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtendedBluetoothDevice implements Parcelable {
    private final String name;
    private final String address;
    private int batteryCapacity;
    private boolean settingMode;

    public ExtendedBluetoothDevice(String name, String address, int batteryCapacity, boolean settingMode) {
        this.name = name;
        this.address = address;
        this.batteryCapacity = batteryCapacity;
        this.settingMode = settingMode;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getBatteryCapacity() {
        return batteryCapacity;
    }

    public boolean isSettingMode() {
        return settingMode;
    }

    public void setSettingMode(boolean settingMode) {
        this.settingMode = settingMode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExtendedBluetoothDevice && address.equals(((ExtendedBluetoothDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return "ExtendedBluetoothDevice{name=" + name + ", address=" + address + ", battery=" + batteryCapacity
                + ", settingMode=" + settingMode + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(batteryCapacity);
        dest.writeInt(settingMode ? 1 : 0);
    }

    public static final Creator<ExtendedBluetoothDevice> CREATOR = new Creator<ExtendedBluetoothDevice>() {
        @Override
        public ExtendedBluetoothDevice createFromParcel(Parcel in) {
            return new ExtendedBluetoothDevice(in.readString(), in.readString(), in.readInt(), in.readInt() == 1);
        }

        @Override
        public ExtendedBluetoothDevice[] newArray(int size) {
            return new ExtendedBluetoothDevice[size];
        }
    };
}
