/*
 * A Parcelable description of an app-settings dialog: title, rationale, button texts, request
 * code, theme and flags, plus a host Fragment or Activity. setHost derives the Context from the
 * host and rejects anything else. Only the seven settings fields go into a Parcel. A copy rebuilt
 * through CREATOR therefore has null host and context until setHost is called on it.
 */
package com.huawei.clpermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class CLAppSettingsDialog implements Parcelable {

    public final String title;

    public final int requestCode;

    public final String positiveButtonText;

    public final String negativeButtonText;

    public final String rationale;

    public final int themeResId;

    public final int flags;

    /**
     * Derived by setHost and never written to a Parcel.
     */
    public Context context;

    /**
     * Fragment or Activity that shows the dialog
     */
    public Object host;

    public CLAppSettingsDialog(Object host, int requestCode, String title, String rationale, String positiveButtonText,
                               String negativeButtonText, int flags, int themeResId) {
        // Called first so that an unsupported host throws before any field is assigned.
        setHost(host);
        this.title = title;
        this.requestCode = requestCode;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.rationale = rationale;
        this.themeResId = themeResId;
        this.flags = flags;
    }

    /**
     * A null host fails both instanceof tests and also throws IllegalStateException.
     */
    public final void setHost(Object host) {
        this.host = host;
        if (host instanceof Fragment) {
            // android.app.Fragment.getContext returns null while the fragment is not attached, so
            // context can be null even for a valid host.
            this.context = ((Fragment) host).getContext();
        } else if (host instanceof Activity) {
            this.context = (Activity) host;
        } else {
            throw new IllegalStateException("Unknown object: " + host);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel in, int flags) {
        // A null Parcel is ignored silently and nothing is written.
        if (in == null) {
            return;
        }
        // Same order as read by CLAppSettingsDialog(Parcel)
        in.writeString(this.title);
        in.writeInt(this.requestCode);
        in.writeString(this.positiveButtonText);
        in.writeString(this.negativeButtonText);
        in.writeString(this.rationale);
        in.writeInt(this.themeResId);
        in.writeInt(this.flags);
    }

    /**
     * Does not call setHost, so host and context are null on the rebuilt object.
     */
    public CLAppSettingsDialog(Parcel in) {
        this.title = in.readString();
        this.requestCode = in.readInt();
        this.positiveButtonText = in.readString();
        this.negativeButtonText = in.readString();
        this.rationale = in.readString();
        this.themeResId = in.readInt();
        this.flags = in.readInt();
    }

    public static final Parcelable.Creator<CLAppSettingsDialog> CREATOR = new Parcelable.Creator<CLAppSettingsDialog>() {
        @Override
        public CLAppSettingsDialog createFromParcel(Parcel source) {
            return new CLAppSettingsDialog(source);
        }

        @Override
        public CLAppSettingsDialog[] newArray(int size) {
            return new CLAppSettingsDialog[size];
        }
    };
}
