package com.bridavo.doctor.ui.mine

import com.bridavo.doctor.common.BaseActivity

/** Placeholder for the room decoration ([CLINIC] writes the screen). */
class RoomDecorateActivity : BaseActivity()
