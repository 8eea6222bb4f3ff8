package smartwatch.bt.sync.notifier.wearos.wearclient.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import androidx.wear.compose.navigation.SwipeDismissableNavHost
import androidx.wear.compose.navigation.composable
import androidx.wear.compose.navigation.rememberSwipeDismissableNavController
import locals.AppLocals
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.message.MsgV1ListActivity
import state.PermissionHolder
import util.PrefsStore
import wearos.smart.watch.bt.sync.notifier.R

/** The watch app's screens: a navigation host that starts at Home. */
@Composable
fun HostContent(host: HostActivity, permissions: PermissionHolder, isNewTime: Boolean) {
    val navController = rememberSwipeDismissableNavController()
    val session = AppLocals.session.current
    LaunchedEffect(navController) {
        host.navController = navController
        session.navController = navController
        if (isNewTime) PrefsStore.instance.markShown("sw_wear_first_time_start")
    }
    MaterialTheme {
        SwipeDismissableNavHost(navController = navController, startDestination = "Home") {
            composable("Home") { Home(host, permissions) }
        }
    }
}

/** Home: whether Bluetooth is on, a request for the Bluetooth permission while it is missing, and the messages. */
@Composable
private fun Home(host: HostActivity, permissions: PermissionHolder) {
    val session = AppLocals.session.current
    val helper = AppLocals.prefs.current
    val bluetoothOn by session.bluetoothOn.collectAsState()
    val loading by session.loading.collectAsState()
    val needed = if (Build.VERSION.SDK_INT >= 31) Manifest.permission.BLUETOOTH_CONNECT else null
    fun granted() = needed == null || ContextCompat.checkSelfPermission(host, needed) == PackageManager.PERMISSION_GRANTED
    var permitted by remember { mutableStateOf(granted()) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.app_name))
        Text(stringResource(if (bluetoothOn) R.string.watch_bt_on else R.string.watch_bt_off))
        if (!permitted && needed != null) {
            Chip(label = { Text(stringResource(R.string.watch_bt_permission)) }, onClick = {
                permissions.onGranted = { permitted = granted() }
                permissions.onDenied = { permitted = granted() }
                permissions.launcher?.launch(arrayOf(needed))
            })
        }
        Chip(label = { Text(stringResource(R.string.watch_messages)) }, onClick = {
            if (!loading) {
                session.loading.value = true
                helper.open(MsgV1ListActivity::class.java)
            }
        })
    }
}
