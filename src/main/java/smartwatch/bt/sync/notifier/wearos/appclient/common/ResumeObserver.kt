package smartwatch.bt.sync.notifier.wearos.appclient.common

import ads.banner.BannerAdListener
import ads.banner.BannerManager
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 页面生命周期监听器。
 * @param resumeRunner 回到前台时包装加载动作的回调。
 * @param holder 广告管理器持有者。
 * @param activity 当前页面实例。
 * @param banner 广告监听器。
 * @param owner 销毁时从其上移除观察者的生命周期持有者。
 */
class ResumeObserver(
    private val resumeRunner: ((() -> Unit) -> Unit)?,
    private val holder: BannerManager,
    private val activity: Activity,
    private val banner: BannerAdListener,
    private val owner: LifecycleOwner
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val r = resumeRunner
        if (r != null) r { holder.loader.loadAd(activity, banner) } else holder.loader.loadAd(activity, banner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        holder.listener = null
        holder.loader.unregisterListener(banner)
        holder.autoLoadObserver?.let { runCatching { this.owner.lifecycle.removeObserver(it) } }
    }
}
