/*
 * Serializable type with no fields or methods of its own.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

public class YTAdInfo implements Serializable {
}
