package com.privivik.two.board.entity;

/**
 * One image of a list; img is anything Glide can load (an address or a path).
 */
public class MyModel {

    private final String img;

    public MyModel(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
