/*
 * Declares an empty serializable type with no fields or behaviour of its own.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MangaRoleBean implements Serializable {
}
