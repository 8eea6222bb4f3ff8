/*
 * Closed set of two singleton style values that callers can match exhaustively.
 */
package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

sealed interface CountDownStyle {
    object DefaultStyle : CountDownStyle

    object CompactStyle : CountDownStyle
}
