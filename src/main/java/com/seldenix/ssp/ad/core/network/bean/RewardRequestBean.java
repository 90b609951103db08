/*
 * An empty Serializable type; it carries no fields or methods.
 */
package com.seldenix.ssp.ad.core.network.bean;

import java.io.Serializable;

public class RewardRequestBean implements Serializable {
}
