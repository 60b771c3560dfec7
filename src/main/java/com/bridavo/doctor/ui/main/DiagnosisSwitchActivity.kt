package com.bridavo.doctor.ui.main

import com.bridavo.doctor.common.BaseActivity

/** Placeholder for the consultation switch ([CLINIC] writes the screen). */
class DiagnosisSwitchActivity : BaseActivity()
