package com.alviren.client.bean;

public class SubmitOrderInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pay_data;
        private String order_id;

        public String getPay_data() {
            return pay_data;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
