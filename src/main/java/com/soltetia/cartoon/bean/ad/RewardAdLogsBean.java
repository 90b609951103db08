/*
 * A Serializable type with no fields or methods of its own.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

public class RewardAdLogsBean implements Serializable {
}
