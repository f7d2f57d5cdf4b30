/*
 * Parcelable record of one picture: its path, a date string and a latitude/longitude pair, with
 * plain getters and setters. writeToParcel and the Parcel constructor must stay in step, using two
 * strings then two doubles in path, date, latitude, longitude order, or values land in the wrong
 * fields. printModel writes the fields to the debug log.
 */
package com.privivik.two.board.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class PictureModel implements Parcelable {

    private String path;

    private String date;

    /**
     * Stays 0.0 when never set, which cannot be told apart from a real zero coordinate.
     */
    private double latitude;

    private double longitude;

    protected PictureModel(Parcel in) {
        path = in.readString();
        date = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public PictureModel(){

    }
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
        parcel.writeString(date);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }

    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel in) {
            return new PictureModel(in);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };

    /**
     * Logs at debug level under the tag Q_TAG. String concatenation prints a null path or date as
     * the text null.
     */
    public void printModel() {
        Log.d("Q_TAG", "PictureModel{" +
                "path='" + path + "\'" +
                "date='" + date + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}');
    }
}
