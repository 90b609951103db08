package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.entity.user.AuthorityMenuEntity

/**
 * ViewModel of the system permission settings screen (AccountAuthorityActivity).
 */
class AccountAuthorityViewModel : BaseViewModel() {

    /**
     * The permission rows for this Android version (see menuDataBlock), emitted once when first
     * observed.
     */
    val menuData: LiveData<List<AuthorityMenuEntity>> = liveData { menuDataBlock() }
}
