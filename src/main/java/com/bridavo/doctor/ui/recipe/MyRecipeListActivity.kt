/*
 * Hosts three recipe lists (common, history and platform) as tabs in a ViewPager linked to a
 * TabLayout. The isInvoke extra is passed to every fragment. It also selects which history
 * fragment is used and how the title bar behaves. Outside invoke mode, a right-hand button opens
 * the add-common-recipe screen, and a page listener keeps that button visible only on the first
 * tab. A bus event with code 30 lets other screens switch the visible tab.
 */
package com.bridavo.doctor.ui.recipe

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.sodoctor.R
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityMyRecipeListBinding
import com.bridavo.doctor.ui.recipe.commonrecipe.AddEditCommonRecipeActivity
import com.bridavo.doctor.ui.recipe.commonrecipe.CommonRecipeListFragment
import com.bridavo.doctor.ui.recipe.historyrecipe.HistoryRecipeListFragment
import com.bridavo.doctor.ui.recipe.historyrecipe.HistoryRecipeWithPatientFragment
import com.bridavo.doctor.ui.recipe.platform.PlatformRecipeListFragment

import app.network.BaseViewModel
import app.ui.fragments.pager.FragmentTabAdapter
import app.recipe.cache.RecipeDraft
import com.blankj.utilcode.util.ColorUtils

// 用于处方调用时 isInvoke 是1
class MyRecipeListActivity : BaseVmActivity<ActivityMyRecipeListBinding, BaseViewModel>() {
    /**
     * A missing extra becomes "0", so only the exact string "1" turns on invoke mode.
     */
    private val isInvoke by lazy {
        intent.getStringExtra("isInvoke") ?: "0"
    }
    /**
     * Matched to fragments by index in FragmentTabAdapter, so both lists must keep the same order.
     */
    private val titles = listOf("常用方", "历史方", "平台方")
    private val fragments: List<Fragment> by lazy {
        val commonFragment = CommonRecipeListFragment.newInstance(isInvoke)
        val middleFragment = if (isInvoke == "1") {
            // In invoke mode the history tab is limited to the current draft's patient. A null
            // patientId is passed as an empty string.
            HistoryRecipeWithPatientFragment.newInstance(RecipeDraft.patientId ?: "", isInvoke)
        } else {
            HistoryRecipeListFragment.newInstance(isInvoke)
        }
        val platformRecipe = PlatformRecipeListFragment.newInstance(isInvoke)
        listOf(commonFragment, middleFragment, platformRecipe)
    }

    private val pagerAdapter by lazy { FragmentTabAdapter(supportFragmentManager, fragments, titles) }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMyRecipeListBinding {
        return ActivityMyRecipeListBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // In invoke mode the title changes, and neither the right button nor the page listener is
        // set up.
        if (isInvoke == "1") {
            binding.titleBarView.setTitle("方案调用")
        } else {
            binding.titleBarView.getRightButton().apply {
                text = "新增常用方"
                setTextColor(ColorUtils.getColor(R.color.mainColor))
                visibility = View.VISIBLE
                setOnClickListener(::onAddCommonRecipeClick)
            }
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Position 0 is the common-recipe tab. Swiping to 1 or 2 hides the add button, and
                // returning to 0 shows it again.
                override fun onPageSelected(position: Int) {
                    binding.titleBarView.getRightButton().visibility =
                        if (position == 0) View.VISIBLE else View.GONE
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        binding.viewPager.adapter = pagerAdapter
        // With three pages and a limit of three, every tab fragment stays alive once created
        // instead of being destroyed when off screen.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.tabRippleColor = ColorStateList.valueOf(ColorUtils.getColor(R.color.white))

        registerEventHandler {
            when (it.code) {
                30 -> {
                    // Event 30 must carry an Int tab index in data. Any other type makes this cast
                    // throw.
                    val index = (it.data as Int)
                    binding.viewPager.currentItem = index
                }
            }
        }
    }

    private fun onAddCommonRecipeClick(view: View) {
        // Opens the editor with no extras.
        startActivity(Intent(this, AddEditCommonRecipeActivity::class.java))
    }
}
