package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import app.bluetooth.sync.PermissionUtils

/**
 * Two ticks: whether the device's location is switched on, and whether the permissions are granted.
 */
class LocationPermissionCheckList(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val deviceItem = CheckBox(context).also { it.isClickable = false }
    val locationItem = CheckBox(context).also { it.isClickable = false }

    val deviceChecked: Boolean
        get() = deviceItem.isChecked

    init {
        orientation = VERTICAL
        addView(deviceItem)
        addView(locationItem)
    }

    fun checkPermissions() {
        deviceItem.isChecked = PermissionUtils.isLocationEnabled(context)
        locationItem.isChecked = PermissionUtils.hasAllPermissions(context)
    }
}
