/*
 * Keeps a process-wide stack of live activities, with index 0 the oldest and the last index the
 * top. Callers push and remove entries. The other methods read the stack to pick activities by
 * class and finish them, and some also remove them from the stack.
 */
package com.soltetia.cartoon.common.manager

import android.app.Activity

import java.util.ArrayList
import java.util.Stack

object ActivityManager {

    @JvmField
    var activityStack: Stack<Activity> = Stack<Activity>()

    @JvmStatic
    fun push(activity: Activity) {
        activityStack.push(activity)
    }

    @JvmStatic
    fun finishActivityOfClass(cla: Class<*>) {
        // Walks from the bottom at index 0 upward, so only the oldest instance of exactly this
        // class is finished; subclasses do not match.
        activityStack.forEach {
            if (it.javaClass == cla) {
                it.finish()
                return
            }
        }
    }

    @JvmStatic
    fun remove(activity: Activity) {
        activityStack.remove(activity)
    }

    fun isBottomActivity(cla: Class<*>): Boolean {
        val iterator = activityStack.iterator()
        return if (iterator.hasNext()) {
            // The iterator starts at index 0, the oldest entry.
            iterator.next().javaClass == cla
        } else {
            false
        }
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            remove(activity)
            activity.finish()
        }
    }

    fun finishAll() {
        while (!activityStack.isEmpty()) {
            val activity = activityStack.pop()
            activity?.finish()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun finishAllExcept(vararg actCls: Class<out Activity>) {
        try {
            //反向遍历栈
            (activityStack.indices.last downTo 0).map {
                activityStack[it]
            }.map {
                // Activities to keep become null, which finishActivity ignores.
                if ((actCls as Array<out Any>).none { c -> it.javaClass == c }) {
                    it
                } else {
                    null
                }
            }.forEach {
                finishActivity(it)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从栈顶向下查找，找到指定页面后关闭其上方收集的页面；includeTop 决定是否包含栈顶页面
     */
    fun finishToActivity(actCls: Class<out Activity>, includeTop: Boolean): Boolean {
        val list = ArrayList<Activity>()
        val last = activityStack.size - 1
        for (index in last downTo 0) {
            val activity = activityStack[index]
            if (actCls.isAssignableFrom(activity.javaClass)) {
                list.forEach {
                    it.finish()
                }
                return true
            }
            // Example: stack [A, B, C], target A, includeTop false: C is skipped and B is
            // finished; with true, both C and B are finished.
            if (index == last && includeTop) {
                list.add(activity)
            } else if (index != last) {
                list.add(activity)
            }
        }
        return false
    }

    fun getTopActivity(): Activity? {
        return if (activityStack.size > 0) {
            activityStack[activityStack.size - 1]
        } else {
            null
        }
    }
}
