package com.alviren.client.bean;

public class DangerousOrderInfo {

    private int recode;
    private boolean data;

    public int getRecode() {
        return recode;
    }

    public boolean isData() {
        return data;
    }
}
