/*
 * Feeds ViewPager2 a fixed number of pages, building each page's fragment through fragmentFactory
 * when it is requested.
 */
package com.simplecityapps.shuttle.ui.common

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

@SuppressLint("WrongConstant")
class PagerAdapter(
    fm: FragmentManager,
    lm: Lifecycle,
    private val count: Int,
    private val fragmentFactory: (Int) -> Fragment,
    private val titleFactory: (Int) -> String
) : FragmentStateAdapter(fm, lm) {
    /**
     * FragmentStateAdapter calls this when a page needs a fragment, and ps is passed to
     * fragmentFactory unchanged.
     */
    override fun createFragment(ps: Int): Fragment {
        return fragmentFactory(ps)
    }

    /**
     * One page for each position below count.
     */
    override fun getItemCount(): Int {
        return count
    }
}
