/*
 * Holds a group's id and name, both nullable, defaulting to null.
 */
package com.bridavo.doctor.bean.ask

data class JoinCloudGroupBean(var groupId: String? = null, var groupName: String? = null)
