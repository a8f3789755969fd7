package com.alviren.client.bean;

public class LoginCheckInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int registed;

        public int getRegisted() {
            return registed;
        }
    }
}
