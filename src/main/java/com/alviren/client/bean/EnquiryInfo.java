/*
 * Holds a price enquiry response: an int code plus one DataBean. The DataBean carries unit prices
 * for economy, comfort and luxury, a distance_time and mileage pair, and an offer_id. There are
 * only getters and setters with no validation, so unset numbers stay 0 and unset offer_id stays
 * null.
 */
package com.alviren.client.bean;

public class EnquiryInfo {

    private int code;
    /**
     * Null until setData is called, so callers check it before reading prices.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The three unit prices are ints, so they hold whole values only.
         */
        private int economy_univalence;
        private int comfort_univalence;
        private int luxury_univalence;
        /**
         * distance_time and mileage are doubles. No unit is fixed here.
         */
        private double distance_time;
        private double mileage;
        /**
         * Kept as text and passed back unchanged. It may be null if the response has none.
         */
        private String offer_id;

        public int getEconomy_univalence() {
            return economy_univalence;
        }

        public void setEconomy_univalence(int economy_univalence) {
            this.economy_univalence = economy_univalence;
        }

        public int getComfort_univalence() {
            return comfort_univalence;
        }

        public void setComfort_univalence(int comfort_univalence) {
            this.comfort_univalence = comfort_univalence;
        }

        public int getLuxury_univalence() {
            return luxury_univalence;
        }

        public void setLuxury_univalence(int luxury_univalence) {
            this.luxury_univalence = luxury_univalence;
        }

        public double getDistance_time() {
            return distance_time;
        }

        public void setDistance_time(double distance_time) {
            this.distance_time = distance_time;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public String getOffer_id() {
            return offer_id;
        }

        public void setOffer_id(String offer_id) {
            this.offer_id = offer_id;
        }
    }
}
