package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The app's on/off switch.
 */
class CommonSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs)
