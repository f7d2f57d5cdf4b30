/*
 * Item model for a multi-type list. Each entry carries a drawable resource id in img and a type,
 * and getItemType hands that type back so a multi-item adapter can pick a layout per entry. The
 * two static factories build the fixed icon lists and return a fresh list on each call. They use
 * the two-argument constructor, which leaves id at 0.
 */
package com.privivik.two.board.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.privivik.two.board.R;

import java.util.ArrayList;
import java.util.List;

public class DataModel implements MultiItemEntity {

    private int id;

    private Integer img;

    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataModel(Integer img, int type) {
        this.img = img;
        this.type = type;
    }


    /**
     * Six entries, all type 1, in order from draw1 to draw6.
     */
    public static List<DataModel> getTopData() {
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel(R.mipmap.draw1_icon, 1));
        list.add(new DataModel(R.mipmap.draw2_icon, 1));
        list.add(new DataModel(R.mipmap.draw3_icon, 1));
        list.add(new DataModel(R.mipmap.draw4_icon, 1));
        list.add(new DataModel(R.mipmap.draw5_icon, 1));
        list.add(new DataModel(R.mipmap.draw6_icon, 1));
        return list;
    }

    /**
     * Fourteen entries. The first four alternate types 1, 2, 1, 2 (ic_1 to ic_4), and the
     * remaining ten are all type 2, giving two of type 1 and twelve of type 2.
     */
    public static List<DataModel> getDownData() {
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel(R.mipmap.ic_1, 1));
        list.add(new DataModel(R.mipmap.ic_2, 2));
        list.add(new DataModel(R.mipmap.ic_3, 1));
        list.add(new DataModel(R.mipmap.ic_4, 2));
        list.add(new DataModel(R.mipmap.ic_5, 2));
        list.add(new DataModel(R.mipmap.ic_6, 2));
        list.add(new DataModel(R.mipmap.ic_7, 2));
        list.add(new DataModel(R.mipmap.ic_8, 2));
        list.add(new DataModel(R.mipmap.ic_9, 2));
        list.add(new DataModel(R.mipmap.ic_10, 2));
        list.add(new DataModel(R.mipmap.ic_11, 2));
        list.add(new DataModel(R.mipmap.ic_12, 2));
        list.add(new DataModel(R.mipmap.ic_13, 2));
        list.add(new DataModel(R.mipmap.ic_14, 2));
        return list;
    }

    /**
     * Returns the same value as getType, so calling setType also changes the view type this item
     * reports to the adapter.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
