/*
 * Decides whether a teen-mode notice may be shown, keeps an in-memory teen-mode flag, and
 * schedules the alarms that open TeenModeAntiIndulgedActivity. getTeenModeData reads the stored
 * setting, parses its forbidden period, decides against the synced clock whether now falls inside
 * it, and builds the notice text. setAlarm calls cancelAlarms first and then getTeenModeData, and
 * uses that result to pick which alarm to set. Both alarms reuse the two lazily built
 * PendingIntents, so cancelAlarms reaches exactly the intents that setAlarm scheduled.
 */
package com.soltetia.cartoon.common.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import com.soltetia.cartoon.activities.teenmode.TeenModeAntiIndulgedActivity
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.logE
import com.soltetia.cartoon.common.ext.logI
import com.soltetia.cartoon.common.ext.logW
import com.soltetia.cartoon.entity.teenmode.TeenModeEntity
import com.soltetia.cartoon.module.save.data.SharedPreferencesController
import com.soltetia.cartoon.module.save.SaveObjectController
import com.soltetia.cartoon.module.sync.SyncTimeUtil

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TeenModeManager {
    /**
     * This flag lives only in memory and is not written to preferences, so it starts false again
     * whenever the process starts.
     */
    private var teenModeActive: Boolean = false

    @JvmStatic
    fun initialize() {
    }

    /**
     * 是否应该显示提示信息
     */
    @JvmStatic
    fun shouldShowNotice(noticeType: Int): Boolean {
        // Type 0 returns before any clock or preference is read. Types 1 to 4 mean daily, weekly,
        // monthly and once; any other value falls to the else branch and is false.
        if (noticeType == 0) {
            return false
        }

        // The current time comes from the synced clock rather than the device clock, and the same
        // Calendar is reused below to decode the last-shown time.
        val currentTime = SyncTimeUtil.getLocalSyncTime()
        val calendar = Calendar.getInstance().apply {
            timeInMillis = currentTime
        }
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)
        // MONTH is zero-based, hence the +1. Only equality between the two months is tested, so
        // the offset does not change the result.
        val currentMonth = calendar.get(Calendar.MONTH) + 1

        val isShow = when (noticeType) {
            1 -> {
                val lastShowTime = SharedPreferencesController.getLong(
                    "teen_mode_notice_every_day",
                    0L
                )
                // A stored 0 means the notice was never shown, so it shows. Example: last shown on
                // day 45 of this year; now is day 45 gives false, and day 46 gives true.
                var show = true
                if (lastShowTime > 0) {
                    calendar.timeInMillis = lastShowTime
                    val lastYear = calendar.get(Calendar.YEAR)
                    val lastDay = calendar.get(Calendar.DAY_OF_YEAR)
                    show = !((currentYear == lastYear) && (currentDay == lastDay))
                }
                // A true result also records the new show time, so each call that returns true
                // uses up that period; callers should call it once per actual display.
                if (show) {
                    SharedPreferencesController.putLong(
                        "teen_mode_notice_every_day",
                        SyncTimeUtil.getLocalSyncTime()
                    )
                }
                show
            }

            2 -> {
                val lastShowTime = SharedPreferencesController.getLong(
                    "teen_mode_notice_every_week",
                    0L
                )
                var show = true
                if (lastShowTime > 0) {
                    calendar.timeInMillis = lastShowTime
                    val lastYear = calendar.get(Calendar.YEAR)
                    val lastWeek = calendar.get(Calendar.WEEK_OF_YEAR)
                    // Weeks are matched together with the year. The same week number in a
                    // different year counts as a new week.
                    show = !((currentYear == lastYear) && (currentWeek == lastWeek))
                }
                if (show) {
                    SharedPreferencesController.putLong(
                        "teen_mode_notice_every_week",
                        SyncTimeUtil.getLocalSyncTime()
                    )
                }
                show
            }

            3 -> {
                val lastShowTime = SharedPreferencesController.getLong(
                    "teen_mode_notice_every_month",
                    0L
                )
                var show = true
                if (lastShowTime > 0) {
                    calendar.timeInMillis = lastShowTime
                    val lastYear = calendar.get(Calendar.YEAR)
                    val lastMonth = calendar.get(Calendar.MONTH) + 1
                    show = !((currentYear == lastYear) && (currentMonth == lastMonth))
                }
                if (show) {
                    SharedPreferencesController.putLong(
                        "teen_mode_notice_every_month",
                        SyncTimeUtil.getLocalSyncTime()
                    )
                }
                show
            }

            4 -> {
                // Once this flag is set, nothing in this object clears it, so type 4 returns true
                // at most one time.
                val isNotice = SharedPreferencesController.getBoolean("teen_mode_notice_only_once", false)
                if(isNotice){
                    false
                }else{
                    SharedPreferencesController.putBoolean("teen_mode_notice_only_once", true)
                    true
                }
            }
            else -> false
        }
        return isShow
    }

    @JvmStatic
    fun setTeenModeActive(active: Boolean) {
        teenModeActive = active
    }

    @JvmStatic
    fun getTeenModeActive(): Boolean {
        return teenModeActive
    }

    // --- 外部计时器Intent: 使用懒加载实现单例 ---
    /**
     * 主计时器 (使用时间到)
     */
    val primaryAlarmIntent: PendingIntent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Built once under a lock, so setAlarm and cancelAlarms always pass the same PendingIntent
        // instance to AlarmManager.
        createPrimaryIntent()
    }

    /**
     * 次级计时器 (禁止时段开始)
     */
    val secondaryAlarmIntent: PendingIntent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createSecondaryIntent()
    }

    /**
     * 创建主计时器的 PendingIntent，触发时打开防沉迷页面
     */
    private fun createPrimaryIntent(): PendingIntent {
        val context = ManhuarenApplication.getInstance()
        val intent = Intent(context, TeenModeAntiIndulgedActivity::class.java)
        // Request code 0 keeps this intent apart from the secondary one, which uses code 1 for the
        // same activity.
        return PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * 创建次级计时器的 PendingIntent，触发时打开防沉迷页面
     */
    private fun createSecondaryIntent(): PendingIntent {
        val context = ManhuarenApplication.getInstance()
        val intent = Intent(context, TeenModeAntiIndulgedActivity::class.java)
        // 独立的 requestCode，避免与主计时器的 PendingIntent 相同而互相覆盖
        return PendingIntent.getActivity(
            context, 1, intent, PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * 获取设置-防沉迷设置页-显示的相关数据
     *
     * @return TeenModeEntity - 包含所有防沉迷设置信息的数据对象
     */
    suspend fun getTeenModeData(): TeenModeEntity {
        // The stored setting is read on the IO dispatcher. If it is null, parsing is skipped and
        // the entity keeps its default hours and minutes.
        val teenModeSettingBean = withContext(Dispatchers.IO) {
            SaveObjectController.getTeenModeSetting() // 简洁地获取防沉迷数据
        }

        val entityBean = TeenModeEntity()
        // Both calendars start at the current device time. Only hour and minute are overwritten
        // below, so they carry today's date and the current seconds.
        val startTimeCalendar = Calendar.getInstance()
        val endTimeCalendar = Calendar.getInstance()

        var startTimeText: String? = null
        var endTimeText: String? = null

        // 解析禁止时段，schedule格式:  "22:30-#07:30"  或 "22:30-08:30"
        val timeParts = teenModeSettingBean?.forbiddenPeriod?.split("-")
        // Splitting "22:30-#07:30" on "-" gives ["22:30", "#07:30"]. Fewer than two parts means no
        // forbidden period is set.
        if ((timeParts?.size ?: 0) > 1) {
            // 解析开始时间： 22:30
            startTimeText = timeParts?.get(0)
            val startHMParts = startTimeText?.split(":")

            if ((startHMParts?.size ?: 0) > 1) {
                // A part that is not a number becomes -1, and then the whole start pair is skipped
                // and left unset.
                val startHour = startHMParts?.get(0)?.toIntOrNull() ?: -1
                val startMinute = startHMParts?.get(1)?.toIntOrNull() ?: -1
                logD("startHour: $startHour, startMinute: $startMinute")
                if (startHour != -1 && startMinute != -1) {
                    entityBean.startHour = startHour
                    entityBean.startMinute = startMinute
                    startTimeCalendar.set(Calendar.HOUR_OF_DAY, startHour)
                    startTimeCalendar.set(Calendar.MINUTE, startMinute)
                }
            }


            // 解析结束时间：06:30 或 07:30
            endTimeText = timeParts?.get(1)
            // 检查是否是跨天时间段 (含#号)
            entityBean.crossDays = endTimeText?.contains("#") == true

            // 如果是跨天，去除#号
            if (entityBean.crossDays) {
                // Only the end part carries the "#" cross-day marker, so the plain "07:30" is what
                // gets parsed and shown in the text.
                endTimeText = endTimeText?.replace("#", "")
            }

            val endHMParts = endTimeText?.split(":")

            if ((endHMParts?.size ?: 0) > 1) {
                val endHour = endHMParts?.get(0)?.toIntOrNull() ?: -1
                val endMinute = endHMParts?.get(1)?.toIntOrNull() ?: -1

                logD("endHour: $endHour, endMinute: $endMinute")
                if (endHour != -1 && endMinute != -1) {
                    entityBean.endHour = endHour
                    entityBean.endMinute = endMinute
                    endTimeCalendar.set(Calendar.HOUR_OF_DAY, endHour)
                    endTimeCalendar.set(Calendar.MINUTE, endMinute)
                }
            }
        }

        // 判断当前时间是否在禁止时段内
        val currentCalendar = Calendar.getInstance()
        currentCalendar.timeInMillis = SyncTimeUtil.getLocalSyncTime()
        logD("currentCalendar: ${currentCalendar.timeInMillis}")
        val nowHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
        val nowMinute = currentCalendar.get(Calendar.MINUTE)

        // pastMidnight is true exactly when the current time is before the end time.
        if (entityBean.crossDays) {
            // 跨天时间段
            logD("Cross-day time period")
            // 当前时间在午夜前还是午夜后
            val pastMidnight = nowHour >=0 && (nowHour < entityBean.endHour || (nowHour == entityBean.endHour && nowMinute < entityBean.endMinute))
            val beforeEndTime = nowHour <= 23 || (nowHour < entityBean.endHour || (nowHour == entityBean.endHour && nowMinute < entityBean.endMinute))

            entityBean.pastMidnight = pastMidnight
            entityBean.beforeEndTime = beforeEndTime
            // 如果在 周期限制的结束 之前 或者 在周期限制的开始 之后，都认为是在时间段内
            entityBean.inForbiddenPeriod =
                (nowHour > entityBean.startHour || nowHour < entityBean.endHour) ||
                        (nowHour == entityBean.startHour && nowMinute >= entityBean.startMinute) ||
                        (nowHour == entityBean.endHour && nowMinute < entityBean.endMinute)
        } else {
            // 普通时间段
            logD("normal time period")
            // Full timestamps are compared, so "12:00-14:00" counts 13:00 as inside and 14:00 as
            // outside. The start is inclusive and the end is exclusive.
            entityBean.beforeEndTime = currentCalendar.before(endTimeCalendar)
            entityBean.inForbiddenPeriod = (currentCalendar.compareTo(startTimeCalendar) >= 0) && entityBean.beforeEndTime
        }
        // The forbidden-period template shows the raw start text and the end text with "#"
        // removed. The other template reports dayDurationOfUse as minutes already used.
        val text = if (entityBean.inForbiddenPeriod) {
            // 当前在禁止使用时段，使用禁止时段模板
            "为了保障充足的睡眠，你在每天 ${startTimeText} 至 ${endTimeText} 期间无法使用，或由监护人输入密码后可使用。"
        } else {
            // 否则使用时长模板
            val dayDurationOfUse = teenModeSettingBean?.dayDurationOfUse
            "今日已累计使用${dayDurationOfUse.toString()}分钟，今日无法继续使用，或由监护人输入密码后可使用，请合理安排使用时间。"
        }
        entityBean.text = text

        logW("校准前，entity-1--->: $entityBean")
        // 计算与服务器的时间差 (毫秒)
        val offset = SyncTimeUtil.getLocalSyncTime() - System.currentTimeMillis()
        logI("时间差 offset: $offset")
        // 如果本地时间和服务器时间相差超过3分钟，则需要校准
        if(kotlin.math.abs(offset) >=  3 * 60 * 1000L){
            // 校准后的开始时间：
            startTimeCalendar.timeInMillis = startTimeCalendar.timeInMillis - offset
            entityBean.startHour = startTimeCalendar.get(Calendar.HOUR_OF_DAY)
            entityBean.startMinute = startTimeCalendar.get(Calendar.MINUTE)

            // 校准后的结束时间：
            endTimeCalendar.timeInMillis = endTimeCalendar.timeInMillis - offset
            entityBean.endHour = endTimeCalendar.get(Calendar.HOUR_OF_DAY)
            entityBean.endMinute = endTimeCalendar.get(Calendar.MINUTE)

            logE("校准后，entity-2--->: $entityBean")
        }

        return entityBean
    }

    /**
     * 设置启动时间
     */
    suspend fun setAlarm() {
        // 获取防沉迷设置数据
        val teenModeSettingBean = withContext(Dispatchers.IO) {
            // The setting is read here only for dayDurationOfUse; getTeenModeData below reads it
            // again on its own.
            SaveObjectController.getTeenModeSetting() // 简洁地获取防沉迷数据
        }
        // 取消所有计时器及警报
        cancelAlarms()
        // 判断防沉迷模式是否处于开启（生效）状态
        val antiIndulgedEnable = SharedPreferencesController.getBoolean(
            "teen_mode_anti_indulged_enable",
            true
        )

        // 获取防沉迷设置信息entity
        val teenModeEntity = getTeenModeData()

        var usefulAntiIndulged: Boolean = antiIndulgedEnable
        // A disabled switch is turned back on and saved once the current time is outside the
        // forbidden period. It stays off only while the period is still running.
        if (!antiIndulgedEnable && !teenModeEntity.inForbiddenPeriod) {
            // 防沉迷模式未开启，且不在禁止使用时段，那么开启防沉迷模式，更新防沉迷开关状态
            SharedPreferencesController.putBoolean("teen_mode_anti_indulged_enable", true)
            usefulAntiIndulged = true
        }

        logW("antiIndulgedEnable===> : $usefulAntiIndulged")

        // 重新获取系统服务并设置警报
        val manager =
            ManhuarenApplication.getInstance().getSystemService(Context.ALARM_SERVICE) as? AlarmManager


        if (usefulAntiIndulged) {
            // 1、防沉迷模式已开启：设置使用时长达到上限的警报
            teenModeSettingBean?.let {
                // 使用 dayDurationOfUse 分钟后触发
                val triggerAtSeconds =
                    SystemClock.elapsedRealtime() + it.dayDurationOfUse * 60 * 1000
                manager?.set(
                    AlarmManager.ELAPSED_REALTIME,
                    triggerAtSeconds,
                    primaryAlarmIntent // 使用主计时器
                )
                logI("Alarm setting succeeded")
            }

            //2、: 防沉迷禁止时间段生效
            // 如果有设置禁止时段，设置禁止时段开始时的闹钟
            if (teenModeEntity.hasStartTime()) {
                val startCalendar = Calendar.getInstance()
                startCalendar.set(
                    Calendar.HOUR_OF_DAY,
                    if (!teenModeEntity.pastMidnight) teenModeEntity.startHour else 0
                )
                startCalendar.set(Calendar.MINUTE, teenModeEntity.startMinute)
                // Outside the forbidden period, a start time that has already passed today moves
                // to tomorrow. Example: at 23:00 with a 22:30 start that counts as outside, the
                // alarm moves to the next day at 22:30. Inside the period, a past time is kept, so
                // RTC fires it at once.
                if (!teenModeEntity.inForbiddenPeriod && startCalendar.timeInMillis <= System.currentTimeMillis()) {
                    startCalendar.add(Calendar.DAY_OF_MONTH, 1)
                }
                // RTC follows the device wall clock. The hours used here were already shifted to
                // device time by getTeenModeData when the clocks differed by at least three
                // minutes. RTC does not wake a sleeping device.
                manager?.set(
                    AlarmManager.RTC,
                    startCalendar.timeInMillis,
                    secondaryAlarmIntent // 使用次级计时器
                )

                logI("Alarm forbidden time setting succeeded: ${startCalendar.timeInMillis}")
            } else {
                logW("Alarm start time is invalid")
            }
        } else {
            //3、防沉迷模式未开启：在禁止时段结束后顺延可使用时长，设置倒计时
            if (teenModeEntity.hasEndTime()) {
                val endCalendar = Calendar.getInstance()
                // Before midnight, a cross-day end is tomorrow. For example, at 23:00 with end "#07:30" and 40
                // minutes allowed, the alarm is set for tomorrow 08:10.
                if (teenModeEntity.crossDays && !teenModeEntity.pastMidnight) {
                    // 如果结束时间是第二天，就要基于当前日期顺延一天
                    endCalendar.add(Calendar.DAY_OF_MONTH, 1)
                }
                // Setting the hour and minute after adding the day keeps the date change from
                // being undone.
                endCalendar.set(Calendar.HOUR_OF_DAY, teenModeEntity.endHour)
                endCalendar.set(Calendar.MINUTE, teenModeEntity.endMinute)
                // 结束时间往后顺延用户可使用的时长
                endCalendar.add(Calendar.MINUTE, teenModeSettingBean?.dayDurationOfUse ?: 0)
                manager?.set(
                    AlarmManager.RTC,
                    endCalendar.timeInMillis,
                    primaryAlarmIntent // 使用主计时器
                )
                logI("Alarm end time setting succeeded, ${endCalendar.timeInMillis}")
            } else {
                logW("Alarm end time is invalid")
            }
        }
    }

    /**
     * 取消所有定时器
     */
    fun cancelAlarms() {
        // Reading the two lazy properties here creates the PendingIntents if they do not exist
        // yet. Cancelling an intent that was never scheduled has no effect.
        val manager =
            ManhuarenApplication.getInstance().getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // 取消主计时器
        manager?.cancel(primaryAlarmIntent)
        // 取消次级计时器
        manager?.cancel(secondaryAlarmIntent)
        logI("All alarm clock has been cancelled")

    }
}
