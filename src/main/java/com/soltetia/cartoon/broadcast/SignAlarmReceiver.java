/*
 * Handles the sign-in alarm: reschedules the next one, then builds a push message with action 7
 * that routes to MHRWebActivity with the sign-in URL, and shows it.
 */
package com.soltetia.cartoon.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.bean.GetMessageBean;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.WebUrlUtils;

public class SignAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Rescheduling comes first, so the next alarm is set even if showing the message fails.
		TimerUtil.scheduleSignAlarm(context);
		GetMessageBean messageBean = new GetMessageBean();
		GetMessageBean.Messages messages = new GetMessageBean.Messages();
		messages.setDescription("开始今天的签到吧，连签送礼包！");
		messages.setAction(7);
		messages.setRouteUrl("com.soltetia.cartoon.activities.MHRWebActivity");
		messages.setRouteParams("INT_WEB_TYPE=3&STR_WEB_AD_URL=" + WebUrlUtils.getSignUrl());
		PushMsgUtil.showMessage(messages);
	}
}
