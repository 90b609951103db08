/*
 * Declares an empty final class with no fields or methods.
 */
package com.soltetia.cartoon.common.view;

public final class LayoutConstants {
}
