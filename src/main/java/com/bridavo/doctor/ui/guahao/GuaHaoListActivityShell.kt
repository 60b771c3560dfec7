package com.bridavo.doctor.ui.guahao

import androidx.appcompat.app.AppCompatActivity

/** Shell so the Mine tab compiles; its owner's issue brings in the real screen and deletes this file. */
class GuaHaoListActivity : AppCompatActivity()

