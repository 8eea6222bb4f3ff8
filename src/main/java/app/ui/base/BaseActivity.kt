package app.ui.base

import androidx.appcompat.app.AppCompatActivity

/** Common base of the app's own activities (the ones the app-open ad lifecycle looks at). */
abstract class BaseActivity : AppCompatActivity()
