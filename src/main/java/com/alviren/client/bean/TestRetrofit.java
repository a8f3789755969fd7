/*
 * Generic response envelope: a payload of type T, a remsg text and a recode number. DataBean is
 * one payload shape, holding user, session and city strings. recode is never checked here, so
 * callers decide success before trusting data.
 */
package com.alviren.client.bean;

/**
 * 封装返回数据
 *
 */
public class TestRetrofit<T> {

    /**
     * Null until set, and it may stay null for error responses.
     */
    private T data;
    private String remsg;
    /**
     * 0 until setRecode is called.
     */
    private int recode;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getRemsg() {
        return remsg;
    }

    public void setRemsg(String remsg) {
        this.remsg = remsg;
    }

    public int getRecode() {
        return recode;
    }

    public void setRecode(int recode) {
        this.recode = recode;
    }

    public static class DataBean {
        private String username;

        /**
         * Stored as a String and returned unchanged.
         */
        private String session_id;
        private String driver_name;

        /**
         * The field is spelled work_stauts, and any name-based mapping must use that exact
         * spelling.
         */
        private String work_stauts;
        private String city;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getWork_stauts() {
            return work_stauts;
        }

        public void setWork_stauts(String work_stauts) {
            this.work_stauts = work_stauts;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
