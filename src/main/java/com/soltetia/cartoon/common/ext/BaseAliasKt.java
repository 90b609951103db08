/*
 * Declares an empty final class that has no fields or methods.
 */
package com.soltetia.cartoon.common.ext;

public final class BaseAliasKt { }
