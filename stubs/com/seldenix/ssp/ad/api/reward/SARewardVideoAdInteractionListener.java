// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: reward video ad interaction listener.
package com.seldenix.ssp.ad.api.reward;

import com.seldenix.ssp.ad.bean.RewardInfo;
import com.seldenix.ssp.ad.api.internal.SABaseAdInteractionListener;

public interface SARewardVideoAdInteractionListener extends SABaseAdInteractionListener {
    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onRewardVerify(RewardInfo info);

    void onVideoComplete();

    void onVideoError();
}
