package com.bridavo.doctor.ui.recipe

import androidx.appcompat.app.AppCompatActivity

/** Shell so the Mine tab compiles; its owner's issue brings in the real screen and deletes this file. */
class MyRecipeListActivity : AppCompatActivity()

