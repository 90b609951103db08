/*
 * Decides whether the current user may go ahead under the real-name verification rule, using the
 * stored user record and a saved config flag. When the answer is no it also acts: a guest is sent
 * to the login screen, and a logged-in user who still needs verification sees the real-name dialog
 * if the context is a BaseActivity.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;

/**
 * 实名工具类
 */
public class RealNameUtil {
    /**
     * 检查是否实名认证，已实名认证 || 不需要认证 || 游客模式 返回 true ，需实名认证但未完成返回false
     * @param context
     * @return
     */
    public static boolean checkRealNameVerified(Context context){
        if(context == null){
            return false;
        }
        MHRUserBean mhrUserBean = UserInfoController.loadUser();
        // A missing user or user id -1 counts as a guest; guests pass when the saved
        // is_need_to_verify_config value is 0, which is also the default when it was never stored.
        if(mhrUserBean == null || mhrUserBean.getUserId() == -1){
            if(SaveSharedPerencesController.readIntOrDefault("is_need_to_verify_config",0) == 0){
                return true;
            }
            // 游客，需要进行实名认证，直接跳登录
            Intent mIntent = new Intent(context, LoginActivity.class);
            context.startActivity(mIntent);
            return false;
        }
        // 是否实名认证
        if(mhrUserBean.getIsNeedToVerify() == 1){
	        // Other context types get no dialog but still receive false.
	        if(context instanceof BaseActivity){
		        ((BaseActivity) context).showRealNameDialog(mhrUserBean.getVerifyTitle(),mhrUserBean.getVerifyMessage());
	        }
            return false;
        }
        return true;
    }

    /**
     * 展示实名认证弹窗
     * @param context   上下文
     */
    public static void showVerifyDialog(Context context){
        // Non-BaseActivity contexts show nothing; without a stored user the dialog gets an empty
        // title and message.
        if(context instanceof BaseActivity){
            MHRUserBean mhrUserBean = UserInfoController.loadUser();
            if(mhrUserBean != null){
                ((BaseActivity) context).showRealNameDialog(mhrUserBean.getVerifyTitle(),mhrUserBean.getVerifyMessage());
            } else {
	            ((BaseActivity) context).showRealNameDialog("","");
            }
        }
    }
}
