/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.soltetia.cartoon.activities;

public final class EmptyMarkerL0 {
}
