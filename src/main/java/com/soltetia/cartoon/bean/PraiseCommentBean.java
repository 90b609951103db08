/*
 * Declares no fields or methods and serves only as an empty Serializable type.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class PraiseCommentBean implements Serializable {
}
