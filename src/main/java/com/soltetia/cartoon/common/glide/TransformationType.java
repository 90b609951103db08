/*
 * Marker annotation with no members, retained at runtime so reflection can read it.
 */
package com.soltetia.cartoon.common.glide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TransformationType {
}
