/*
 * Decides whether the current user or visitor may open adult content for a section, combining a
 * stored check state with the section's read history.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.model.X18Model;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

public class X18Controller {
	// 拒绝进入18禁
	public static final int STATE_DENIED = 0;
	// 允许进入18禁
	public static final int STATE_ALLOWED = 1;
	// 再次检测用户访问权限
	public static final int STATE_RECHECK = 2;

	/**
	 * States ALLOWED and DENIED decide directly, whatever the history. RECHECK is allowed only
	 * when a history entry exists and its update time is under 12 hours before the current sync
	 * time: 3 hours ago passes, 13 hours fails. RECHECK with no history is denied.
	 */
	public static boolean canReadAdult(int section) {
		int userId = UserInfoController.getUserIdOrAnonymous();
		boolean allowReadAdult = false;
		int state = X18Model.getCookieState(userId, section);
		// 判断有没有阅读记录
		ReadhistoryInfoEntity entity = ReadHisotryController.getHistoryInfo(userId, section);
		if (entity == null && (state == STATE_RECHECK || state == STATE_DENIED)) {
			allowReadAdult = false;

		} else if (entity == null && state == STATE_ALLOWED) {
			allowReadAdult = true;
		} else if (state == STATE_DENIED) {
			allowReadAdult = false;
		} else if (state == STATE_ALLOWED) {
			allowReadAdult = true;
		} else {
			// 其余情况判断时间间隔
			long last = 0;
			if (entity != null) {
				last = TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime());
			}

			// 12小时内需再次检测的仍允许进入
			if (SyncTimeUtil.currentSyncTime() - last < 43200000L && state == STATE_RECHECK) {
				allowReadAdult = true;
			} else {
				allowReadAdult = false;
			}
		}


		return allowReadAdult;
	}

	/**
	 * 记录当前检测的时间
	 */
	public static void markChecked(int section, int id) {
		// Stores the current wall-clock time, not the sync time that canReadAdult compares
		// against.
		X18Model.saveCookieTime(section, id, System.currentTimeMillis());
	}
}
