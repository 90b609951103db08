/*
 * Holds teen-mode settings as integer values, a forbidden-period string and titled briefs. Both
 * classes implement Serializable, so a setting serializes together with its briefs.
 */
package com.soltetia.cartoon.bean.teenmode

import java.io.Serializable

data class TeenModeSettingBean(
    var enable: Int = 0,
    var promptInterval: Int = 0,
    var forbiddenPeriod: String? = null,
    var dayDurationOfUse: Int = 0,
    var briefs: List<BriefsBean>? = null
): Serializable {
    class BriefsBean(
        var title: String? = null,
        var content: String? = null
    ):Serializable
}
