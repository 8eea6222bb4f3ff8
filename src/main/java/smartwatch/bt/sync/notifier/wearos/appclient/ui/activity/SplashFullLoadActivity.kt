package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The full-load splash screen, as far as the debug screen needs it: a screen it can open. Its load
 * flow is not part of this build.
 */
class SplashFullLoadActivity : AppCompatActivity()
