/*
 * Shows four GHOrderListFragment pages in a ViewPager with matching tabs, each page set up with
 * its own status string. start() passes the first tab's index as a string extra, which is parsed
 * lazily when initData needs it. initData connects the adapter and tabs, then jumps to that page,
 * and setCurrentPage allows the same jump later.
 */
package com.bridavo.doctor.ui.guahao

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import app.ui.fragments.pager.FragmentTabAdapter
import app.common.DensityUtil
import com.example.sodoctor.R
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityGuaHaoListBinding
import com.bridavo.doctor.ui.guahao.fragment.GHOrderListFragment
import com.blankj.utilcode.util.ColorUtils

class GuaHaoListActivity : BaseVBActivity<ActivityGuaHaoListBinding>() {
    companion object {
        @JvmStatic
        fun start(act: Activity, selectedItem: Int) {
            val intent = Intent(act, GuaHaoListActivity::class.java)
            // The index travels as text, so 2 is stored as "2" and has to be parsed back.
            intent.putExtra("selected_item", selectedItem.toString())
            act.startActivity(intent)
        }
    }

    private val selectedIndex by lazy {
        // Being lazy, this reads the intent only on first use in initData, after the activity has
        // its intent.
        DensityUtil.toInt(intent.getStringExtra("selected_item"))
    }

    /**
     * Titles pair with fragments by position, so index 2 shows the third title over the
     * "completed" page.
     */
    private val titles by lazy {
        arrayListOf("待就诊", "进行中", "已结束", "过期未就诊")
    }
    private val fragments by lazy {
        listOf(
            GHOrderListFragment().setOrderStatus(
                "waitTreatment"
            ),
            GHOrderListFragment().setOrderStatus("processing"),
            GHOrderListFragment().setOrderStatus("completed"),
            GHOrderListFragment().setOrderStatus(
                "treatmentExpired"
            )
        )
    }
    private val pagerAdapter by lazy {
        FragmentTabAdapter(supportFragmentManager, fragments, titles)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.run {
            titleBarView.setOnLeftBtnClickListener { finish() }
            viewPager.run {
                adapter = pagerAdapter
                // A limit of 4 with four pages keeps every page alive, so switching tabs does not
                // rebuild them.
                offscreenPageLimit = fragments.size
            }
            tabLayout.run {
                // Tabs are built from the adapter's page titles, so the adapter must already be
                // set above.
                setupWithViewPager(binding.viewPager)
                tabRippleColor = ColorStateList.valueOf(ColorUtils.getColor(R.color.white))
            }
            // Runs after the tabs are wired so the indicator follows; false skips the scroll
            // animation, and ViewPager clamps an out-of-range index.
            viewPager.setCurrentItem(selectedIndex, false)
        }
    }

    fun setCurrentPage(i: Int) {
        binding.viewPager.setCurrentItem(i, false)
    }
}
