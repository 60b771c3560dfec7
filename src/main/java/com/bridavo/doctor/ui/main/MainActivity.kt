/*
 * Hosts four tab fragments in fl_content and switches among them by hiding every fragment and
 * showing one. The IM login starts after the home tab is in place. onCreate selects tab 0 each
 * time, including after the activity is recreated.
 */
package com.bridavo.doctor.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.ui.main.fragment.HomeFragment
import com.bridavo.doctor.ui.main.fragment.MineFragment
import com.bridavo.doctor.ui.main.fragment.MessageFragment
import com.bridavo.doctor.ui.main.fragment.ConsultationRoomFragment
import com.example.sodoctor.R

/**
 * The main screen: the tabs Home, Messages, Consultation room and Mine over one content frame.
 */
class MainActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    private val tabIds = intArrayOf(R.id.tv_tab_home, R.id.tv_tab_message, R.id.tv_tab_room, R.id.tv_tab_mine)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A tab's position in tabIds is the index that selectTab and createTabFragment use.
        tabIds.forEachIndexed { index, id -> findViewById<View>(id).setOnClickListener { selectTab(index) } }
        selectTab(0)
        ImLogin.start(this)
    }

    /** The fragment of each tab; null for a tab whose screen is not part of the app yet. */
    private fun createTabFragment(index: Int): Fragment? = when (index) {
        0 -> HomeFragment()
        3 -> MineFragment()
        1 -> MessageFragment()
        2 -> ConsultationRoomFragment()
        else -> null
    }

    fun selectTab(index: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // Every fragment in the manager is hidden, not only the last tab, so only the chosen one
        // is shown. Hiding and showing instead of replacing keeps each tab's state and triggers
        // onHiddenChanged on the fragments.
        manager.fragments.forEach { transaction.hide(it) }
        val tag = "tab$index"
        val fragment = manager.findFragmentByTag(tag)
            ?: createTabFragment(index)?.also { transaction.add(R.id.fl_content, it, tag) }
        fragment?.let { transaction.show(it) }
        // commitNow applies the transaction at once, so a fragment added here is found by tag even
        // on an immediately following selectTab call.
        transaction.commitNow()
        tabIds.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == index }
    }
}
