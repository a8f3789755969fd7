/*
 * Turns a server result code into a fixed Chinese message and shows it through ToastUtils. The
 * toast for success is skipped unless the caller asks for it.
 */
package com.alviren.client.trace;

import android.content.Context;

public class ResponseErrorHandler {
	
	public static void showResultToast(Context context, int errorCode, boolean showToastOnSuccess){
		// The message stays empty for any code not listed below, so an unlisted nonzero code such
		// as 1125 still shows a toast with an empty message.
		String msg = "";
		// Code 0 means success, and 1101 through 1124 are error codes, each with its own message.
		switch (errorCode) {
			case  0:
				msg = "成功";
				break;
			case 1101:
				msg = "系统内部错误";
				break;
			case 1102:
				msg = "Session错误，请重新登录";
				break;
			case 1103:
				msg = "参数错误";
				break;
			case 1104:
				msg = "验证频繁";
				break;
			case 1105:
				msg = "发送验证码失败";
				break;
			case 1106:
				msg = "号码已经注册";
				break;
			case 1107:
				msg = "号码未注册";
				break;
			case 1108:
				msg = "验证码错误";
				break;
			case 1109:
				msg = "无效的openid";
				break;
			case 1110:
				msg = "密码错误";
				break;
			case 1111:
				msg = "错误的询价号";
				break;
			case 1112:
				msg = "错误的订单号";
				break;
			case 1113:
				msg = "订单取消超时";
				break;
			case 1114:
				msg = "登陆失败";
				break;
			case 1115:
				msg = "没有数据";
				break;
			case 1116:
				msg = "服务不可用";
				break;
			case 1117:
				msg = "服务类型不可用";
				break;
			case 1118:
				msg = "服务时间不可用";
				break;
			case 1119:
				msg = "支付方式不支持";
				break;
			case 1120:
				msg = "优惠券错误";
				break;
			case 1121:
				msg = "距离服务时间过近";
				break;
			case 1122:
				msg = "账户不可用";
				break;
			case 1123:
				msg = "没有资格";
				break;
			case 1124:
				msg = "错误的活动";
				break;
		}		
		// Errors are always shown; success only when requested
		if (showToastOnSuccess || errorCode!=0) {
			ToastUtils.showToast(context, msg);
		}
	}

}
