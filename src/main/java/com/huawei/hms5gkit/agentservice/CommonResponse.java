/*
 * Carries a status code, a message, query parameters and a value between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move the four fields in one fixed order, an
 * int and then three strings, so a field added or moved on one side must be matched on the other.
 */
package com.huawei.hms5gkit.agentservice;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonResponse implements Parcelable {

    public int code;
    public String msg;
    public String queryParameters;
    public String value;

    public CommonResponse() {
    }

    public CommonResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public CommonResponse(int code, String msg, String queryParameters, String value) {
        this.code = code;
        this.msg = msg;
        this.queryParameters = queryParameters;
        this.value = value;
    }

    /**
     * Reads back in the order writeToParcel wrote; any of the three strings comes back null if it
     * was null when written.
     */
    public CommonResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        queryParameters = in.readString();
        value = in.readString();
    }

    /**
     * Lets Parcel readers rebuild an instance through the Parcel constructor.
     */
    public static final Creator<CommonResponse> CREATOR = new Creator<CommonResponse>() {
        @Override
        public CommonResponse createFromParcel(Parcel in) {
            return new CommonResponse(in);
        }

        @Override
        public CommonResponse[] newArray(int size) {
            return new CommonResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TransferDto{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", queryParameters='" + queryParameters + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(queryParameters);
        dest.writeString(value);
    }

}
