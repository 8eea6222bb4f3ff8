package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.base.RecyclerHolder
import app.ui.handlers.ThemeBackCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import app.bluetooth.sync.SyncState
import app.view.ext.DebouncedClickListener
import app.view.ext.setGone
import app.view.ext.setVisible
import app.view.ext.collectWithLifecycle
import integrity.SignatureGuard
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import org.json.JSONArray
import org.json.JSONObject
import selection.SelectionGroup
import smartwatch.bt.sync.notifier.wearos.appclient.App
import smartwatch.bt.sync.notifier.wearos.btframe.listener.AppConfigReceivedBean
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeCategory
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeCategoryData
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeDataSnapShot
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeItemData
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeItemDataSnapshot
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeStyle
import util.StringDecoder
import app.common.Logger
import app.common.AppLog
import app.common.AppState
import app.common.PrefsWrapper
import app.common.ToastUtil
import wearos.smart.watch.bt.sync.notifier.databinding.ActNotiThemeBinding

class ThemeActivity : RecyclerHolder<ActNotiThemeBinding>() {
	/**
	 * 0=正常模式
	 * 1=升级模式(显示升级提示)
	 */
	private var mode: Int = 0
	
	private var initialized = false
	private var packName = ""
	private var appName = ""
	private var sourceKey = StringDecoder.decode("")
	private var selectedStyleKey = ""
	private var snapshot = ThemeDataSnapShot()
	
