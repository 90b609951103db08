/*
 * Menu entry for a multi-type list adapter, whose view type is fixed at construction and read back
 * through itemType.
 */
package com.soltetia.cartoon.entity.user

import com.chad.library.adapter.base.entity.MultiItemEntity

class AuthorityMenuEntity(
    var menuId: Int = 0,
    var menuOrder: Int = 0,
    var menuType: Int = 0,
    var menuTitles: MutableList<String>? = null,
    private val _itemType: Int = 0
) : MultiItemEntity {

    override val itemType: Int
        get() = _itemType

    /**
     * Item type codes; the constructor default of 0 matches none of them.
     */
    companion object {
        const val TYPE_NONE: Int = -1
        const val TYPE_MENU: Int = 0x01
        const val TYPE_SUBMENU: Int = 0x02
        const val TYPE_LEAF: Int = 0x03
        const val TYPE_HEADER: Int = 0x04
        const val TYPE_FOOTER: Int = 0x05
    }
}
