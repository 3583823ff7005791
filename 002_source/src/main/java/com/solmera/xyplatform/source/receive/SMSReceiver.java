/*
 * Broadcast receiver that scans incoming SMS messages and forwards those carrying a verification
 * code to the Handler given at construction. Each PDU in the intent's "pdus" extra becomes one
 * message. Only matching bodies are posted, as the full text, under message code 10086.
 */
package com.solmera.xyplatform.source.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.gsm.SmsMessage;

import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.util.StringUtils;

public class SMSReceiver extends BroadcastReceiver {

	private Handler mHandler;

	public SMSReceiver(Handler handler) {
		this.mHandler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 接收由SMS传过来的数据
		Bundle bundle = intent.getExtras();

		// 取出短信的PDU数据
		Object[] myOBJpdus = (Object[]) bundle.get("pdus");
		for (Object object : myOBJpdus) {
			// 将PDU数据转换成SMS对象
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) object); // 根据协议进行解包
			// 获取信息来源地址
			sms.getOriginatingAddress();
			// 信息体
			String body = sms.getDisplayMessageBody();
			// Only bodies containing one of three fixed keywords pass. They are posted only if
			// ValidateUtil.extractCode finds a code of exactly six characters; otherwise continue
			// moves on to the next PDU.
			if (body.contains("星河科技") || body.contains("XY苹果助手") || body.contains("XY手游")) {
				if (!StringUtils.isEmpty(ValidateUtil.extractCode(body)) && ValidateUtil.extractCode(body).length() == 6) {
				}else{
					continue;
				}
				Message message = new Message();
				message.what = 10086;
				message.obj = body;
				mHandler.sendMessage(message);
			}

		}

	}

}
