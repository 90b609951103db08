/*
 * Declares no members, so an instance carries no state beyond its type.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetRecommendedGameBean implements Serializable {
}
