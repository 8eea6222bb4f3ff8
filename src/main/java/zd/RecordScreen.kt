package zd

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.wear.compose.material.Chip
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import ae.RecordViewModel
import wearos.smart.watch.bt.sync.notifier.R

/** The voice reply screen: the app's name and one button that starts the recording, then sends it. */
@Composable
fun RecordScreen(viewModel: RecordViewModel) {
    val context = LocalContext.current
    val recording by viewModel.recording.collectAsState()
    MaterialTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(viewModel.appName)
            Chip(
                label = { Text(stringResource(if (recording) R.string.watch_record_send else R.string.watch_record_start)) },
                onClick = {
                    if (recording) viewModel.stopAndSend(context) else runCatching { viewModel.start(context) }
                }
            )
        }
    }
}
