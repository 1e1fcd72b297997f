package com.zenvetia.calligraphy.base

import androidx.appcompat.app.AppCompatActivity

/** The app's base activity. */
open class BaseActivity : AppCompatActivity()
