package com.alviren.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        private String rule;
        private String coupon_mode;
        private String discount_percent;
        private String discount_max;
        private String discount_min;
        private String discount_money;
        private String discount_distance;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRule() {
            return rule;
        }

        public String getCoupon_mode() {
            return coupon_mode;
        }

        public String getDiscount_percent() {
            return discount_percent;
        }

        public String getDiscount_max() {
            return discount_max;
        }

        public String getDiscount_min() {
            return discount_min;
        }

        public String getDiscount_money() {
            return discount_money;
        }

        public String getDiscount_distance() {
            return discount_distance;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.rule);
            dest.writeString(this.coupon_mode);
            dest.writeString(this.discount_percent);
            dest.writeString(this.discount_max);
            dest.writeString(this.discount_min);
            dest.writeString(this.discount_money);
            dest.writeString(this.discount_distance);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.rule = in.readString();
            this.coupon_mode = in.readString();
            this.discount_percent = in.readString();
            this.discount_max = in.readString();
            this.discount_min = in.readString();
            this.discount_money = in.readString();
            this.discount_distance = in.readString();
            this.start_time = in.readString();
            this.end_time = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
