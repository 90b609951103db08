/*
 * Hosts the teen-mode home screen as a two-page ViewPager2 that only the bottom navigation can
 * switch. When data loads, it either opens the anti-indulgence page or sets an alarm through the
 * view model, then marks teen mode active. Swipe-back is disabled, and isGoBack is overridden to
 * return true for every key.
 */
package com.soltetia.cartoon.activities.teenmode

import android.content.Intent
import android.view.KeyEvent
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.teenmode.TeenModeHomeFragmentAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.manager.TeenModeManager
import com.soltetia.cartoon.databinding.ActivityTeenModeHomeBinding
import com.soltetia.cartoon.viewmodel.TeenModeHomeViewModel

class TeenModeHomeActivity : BaseVMActivity() {

    override val viewBinding: ActivityTeenModeHomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeenModeHomeBinding.inflate(layoutInflater)
    }

    override val viewModel: TeenModeHomeViewModel by viewModels()

    override fun isGoBack(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        if (viewModel.showAntiIndulgedPage) {
            startActivity(Intent(this, TeenModeAntiIndulgedActivity::class.java))
        } else {
            viewModel.setAlarm()
        }
        // This runs after both branches, so teen mode is flagged active even when the
        // anti-indulgence page is opened.
        TeenModeManager.setTeenModeActive(true)
    }

    override fun initListener() {
        viewModel.getGlobalConfig()
    }

    override fun initView() {
        setSwipeBackEnable(false)
        // With swiping off, pages change only through the navigation listener below.
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.viewPager.adapter = TeenModeHomeFragmentAdapter(this)
        // A null tint list keeps the menu icons' own colours instead of a selection tint.
        viewBinding.navigationView.itemIconTintList = null
        viewBinding.navigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    // Indexes 0 and 1 must match the page order that TeenModeHomeFragmentAdapter
                    // provides.
                    viewBinding.viewPager.setCurrentItem(0)
                }

                R.id.navigation_mine -> {
                    viewBinding.viewPager.setCurrentItem(1)
                }
            }
            // Returning true lets the navigation view mark the tapped item as selected.
            return@setOnItemSelectedListener true
        }
    }
}
