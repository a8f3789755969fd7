package com.alviren.client.bean;

public class BaseInfo {

    private int code;

    public int getCode() {
        return code;
    }
}
