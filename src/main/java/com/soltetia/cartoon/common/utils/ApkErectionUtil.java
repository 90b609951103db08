/*
 * Helpers around a downloaded game APK, all bound to the Context given at construction.
 * queryApkState reports whether the package is installed or the APK file is on disk.
 * deleteApkFiles removes both the finished and the partial download files. The remaining methods
 * open a QQ group, a QQ chat or an installed app, and report success as a boolean.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.io.File;

/**
 * 功能：apk查询、删除、启动等
 */
public class ApkErectionUtil {
    /**
     * Used for every package, resource, toast-string and startActivity call in this class.
     */
    public Context context;

    //初始化构造
    public ApkErectionUtil(Context context) {
        this.context = context;
    }

    public boolean isSupported(String className) {
        // Returns false for every class name.
        return false;
    }

    //查询
    public String queryApkState(String packageName, String path) {
        // Result codes: "0" if the app is installed, the file path if the APK exists on disk,
        // otherwise "1".
        String returnPath = "0";
        if (AppUtil.isPackageExists(context, packageName)) {
            returnPath = "0";
        } else {
            // A null path becomes an empty File path, which does not exist, so the method returns
            // "1".
            File apkFile = new File(StringUtils.nullToEmpty(path));
            if (apkFile.exists()) {
                returnPath = StringUtils.nullToEmpty(apkFile.getPath());
            } else {
                returnPath = "1";
            }
        }
        return returnPath;
    }

    //删除apk、apk.downloading
    public void deleteApkFiles(GameDownloadBean downloadBean, boolean isToast) {
        // The partial file and the finished file share the download URL as their key and differ
        // only by suffix; both are removed so that a new download starts from scratch.
        String filePath1 = MHRDownloadFileManager.getInstance(context).getFilePath(StringUtils.nullToEmpty(downloadBean.getDownloadUrl()), "apk.downloading");
        if (FileUtil.isRegularFile(filePath1)) {
            FileUtil.deleteFile(filePath1);
        }
        String filePath = MHRDownloadFileManager.getInstance(context).getFilePath(StringUtils.nullToEmpty(downloadBean.getDownloadUrl()), "apk");
        if (FileUtil.isRegularFile(filePath)) {
            FileUtil.deleteFile(filePath);
        }
        if (isToast) {
            // The toast shows the game name followed by the deleted message, and appears only when
            // the caller asks for it.
            ToastUtils.showMessageToast(StringUtils.nullToEmpty(downloadBean.getGameName()) + context.getResources().getString((R.string.str_g_installations_del)));
        }
    }

    //跳转到QQ群
    public boolean openQqVoters(String contentValue) {
        if (StringUtils.isEmpty(contentValue)) {
            ToastUtils.showMessageToast(context.getString(R.string.str_g_qq_voters_error));
            return false;
        } else {
            Intent intent = new Intent();
            // contentValue is appended after the encoded k= parameter, so it must already be in
            // URL-safe form.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + contentValue));
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                ToastUtils.showMessageToast(context.getString(R.string.str_g_qq_voters_error));
                return false;
            }
        }
    }

    //启动手机上已安装的app
    public boolean launchApp(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        } else {
            // The launch intent is null when the package is not installed or has no launcher
            // entry, and the method then returns false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转到QQ聊天
     */
    public boolean openQqChat(String QQ) {
        if (StringUtils.isEmpty(QQ)) {
            ToastUtils.showMessageToast(context.getString(R.string.str_g_qq_chat_error));
            return false;
        } else {
            // The given number is placed directly as the uin of the chat URI.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                ToastUtils.showMessageToast(context.getString(R.string.str_g_qq_chat_error));
                return false;
            }
        }
    }
}
