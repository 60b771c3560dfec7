package com.bridavo.doctor.ui.mine

import androidx.appcompat.app.AppCompatActivity

/** Shell so the Mine tab compiles; its owner's issue writes the screen and replaces this file. */
class FastRecipeListActivity : AppCompatActivity()

