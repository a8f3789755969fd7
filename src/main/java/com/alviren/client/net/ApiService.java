/*
 * Declares the form-encoded POST endpoints the client calls for login, airport and flight lookups,
 * price queries, orders, invoices, emergency contacts, user position, coupons, ratings, feedback
 * and SOS. RetrofitClient.getApi() turns this interface into a proxy that does three things: it
 * resolves each relative path against its base URL, adds the saved session cookie through its
 * interceptor, and fills the declared bean types with its Gson converter. Each method returns an
 * RxJava Observable, so no request is sent until something subscribes. Callers can compose
 * RetrofitClient.applySchedulers() to run the call off the main thread.
 */
package com.alviren.client.net;

import com.alviren.client.bean.BaseEncodeInfo;
import com.alviren.client.bean.BaseInfo;
import com.alviren.client.bean.DangerousOrderInfo;
import com.alviren.client.bean.EmergencyContactInfo;
import com.alviren.client.bean.EnquiryInfo;
import com.alviren.client.bean.FlightInfo;
import com.alviren.client.bean.FlightServerInfo;
import com.alviren.client.bean.UserLocation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface ApiService {

    //(登录)
    @FormUrlEncoded
    @POST("wechatmp/user_api/login")
    Observable<BaseInfo> login(@Field("phone") String phone, @Field("code") String code
            , @Field("need_encrypt") String need_encrypt
    );

    //(机场服务信息)
    @FormUrlEncoded
    @POST("wechatmp/airport/index")
    Observable<FlightServerInfo> getAirportInfo(@Field("temp") String temp);


    //(查询航班号信息)
    @FormUrlEncoded
    @POST("wechatmp/airport/flight_number")
    Observable<FlightInfo> queryFlightNumber(@Field("fnum") String fnum, @Field("date") String date);


    //(查询价格)
    @FormUrlEncoded
    @POST("wechatmp/NewAgentOrderApi/productquery")
    Observable<EnquiryInfo> queryProduct(@Field("flightNo") String flightNo,
                                    @Field("UseTime") String UseTime,
                                    @Field("UseType") String UseType,
                                    @Field("PatternType") String PatternType,
                                    @Field("DuseLocationDetailAddress") String DuseLocationDetailAddress,
                                    @Field("DuseLocationLongitude") String DuseLocationLongitude,
                                    @Field("DuseLocationLatitude") String DuseLocationLatitude,
                                    @Field("AuseLocationDetailAddress") String AuseLocationDetailAddress,
                                    @Field("AuseLocationLongitude") String AuseLocationLongitude,
                                    @Field("AuseLocationLatitude") String AuseLocationLatitude,
                                    @Field("CityCode") String CityCode
    );


    //(price rule)
    @FormUrlEncoded
    @POST("wechatmp/NewAgentOrderApi/price_rule")
    Observable<BaseInfo> getPriceRule(
            @Field("offer_id") String offer_id
    );


    //(提交订单)
    @FormUrlEncoded
    @POST("wechatmp/order_api/save_order")
    Observable<BaseEncodeInfo> saveOrder(@Field("flight_num") String flightnum,
                                    @Field("pick_type") String pick_type,
                                    @Field("motorcycle_type") String motorcycle_type,
                                    @Field("offer_id") String offer_id,
                                    @Field("pay_type") String pay_type,
                                    @Field("need_encrypt") String need_encrypt,
                                    @Field("dangerous") String dangerous
    );

    //(提交订单，使用优惠券)
    @FormUrlEncoded
    @POST("wechatmp/order_api/save_order")
    Observable<BaseEncodeInfo> saveOrderWithCoupon(@Field("flight_num") String flightnum,
                                              @Field("pick_type") String pick_type,
                                              @Field("motorcycle_type") String motorcycle_type,
                                              @Field("offer_id") String offer_id,
                                              @Field("pay_type") String pay_type,
                                              @Field("coupon_id") String coupon_id,
                                              @Field("need_encrypt") String need_encrypt,
                                              @Field("dangerous") String dangerous
    );

    //(查看危险路线)
    @FormUrlEncoded
    @POST("wechatmp/actives/dangerous_order")
    Observable<DangerousOrderInfo> getDangerousOrder(@Field("on_coordinate") String on_coordinate,
                                                @Field("leave_coordinate") String leave_coordinate,
                                                @Field("plane_time") String plane_time,
                                                @Field("use_time") String use_time
    );


    //(行程分享)
    @FormUrlEncoded
    @POST("wechatmp/order_api/share_travel")
    Observable<BaseEncodeInfo> shareTrip(@Field("order_id") String orderId,
                                    @Field("share") String share);


    //(上报用户位置)
    @FormUrlEncoded
    @POST("wechatmp/user_api/user_position")
    Observable<BaseInfo> updateUserPosition(
            @Field("position") String position
    );


    //(检测手机号)
    @FormUrlEncoded
    @POST("wechatmp/user_api/checkphone")
    Observable<BaseEncodeInfo> checkPhone(
            @Field("phone") String phone,
            @Field("use_code") int use_code,
            @Field("need_encrypt") String need_encrypt
    );

    /**
     * Unlike the other endpoints, this path is only a query string. Retrofit therefore posts to
     * the base URL itself with the query m=wechatmp, c=user_api, a=regist, and phone and code
     * still travel in the form body.
     */
    @FormUrlEncoded
    @POST("?m=wechatmp&c=user_api&a=regist")
    Observable<BaseInfo> regist(@Field("phone") String phone
            , @Field("code") String code
    );


    //(开发票)
    @FormUrlEncoded
    @POST("wechatmp/order_api/create_invoice")
    Observable<BaseInfo> createInvoice(@Field("title_type") int titleType,
                                  @Field("title") String title,
                                  @Field("title_num") String title_num,
                                  @Field("email") String email,
                                  @Field("type") String type,
                                  @Field("order_ids") String order_ids,
                                  @Field("need_encrypt") String need_encrypt
    );


    //(设置紧急联系人)
    @FormUrlEncoded
    @POST("wechatmp/user_api/emergency_contact_number")
    Observable<BaseInfo> updateEmergencyContact(@Field("phone") String phone,
                                           @Field("contact") String contact,
                                           @Field("auto_share") String auto_share
    );

    //(查询紧急联系人)
    @FormUrlEncoded
    @POST("wechatmp/user_api/emergency_contact_number")
    Observable<EmergencyContactInfo> getEmergencyContacts(@Field("temp") String temp
    );


    //(修改订单手机号)
    @FormUrlEncoded
    @POST("wechatmp/order_api/modify_order_phone")
    Observable<BaseInfo> modifyOrderPhone(@Field("order_id") String order_id,
                                     @Field("phone") String phone
    );


    //(查询用户位置)
    @FormUrlEncoded
    @POST("wechatmp/user_api/user_position")
    Observable<UserLocation> getUserLocation(@Field("temp") String temp
    );

    //(派车)
    @FormUrlEncoded
    @POST("wechatmp/order_api/dispatch")
    Observable<BaseEncodeInfo> dispatchOrder(@Field("order_id") String order_id,
                                        @Field("need_encrypt") String need_encrypt
    );


    //(订单列表)
    @FormUrlEncoded
    @POST("wechatmp/order_api/order_list")
    Observable<BaseEncodeInfo> getOrderList(@Field("temp") String temp,
                                       @Field("need_encrypt") String need_encrypt
    );


    //(按发票条件查询订单列表)
    @FormUrlEncoded
    @POST("wechatmp/order_api/order_list")
    Observable<BaseEncodeInfo> queryInvoiceOrders(@Field("invoice") String invoice,
                                             @Field("need_encrypt") String need_encrypt
    );


    //(发票列表)
    @FormUrlEncoded
    @POST("wechatmp/order_api/invoice_list")
    Observable<BaseEncodeInfo> getInvoiceList(@Field("temp") String temp,
                                         @Field("need_encrypt") String need_encrypt
    );


    //(我的优惠券)
    @FormUrlEncoded
    @POST("wechatmp/user_api/coupon")
    Observable<BaseEncodeInfo> getCoupons(@Field("phone") String phone,
                                     @Field("need_encrypt") String need_encrypt
    );


    //(订单评价)
    @FormUrlEncoded
    @POST("wechatmp/order_api/rate")
    Observable<BaseInfo> rateOrder(@Field("order_id") String order_id,
                              @Field("rate") int rate,
                              @Field("content") String content
    );


    //(意见反馈)
    @FormUrlEncoded
    @POST("wechatmp/user_api/suggest")
    Observable<BaseInfo> suggest(@Field("content") String content,
                            @Field("context") String context,
                            @Field("channel") int channel
    );


    //(触发急救)
    @FormUrlEncoded
    @POST("wechatmp/user_api/sos")
    Observable<BaseInfo> triggerSos(@Field("order_id") String order_id,
                               @Field("address") String address
    );

}
