package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Container of the home screen's connection state. */
class ConnectStateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
