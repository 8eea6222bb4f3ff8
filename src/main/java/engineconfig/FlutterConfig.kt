package engineconfig

import app.analytics.LanguagePickerListener

/** What the Flutter engine is started with: the Dart entrypoint's arguments and the app's settings source. */
object FlutterConfig {
    val dartArgs = mutableListOf<String>()
    var callback: LanguagePickerListener? = null
}
