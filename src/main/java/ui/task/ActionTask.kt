package ui.task

import adapter.BindingViewHolder
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.storage.TransferState
import com.amplifyframework.storage.s3.transfer.TransferListener
import com.amplifyframework.storage.s3.transfer.TransferRecord
import com.amplifyframework.storage.s3.transfer.TransferStatusUpdater
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.theme.ThemeCategoryLayout
import smartwatch.bt.sync.notifier.wearos.common.data.ThemeItemData

/** Runs one of several small callbacks, chosen by [kind], on [first], [second] and [third]. */
class ActionTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val wrapper = first as CaptureSessionCompat.StateCallbackWrapper
        SurfacePreparedCompat.onSurfacePrepared(wrapper.callback, second as CameraCaptureSession, third as Surface)
      }
      1 -> TransferStatusUpdater.d(first as TransferRecord, second as TransferListener, third as TransferState)
      else -> {
        var layout = first as ThemeCategoryLayout
        var holder: RecyclerView.ViewHolder = second as BindingViewHolder
        var data = third as ThemeItemData
        val itemView = holder.itemView
        layout.scrollHelper.scrollTo(itemView)
        data.isSelected = true
        layout.itemSelectListener?.invoke(data)
      }
    }
  }
}
