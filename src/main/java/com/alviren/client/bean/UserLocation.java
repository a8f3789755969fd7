package com.alviren.client.bean;

public class UserLocation {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String position;

        public String getPosition() {
            return position;
        }
    }
}
