package app.ui.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.common.LocaleHelper

/**
 * Common base of the app's own activities (the ones the app-open ad lifecycle looks at); they show the language the
 * user picked.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.createLocalizedContext(newBase))
    }
}
