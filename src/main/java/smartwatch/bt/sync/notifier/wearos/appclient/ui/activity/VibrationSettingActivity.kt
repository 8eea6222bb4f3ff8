package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import adapter.AppInfoAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.VibratorUtil
import app.ui.base.BaseActivity
import app.ui.handlers.VibrationBackHandler
import app.ui.handlers.VibrationItemClickListener
import app.ui.handlers.VibrationSettingUpdater
import holder.BaseViewHolder
import navigation.ActivityNavigator
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout
import smartwatch.bt.sync.notifier.wearos.common.data.VibrationItemDataSnapshot
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import vibration.VibrationRepository
import wearos.smart.watch.bt.sync.notifier.R

/**
 * The vibration style screen, for all apps (no package given) or for one app: a tapped style is marked, played and
 * saved. Back after a change warns when the connected watch is too old to follow it ([VibrationBackHandler]).
 */
class VibrationSettingActivity : BaseActivity() {

    /** A changed style: the default one ([isGlobal]) or the one of the app [packName]. */
    data class VibrationChange(val isGlobal: Boolean, val packName: String, val styleKey: String)

    /** A style's row: its key (logged and played) and its saved value, here the same string. */
    data class StyleItem(val key: String, val value: String, var selected: Boolean)

    var mode = ""
    var prefix = ""
    var appName = ""
    var savedValue = ""

    /** Whether a style other than the saved one is marked; back reads it as [dirty]. */
    var valueChanged = false
    val dirty: Boolean get() = valueChanged

    val snapshot = VibrationRepository.getSnapshot()
    val items = mutableListOf<StyleItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_vibration_setting)
        mode = intent.getStringExtra("source") ?: ""
        prefix = intent.getStringExtra("packName") ?: ""
        appName = intent.getStringExtra("appName") ?: ""
        savedValue = if (prefix.isEmpty()) snapshot.defaultStyleKey
        else snapshot.itemDataSnapshot.firstOrNull { it.packName == prefix }?.styleKey.takeUnless { it.isNullOrEmpty() }
            ?: snapshot.defaultStyleKey
        VibratorUtil.patterns.keys.forEach { items += StyleItem(it, it, it == savedValue) }

        findViewById<ActionBarLayout>(R.id.actionBar).setTitle(R.string.vibration_title)
        findViewById<RecyclerView>(R.id.rvStyle).apply {
            layoutManager = SafeLinearLayoutManager(this@VibrationSettingActivity)
            adapter = StyleAdapter().also {
                it.submitList(items)
                it.listener = object : AppInfoAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: AppInfoAdapter<*, *>, desc: View, position: Int) {
                        desc.post(VibrationSettingUpdater(this@VibrationSettingActivity, adapter, position, this))
                    }
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, VibrationBackHandler(this))
    }

    /** Makes [value] the style of this screen's apps (all, or the one app) in [snapshot]. */
    fun applyVibration(value: String) {
        if (prefix.isEmpty()) {
            snapshot.defaultStyleKey = value
            return
        }
        val item = snapshot.itemDataSnapshot.firstOrNull { it.packName == prefix }
        if (item != null) item.styleKey = value
        else snapshot.itemDataSnapshot += VibrationItemDataSnapshot(prefix, appName, value)
    }

    inner class StyleAdapter : AppInfoAdapter<StyleItem, BaseViewHolder>() {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: StyleItem?) {
            item ?: return
            holder.setImageRes(R.id.ivStyle, getVibrationIcon(item.key))
            holder.setVisible(R.id.ivSelected, item.selected)
            holder.itemView.isSelected = item.selected
            holder.getView<View>(R.id.tvPlay).setOnClickListener(VibrationItemClickListener(this@VibrationSettingActivity, item))
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup) = BaseViewHolder(parent, R.layout.item_vibration_style)
    }

    companion object {
        private val icons = mapOf(
            "short" to R.drawable.ic_vibration_short,
            "double" to R.drawable.ic_vibration_double,
            "long" to R.drawable.ic_vibration_long,
            "heartbeat" to R.drawable.ic_vibration_heartbeat,
        )

        fun start(context: Context, source: String, packName: String, appName: String) {
            ActivityNavigator.navigate(context, VibrationSettingActivity::class.java, {
                it.putExtra("source", source)
                it.putExtra("packName", packName)
                it.putExtra("appName", appName)
            })
        }

        /** The icon shown for the vibration style [styleKey]; the default style's for any other key. */
        fun getVibrationIcon(styleKey: String): Int = icons[styleKey] ?: R.drawable.ic_vibration
    }
}
