/*
 * Declares an empty final class with no members or behavior.
 */
package com.soltetia.cartoon.common.utils;

public final class NoOpHelper {
}
