/*
 * Empty final class: it declares no fields, methods or behaviour.
 */
package com.soltetia.cartoon.adapter;

public final class AdapterStubE {
}
