/*
 * A serializable type with no fields; its instances carry nothing but their class.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtGetCommentTotalBean implements Serializable {
}
