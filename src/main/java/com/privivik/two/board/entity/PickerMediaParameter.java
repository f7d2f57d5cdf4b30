/*
 * Options for a media pick request, set by chaining fluent setters that each return this, for
 * example new PickerMediaParameter().video().min(1).max(9).requestCode(5). The type defaults to
 * picture, min and max default to 1, and the request code defaults to DEFAULT_REQUEST_CODE.
 * Nothing checks that min is at most max. The class is Parcelable so it can travel in an Intent or
 * Bundle, but only type, min and max are written to the parcel. requestCode and the picker list
 * are not written.
 */
package com.privivik.two.board.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter  implements Parcelable {

    public static final int RESULT_OK = 1000;
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";

    public static final int DEFAULT_REQUEST_CODE = 1001;

    public static final int TYPE_PICTURE= 1;
    public static final int TYPE_VIDEO= 2;
    public static final int TYPE_AUDIO= 3;


    private int type = TYPE_PICTURE;

    private int min = 1;

    private int max = 1;

    private int requestCode = DEFAULT_REQUEST_CODE;

    private final ArrayList<MediaModel> pickerData = new ArrayList<>();

    public PickerMediaParameter() {
    }

    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns the live internal list, not a copy, so changes the caller makes to it show up here.
     */
    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    public PickerMediaParameter picture(){
        this.type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video(){
        this.type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio(){
        this.type = TYPE_AUDIO;
        return this;
    }

    public PickerMediaParameter min(int min){
        this.min = min;
        return this;
    }

    public PickerMediaParameter max(int max){
        this.max = max;
        return this;
    }

    /**
     * Clears the internal list and then copies the given elements in, so later changes to the
     * caller's list do not show here. A null list throws from addAll. Passing getPickerData()
     * itself leaves the list empty, because it is cleared before the copy.
     */
    public PickerMediaParameter pickerData(List<MediaModel> list){
        this.pickerData.clear();
        this.pickerData.addAll(list);
        return this;
    }
    public PickerMediaParameter requestCode(int requestCode){
        this.requestCode = requestCode;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these three ints back in exactly this order: type, min,
        // max.
        dest.writeInt(this.type);
        dest.writeInt(this.min);
        dest.writeInt(this.max);
    }

    protected PickerMediaParameter(Parcel in) {
        this.type = in.readInt();
        this.min = in.readInt();
        this.max = in.readInt();
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel source) {
            return new PickerMediaParameter(source);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}
