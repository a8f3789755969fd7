package com.alviren.client.bean;

public class EmergencyContactInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String phone;
        private String contact;
        private String auto_share;

        public String getPhone() {
            return phone;
        }

        public String getContact() {
            return contact;
        }

        public String getAuto_share() {
            return auto_share;
        }
    }
}
