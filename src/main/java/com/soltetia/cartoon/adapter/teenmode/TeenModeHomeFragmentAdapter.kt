/*
 * Supplies a ViewPager2 with two pages, each built on demand through FragmentStateAdapter:
 * position 0 gives TeenModeHomeFragment and position 1 gives TeenModeSelfFragment.
 */
package com.soltetia.cartoon.adapter.teenmode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soltetia.cartoon.fragments.teenmode.TeenModeHomeFragment
import com.soltetia.cartoon.fragments.teenmode.TeenModeSelfFragment

class TeenModeHomeFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                TeenModeHomeFragment()
            }
            1 -> {
                TeenModeSelfFragment()
            }
            else -> {
                // ViewPager2 asks only for positions below getItemCount, which is 2, so this empty
                // Fragment just keeps the when expression total.
                Fragment()
            }
        }
    }
}
