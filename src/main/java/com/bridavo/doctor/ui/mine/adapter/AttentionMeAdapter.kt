/*
 * Fills one row per following patient with the name, the gender name from GenderMapper plus the
 * age, and the follow time.
 */
package com.bridavo.doctor.ui.mine.adapter

import app.mine.GenderMapper
import com.bridavo.doctor.bean.patient.AttentionPatientBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Patients following the doctor: name, gender and age, and when they followed. */
class AttentionMeAdapter : BaseQuickAdapter<AttentionPatientBean, BaseViewHolder>(R.layout.adapter_attention_me) {

    override fun convert(helper: BaseViewHolder, item: AttentionPatientBean) {
        // A known age adds a suffix such as "  30岁" after the gender; a null age adds nothing.
        val age = item.patientAge?.let { "  ${it}岁" } ?: ""
        helper.setText(R.id.tv_name, item.patientName)
            .setText(R.id.tv_info, GenderMapper.companion.getGenderName(item.patientSex) + age)
            .setText(R.id.tv_follow_time, "关注时间：${item.followTime.orEmpty()}")
    }
}
