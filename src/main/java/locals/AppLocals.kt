package locals

import androidx.compose.runtime.staticCompositionLocalOf
import state.AppState
import state.PermissionHolder
import util.ActivityHelper

/** What HostActivity hands its Compose content. */
object AppLocals {
    val permissions = staticCompositionLocalOf<PermissionHolder> { error("no PermissionHolder") }
    val prefs = staticCompositionLocalOf<ActivityHelper> { error("no ActivityHelper") }
    val session = staticCompositionLocalOf<AppState> { error("no AppState") }
}
