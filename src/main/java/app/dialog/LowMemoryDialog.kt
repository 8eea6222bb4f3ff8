package app.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import util.StringDecoder as CoreUtils
import app.databinding.LowMemoryBinding
import app.permission.PermissionManager
import app.ui.base.BaseBottomSheet
import app.view.ext.DebouncedClickListener
import wearos.smart.watch.bt.sync.notifier.R

/**
 * LowMemoryDialog
 *
 * Dialog shown when system memory is low.
 */
class LowMemoryDialog : BaseBottomSheet<LowMemoryBinding>() {

  companion object {
    val ARG_MEMORY_SIZE: String = CoreUtils.decrypt("")
    val ARG_LEVEL: String = CoreUtils.decrypt("")

    fun newInstance(memoryGiB: Float, level: Int): LowMemoryDialog {
      val b = Bundle()
      b.putFloat(ARG_MEMORY_SIZE, memoryGiB)
      b.putInt(ARG_LEVEL, level)
      val dialog = LowMemoryDialog()
      dialog.setArguments(b)
      return dialog
    }
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.dlg_low_memory_notice, container, false)
    var id = R.id.ivTitle
    if ((CoreUtils.findChildViewById(R.id.ivTitle, view) as ImageView?) != null) {
      id = R.id.tvAction
      val tvAction = CoreUtils.findChildViewById(R.id.tvAction, view) as TextView?
      if (tvAction != null) {
        id = R.id.tv_space
        val tvSpace = CoreUtils.findChildViewById(R.id.tv_space, view) as TextView?
        if (tvSpace != null) {
          id = R.id.tv_subTitle
          if ((CoreUtils.findChildViewById(R.id.tv_subTitle, view) as TextView?) != null) {
            id = R.id.tv_title
            if ((CoreUtils.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
              return LowMemoryBinding(view as ConstraintLayout, tvAction, tvSpace)
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException(
      CoreUtils.decrypt("") + resourceName
    )
  }

  override fun bindViews() {
    // Set message
    val args = getArguments()
    if (args != null) {
      val memoryGiB = args.getFloat(ARG_MEMORY_SIZE, 0.0f).toInt()
      val level = args.getInt(ARG_LEVEL, 0)

      val message = StringBuilder()
          .append(getString(2132017612, memoryGiB.toString()))
          .append(CoreUtils.decrypt(""))
          .append("\n")
          .append(getString(2132017392, level.toString() + CoreUtils.decrypt("")))

      binding?.tvSpace?.text = message.toString()
    }

    // Action button: leave the app through a system screen, then close
    binding?.tvAction?.setOnClickListener(object : DebouncedClickListener(800L) {
      override fun onDebouncedClick(v: View) {
        val activity = getActivity()
        if (activity != null) {
          try {
            if (TextUtils.equals("huawei", PermissionManager.getInstance().manufacturer)) {
              val intent = Intent(CoreUtils.decrypt(""))
              if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent)
              } else {
                startFallbackActivity(activity)
              }
            } else {
              startFallbackActivity(activity)
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
          dismissInternal()
          activity.finish()
        }
      }
    })
  }

  override fun shouldCancelOnTouchOutside(): Boolean = false

  private fun startFallbackActivity(activity: FragmentActivity) {
    val intent = Intent(CoreUtils.decrypt(""))
    intent.addCategory(CoreUtils.decrypt(""))
    intent.setType(CoreUtils.decrypt(""))
    activity.startActivity(intent)
  }
}
