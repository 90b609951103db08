/*
 * Binds a permission menu list with two view types, full rows and dividers, where each row shows
 * whether every permission it lists is currently granted. convert fills only the row type, so
 * divider rows keep their inflated layout unchanged.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.entity.user.AuthorityMenuEntity
import com.permissionx.guolindev.PermissionX

class AccountAuthorityAdapter : BaseMultiItemQuickAdapter<AuthorityMenuEntity, BaseViewHolder>(
    null
) {

    companion object {
        const val LAYOUT_ITEM = 0
        const val LAYOUT_DIVIDER = 1
    }

    /**
     * Each entity's item type picks the layout through these keys, so every entity must carry
     * LAYOUT_ITEM or LAYOUT_DIVIDER.
     */
    init {
        addItemType(LAYOUT_ITEM, R.layout.item_account_authority)
        addItemType(LAYOUT_DIVIDER, R.layout.item_account_divider)
    }

    override fun convert(holder: BaseViewHolder, item: AuthorityMenuEntity) {
        when (holder.itemViewType) {
            LAYOUT_ITEM -> {
                var isPermission = false
                var action: String? = null

                // menu 4 shows no action text
                if (item.menuId != 4) {
                    // Counts as granted only when the list is non-empty and PermissionX reports
                    // every entry granted; a null or empty list gives false and so the
                    // go-to-settings text.
                    isPermission = item.menuTitles?.let { titles ->
                        titles.isNotEmpty() && titles.all { authority -> PermissionX.isGranted(context, authority) }
                    } ?: false
                    action = context.resources.getString(
                        if (isPermission) {
                            R.string.account_authority_granted
                        } else {
                            R.string.account_authority_go_setting
                        }
                    )
                }

                // For menu 4, action is still null here, so tv_action gets null text; menuOrder
                // feeds the title and menuType the content.
                holder.setText(R.id.tv_title, item.menuOrder)
                    ?.setText(R.id.tv_content, item.menuType)
                    ?.setText(R.id.tv_action, action)

            }
        }
    }


}
