/*
 * One group entry: id, name, owner's name, creation time, all nullable.
 */
package com.bridavo.doctor.bean.clinic

data class ClinicListBean(
    var groupId: String? = null,
    var groupName: String? = null,
    var ownerName: String? = null,
    var createTime: String? = null,
)
