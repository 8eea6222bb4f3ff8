package app.actions

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import app.common.AppState
import app.text.SpannableHelper
import kotlin.jvm.internal.Lambda
import smartwatch.bt.sync.notifier.wearos.appclient.mock.TestMainEntry
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

internal class ShowLoadingTextLambda(
    private val entry: TestMainEntry
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // 2132017651 is a string resource id formatted with the decoded argument
        val ct: String = StringDecoder.getString(2132017651, StringDecoder.decode("Mw=="))
        val ac: Context = AppState.getContext()
        val color: Int = ContextCompat.getColor(ac, R.color.color_18D47C)
        val text: SpannableStringBuilder = SpannableHelper.colored(color, ct)
        entry.binding?.startLoading?.setText(text)
        entry.binding?.startLoading?.animateIn()
    }
}
