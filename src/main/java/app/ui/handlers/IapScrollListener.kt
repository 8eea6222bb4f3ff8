package app.ui.handlers

import android.view.View
import kotlin.math.min
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.IAPActivity

class IapScrollListener(val activity: IAPActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val iapLayout = activity.binding
        iapLayout?.headerImage?.translationY = (-scrollY / 2f)
        iapLayout?.toolbarBackground?.alpha = min(1f, scrollY / 500f)
    }
}
