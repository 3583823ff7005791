/*
 * Watches incoming SMS broadcasts and passes on any message whose body contains one of three
 * configured keywords and yields a six-character code. Each match goes to the Handler given at
 * construction as a Message with what 10086 and the full message body as obj, not the extracted
 * code.
 */
package com.solmera.xyplatform.source.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.gsm.SmsMessage;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.util.AnswerValidator;
import com.solmera.xyplatform.source.util.StringUtils;

public class SMSReceiver extends BroadcastReceiver {
	private Handler mHandler;

	public SMSReceiver(Handler handler) {
		this.mHandler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras(); // 通过getExtras()方法获取短信内容.
		// The pdus extra holds one raw PDU per received message part, and each part is checked on
		// its own.
		Object[] object = (Object[]) bundle.get("pdus"); // 通过pdus可以获得接收到的所有短信消息.
		SmsMessage[] sms = new SmsMessage[object.length]; // 构建短信对象array,并依据收到的对象长度来创建array的大小.
		for (int i = 0; i < object.length; i++) {
			sms[i] = SmsMessage.createFromPdu((byte[]) object[i]); // 将object对象转换为byte数组.
			@SuppressWarnings("unused")
			String smsBody = sms[i].getOriginatingAddress(); // 获取短信的发送者.
			String content = sms[i].getDisplayMessageBody(); // 获取短信的内容.
			if (content.contains(AppStrings.smsKeyword1) || content.contains(AppStrings.smsKeyword2) || content.contains(AppStrings.smsKeyword3)) {
				// extractCode runs twice. A message is posted only when the result is non-empty
				// and exactly 6 characters long, so one broadcast can post several messages.
				if (!StringUtils.isEmpty(AnswerValidator.extractCode(content)) && AnswerValidator.extractCode(content).length() == 6) {
					Message message = new Message();
					message.what = 10086;
					message.obj = content;
					mHandler.sendMessage(message);
				}
			}
		}
	}
}
