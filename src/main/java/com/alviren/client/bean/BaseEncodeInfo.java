package com.alviren.client.bean;

public class BaseEncodeInfo {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