	override fun inflateBinding(): ActNotiThemeBinding {
		return ActNotiThemeBinding.inflate(layoutInflater)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		verifyStartup()
		
		sourceKey = intent.getStringExtra(StringDecoder.decode("")) ?: unsetValue
		packName = intent.getStringExtra(StringDecoder.decode("")) ?: ""
		appName = intent.getStringExtra(StringDecoder.decode("")) ?: ""
		mode = intent.getIntExtra(StringDecoder.decode(""), 0)
		
		AppLog.logAndPersist(
			StringDecoder.decode("") + appName +
				StringDecoder.decode("") + packName
		)
		
		val json = PrefsWrapper.getString(StringDecoder.decode(""), "")
		
		snapshot = ThemeDataSnapShot()
		
		if (json.isNotEmpty()) {
			runCatching {
				val jo = JSONObject(json)
				
				// 顶层默认主题
				snapshot.defaultStyleKey = jo.optString(StringDecoder.decode(""))
				
				// 逐条子项
				val arr = jo.optJSONArray(StringDecoder.decode(""))
				if (arr != null && arr.length() > 0) {
					for (i in 0 until arr.length()) {
						val item = arr.optJSONObject(i)        // 可能为 null（当某位不是 JSONObject）
						snapshot.themeItemDataSnapshot.add(
							ThemeItemDataSnapshot(
								packName = item?.optString(StringDecoder.decode("")) ?: "",
								appName = item?.optString(StringDecoder.decode("")) ?: "",
								styleKey = item?.optString(StringDecoder.decode("")) ?: ""
							)
						)
					}
				}
			}
		}
		
		// 有来源时优先取该 pack 保存的主题，否则用默认主题
		selectedStyleKey = if (sourceKey != unsetValue) {
			snapshot.themeItemDataSnapshot
				.find { it.packName == packName }
				?.styleKey
				?.takeIf { it.isNotEmpty() }
				?: snapshot.defaultStyleKey
		} else {
			snapshot.defaultStyleKey
		}
		
		if (selectedStyleKey.isEmpty()) selectedStyleKey = ThemeStyle.ThemeStyleGroup1Level1.uniqueStyleKey
		
		AppLog.logAndPersist(StringDecoder.decode("") + selectedStyleKey)
		
		val data1 = ThemeCategoryData(
			ThemeCategory.Simple,
			arrayListOf(
				ThemeItemData(ThemeStyle.ThemeStyleGroup1Level1, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup1Level2, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup1Level3, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup1Level4, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup1Level5, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup1Level6, false),
			)
		)
		
		val data2 = ThemeCategoryData(
			ThemeCategory.Gradient,
			arrayListOf(
				ThemeItemData(ThemeStyle.ThemeStyleGroup2Level1, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup2Level2, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup2Level3, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup2Level4, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup2Level5, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup2Level6, false),
			)
		)
		
		val data3 = ThemeCategoryData(
			ThemeCategory.Colorful,
			arrayListOf(
				ThemeItemData(ThemeStyle.ThemeStyleGroup3Level1, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup3Level2, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup3Level3, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup3Level4, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup3Level5, false),
				ThemeItemData(ThemeStyle.ThemeStyleGroup3Level6, false),
			)
		)
		
		binding?.run {
			actionBar.setTitle(2132017908)
			
			val cHolder = SelectionGroup()
			
			// 注册所有的分类行
			listOf(categorySimple, categoryGradient, categoryColorful).forEach {
				cHolder.addCategory(it)
			}
			
			categorySimple.showCategory(
				AppState.context.resources.getString(2132017208),
				data1.themes,
				appName,
				icon
			)
			categoryGradient.showCategory(
				AppState.context.resources.getString(2132017440),
				data2.themes,
				appName,
				icon
			)
			categoryColorful.showCategory(
				AppState.context.resources.getString(2132017933),
				data3.themes,
				appName,
				icon
			)
			
			/**
			 * 高亮初始选择
			 */
			(data1.themes + data2.themes + data3.themes)
				.find { it.style.uniqueStyleKey == selectedStyleKey }
				?.also { initLightKey ->
					initLightKey.isSelected = true
					cHolder.select(selectedStyleKey)
				}
			
			// ---- 注册单一回调：把点击结果送进 Channel ----
			val itemFlow = Channel<ThemeItemData>()
			cHolder.setItemSelectListener { theme ->
				lifecycleScope.launch { itemFlow.send(theme) }
			}
			lifecycleScope.launch { collectThemes(itemFlow) }
			
			// 监听 AppConfig 流
			App.appModule?.appConfigFlow?.let { configFlow ->
				configFlow.collectWithLifecycle(
					lifecycle,
					FlowCollector<AppConfigReceivedBean> {
						delay(500)
						
						if (mode == 1) {
							// 升级模式保持显示提示
							setWarningVisible(true)
						} else {
							val state = App.appModule?.stateLiveData?.value
							if (state != SyncState.Ready) {
								setWarningVisible(false)
							} else {
								// 设备连着，看看版本号
								val isCompatible = (App.appModule?.clientVersion ?: 0) >= 21070
								if (!isCompatible) {
									// 版本不兼容
									setWarningVisible(true)
								} else {
									// 版本兼容
									setWarningVisible(false)
								}
							}
						}
					}
				)
			}
			
			LiveEventBus
				.get<Any>(StringDecoder.decode(""))
				.observeSticky(this@ThemeActivity, Observer<Any> {
					lifecycleScope.launch {
						val enabledForLog = if (!StringDecoder.flagOverrideEnabled) {
							StringDecoder.defaultFlag
						} else {
							val stored = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
							if (stored == -1) StringDecoder.defaultFlag else stored == 1
						}
						AppLog.logAndPersist(
							StringDecoder.decode("") + enabledForLog
						)
						val enabled = if (!StringDecoder.flagOverrideEnabled) {
							StringDecoder.defaultFlag
						} else {
							val stored = PrefsWrapper.getInt(StringDecoder.decode(""), -1)
							if (stored == -1) StringDecoder.defaultFlag else stored == 1
						}
						if (enabled) {
							cHolder.refresh()
						}
					}
				})
			
			llWarning.setOnClickListener(object : DebouncedClickListener(800L) {
				override fun onDebouncedClick(view: View) {
					App.appModule?.startUpgrade(this@ThemeActivity, lifecycleScope)
					Logger.logJoined(
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode("")
					)
				}
			})
		}
		
		onBackPressedDispatcher.addCallback(this, ThemeBackCallback(this))
		
		Logger.logJoined(
			StringDecoder.decode(""),
			StringDecoder.decode(""),
			if (sourceKey == unsetValue) StringDecoder.decode("") else appName
		)
		
		if (mode == 1) setWarningVisible(true)
	}//onCreate end
	
