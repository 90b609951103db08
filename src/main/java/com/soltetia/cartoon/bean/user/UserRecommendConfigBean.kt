/*
 * Plain, non-data class holding one integer flag defaulting to zero.
 */
package com.soltetia.cartoon.bean.user

class UserRecommendConfigBean(
        var enableUserRecommend: Int = 0
) {
}
