/*
 * Default texts for FootView's four states, each replaceable through its setter. The loading,
 * failed and no-more defaults are fixed strings. The success text is read from the application's
 * string resources when the descriptor is created, so the application instance must already exist
 * at that point.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class FootViewDescriptor implements BaseDescriptor {
    public String loadingText = "正在加载...";
    public String failedText = "加载失败";
    /**
     * Read once at construction, so this text does not follow later changes to the application's
     * resources or locale.
     */
    public String successText = ManhuarenApplication.getInstance().getString(R.string.str_footview_load_success);
    public String noMoreText = "没有更多";

    public String getFailedText() {
        return failedText;
    }

    public String getNoMoreText() {
        return noMoreText;
    }

    public String getSuccessText() {
        return successText;
    }

    public String getLoadingText() {
        return loadingText;
    }

    /**
     * Null is allowed; FootView shows it as empty text.
     */
    public void setFailedText(String failedText) {
        this.failedText = failedText;
    }

    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }
}
