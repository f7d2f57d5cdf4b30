/*
 * Response holder: a status code, a message and a nested Obj carrying privContent. The three
 * constants name the code values 200, 1 and 0.
 */
package com.privivik.two.board.entity;

public class PolicyModel {
    /**
     * 成功
     */
    public static final int SUCCESSCODE = 200;
    /**
     * 用户存在
     */
    public static final int USEREXISTCODE = 1;
    /**
     * 失败
     */
    public static final int ERRORCODE = 0;

    public int code;
    public Obj obj;
    public String msg;


    public static class Obj {
        public String privContent;
    }
}
