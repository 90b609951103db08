package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.GetAdsBean;
import com.soltetia.cartoon.bean.SkipType3Bean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the own-ad views fed a GetAdsBean (the reader's ad slots): the subclass lays the items
 * out in bindAds and gives each a click listener from createAdClickListener, which opens the
 * item's target like a home banner. Exposure is reported through reportAd.
 */
public abstract class BaseAdView extends BaseCustomRlView {

    /** The category ad exposure is reported under. */
    public static final String AD_CATEGORY = "ad";

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the given ads. */
    public abstract void bindAds(GetAdsBean ads);

    /** The views of this kind carry no descriptor; their data comes through bindAds. */
    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
    }

    /** A listener that opens an ad item's target; a missing skip parameter opens nothing. */
    public View.OnClickListener createAdClickListener(final int skipType, final SkipType3Bean skipParam, final String title) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipParam == null) {
                    return;
                }
                AdClickUtil.openHomeBanner(getContext(), skipType, skipParam.getUrl(), skipParam.getId(), title);
            }
        };
    }

    /** Records that the ad slot at position was seen; async sends it off the calling thread. */
    public void reportAd(String category, int position, boolean async) {
        final Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        params.put("adPosition", position);
        params.put("date", DplusAdCountUtil.getDateText());
        final Context context = getContext();
        if (async) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    DplusAdCountUtil.sendEvent(context, "ad_exposure", params);
                }
            });
        } else {
            DplusAdCountUtil.sendEvent(context, "ad_exposure", params);
        }
    }
}
