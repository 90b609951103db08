/*
 * Declares no members, so an instance holds no state beyond its type.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetShareDetailBean implements Serializable {
}
