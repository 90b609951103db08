/*
 * Declares an empty Serializable type that carries no fields or state.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SaveSomanReadBean implements Serializable {
}
