package wd

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/** A watch screen drawn in Compose: shows its [Content]. */
abstract class ComponentActivity : androidx.activity.ComponentActivity() {

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Content() }
    }
}
