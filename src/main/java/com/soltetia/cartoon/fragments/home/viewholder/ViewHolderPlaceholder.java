/*
 * Empty final class that declares no members.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

public final class ViewHolderPlaceholder {
}
