package com.bridavo.doctor.ui.suifang

import androidx.appcompat.app.AppCompatActivity

/** Shell so the Mine tab compiles; its owner's issue writes the screen and replaces this file. */
class SuiFangPatientListActivity : AppCompatActivity()
