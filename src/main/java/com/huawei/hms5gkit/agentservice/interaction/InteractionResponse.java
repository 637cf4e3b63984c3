/*
 * Carries a result code, a serial number, response and data types and a byte payload across Parcel
 * boundaries. The payload is kept as a list of boxed Byte values and is turned into a plain byte
 * array for the Parcel and back. The Parcel constructor reads the four ints as resultCode,
 * responseType, sn, dataType, the same order writeToParcel writes them, which differs from the
 * field declaration order.
 */
package com.huawei.hms5gkit.agentservice.interaction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InteractionResponse implements Parcelable {
    public int resultCode;
    public int sn;
    public ArrayList<Byte> data;
    public int responseType;
    public int dataType;

    public InteractionResponse() { }

    public InteractionResponse(int resultCode) {
        this.resultCode = resultCode;
    }

    public InteractionResponse(int resultCode, int sn, ArrayList<Byte> data) {
        this.resultCode = resultCode;
        this.sn = sn;
        this.data = data;
    }

    public InteractionResponse(Parcel in) {
        resultCode = in.readInt();
        responseType = in.readInt();
        sn = in.readInt();
        dataType = in.readInt();
        // A fresh list is built here, so an instance read from a Parcel has non-null data, empty
        // when the writer's data was null.
        data = new ArrayList<>();
        for (byte b : in.createByteArray()) {
            data.add(b);
        }
    }

    public ArrayList<Byte> getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeInt(responseType);
        dest.writeInt(sn);
        dest.writeInt(dataType);
        if (data != null) {
            // Each Byte is unboxed into the array, so the list must hold no null elements; e.g.
            // [1, 2] becomes a two-byte array.
            byte[] b = new byte[data.size()];
            for (int i = 0; i < data.size(); i++) {
                b[i] = data.get(i);
            }
            dest.writeByteArray(b);
        } else {
            // Null data is written as an empty array so that a byte array is present for the
            // reader in both branches.
            dest.writeByteArray(new byte[0]);
        }

    }

    public int getResponseType() {
        return responseType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSn() {
        return sn;
    }

    @Override
    public String toString() {
        return "CommonResponse{" +
                "resultCode=" + resultCode +
                ", responseType=" + responseType +
                ", sn=" + sn +
                ", dataType=" + dataType +
                ", data=" + data +
                '}';
    }

    public static final Creator<InteractionResponse> CREATOR = new Creator<InteractionResponse>() {
        @Override
        public InteractionResponse createFromParcel(Parcel in) {
            return new InteractionResponse(in);
        }

        @Override
        public InteractionResponse[] newArray(int size) {
            return new InteractionResponse[size];
        }
    };

}
