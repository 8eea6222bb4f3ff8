package start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import app.config2.RemoteConfig
import integrity.ShadowSignatureGuard
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.appclient.NotifyService
import util.StringDecoder
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.LanguagePickerActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.QRScanActivity
import smartwatch.bt.sync.notifier.wearos.btframe.listener.NotificationReceivedBean
import smartwatch.bt.sync.notifier.wearos.wearclient.WearApplication
import smartwatch.bt.sync.notifier.wearos.wearclient.ui.HostActivity
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.UUID
import java.util.zip.ZipInputStream
import java.util.concurrent.TimeUnit

/**
 * The start command: runs the app under Robolectric as a phone would (see README, "Start").
 * Steps (system property start.steps, separated by ';'):
 *   tap:ID[#N]   tap the view with id name ID (the N-th, from 1, where several share it)
 *   tap:"TEXT"   tap the view showing TEXT (its nearest clickable view, as a finger does), or the Compose node
 *                (a tap waits up to 3 s for its view to show, as a user waits for the screen; taps are 1 s apart)
 *   type:ID=TEXT type TEXT into the view ID
 *   scroll:ID=POS  scroll the list ID until its row at adapter position POS (from 0) comes first, as a swipe would
 *   back         press back
 *   wait:MS      let MS milliseconds pass, on the wall clock too up to 100 ms a slice (main looper and due background work run; periodic work runs each period)
 *   link         link the app to the paired watch (see PhoneBluetooth.link); the watch prints each frame it receives
 *   post:PKG=TITLE  another app (PKG) posts a notification titled TITLE; the system hands it to the app's listener
 *   qr:TEXT      the camera sees TEXT as a QR code: a frame drawn with ZXing goes to the QR scan's analyzer
 *   (--watch) link  link the watch app to the phone (see PhoneBluetooth.linkWatchApp); the phone prints each frame it receives
 *   (--watch) frame:JSON  the phone sends that frame over the link; msg:PKG=TITLE  an answerable notification reaches the store
 * The phone has Bluetooth on with a paired watch and phone. start.granted=true grants the permissions and notification
 * access, and binds the app's notification listener as the system then does; start.bluetooth=true hands the app the
 * Bluetooth adapter (see PhoneBluetooth).
 * start.remote=KEY=VALUE,… puts those values into RemoteConfig.values before the app's screens start, as a fetched config would.
 * start.activity=CLASS starts that manifest activity instead of the launcher, with start.extras=k=v,k=v.
 * start.png is the screenshot written at the end. runWatch starts the watch app (WearApplication, HostActivity) on a
 * round watch screen.
 * The Play Store's billing service is played by [ShadowBillingClient]: connected, no products, nothing owned.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowBillingClient::class], instrumentedPackages = [ShadowBillingClient.PACKAGE])
class AppStart {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var behindChecks = false
    private var passed = 0L
    private val lastRun = mutableMapOf<UUID, Long>()
    private var lastRoot: View? = null
    private var listener: NotifyService? = null
    private var watch: PhoneBluetooth.Watch? = null
    private var posts = 0
    private var lastTap = 0L
    private var shown = 0

    @Test
    fun run() {
        start()
    }

    /** The same run behind the app's signature checks (start command's --behind-checks; see RULES). */
    @Test
    @Config(shadows = [ShadowSignatureGuard::class])
    fun runBehindChecks() {
        behindChecks = true
        start()
    }

    /** The watch app: WearApplication on a round watch screen, from HostActivity (start command's --watch). */
    @Test
    @Config(application = WearApplication::class, qualifiers = "w227dp-h227dp-round-watch")
    fun runWatch() {
        start()
    }

    private fun start() {
        remoteSettings()
        phoneStorage()
        ownCertificate()
        PhoneBluetooth.turnOn()
        if (System.getProperty("start.granted") == "true") {
            PhoneBluetooth.grant()
            shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.RECORD_AUDIO)
            listener = Robolectric.buildService(NotifyService::class.java).create().bind().get()
            println("granted: the permissions as the app names them (\"\": their names are hidden), posting notifications " +
                "and the microphone (their real names, which the reminder and the watch's voice reply ask for) and notification access; the system bound the app's notification listener")
        }
        if (System.getProperty("start.bluetooth") == "true") {
            PhoneBluetooth.handAdapter()
            println("Bluetooth adapter handed to the app, as App's lookup of the service (its name is hidden) would")
        }
        mailApp()
        PhoneApps.install()
        println("launcher apps installed: " + PhoneApps.launcher.values.joinToString())
        startProviders()
        val intent = System.getProperty("start.activity")?.takeIf { it.isNotEmpty() }?.let { name ->
            Intent().setClassName(app, name).apply {
                System.getProperty("start.extras", "").split(',').filter { '=' in it }.forEach {
                    putExtra(it.substringBefore('='), it.substringAfter('='))
                }
            }
        } ?: if (app is WearApplication) Intent(app, HostActivity::class.java)
        else app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (intent.component?.className == QRScanActivity::class.java.name) {
            PhoneBluetooth.grantPermissions()
            println("camera granted, under the name the app asks for it (\"\": hidden, shared with its other permissions)")
        }
        launch(intent)
        (app as? App)?.let { println("embedded engine: " + if (it.flutterReady) "started (no Dart runs behind the stand-in)" else "not started") }
        report("start")
        for (step in System.getProperty("start.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            perform(step)
            report(step)
        }
        println("billing: ${ShadowBillingClient.owned.values.sumOf { it.size }} purchases owned; Pro ${if (StringDecoder.isPro) "on" else "off"}")
        screenshot(File(System.getProperty("start.png", "target/start.png")))
    }

    /** The manifest's content providers, started as a phone starts them. */
    private fun startProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider: ProviderInfo in info.providers.orEmpty()) {
            runCatching {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
            }.onFailure { println("provider ${provider.name} did not start: $it") }
        }
    }

    /** The remote-config server's part, on request (start.remote=KEY=VALUE,…): the values a fetched config would give. */
    private fun remoteSettings() {
        val given = System.getProperty("start.remote", "").split(',').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        if (given.isEmpty()) return
        RemoteConfig.values += given
        println("remote settings handed in: $given")
    }

    /** A phone's data partition: 64 GB, 16 GB of it free. */
    private fun phoneStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000)
    }

    /** The package's signing certificate: every installed app has one; this build's is its own, not the original's. */
    private fun ownCertificate() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("this build's own certificate".toByteArray()))
        println("the package is installed with a certificate of its own (not the original's)")
    }

    /** A mail app on the phone (the stock one's package): it takes what an app sends with ACTION_SEND_MULTIPLE. */
    private fun mailApp() {
        val compose = ComponentName("com.android.email", "com.android.email.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(compose)
        shadowOf(app.packageManager).addIntentFilterForActivity(compose, IntentFilter(Intent.ACTION_SEND_MULTIPLE).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("*/*")
        })
        println("a mail app is installed: com.android.email")
    }

    private fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // behind the checks, the language screen's banner colour (a remote setting under a hidden key) gets the value it
        // would have had while the screen is made
        val colour = behindChecks && cls == LanguagePickerActivity::class.java
        if (colour) {
            RemoteConfig.values[""] = "#1A1A1A"
            println("hidden remote setting handed in while the language screen is made: banner colour #1A1A1A")
        }
        try {
            controllers += Robolectric.buildActivity(cls, intent).setup()
        } finally {
            if (colour) RemoteConfig.values.remove("")
        }
        follow()
    }

    /** Starts each activity the app started, and drops finished ones, as the system would. */
    private fun follow() {
        while (true) {
            val next = controllers.asReversed().firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
                ?: shadowOf(app).nextStartedActivity ?: break
            val component = next.component ?: next.resolveActivity(app.packageManager) ?: run {
                println("started outside the app, no app takes it: $next")
                next.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { println("  chooser's intent: $it (extras: ${it.extras?.let { e -> e.keySet().associateWith { k -> e.get(k) } }})") }
                null
            } ?: continue
            if (component.packageName != app.packageName) {
                println("started outside the app: $next")
                next.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)?.forEach { println("  attached: $it${zipEntries(it)}") }
                continue
            }
            controllers.lastOrNull { !it.get().isFinishing }?.pause()?.stop()
            println("started: ${component.className}")
            // an activity that throws while starting is reported, as a phone reports the crash, and the run goes on
            runCatching { launch(next.setComponent(component)) }.onFailure {
                println("${component.className} crashed: $it")
                it.stackTrace.take(8).forEach { frame -> println("    at $frame") }
            }
        }
        for (c in controllers.filter { it.get().isFinishing && !it.get().isDestroyed }) {
            runCatching { c.pause().stop().destroy() }
        }
        controllers.removeAll { it.get().isDestroyed }
        val top = controllers.lastOrNull()
        if (top != null && !top.get().hasWindowFocus()) runCatching {
            // a stopped activity starts again before it resumes, and a resumed one is not resumed twice, as on a phone
            // (the process's lifecycle counts each)
            val state = (top.get() as? ComponentActivity)?.lifecycle?.currentState
            if (state == Lifecycle.State.CREATED) top.restart()
            if (state != Lifecycle.State.RESUMED) top.resume()
            top.visible().windowFocusChanged(true)
        }
    }

    /** The entries of the zip file behind [uri], read through the content resolver as the receiving app reads it. */
    private fun zipEntries(uri: Uri): String = runCatching {
        ZipInputStream(app.contentResolver.openInputStream(uri)).use { zip ->
            " (zip: " + generateSequence { zip.nextEntry?.name }.joinToString().ifEmpty { "no entries" } + ")"
        }
    }.getOrDefault("")

    private fun foreground(): Activity? = controllers.lastOrNull()?.get()

    private fun perform(step: String) {
        when {
            step == "back" -> dialog()?.onBackPressed() ?: foreground()?.onBackPressed()
            step.startsWith("wait:") -> pass(step.removePrefix("wait:").toLong())
            step.startsWith("tap:") -> tap(step.removePrefix("tap:"))
            step == "link" && app is WearApplication -> {
                watch = PhoneBluetooth.linkWatchApp(WearApplication.InstanceHolder.getInstance())
                println("linked: the phone's socket handed to the watch app as BtSocketThread does after accept() (the RFCOMM UUID is hidden, so the watch can't listen itself); the phone prints each frame it receives")
            }
            step.startsWith("frame:") -> frame(step.removePrefix("frame:"))
            step.startsWith("msg:") -> message(step.removePrefix("msg:"))
            step == "link" -> {
                watch = PhoneBluetooth.link()
                println("linked: the watch's socket handed to the app as BtSocketThread does after connect() (the RFCOMM UUID is hidden)")
            }
            step.startsWith("post:") -> post(step.removePrefix("post:"))
            step.startsWith("qr:") -> (foreground() as? QRScanActivity)?.cameraController?.analyzer?.let {
                it.analyze(CameraFrame.of(step.removePrefix("qr:")))
                println("camera frame with the QR code \"${step.removePrefix("qr:")}\" handed to the scan's analyzer")
            } ?: println("no camera scan on screen for $step")
            step.startsWith("scroll:") -> {
                val (target, position) = step.removePrefix("scroll:").split('=', limit = 2)
                when (val list = find(target)) {
                    is RecyclerView -> (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position.toInt(), 0)
                        ?: list.scrollToPosition(position.toInt())
                    else -> println("no list for $step")
                }
            }
            step.startsWith("type:") -> {
                val (target, text) = step.removePrefix("type:").split('=', limit = 2)
                (find(target) as? TextView)?.text = text
            }
            else -> println("unknown step: $step")
        }
        shadowOf(Looper.getMainLooper()).idle()
        follow()
    }

    /** Another app posts a notification; the system hands it to the app's listener. Reports the frames the watch got. */
    private fun post(target: String) {
        val (pkg, title) = target.split('=', limit = 2)
        val sbn = PhoneBluetooth.posted(pkg, title, id = ++posts)
        val service = listener ?: return println("$pkg posted \"$title\"; no notification listener is bound (no --granted)")
        service.onNotificationPosted(sbn)
        println("$pkg posted \"$title\" (key ${sbn.key}), handed to the app's notification listener")
        val w = watch ?: return println("no watch is linked")
        var frames = 0
        while (w.frames.poll(if (frames == 0) 1000 else 200, TimeUnit.MILLISECONDS) != null) frames++
        println("the watch received $frames frame(s) for this post")
    }

    /** The phone sends the watch app [json] over the link, as the phone app writes a frame; the watch's parser reads it. */
    private fun frame(json: String) {
        val phone = watch ?: return println("no link to the phone (step link first)")
        val state = WearApplication.InstanceHolder.getInstance()
        val before = state.events.value
        phone.feed(json)
        println("the phone sent the frame $json over the link")
        // the watch's reader thread parses it and posts to the main looper
        var waited = 0
        while (state.events.value == before && waited < 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            waited += 10
        }
        println("the watch's store holds ${state.messages.size} message(s)")
    }

    /** A notification that can be answered reaches the watch's store, as the link's listener puts a parsed frame. */
    private fun message(target: String) {
        val (pkg, title) = target.split('=', limit = 2)
        val n = ++posts
        val bean = NotificationReceivedBean(id = "$pkg-$n", packName = pkg, appName = pkg, title = title,
            isSupportReply = true, time = SystemClock.elapsedRealtime(), chatKey = "$pkg-chat-$n")
        WearApplication.InstanceHolder.getInstance().onNotification(bean)
        println("notification handed to the watch's store as the link's listener puts a parsed frame (the phone's frame " +
            "keys are hidden, so a real frame carries one value only): app $pkg, title \"$title\", can be answered, chat key ${bean.chatKey}")
    }

    private fun tap(target: String) {
        var waited = 0L
        while (find(target) == null && nodes().none { text(it) == target.trim('"') } && waited < 3000) {
            pass(100)
            waited += 100
        }
        if (waited > 0) report("$waited ms waited for the view to tap")
        // a finger's taps are at least 1 s apart (the app's click guards read the wall clock)
        Thread.sleep(maxOf(0L, lastTap + 1000 - System.currentTimeMillis()))
        // a finger's tap reaches the nearest clickable view, and not a disabled one
        find(target)?.let { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: shown }
            ?.let { if (it.isEnabled) it.performClick() else println("not enabled: tap:$target") }
            ?: tapNode(target) ?: println("no view for tap:$target")
        lastTap = System.currentTimeMillis()
    }

    private fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            // after its first 10 s, a long wait passes in 1 s slices
            val slice = minOf(left, if (ms - left < 10_000) 100L else 1_000L)
            // the wall clock passes too (at most 100 ms a slice): the app's click debounce counts on it
            Thread.sleep(minOf(slice, 100L))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice))
            passed += slice
            runDueWork()
            follow()
            left -= slice
        }
    }

    /** Runs each periodic work whose period has passed since its last run, as the phone's job scheduler would. */
    private fun runDueWork() {
        val work = WorkManager.getInstance(app)
        for (info in work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            val period = info.periodicityInfo?.repeatIntervalMillis ?: continue
            if (passed < (lastRun[info.id] ?: 0L) + period) continue
            lastRun[info.id] = passed
            WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(info.id)
            val name = info.tags.firstOrNull { '.' in it }?.substringAfterLast('.')
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            println("periodic work $name ran after ${period / 60_000} min: ${work.getWorkInfoById(info.id).get()?.state}; " +
                "notifications posted: ${posted.size}")
            posted.drop(shown).forEach { println("  notification: ${describe(it)}") }
            shown = posted.size
        }
    }

    /** A posted notification's title and text, and the texts of its custom view (laid out as the shade shows it). */
    private fun describe(n: Notification): String {
        val custom = (n.bigContentView ?: n.contentView)?.let { views ->
            runCatching { visible(views.apply(app, FrameLayout(app))).mapNotNull { (it as? TextView)?.text?.takeIf { t -> t.isNotEmpty() } } }
                .getOrNull()
        }.orEmpty()
        return "title \"${n.extras.getCharSequence(Notification.EXTRA_TITLE) ?: ""}\", text \"${n.extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}\"" +
            (if (custom.isEmpty()) "" else ", its view: " + custom.joinToString { "\"$it\"" })
    }

    private fun roots(): List<View> {
        val list = mutableListOf<View>()
        foreground()?.window?.decorView?.let { list += it }
        dialog()?.window?.decorView?.let { list += it }
        return list
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun find(target: String): View? {
        val views = roots().flatMap { visible(it) }
        if (target.startsWith('"')) {
            val text = target.trim('"')
            val shown = views.lastOrNull { it is TextView && it.text.toString() == text } ?: return null
            return generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: shown
        }
        val name = target.substringBefore('#')
        val n = target.substringAfter('#', "1").toInt()
        return views.filter { idName(it) == name }.getOrNull(n - 1)
    }

    /** The Compose nodes on screen, merged as a finger meets them. */
    private fun nodes(): List<SemanticsNode> = roots().flatMap { visible(it) }.filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun text(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.takeIf { it.isNotEmpty() }

    /** Taps the Compose node showing "TEXT"; null when there is none. */
    private fun tapNode(target: String): Unit? {
        val text = target.takeIf { it.startsWith('"') }?.trim('"') ?: return null
        val node = nodes().lastOrNull { text(it) == text && SemanticsActions.OnClick in it.config } ?: return null
        node.config[SemanticsActions.OnClick].action?.invoke()
        return Unit
    }

    private fun visible(view: View): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = mutableListOf(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += visible(view.getChildAt(i))
        return out
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun report(step: String) {
        println("== after $step")
        println("activity: ${foreground()?.javaClass?.name}")
        dialog()?.let { d ->
            println("dialog: ${d.javaClass.name}")
            visible(d.window!!.decorView).forEach { describe(it)?.let { line -> println("  $line") } }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        (foreground() as? QRScanActivity)?.binding?.finderView?.let { finder ->
            val colour = finder.strokePaint.color
            println("QR finder: " + when (colour) { 0xFF18D47C.toInt() -> "green"; 0xFFF0821C.toInt() -> "orange"; else -> "white" })
        }
        foreground()?.window?.decorView?.let { root ->
            lastRoot = root
            println("views:")
            visible(root).forEach { describe(it)?.let { line -> println("  $line") } }
        }
        nodes().mapNotNull { node -> text(node)?.let { "\"$it\"" + if (SemanticsActions.OnClick in node.config) " [clickable]" else "" } }
            .takeIf { it.isNotEmpty() }?.let { lines -> println("compose:"); lines.forEach { println("  $it") } }
    }

    private fun describe(view: View): String? {
        val id = idName(view)
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        if (id == null && text == null) return null
        return "${view.javaClass.simpleName}" + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") +
            (if (view.isSelected) " [selected]" else "") + (if (view is Checkable) if (view.isChecked) " [on]" else " [off]" else "") +
            (if (!view.isEnabled) " [disabled]" else "")
    }

    private fun screenshot(file: File) {
        // where the app closed its last screen, that screen as last seen
        val root = dialog()?.window?.decorView ?: foreground()?.window?.decorView ?: lastRoot ?: return
        // each view is measured and laid out anew before it is drawn (under Robolectric a text view's changed text may
        // keep the height it had, and its text is then cut)
        fun force(view: View) {
            view.forceLayout()
            if (view is ViewGroup) for (i in 0 until view.childCount) force(view.getChildAt(i))
        }
        for (view in listOfNotNull(foreground()?.window?.decorView, root).distinct()) {
            force(view)
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
            view.layout(view.left, view.top, view.right, view.bottom)
        }
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        foreground()?.window?.decorView?.takeIf { it !== root }?.draw(Canvas(bitmap))
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
