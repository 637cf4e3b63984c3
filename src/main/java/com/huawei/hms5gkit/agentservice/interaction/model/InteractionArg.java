/*
 * Holds one argument as an int type, an int id and an untyped value that setValue may replace
 * after construction, and implements Parcelable so it can be passed through a Parcel.
 * writeToParcel and the Parcel constructor both put argType before argId.
 */
package com.huawei.hms5gkit.agentservice.interaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class InteractionArg implements Parcelable {
    public int argType;
    public int argId;
    public Object value;

    public InteractionArg() {
    }

    public InteractionArg(int argType, int argId) {
        this.argType = argType;
        this.argId = argId;
    }

    public InteractionArg(int argType, int argId, Object value) {
        this.argType = argType;
        this.argId = argId;
        this.value = value;
    }

    public InteractionArg(Parcel in) {
        argType = in.readInt();
        argId = in.readInt();
        // The value is read as a HashMap, with entries resolved through the class loader that
        // loaded HashMap.
        value = in.readHashMap(HashMap.class.getClassLoader());
    }

    public Object getValue() {
        return value;
    }

    public int getArgId() {
        return argId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(argType);
        dest.writeInt(argId);
    }

    public int getArgType() {
        return argType;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<InteractionArg> CREATOR = new Creator<InteractionArg>() {
        @Override
        public InteractionArg createFromParcel(Parcel in) {
            return new InteractionArg(in);
        }

        @Override
        public InteractionArg[] newArray(int size) {
            return new InteractionArg[size];
        }
    };

}
