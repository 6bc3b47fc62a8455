package com.cyrerex.zxing;

/**
 * The text a scanned code holds.
 */
public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
