package util

import android.os.Build
import android.view.WindowManager

object WindowAttributesCompat {

    /** Lets the window extend into the display cutout on the short edges. */
    fun applyCutoutMode(attributes: WindowManager.LayoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
