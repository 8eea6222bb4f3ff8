package app.ui.handlers

import android.view.ViewTreeObserver
import app.common.AppLog
import app.databinding.MainScreenBinding
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity
import util.StringDecoder

class HomeLayoutListener(val activity: HomeActivity, viewTree: String, val minHeight: Int, val offset: Float) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (activity.guideVisible) {
            val logTag = StringDecoder.decode("")
            val logMessage = StringDecoder.decode("")
            val enabled = AppLog.enabled
            val binding = activity.binding as MainScreenBinding?
            if (binding != null) {
                val buttonBar = binding.buttonBar
                if (buttonBar != null) {
                    val viewTreeObserver = buttonBar.viewTreeObserver
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }
                }
            }
            return
        }
        val binding = activity.binding as MainScreenBinding?
        val buttonBar = binding?.buttonBar
        val buttonBarHeight = buttonBar?.height ?: 0
        val connectStateLayout = binding?.connectStateLayout
        val connectStateLayoutHeight = connectStateLayout?.height ?: 0
        val insetsHeight = activity.getInsetsHeight()
        val root = binding?.root
        val rootHeight = root?.height ?: 0

        var finalHeight = rootHeight
        if (finalHeight == 0) {
            finalHeight = minHeight
        }

        val logTag = StringDecoder.decode("")
        val logMessage = StringDecoder.decode("")
        val enabled = AppLog.enabled
        val controlsLayerLabel = StringDecoder.decode("")
        val buttonLabel = StringDecoder.decode("")
        val connectionSwitchLabel = StringDecoder.decode("")
        val connectionLabel = StringDecoder.decode("")
        val statusBarLabel = StringDecoder.decode("")
        val navigationBarLabel = StringDecoder.decode("")
        val guideContainerLabel = StringDecoder.decode("")

        val combinedHeight = buttonBarHeight + 0 + 0 + insetsHeight + offset + connectStateLayoutHeight
        val controlsMargin =  (combinedHeight.toInt())

        val guideButtonsHeight = if (binding?.root != null) binding.root.height else 0

        if ((finalHeight - controlsMargin) < 50) {
            activity.applyLayoutMode(1)
        } else {
            activity.applyLayoutMode(0)
        }

        binding?.buttonBar?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
