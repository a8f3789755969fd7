/*
 * Holds an int code and a list of DataBean rows, and lets both move between Android components by
 * flattening them into a Parcel and rebuilding them from it. OrderInfo writes its code and then
 * the whole list; each DataBean in that list writes one flag byte and then 113 strings, and its
 * Parcel constructor reads them back in exactly that order. Android rebuilds objects through the
 * two CREATOR fields, and OrderInfo's CREATOR relies on DataBean.CREATOR to rebuild each list
 * element. Apart from the parcel code, both classes are plain getters and setters with no checks,
 * so every object field may be null.
 */
package com.alviren.client.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level container: one int plus a list of rows. It implements Parcelable so it can be put into
 * an Intent or Bundle, where Android finds the static CREATOR by name to rebuild it on the other
 * side.
 */
public class OrderInfo implements Parcelable {
    /**
     * Starts at 0 when the no-arg constructor is used. Nothing here gives any value a special
     * meaning; it is written to the parcel first and read back first.
     */
    private int code;
    /**
     * Stays null until setData is called or a parcel is read. After a round trip through a parcel
     * this is always an ArrayList, whatever List type was set before, because the Parcel
     * constructor builds it with createTypedArrayList.
     */
    private List<DataBean> data;

    /**
     * Plain read of the int field; no defaulting beyond the 0 an unset int already has.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this object's contents directly. Callers must handle null when nothing has been set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference as is. Later changes the caller makes to that list show up
     * here, and a null argument is accepted and later parcelled as a null list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 0 tells Android that no file descriptors are inside; the content is only an int and a list
     * of string-based rows.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is positional, with no field names or version marker: first the int, then the typed
     * list. The Parcel constructor must read the same items in the same order, so any change here
     * needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first because the Parcel constructor reads the int before the list; swapping
        // these two lines alone would make the reader take list data as the code.
        dest.writeInt(this.code);
        // writeTypedList writes the list size and then calls writeToParcel on each DataBean. A
        // null list is encoded as a negative size, which createTypedArrayList reads back as null,
        // so a null data field survives the round trip as null rather than as an empty list.
        dest.writeTypedList(this.data);
    }

    /**
     * Leaves code at 0 and data null; used when the object is filled through setters instead of
     * from a parcel.
     */
    public OrderInfo() {
    }

