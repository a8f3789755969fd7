package com.alviren.client.bean;

import java.util.List;

public class InvoiceHistoryInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String create_time;
        private String money;
        private String type;

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }
    }
}
