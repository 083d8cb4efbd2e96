package com.xq.qyad.bean.dt;

/**
 * One character of the idiom grid; "x" or "X" marks a blank.
 */
public class MCCYWords {

    private int index;
    private String word;

    public int getIndex() {
        return index;
    }

    public String getWord() {
        return word;
    }
}
