/*
 * Holds the outcome of a media pick for one fixed request code. isPicker turns true on the first
 * addData call and never goes back to false, and each call replaces the stored list rather than
 * appending to it. getResultData returns that live list.
 */
package com.privivik.two.board.entity;

import java.util.ArrayList;

public class PickerMediaResutl{


    private final ArrayList<MediaModel> resultData = new ArrayList<>();
    private boolean isPicker = false;

    private final int requestCode;

    public PickerMediaResutl(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    public void addData(ArrayList<MediaModel> pickerList){
        this.isPicker = true;
        this.resultData.clear();
        this.resultData.addAll(pickerList);
    }
    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }


}
