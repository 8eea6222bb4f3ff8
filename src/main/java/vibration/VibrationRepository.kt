package vibration

import app.common.PrefsWrapper
import org.json.JSONArray
import org.json.JSONObject
import smartwatch.bt.sync.notifier.wearos.common.data.VibrationDataSnapShot
import smartwatch.bt.sync.notifier.wearos.common.data.VibrationItemDataSnapshot

/**
 * The saved vibration styles: the default style and the styles chosen for single apps.
 */
object VibrationRepository {

    private const val KEY = "vibration_setting"

    /** The saved styles, or the defaults when none were saved. */
    @JvmStatic
    fun getSnapshot(): VibrationDataSnapShot {
        val snapshot = VibrationDataSnapShot()
        val json = PrefsWrapper.getString(KEY, "")
        if (json.isEmpty()) return snapshot
        runCatching {
            val root = JSONObject(json)
            root.optString("defaultStyleKey").takeIf { it.isNotEmpty() }?.let { snapshot.defaultStyleKey = it }
            val items = root.optJSONArray("items") ?: return snapshot
            snapshot.itemDataSnapshot = (0 until items.length()).mapNotNull { i ->
                items.optJSONObject(i)?.let {
                    VibrationItemDataSnapshot(it.optString("packName"), it.optString("appName"), it.optString("styleKey"))
                }
            }
        }.onFailure { it.printStackTrace() }
        return snapshot
    }

    /** Saves [snapshot] where [getSnapshot] reads it. */
    @JvmStatic
    fun save(snapshot: VibrationDataSnapShot) {
        val items = JSONArray()
        snapshot.itemDataSnapshot.forEach {
            items.put(JSONObject().put("packName", it.packName).put("appName", it.appName).put("styleKey", it.styleKey))
        }
        PrefsWrapper.putString(KEY, JSONObject().put("defaultStyleKey", snapshot.defaultStyleKey).put("items", items).toString())
    }
}
