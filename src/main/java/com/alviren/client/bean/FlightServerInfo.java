package com.alviren.client.bean;

import java.util.List;

public class FlightServerInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String airport_code;
        private String airport;
        private String airport_x;
        private String airport_y;

        public String getAirport_code() {
            return airport_code;
        }

        public String getAirport() {
            return airport;
        }

        public String getAirport_x() {
            return airport_x;
        }

        public String getAirport_y() {
            return airport_y;
        }
    }
}
