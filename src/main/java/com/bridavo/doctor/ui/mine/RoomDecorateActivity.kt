/*
 * Shows the doctor's card and three entries, for the introduction, the business settings and the
 * articles. initData wires the back button, and onViewClicked gives each of the three rows the
 * screen it opens. onResume fills the card from the cached user each time the screen comes back.
 */
package com.bridavo.doctor.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.ImageOptions
import app.core.AppHelper
import app.doctor.core.view.ViewClickUtils
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityRoomDecorateBinding
import com.bridavo.doctor.ui.healthy.ArticleListActivity
import com.bridavo.doctor.ui.main.BusinessSettingActivity
import com.bumptech.glide.Glide
import com.bridavo.doctor.bean.main.HospitalType
import com.example.sodoctor.R

/** 诊室装修: the doctor's card and the room's entries (introduction, business settings, articles). */
class RoomDecorateActivity : BaseVBActivity<ActivityRoomDecorateBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.tv_left_global).setOnClickListener { finish() }
    }

    override fun onViewClicked() {
        binding.apply {
            // The clicked view is compared by identity with the three bound rows; any other view
            // opens nothing.
            ViewClickUtils.setOnClickListeners(llIntroduce, llBusinessSetting, llMyArticle) {
                when (it) {
                    llIntroduce -> startActivity(Intent(this@RoomDecorateActivity, PersonalInfoActivity::class.java))
                    llBusinessSetting -> startActivity(Intent(this@RoomDecorateActivity, BusinessSettingActivity::class.java))
                    llMyArticle -> startActivity(Intent(this@RoomDecorateActivity, ArticleListActivity::class.java))
                }
            }
        }
    }

    /** Shown again on every return, so the business settings made on top show here. */
    override fun onResume() {
        super.onResume()
        // With no cached user the card keeps what the layout shows.
        val user = AppHelper.getUser() ?: return
        binding.apply {
            Glide.with(imageView1).load(user.docPhoto).apply(ImageOptions.avatarOptions()).into(imageView1)
            // The real name is shown when it is set; a null or empty one falls back to the
            // nickname.
            txtName.text = if (user.realName.isNullOrEmpty()) user.nickName else user.realName
            txtDocLevel.text = user.titleName
            // HospitalType turns the organization level code into its display name.
            tvSanjia.text = HospitalType.getName(user.organizationLevel)
            tvDoctorOrz.text = "${user.organizationName}-${user.deptName}"
            // Only busiStatus 1 shows as set; any other value invites the doctor to set it.
            tvBusinessSetting.text = if (user.busiStatus == 1) "已设置" else "去设置"
        }
    }
}
