/*
 * Base class for vendor-specific ad loaders, each bound to one activity, container and position
 * type. Callers construct a subclass, call loadAd with a bean and a listener, and forward
 * lifecycle events through onPause, onResume and onDestroy. Subclasses implement one load method
 * per ad placement.
 */
package melsavex.com.yqadvertising_comm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonAdFactory {

    public Activity activity;

    public ViewGroup container;

    public AdPositionType positionType;

    /**
     * Null until loadAd runs; after that it holds the most recent bean passed in.
     */
    public CommonAdBean adBean;

    public CommonAdFactory(Activity activity, ViewGroup container, AdPositionType positionType){
        this.activity = activity;
        this.container = container;
        this.positionType = positionType;
    }

    /**
     * Stores the bean and, for native positions, dispatches loading by the bean's ad position.
     */
    public void loadAd(CommonAdBean adData, CommonAdListener listener) {
        adBean = adData;
        // Other position types only store the bean; no load method or listener callback runs for
        // them.
        if (positionType == AdPositionType.TYPE_NATIVE) {
            int adPosition = adBean.getAdPosition();
            // Example: a TYPE_NATIVE factory given adPosition 3 runs loadBannerAd, while
            // adPosition 0 or 7 matches no case and returns silently.
            switch(adPosition){
                case 1:
                    loadNativeAd(adData,listener);
                    break;
                case 2:
                    loadDetailAd(adData,listener);
                    break;
                case 3:
                    loadBannerAd(adData,listener);
                    break;
                case 4:
                    loadCommentAd(adData,listener);
                    break;
                case 5:
                    loadRecommendAd(adData,listener);
                    break;
                case 6:
                    loadAfterLastAd(adData,listener);
                    break;
            }
        }
    }

    /**
     * Optional hook with an empty default; override it when the ad must attach to a bound view.
     */
    public void onViewBound(View rootView){

    }

    public abstract void onDestroy();

    public void onPause(){

    }

    public void onResume(){

    }

    public abstract void loadNativeAd(CommonAdBean adBean, CommonAdListener listener);

    public abstract void loadBannerAd(CommonAdBean mCommonAdBean,
            CommonAdListener mCommonAdListener);

    public abstract void loadDetailAd(CommonAdBean mCommonAdBean,
            CommonAdListener mCommonAdListener);

    public abstract void loadCommentAd(CommonAdBean mCommonAdBean,
            CommonAdListener mCommonAdListener);

    public abstract void loadRecommendAd(CommonAdBean mCommonAdBean,
            CommonAdListener mCommonAdListener);

    public abstract void loadAfterLastAd(CommonAdBean mCommonAdBean,
            CommonAdListener mCommonAdListener);

}
