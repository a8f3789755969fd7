/*
 * Holds a flight query result: an int code and a list of DataBean, one per flight record. Every
 * flight field is a String, including times, flags and time zones, so nothing here parses,
 * converts or validates them. getData returns the stored list itself, not a copy, so changes made
 * through it affect this object. Callers must interpret each text value themselves.
 */
package com.alviren.client.bean;

import java.util.List;

public class FlightInfo {

    /**
     * 0 until setCode is called.
     */
    private int code;
    /**
     * Null until set, and the list may also be empty, so callers check for both before indexing.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names start with a capital letter, such as FlightNo, while the accessors imply
     * flightNo. A mapper that matches by field name sees the capitalized keys, and one that goes
     * through getters sees the other form.
     */
    public static class DataBean {

        private String FlightNo;
        private String FlightCompany;
        private String FlightDepcode;
        private String FlightArrcode;
        /**
         * Three pairs of departure and arrival time strings, told apart only by the Plan, Ready or
         * no suffix. Nothing here orders or compares them.
         */
        private String FlightDeptimePlanDate;
        private String FlightArrtimePlanDate;
        private String FlightDeptimeReadyDate;
        private String FlightArrtimeReadyDate;
        private String FlightDeptimeDate;
        private String FlightArrtimeDate;
        /**
         * Free text with no fixed set of states in this class.
         */
        private String FlightState;
        private String ShareFlightNo;
        /**
         * StopFlag and ShareFlag are Strings, not booleans, so any check must compare text.
         */
        private String StopFlag;
        private String ShareFlag;
        /**
         * FlightDep, FlightDepAirport and FlightDepcode are separate strings. Nothing keeps them
         * consistent, and the same holds for the Arr fields.
         */
        private String FlightDep;
        private String FlightArr;
        private String FlightDepAirport;
        private String FlightArrAirport;
        /**
         * These three fields are lowercase, unlike the rest, and their accessors capitalize only
         * the first letter, as in getFcategory.
         */
        private String fcategory;
        /**
         * Time zones are stored as plain text. The time strings above are never adjusted by them.
         */
        private String org_timezone;
        private String dst_timezone;

        /**
         * The lowercase fields' accessors come first, and their order has no effect.
         */
        public String getFcategory() {
            return fcategory;
        }

        public void setFcategory(String fcategory) {
            this.fcategory = fcategory;
        }

        public String getOrg_timezone() {
            return org_timezone;
        }

        public void setOrg_timezone(String org_timezone) {
            this.org_timezone = org_timezone;
        }

        public String getDst_timezone() {
            return dst_timezone;
        }

        public void setDst_timezone(String dst_timezone) {
            this.dst_timezone = dst_timezone;
        }

        public String getFlightNo() {
            return FlightNo;
        }

        public void setFlightNo(String FlightNo) {
            this.FlightNo = FlightNo;
        }

        public String getFlightCompany() {
            return FlightCompany;
        }

        public void setFlightCompany(String FlightCompany) {
            this.FlightCompany = FlightCompany;
        }

        public String getFlightDepcode() {
            return FlightDepcode;
        }

        public void setFlightDepcode(String FlightDepcode) {
            this.FlightDepcode = FlightDepcode;
        }

        public String getFlightArrcode() {
            return FlightArrcode;
        }

        public void setFlightArrcode(String FlightArrcode) {
            this.FlightArrcode = FlightArrcode;
        }

        public String getFlightDeptimePlanDate() {
            return FlightDeptimePlanDate;
        }

        public void setFlightDeptimePlanDate(String FlightDeptimePlanDate) {
            this.FlightDeptimePlanDate = FlightDeptimePlanDate;
        }

        public String getFlightArrtimePlanDate() {
            return FlightArrtimePlanDate;
        }

        public void setFlightArrtimePlanDate(String FlightArrtimePlanDate) {
            this.FlightArrtimePlanDate = FlightArrtimePlanDate;
        }

        public String getFlightDeptimeReadyDate() {
            return FlightDeptimeReadyDate;
        }

        public void setFlightDeptimeReadyDate(String FlightDeptimeReadyDate) {
            this.FlightDeptimeReadyDate = FlightDeptimeReadyDate;
        }

        public String getFlightArrtimeReadyDate() {
            return FlightArrtimeReadyDate;
        }

        public void setFlightArrtimeReadyDate(String FlightArrtimeReadyDate) {
            this.FlightArrtimeReadyDate = FlightArrtimeReadyDate;
        }

        public String getFlightDeptimeDate() {
            return FlightDeptimeDate;
        }

        public void setFlightDeptimeDate(String FlightDeptimeDate) {
            this.FlightDeptimeDate = FlightDeptimeDate;
        }

        public String getFlightArrtimeDate() {
            return FlightArrtimeDate;
        }

        public void setFlightArrtimeDate(String FlightArrtimeDate) {
            this.FlightArrtimeDate = FlightArrtimeDate;
        }

        public String getFlightState() {
            return FlightState;
        }

        public void setFlightState(String FlightState) {
            this.FlightState = FlightState;
        }

        public String getShareFlightNo() {
            return ShareFlightNo;
        }

        public void setShareFlightNo(String ShareFlightNo) {
            this.ShareFlightNo = ShareFlightNo;
        }

        public String getStopFlag() {
            return StopFlag;
        }

        public void setStopFlag(String StopFlag) {
            this.StopFlag = StopFlag;
        }

        public String getShareFlag() {
            return ShareFlag;
        }

        public void setShareFlag(String ShareFlag) {
            this.ShareFlag = ShareFlag;
        }

        public String getFlightDep() {
            return FlightDep;
        }

        public void setFlightDep(String FlightDep) {
            this.FlightDep = FlightDep;
        }

        public String getFlightArr() {
            return FlightArr;
        }

        public void setFlightArr(String FlightArr) {
            this.FlightArr = FlightArr;
        }

        public String getFlightDepAirport() {
            return FlightDepAirport;
        }

        public void setFlightDepAirport(String FlightDepAirport) {
            this.FlightDepAirport = FlightDepAirport;
        }

        public String getFlightArrAirport() {
            return FlightArrAirport;
        }

        public void setFlightArrAirport(String FlightArrAirport) {
            this.FlightArrAirport = FlightArrAirport;
        }
    }
}
