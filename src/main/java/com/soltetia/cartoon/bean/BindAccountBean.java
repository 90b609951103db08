/*
 * A serializable type with no fields or methods, carrying no data.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class BindAccountBean implements Serializable {
}
