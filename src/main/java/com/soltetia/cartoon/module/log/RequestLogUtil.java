package com.soltetia.cartoon.module.log;

import com.soltetia.cartoon.module.incentivelog.RewardLogBean;
import com.soltetia.cartoon.module.save.UserInfoController;

/**
 * Fills the fields every request log record shares: who made the request. A field the caller has
 * already set is kept.
 */
public class RequestLogUtil {

    /** Sets the logged-in and anonymous user ids on a reward record; other records carry no user. */
    public static void fillRequestInfo(Object record) {
        if (record instanceof RewardLogBean) {
            RewardLogBean log = (RewardLogBean) record;
            if (log.userId == 0 && UserInfoController.userId > 0) {
                log.setUserId(UserInfoController.userId);
            }
            if (log.anonymousId == 0 && UserInfoController.anonymousUserId > 0) {
                log.setAnonymousId(UserInfoController.anonymousUserId);
            }
        }
    }
}