    /**
     * Called only through CREATOR.createFromParcel in this class. It must mirror writeToParcel
     * item for item; reading in another order would shift every later value.
     */
    protected OrderInfo(Parcel in) {
        // Reads the int written first by writeToParcel.
        this.code = in.readInt();
        // Rebuilds the list with DataBean.CREATOR, which calls the DataBean Parcel constructor
        // once per element. Example: a list of 3 rows written as size 3 and three row blocks comes
        // back as a new ArrayList of 3 new DataBean objects, not the original instances.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android requires a public static final field with this exact name on a Parcelable; without
     * it, reading an OrderInfo from a parcel fails at run time.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            // Hands the parcel, positioned at the start of this object's data, to the protected
            // constructor, which consumes exactly the int and the list.
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            // Used when an array of OrderInfo is read from a parcel; it only allocates an array of
            // the given size with null slots that the framework then fills.
            return new OrderInfo[size];
        }
    };

    /**
     * One row of the list. It is static so it can be created without an OrderInfo instance, which
     * both the no-arg constructor and the CREATOR need. Every field except isCheck is a String,
     * and none is parsed or checked here.
     */
    public static class DataBean implements Parcelable {
        /**
         * The only non-String field. It is parcelled as a single byte ahead of all the strings, so
         * it is always the first item read back.
         */
        private boolean isCheck;

        /**
         * From here on every field is a String, written and read in exactly this declaration
         * order. Keeping new fields in the same position in the declarations, writeToParcel and
         * the Parcel constructor makes the three lists easy to compare.
         */
        private String id;
        private String status;
        private String member_id;
        private String order_num;
        private String order_id;
        private String identity;
        private String identitylast;
        private String name;
        private String ticket;
        private String if_boarding;
        private String idcard;
        private String travel;
        /**
         * These flight-related values are kept as text like every other field here; nothing in
         * this class parses them as numbers or times, so callers that compare or format them must
         * parse and handle null themselves.
         */
        private String flight_num;
        private String plane_time;
        private String plan_dep_time;
        private String plan_arr_time;
        private String flight_time;
        private String flight_depart_time;
        private String flight_status;
        private String space_flight;
        /**
         * Two plain strings; orig sits before dest in both the declarations and the parcel order.
         */
        private String orig;
        private String dest;
        /**
         * Four separate text parts kept independently; nothing here joins them into one address or
         * checks that they agree with on_car_address.
         */
        private String province;
        private String city;
        private String district;
        private String street;
        /**
         * Each address has a text value and an _x and _y companion, all three held as separate
         * strings with no link enforced between them; setting one does not clear or update the
         * other two.
         */
        private String on_car_address;
        private String on_car_address_x;
        private String on_car_address_y;
        private String leave_car_address;
        private String leave_car_address_x;
        private String leave_car_address_y;
        /**
         * Count-like values stored as text. A caller converting them with Integer.parseInt must
         * expect null and non-numeric strings, since any string, including empty, is accepted by
         * the setter.
         */
        private String people_num;
        private String than_money;
        private String luggage_num;
        /**
         * Four independent phone-style strings; none is formatted, checked or copied from another
         * here.
         */
        private String phone;
        private String driver_phone;
        private String phone2;
        private String virtual_phone;
        private String if_bill;
        /**
         * This group of money and distance values is all text. No arithmetic happens in this
         * class; for example a money value of "12.50" stays the string "12.50" through setters and
         * parcel round trips, with no rounding.
         */
        private String payment;
        private String mileage;
        private String min_mileage;
        private String navi_mileage;
        private String nuclear_load;
        private String motorcycle_type;
        private String money;
        private String coupon_id;
        private String coupon;
        private String toll_charge;
        private String trade_time;
        private String special_car_money;
        private String recommend;
        private String recorder;
        /**
         * Time values held as raw strings with no format enforced; ordering them as text only
         * works if every value uses the same fixed-width format.
         */
        private String createtime;
        private String endtime;
        private String operators;
        private String pick_time;
        /**
         * Free-text notes; writeString keeps any length and any characters, and a null note comes
         * back as null rather than as an empty string.
         */
        private String remarks;
        private String remarks2;
        private String remark_type;
        private String order_remark;
        private String sms_receive;
        private String order_change_id;
        private String distance;
        private String distance_time;
        private String dispatch_id;
        private String cancleid;
        private String sms_type;
        private String dispatch_type;
        private String plane_delay;
        private String order_type;
        private String oldid;
        private String link_id;
        private String pick_sms;
        private String pick_alert_sms;
        private String contact_status;
        /**
         * Separate status strings with no link kept between them; updating one never touches
         * another.
         */
        private String order_status;
        private String exception_status;
        private String issite;
        private String if_beyond_area;
        private String pick_type;
        private String n_pt_v;
        private String n_sms_v;
        private String d_sms_v;
        /**
         * Names here are used exactly as they appear; like the rest they are opaque strings passed
         * through unchanged.
         */
        private String orderautocall;
        private String if_special;
        private String car_id;
        private String base_digit;
        private String if_evaluation;
        private String uuid;
        private String order_source;
        private String response_states;
        private String place_states;
        private String complete_states;
        private String send_sms_time;
        private String openid;
        private String if_sign;
        private String if_deal;
        private String if_transact_boarding;
        private String if_company_num;
        private String if_pass_back;
        private String card_lvl;
        private String balance_lease;
        private String check_sms_time;
        private String check_sms_type;
        private String invoiced;
        private String extend;
        private String picktimelock;
        /**
         * Held as a String like every id field in this row; no numeric range is implied or
         * checked.
         */
        private String user_id;
        private String route;
        private String toll_fee;
        /**
         * Last field in the declarations and also the last item written and read in the parcel, so
         * a new field added after it must also be added after terminal in both parcel methods.
         */
        private String terminal;

        /**
         * Named after the field, so the accessor pair is isCheck and setCheck; bean-style
         * introspection treats this as a property called check rather than isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Only changes this object; the value reaches another component only after the row is
         * parcelled again.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Returns null until set or read from a parcel; no default id is created.
         */
        public String getId() {
            return id;
        }

        /**
         * Stores the value as given; empty and duplicate ids are accepted, since nothing here
         * compares rows with each other.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIdentitylast() {
            return identitylast;
        }

        public void setIdentitylast(String identitylast) {
            this.identitylast = identitylast;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        /**
         * Like the other if_ fields this is a String, not a boolean; callers must decide which
         * text counts as yes, because this class gives no value a meaning.
         */
        public String getIf_boarding() {
            return if_boarding;
        }

        public void setIf_boarding(String if_boarding) {
            this.if_boarding = if_boarding;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getTravel() {
            return travel;
        }

        public void setTravel(String travel) {
            this.travel = travel;
        }

        public String getFlight_num() {
            return flight_num;
        }

        public void setFlight_num(String flight_num) {
            this.flight_num = flight_num;
        }

        public String getPlane_time() {
            return plane_time;
        }

        public void setPlane_time(String plane_time) {
            this.plane_time = plane_time;
        }

        public String getPlan_dep_time() {
            return plan_dep_time;
        }

        public void setPlan_dep_time(String plan_dep_time) {
            this.plan_dep_time = plan_dep_time;
        }

        public String getPlan_arr_time() {
            return plan_arr_time;
        }

        public void setPlan_arr_time(String plan_arr_time) {
            this.plan_arr_time = plan_arr_time;
        }

        public String getFlight_time() {
            return flight_time;
        }

        public void setFlight_time(String flight_time) {
            this.flight_time = flight_time;
        }

        public String getFlight_depart_time() {
            return flight_depart_time;
        }

        public void setFlight_depart_time(String flight_depart_time) {
            this.flight_depart_time = flight_depart_time;
        }

        public String getFlight_status() {
            return flight_status;
        }

        public void setFlight_status(String flight_status) {
            this.flight_status = flight_status;
        }

        public String getSpace_flight() {
            return space_flight;
        }

        public void setSpace_flight(String space_flight) {
            this.space_flight = space_flight;
        }

        public String getOrig() {
            return orig;
        }

        public void setOrig(String orig) {
            this.orig = orig;
        }

        public String getDest() {
            return dest;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getOn_car_address() {
            return on_car_address;
        }

        /**
         * Setting the address text leaves on_car_address_x and on_car_address_y as they were.
         */
        public void setOn_car_address(String on_car_address) {
            this.on_car_address = on_car_address;
        }

        public String getOn_car_address_x() {
            return on_car_address_x;
        }

        public void setOn_car_address_x(String on_car_address_x) {
            this.on_car_address_x = on_car_address_x;
        }

        public String getOn_car_address_y() {
            return on_car_address_y;
        }

        public void setOn_car_address_y(String on_car_address_y) {
            this.on_car_address_y = on_car_address_y;
        }

        public String getLeave_car_address() {
            return leave_car_address;
        }

        public void setLeave_car_address(String leave_car_address) {
            this.leave_car_address = leave_car_address;
        }

        public String getLeave_car_address_x() {
            return leave_car_address_x;
        }

        public void setLeave_car_address_x(String leave_car_address_x) {
            this.leave_car_address_x = leave_car_address_x;
        }

        public String getLeave_car_address_y() {
            return leave_car_address_y;
        }

        public void setLeave_car_address_y(String leave_car_address_y) {
            this.leave_car_address_y = leave_car_address_y;
        }

        /**
         * Returns the raw text; a caller needing a number parses it here and must handle null from
         * an unset row.
         */
        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public String getThan_money() {
            return than_money;
        }

        public void setThan_money(String than_money) {
            this.than_money = than_money;
        }

        public String getLuggage_num() {
            return luggage_num;
        }

        public void setLuggage_num(String luggage_num) {
            this.luggage_num = luggage_num;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public String getPhone2() {
            return phone2;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public String getVirtual_phone() {
            return virtual_phone;
        }

        public void setVirtual_phone(String virtual_phone) {
            this.virtual_phone = virtual_phone;
        }

        public String getIf_bill() {
            return if_bill;
        }

        public void setIf_bill(String if_bill) {
            this.if_bill = if_bill;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getMin_mileage() {
            return min_mileage;
        }

        public void setMin_mileage(String min_mileage) {
            this.min_mileage = min_mileage;
        }

        public String getNavi_mileage() {
            return navi_mileage;
        }

        public void setNavi_mileage(String navi_mileage) {
            this.navi_mileage = navi_mileage;
        }

        public String getNuclear_load() {
            return nuclear_load;
        }

        public void setNuclear_load(String nuclear_load) {
            this.nuclear_load = nuclear_load;
        }

        public String getMotorcycle_type() {
            return motorcycle_type;
        }

        public void setMotorcycle_type(String motorcycle_type) {
            this.motorcycle_type = motorcycle_type;
        }

        /**
         * Raw text only; any total computed from money, coupon and toll values happens outside
         * this class.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getToll_charge() {
            return toll_charge;
        }

        public void setToll_charge(String toll_charge) {
            this.toll_charge = toll_charge;
        }

        public String getTrade_time() {
            return trade_time;
        }

        public void setTrade_time(String trade_time) {
            this.trade_time = trade_time;
        }

        public String getSpecial_car_money() {
            return special_car_money;
        }

        public void setSpecial_car_money(String special_car_money) {
            this.special_car_money = special_car_money;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getRecorder() {
            return recorder;
        }

        public void setRecorder(String recorder) {
            this.recorder = recorder;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getOperators() {
            return operators;
        }

        public void setOperators(String operators) {
            this.operators = operators;
        }

        public String getPick_time() {
            return pick_time;
        }

        public void setPick_time(String pick_time) {
            this.pick_time = pick_time;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRemarks2() {
            return remarks2;
        }

        public void setRemarks2(String remarks2) {
            this.remarks2 = remarks2;
        }

        public String getRemark_type() {
            return remark_type;
        }

        public void setRemark_type(String remark_type) {
            this.remark_type = remark_type;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public String getSms_receive() {
            return sms_receive;
        }

        public void setSms_receive(String sms_receive) {
            this.sms_receive = sms_receive;
        }

        public String getOrder_change_id() {
            return order_change_id;
        }

        public void setOrder_change_id(String order_change_id) {
            this.order_change_id = order_change_id;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance_time() {
            return distance_time;
        }

        public void setDistance_time(String distance_time) {
            this.distance_time = distance_time;
        }

        public String getDispatch_id() {
            return dispatch_id;
        }

        public void setDispatch_id(String dispatch_id) {
            this.dispatch_id = dispatch_id;
        }

        public String getCancleid() {
            return cancleid;
        }

        public void setCancleid(String cancleid) {
            this.cancleid = cancleid;
        }

        public String getSms_type() {
            return sms_type;
        }

        public void setSms_type(String sms_type) {
            this.sms_type = sms_type;
        }

        public String getDispatch_type() {
            return dispatch_type;
        }

        public void setDispatch_type(String dispatch_type) {
            this.dispatch_type = dispatch_type;
        }

        public String getPlane_delay() {
            return plane_delay;
        }

        public void setPlane_delay(String plane_delay) {
            this.plane_delay = plane_delay;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOldid() {
            return oldid;
        }

        public void setOldid(String oldid) {
            this.oldid = oldid;
        }

        public String getLink_id() {
            return link_id;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public String getPick_sms() {
            return pick_sms;
        }

        public void setPick_sms(String pick_sms) {
            this.pick_sms = pick_sms;
        }

        public String getPick_alert_sms() {
            return pick_alert_sms;
        }

        public void setPick_alert_sms(String pick_alert_sms) {
            this.pick_alert_sms = pick_alert_sms;
        }

        public String getContact_status() {
            return contact_status;
        }

        public void setContact_status(String contact_status) {
            this.contact_status = contact_status;
        }

        /**
         * Returns the stored string as is; no mapping to a state or enum is done here.
         */
        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getException_status() {
            return exception_status;
        }

        public void setException_status(String exception_status) {
            this.exception_status = exception_status;
        }

        public String getIssite() {
            return issite;
        }

        public void setIssite(String issite) {
            this.issite = issite;
        }

        public String getIf_beyond_area() {
            return if_beyond_area;
        }

        public void setIf_beyond_area(String if_beyond_area) {
            this.if_beyond_area = if_beyond_area;
        }

        public String getPick_type() {
            return pick_type;
        }

        public void setPick_type(String pick_type) {
            this.pick_type = pick_type;
        }

        public String getN_pt_v() {
            return n_pt_v;
        }

        public void setN_pt_v(String n_pt_v) {
            this.n_pt_v = n_pt_v;
        }

        public String getN_sms_v() {
            return n_sms_v;
        }

        public void setN_sms_v(String n_sms_v) {
            this.n_sms_v = n_sms_v;
        }

        public String getD_sms_v() {
            return d_sms_v;
        }

        public void setD_sms_v(String d_sms_v) {
            this.d_sms_v = d_sms_v;
        }

        public String getOrderautocall() {
            return orderautocall;
        }

        public void setOrderautocall(String orderautocall) {
            this.orderautocall = orderautocall;
        }

        public String getIf_special() {
            return if_special;
        }

        public void setIf_special(String if_special) {
            this.if_special = if_special;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getBase_digit() {
            return base_digit;
        }

        public void setBase_digit(String base_digit) {
            this.base_digit = base_digit;
        }

        public String getIf_evaluation() {
            return if_evaluation;
        }

        public void setIf_evaluation(String if_evaluation) {
            this.if_evaluation = if_evaluation;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getOrder_source() {
            return order_source;
        }

        public void setOrder_source(String order_source) {
            this.order_source = order_source;
        }

        public String getResponse_states() {
            return response_states;
        }

        public void setResponse_states(String response_states) {
            this.response_states = response_states;
        }

        public String getPlace_states() {
            return place_states;
        }

        public void setPlace_states(String place_states) {
            this.place_states = place_states;
        }

        public String getComplete_states() {
            return complete_states;
        }

        public void setComplete_states(String complete_states) {
            this.complete_states = complete_states;
        }

        public String getSend_sms_time() {
            return send_sms_time;
        }

        public void setSend_sms_time(String send_sms_time) {
            this.send_sms_time = send_sms_time;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getIf_sign() {
            return if_sign;
        }

        public void setIf_sign(String if_sign) {
            this.if_sign = if_sign;
        }

        public String getIf_deal() {
            return if_deal;
        }

        public void setIf_deal(String if_deal) {
            this.if_deal = if_deal;
        }

        public String getIf_transact_boarding() {
            return if_transact_boarding;
        }

        public void setIf_transact_boarding(String if_transact_boarding) {
            this.if_transact_boarding = if_transact_boarding;
        }

        public String getIf_company_num() {
            return if_company_num;
        }

        public void setIf_company_num(String if_company_num) {
            this.if_company_num = if_company_num;
        }

        public String getIf_pass_back() {
            return if_pass_back;
        }

        public void setIf_pass_back(String if_pass_back) {
            this.if_pass_back = if_pass_back;
        }

        public String getCard_lvl() {
            return card_lvl;
        }

        public void setCard_lvl(String card_lvl) {
            this.card_lvl = card_lvl;
        }

        public String getBalance_lease() {
            return balance_lease;
        }

        public void setBalance_lease(String balance_lease) {
            this.balance_lease = balance_lease;
        }

        public String getCheck_sms_time() {
            return check_sms_time;
        }

        public void setCheck_sms_time(String check_sms_time) {
            this.check_sms_time = check_sms_time;
        }

        public String getCheck_sms_type() {
            return check_sms_type;
        }

        public void setCheck_sms_type(String check_sms_type) {
            this.check_sms_type = check_sms_type;
        }

        /**
         * Same pattern as every other String field: the getter and setter read and write the field
         * directly with no check.
         */
        public String getInvoiced() {
            return invoiced;
        }

        public void setInvoiced(String invoiced) {
            this.invoiced = invoiced;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getPicktimelock() {
            return picktimelock;
        }

        public void setPicktimelock(String picktimelock) {
            this.picktimelock = picktimelock;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getToll_fee() {
            return toll_fee;
        }

        public void setToll_fee(String toll_fee) {
            this.toll_fee = toll_fee;
        }

        /**
         * Plain read of the last String field.
         */
        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        /**
         * 0 because the row holds only a byte and strings, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes one byte and then 113 strings in a fixed order with no tags. The Parcel
         * constructor reads them positionally, so both methods must list the same fields in the
         * same order; one dropped or reordered line would shift every later value, and the reader
         * would run past this row into the next one in OrderInfo's list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel has no single-bit type here, so the boolean is packed into a byte: true
            // becomes 1, false becomes 0.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            // writeString accepts null and marks it so readString returns null, which lets every
            // unset field pass through unchanged.
            dest.writeString(this.id);
            dest.writeString(this.status);
            dest.writeString(this.member_id);
            dest.writeString(this.order_num);
            dest.writeString(this.order_id);
            dest.writeString(this.identity);
            dest.writeString(this.identitylast);
            dest.writeString(this.name);
            dest.writeString(this.ticket);
            dest.writeString(this.if_boarding);
            dest.writeString(this.idcard);
            dest.writeString(this.travel);
            dest.writeString(this.flight_num);
            dest.writeString(this.plane_time);
            dest.writeString(this.plan_dep_time);
            dest.writeString(this.plan_arr_time);
            dest.writeString(this.flight_time);
            dest.writeString(this.flight_depart_time);
            dest.writeString(this.flight_status);
            dest.writeString(this.space_flight);
            dest.writeString(this.orig);
            dest.writeString(this.dest);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.district);
            dest.writeString(this.street);
            // The three pick-up address strings are written one after another in this order,
            // matching the reads in the Parcel constructor.
            dest.writeString(this.on_car_address);
            dest.writeString(this.on_car_address_x);
            dest.writeString(this.on_car_address_y);
            dest.writeString(this.leave_car_address);
            dest.writeString(this.leave_car_address_x);
            dest.writeString(this.leave_car_address_y);
            dest.writeString(this.people_num);
            dest.writeString(this.than_money);
            dest.writeString(this.luggage_num);
            dest.writeString(this.phone);
            dest.writeString(this.driver_phone);
            dest.writeString(this.phone2);
            dest.writeString(this.virtual_phone);
            dest.writeString(this.if_bill);
            dest.writeString(this.payment);
            dest.writeString(this.mileage);
            dest.writeString(this.min_mileage);
            dest.writeString(this.navi_mileage);
            dest.writeString(this.nuclear_load);
            dest.writeString(this.motorcycle_type);
            // Money-related strings are written as text, so a parcel round trip keeps them exactly
            // as set, with no number conversion.
            dest.writeString(this.money);
            dest.writeString(this.coupon_id);
            dest.writeString(this.coupon);
            dest.writeString(this.toll_charge);
            dest.writeString(this.trade_time);
            dest.writeString(this.special_car_money);
            dest.writeString(this.recommend);
            dest.writeString(this.recorder);
            dest.writeString(this.createtime);
            dest.writeString(this.endtime);
            dest.writeString(this.operators);
            dest.writeString(this.pick_time);
            dest.writeString(this.remarks);
            dest.writeString(this.remarks2);
            dest.writeString(this.remark_type);
            dest.writeString(this.order_remark);
            dest.writeString(this.sms_receive);
            dest.writeString(this.order_change_id);
            dest.writeString(this.distance);
            dest.writeString(this.distance_time);
            dest.writeString(this.dispatch_id);
            dest.writeString(this.cancleid);
            dest.writeString(this.sms_type);
            dest.writeString(this.dispatch_type);
            dest.writeString(this.plane_delay);
            dest.writeString(this.order_type);
            dest.writeString(this.oldid);
            dest.writeString(this.link_id);
            dest.writeString(this.pick_sms);
            dest.writeString(this.pick_alert_sms);
            dest.writeString(this.contact_status);
            dest.writeString(this.order_status);
            dest.writeString(this.exception_status);
            dest.writeString(this.issite);
            dest.writeString(this.if_beyond_area);
            dest.writeString(this.pick_type);
            dest.writeString(this.n_pt_v);
            dest.writeString(this.n_sms_v);
            dest.writeString(this.d_sms_v);
            dest.writeString(this.orderautocall);
            dest.writeString(this.if_special);
            dest.writeString(this.car_id);
            dest.writeString(this.base_digit);
            dest.writeString(this.if_evaluation);
            // The uuid string is written as given; nothing here creates or checks one.
            dest.writeString(this.uuid);
            dest.writeString(this.order_source);
            dest.writeString(this.response_states);
            dest.writeString(this.place_states);
            dest.writeString(this.complete_states);
            dest.writeString(this.send_sms_time);
            dest.writeString(this.openid);
            dest.writeString(this.if_sign);
            dest.writeString(this.if_deal);
            dest.writeString(this.if_transact_boarding);
            dest.writeString(this.if_company_num);
            dest.writeString(this.if_pass_back);
            dest.writeString(this.card_lvl);
            dest.writeString(this.balance_lease);
            dest.writeString(this.check_sms_time);
            dest.writeString(this.check_sms_type);
            dest.writeString(this.invoiced);
            dest.writeString(this.extend);
            dest.writeString(this.picktimelock);
            dest.writeString(this.user_id);
            dest.writeString(this.route);
            dest.writeString(this.toll_fee);
            // Final item of a row; after it the next bytes belong to the next list element or to
            // whatever OrderInfo's parcel holds after the list.
            dest.writeString(this.terminal);
        }

        /**
         * Leaves isCheck false and every String null; used when a row is filled through setters.
         */
        public DataBean() {
        }

        /**
         * Reached only through CREATOR, including when OrderInfo rebuilds its list. It consumes
         * exactly what writeToParcel produced for one row: the flag byte first, then the 113
         * strings in the same order.
         */
        protected DataBean(Parcel in) {
            // Any non-zero byte reads as true. Example: 1 written for true gives 1 != 0, so true;
            // 0 gives false. Only 0 and 1 are ever written by writeToParcel.
            this.isCheck = in.readByte() != 0;
            // Each readString takes the next string in sequence, so this line must stay paired
            // with the first writeString, the id field.
            this.id = in.readString();
            this.status = in.readString();
            this.member_id = in.readString();
            this.order_num = in.readString();
            this.order_id = in.readString();
            this.identity = in.readString();
            this.identitylast = in.readString();
            this.name = in.readString();
            this.ticket = in.readString();
            this.if_boarding = in.readString();
            this.idcard = in.readString();
            this.travel = in.readString();
            this.flight_num = in.readString();
            this.plane_time = in.readString();
            this.plan_dep_time = in.readString();
            this.plan_arr_time = in.readString();
            this.flight_time = in.readString();
            this.flight_depart_time = in.readString();
            this.flight_status = in.readString();
            this.space_flight = in.readString();
            this.orig = in.readString();
            this.dest = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.district = in.readString();
            this.street = in.readString();
            // The three pick-up address reads sit in the same positions as their writes; moving
            // one of them swaps values between fields without any error.
            this.on_car_address = in.readString();
            this.on_car_address_x = in.readString();
            this.on_car_address_y = in.readString();
            this.leave_car_address = in.readString();
            this.leave_car_address_x = in.readString();
            this.leave_car_address_y = in.readString();
            this.people_num = in.readString();
            this.than_money = in.readString();
            this.luggage_num = in.readString();
            this.phone = in.readString();
            this.driver_phone = in.readString();
            this.phone2 = in.readString();
            this.virtual_phone = in.readString();
            this.if_bill = in.readString();
            this.payment = in.readString();
            this.mileage = in.readString();
            this.min_mileage = in.readString();
            this.navi_mileage = in.readString();
            this.nuclear_load = in.readString();
            this.motorcycle_type = in.readString();
            // Money text is read back exactly as it was written, including null.
            this.money = in.readString();
            this.coupon_id = in.readString();
            this.coupon = in.readString();
            this.toll_charge = in.readString();
            this.trade_time = in.readString();
            this.special_car_money = in.readString();
            this.recommend = in.readString();
            this.recorder = in.readString();
            this.createtime = in.readString();
            this.endtime = in.readString();
            this.operators = in.readString();
            this.pick_time = in.readString();
            this.remarks = in.readString();
            this.remarks2 = in.readString();
            this.remark_type = in.readString();
            this.order_remark = in.readString();
            this.sms_receive = in.readString();
            this.order_change_id = in.readString();
            this.distance = in.readString();
            this.distance_time = in.readString();
            this.dispatch_id = in.readString();
            this.cancleid = in.readString();
            this.sms_type = in.readString();
            this.dispatch_type = in.readString();
            this.plane_delay = in.readString();
            this.order_type = in.readString();
            this.oldid = in.readString();
            this.link_id = in.readString();
            this.pick_sms = in.readString();
            this.pick_alert_sms = in.readString();
            this.contact_status = in.readString();
            this.order_status = in.readString();
            this.exception_status = in.readString();
            this.issite = in.readString();
            this.if_beyond_area = in.readString();
            this.pick_type = in.readString();
            this.n_pt_v = in.readString();
            this.n_sms_v = in.readString();
            this.d_sms_v = in.readString();
            this.orderautocall = in.readString();
            this.if_special = in.readString();
            this.car_id = in.readString();
            this.base_digit = in.readString();
            this.if_evaluation = in.readString();
            this.uuid = in.readString();
            this.order_source = in.readString();
            this.response_states = in.readString();
            this.place_states = in.readString();
            this.complete_states = in.readString();
            this.send_sms_time = in.readString();
            this.openid = in.readString();
            this.if_sign = in.readString();
            this.if_deal = in.readString();
            this.if_transact_boarding = in.readString();
            this.if_company_num = in.readString();
            this.if_pass_back = in.readString();
            this.card_lvl = in.readString();
            this.balance_lease = in.readString();
            this.check_sms_time = in.readString();
            this.check_sms_type = in.readString();
            this.invoiced = in.readString();
            this.extend = in.readString();
            this.picktimelock = in.readString();
            this.user_id = in.readString();
            this.route = in.readString();
            this.toll_fee = in.readString();
            // Last read of the row; leaving it out would leave the terminal string in the parcel
            // for the next row to read as its flag byte and first field.
            this.terminal = in.readString();
        }

        /**
         * Found by name through reflection on a Parcelable, and also passed directly by OrderInfo
         * to createTypedArrayList to rebuild each list element.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which reads one complete row from the
                // current parcel position.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Allocates an empty array of the requested size for the framework to fill; every
                // slot is null until then.
                return new DataBean[size];
            }
        };
    }
}