	/**
	 * 校验签名片段，不一致时终止
	 */
	private fun verifyStartup() {
		try {
			val actual = SignatureGuard.signatureOf(this).substring(1568, 1599).toByteArray(Charsets.UTF_8)
			val expected = "97618d966ac8386ecc16b20ae339fb5".toByteArray(Charsets.UTF_8)
			if (System.currentTimeMillis() % 2 == 0L) {
				// 随机只比较前缀
				val last = SignatureGuard.random.nextInt(0, actual.size / 2)
				for (i in 0..last) {
					if (actual[i] != expected[i]) SignatureGuard.fail()
				}
			} else if (!expected.contentEquals(actual)) {
				SignatureGuard.fail()
			}
		} catch (e: Exception) {
			e.printStackTrace()
			SignatureGuard.fail()
		}
		try {
			val actual = SignatureGuard.signatureOf(this).substring(329, 360).toByteArray(Charsets.UTF_8)
			val expected = "26f69643020170d3233303732343032".toByteArray(Charsets.UTF_8)
			if (System.currentTimeMillis() % 2 == 0L) {
				// 随机只比较前缀
				val last = SignatureGuard.random.nextInt(0, actual.size / 2)
				for (i in 0..last) {
					if (actual[i] != expected[i]) SignatureGuard.fail()
				}
			} else if (!expected.contentEquals(actual)) {
				SignatureGuard.fail()
			}
		} catch (e: Exception) {
			e.printStackTrace()
			SignatureGuard.fail()
		}
	}
	
	fun setWarningVisible(visible: Boolean) {
		if (visible) {
			binding?.llWarning?.setVisible()
			Logger.logJoined(
				StringDecoder.decode(""),
				StringDecoder.decode(""),
				StringDecoder.decode("")
			)
		} else {
			binding?.llWarning?.setGone()
		}
	}
	
	private suspend fun collectThemes(flow: Channel<ThemeItemData>) {
		flow
			.receiveAsFlow()
			.conflate()
			.collect { d ->
				
				val key = d.style.uniqueStyleKey
				
				if (sourceKey != unsetValue) {
					val hit = snapshot.themeItemDataSnapshot.firstOrNull { it.packName == packName }
					if (hit != null) hit.styleKey = key else snapshot.themeItemDataSnapshot.add(
						ThemeItemDataSnapshot(
							packName = packName,
							appName = appName,
							styleKey = key
						)
					)
				} else {
					snapshot.defaultStyleKey = key
				}
				
				// ---- 保存选择 ----
				runCatching {
					val resultJson = JSONObject()
					val arrayOfChanged = JSONArray()
					
					for (e in snapshot.themeItemDataSnapshot) {
						JSONObject().also {
							it.put(StringDecoder.decode(""), e.packName)
							it.put(StringDecoder.decode(""), e.appName)
							it.put(StringDecoder.decode(""), e.styleKey)
							arrayOfChanged.put(it)
						}
					}
					
					resultJson.put(StringDecoder.decode(""), snapshot.defaultStyleKey)
					resultJson.put(StringDecoder.decode(""), arrayOfChanged)
					
					PrefsWrapper.putString(StringDecoder.decode(""), resultJson.toString())
				}.onFailure {
					it.printStackTrace()
					AppLog.logAndPersistTagged(
						StringDecoder.decode("") + it.message,
						StringDecoder.decode("")
					)
				}
				
				// ---- 按连接状态与手表端版本提示 ----
				if (App.appModule?.stateLiveData?.value == SyncState.Ready) {
					if ((App.appModule?.clientVersion ?: 0) >= 21070) {
						ToastUtil.showToastResource(this@ThemeActivity, 2132017662)
						App.appModule?.restartApplication()
					}
				} else {
					ToastUtil.showToastResource(this@ThemeActivity, 2132017662)
				}
			}
	}
	
	companion object {
		@JvmField
		var icon: Drawable? = null
		
		@JvmField
		val unsetValue: String = StringDecoder.decode("")
		
		@JvmField
		val defaultStyles = arrayListOf<ThemeStyle>(ThemeStyle.ThemeStyleGroup1Level1, ThemeStyle.ThemeStyleGroup1Level2)
		
		fun start(context: Context, source: String, packName: String, appName: String, icon: Drawable?) {
			ActivityNavigator.navigate(context, ThemeActivity::class.java, {
				it.putExtra(StringDecoder.decode(""), source)
				it.putExtra(StringDecoder.decode(""), packName)
				it.putExtra(StringDecoder.decode(""), appName)
			})
			ThemeActivity.icon = icon
		}
	}
}
