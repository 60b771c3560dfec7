package com.bridavo.doctor.ui.main

import com.bridavo.doctor.common.BaseActivity

/** Placeholder for the business settings ([CLINIC] writes the screen). */
class BusinessSettingActivity : BaseActivity()
