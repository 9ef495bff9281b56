/*
 * Parcelable creator that rebuilds AnnounceInfo objects through AnnounceInfo's Parcel constructor
 * and makes typed arrays for them.
 */
package com.ss.union.game.sdk.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

class AnnounceInfoCreator implements Parcelable.Creator<AnnounceInfo> {

    @Override
    public AnnounceInfo createFromParcel(Parcel source) {
        return new AnnounceInfo(source);
    }

    @Override
    public AnnounceInfo[] newArray(int size) {
        // The array's elements start as null; the Parcelable machinery fills them.
        return new AnnounceInfo[size];
    }
}
