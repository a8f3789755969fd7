package com.alviren.client.bean;

public class DispatchInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String driver_name;
        private String car_num;
        private String color;
        private String car_type;
        private String driver_phone;

        public String getDriver_name() {
            return driver_name;
        }

        public String getCar_num() {
            return car_num;
        }

        public String getColor() {
            return color;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getDriver_phone() {
            return driver_phone;
        }
    }
}
