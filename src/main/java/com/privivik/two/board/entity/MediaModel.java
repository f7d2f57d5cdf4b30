/*
 * Carries one media item between screens. It can travel in an Intent or Bundle as a Parcelable, or
 * as a Serializable. Its value-based equals and hashCode let it serve as a key in hash-based
 * collections.
 */
package com.privivik.two.board.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * One picture, video or audio file from the media store. flag: 0 picture (no duration shown),
 * 1 audio (shown with the audio icon), 2 video. Two models are equal when all fields match.
 */
public class MediaModel implements Parcelable, Serializable {

    /**
     * Kept fixed so that serialized models stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private final String path;
    private final int flag;
    /**
     * Duration as shown, e.g. "03:25"; empty for pictures.
     */
    private final String duration;

    public MediaModel(String path, int flag, String duration) {
        this.path = path;
        this.flag = flag;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaModel that = (MediaModel) o;
        // Objects.equals treats two null strings as equal, so models rebuilt from a parcel with
        // null fields still compare correctly.
        return flag == that.flag && Objects.equals(path, that.path) && Objects.equals(duration, that.duration);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal models always have equal
        // hashes.
        return Objects.hash(path, flag, duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (path, flag, duration) must match the read order in the Parcel
        // constructor, or the fields come back shifted.
        dest.writeString(path);
        dest.writeInt(flag);
        dest.writeString(duration);
    }

    protected MediaModel(Parcel in) {
        path = in.readString();
        flag = in.readInt();
        duration = in.readString();
    }

    /**
     * Parcelable requires this static field: the framework uses it to rebuild single models and
     * arrays of them from a parcel.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
