package screen

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object ScreenSetup {

    /** Draws the activity edge to edge under transparent system bars. */
    fun setUp(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
