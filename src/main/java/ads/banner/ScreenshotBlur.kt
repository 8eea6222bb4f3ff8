/*
 * Captures an activity's window as an ARGB_8888 bitmap, and blurs a bitmap with the RenderScript
 * intrinsic blur. Both methods return null on any exception instead of throwing. The two can be
 * chained: blur writes into the bitmap it was given and returns that same object.
 */
package ads.banner

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.common.AppLog
import util.enc

object ScreenshotBlur {

    fun capture(activity: Activity): Bitmap? {
        return try {
            val rootView = activity.window.decorView
            rootView.isDrawingCacheEnabled = true
            // A decor view with zero width or height, such as before layout, makes createBitmap
            // throw, which ends in the null result.
            val bitmap = Bitmap.createBitmap(
                rootView.width,
                rootView.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The view hierarchy is drawn straight onto the new bitmap through the canvas.
            rootView.draw(canvas)
            rootView.isDrawingCacheEnabled = false
            bitmap
        } catch (e: Exception) {
            AppLog.logTagged("FGUAUxFyDGUAcw9vEjog".enc() + e.message, "M0AsWA==".enc())
            null
        }
    }

    fun blur(activity: Activity?, bitmap: Bitmap?): Bitmap? {
        return try {
            val renderScript = RenderScript.create(activity)
            val input = Allocation.createFromBitmap(
                renderScript,
                bitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SCRIPT
            )
            // The output allocation shares the input's type, so copyTo(bitmap) can write the
            // blurred pixels back over the source bitmap with matching size and format.
            val output = Allocation.createTyped(renderScript, input.type)
            val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            script.setInput(input)
            script.setRadius(25f) // Adjust blur intensity (0 < radius <= 25)
            // Runs the blur across the whole input allocation and stores the result in output.
            script.forEach(output)
            output.copyTo(bitmap)
            renderScript.destroy()
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
