/*
 * Declares an empty final class with no fields or methods.
 */
package com.soltetia.cartoon.fragments;

public final class PlaceholderFragmentB {
}
