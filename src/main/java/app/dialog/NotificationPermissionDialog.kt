package app.dialog

import android.content.DialogInterface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.AppLog
import app.common.PrefsWrapper
import app.databinding.DialogSysNotifyPermissionsBinding
import app.state.AdState
import app.ui.base.BaseBottomSheet
import app.view.ext.DebouncedClickListener
import ads.banner.NotificationHelper2
import app.bluetooth.sync.PermissionUtils
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class NotificationPermissionDialog : BaseBottomSheet<DialogSysNotifyPermissionsBinding>() {
  private var permissionRequested = false
  var permissionRequester: PermissionUtils.Companion.PermissionRequester? = null
  var pendingTask: Runnable? = null

  /**
   * Opens the system notification settings and starts a background check
   * that watches whether notifications have been enabled.
   */
  fun requestNotificationPermission() {
    permissionRequested = true
    NotificationHelper2
        .openNotificationSettings(requireContext())
    val viewlogic = { isViewReady() && NotificationHelper2.notificationsEnabled(context) }
    AppLog.logAndPersistTagged(
        StringDecoder.decode("") +
            (pendingTask == null),
        StringDecoder.decode("")
    )
    lifecycleScope.launch(Dispatchers.Main) { checkBackground(this@NotificationPermissionDialog, viewlogic) }
  }

  /**
   * Inflates the layout and binds its views to a [DialogSysNotifyPermissionsBinding].
   *
   * Throws a [NullPointerException] naming the first required view that is missing.
   */
  override fun createBinding(
      inflater: LayoutInflater,
      container: ViewGroup?
  ): DialogSysNotifyPermissionsBinding {
    val view = inflater.inflate(R.layout.dlg_sys_notify_permissions, container, false)
    var id = R.id.bottomSpace
    if (StringDecoder.findChildView<Space>(R.id.bottomSpace, view) != null) {
      id = R.id.btnAction
      val btnAction = StringDecoder.findChildView<AppCompatTextView>(R.id.btnAction, view)
      if (btnAction != null) {
        id = R.id.ivMain
        if (StringDecoder.findChildView<ImageView>(R.id.ivMain, view) != null) {
          id = R.id.tvAction
          val tvAction = StringDecoder.findChildView<TextView>(R.id.tvAction, view)
          if (tvAction != null) {
            id = R.id.tvSubTitle
            if (StringDecoder.findChildView<TextView>(R.id.tvSubTitle, view) != null) {
              id = R.id.tvTitle
              if (StringDecoder.findChildView<TextView>(R.id.tvTitle, view) != null) {
                return DialogSysNotifyPermissionsBinding(view as LinearLayoutCompat, btnAction, tvAction)
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException(
        StringDecoder.decode("") + resourceName
    )
  }

  /**
   * Underlines the secondary action text and sets the click listeners
   * of the action and secondary action views.
   *
   * On Android 13+ the action button requests the notification permission
   * (or opens the notification settings once it was already asked for);
   * on older versions it opens the settings unless notifications are enabled.
   */
  override fun bindViews() {
    binding?.tvAction?.let { binding ->
      val ssb = SpannableStringBuilder()
      val start = ssb.length
      ssb.append(util.StringDecoder.getString(R.string.ap_fl))
      ssb.setSpan(UnderlineSpan(), start, ssb.length, SPAN_INCLUSIVE_INCLUSIVE)
      binding.text = SpannedString(ssb)
    }
    binding?.btnAction?.setOnClickListener(
        object : DebouncedClickListener(800) {
          override fun onDebouncedClick(v: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              val shouldShow = PrefsWrapper.getBoolean(
                  StringDecoder.decode(""),
                  false
              ) && !NotificationHelper2
                  .notificationsEnabled(requireContext())
              if (shouldShow) {
                this@NotificationPermissionDialog.requestNotificationPermission()
                return
              }
              permissionRequester?.requestPermissions(
                  arrayOf(StringDecoder.decode("")),
                  DialogDismissAction(this@NotificationPermissionDialog),
                  PermissionGrantResultHandler(this@NotificationPermissionDialog)
              )
              this@NotificationPermissionDialog.dismissInternal()
            } else {
              if (context != null) {
                if (NotificationHelper2
                        .notificationsEnabled(requireContext())
                ) {
                  openAppSettings()
                  this@NotificationPermissionDialog.dismissInternal()
                } else this@NotificationPermissionDialog.requestNotificationPermission()
              }
            }
          }
        })
    binding?.tvAction?.setOnClickListener(
        object : DebouncedClickListener(800) {
          override fun onDebouncedClick(v: View) {
            openAppSettings()
            this@NotificationPermissionDialog.dismissSafely()
          }
        },
    )
  }

  /**
   * Displays the dialog and marks it as showing.
   *
   * @param manager the [FragmentManager] used to handle the fragment transaction.
   * @param tag the tag to be used for the fragment in the fragment manager.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, tag)
    AdState.notifyDialogShowing = true
  }

  /**
   * Handles the event when the dialog is cancelled by calling [openAppSettings].
   *
   * @param dialog The dialog interface instance that is being cancelled.
   */
  override fun onCancelled(dialog: DialogInterface) {
    super.onCancelled(dialog)
    openAppSettings()
  }

  /**
   * Handles the dismissal of the dialog by marking it as no longer showing.
   *
   * @param dialog The dialog instance that is being dismissed.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    AdState.notifyDialogShowing = false
  }

  /**
   * After returning from a permission request, checks whether notifications
   * are enabled and, if so, continues and closes the dialog.
   */
  override fun onResume() {
    super.onResume()
    if (permissionRequested) {
      permissionRequested = false
      val notificationsEnabled = NotificationHelper2.notificationsEnabled(context)
      if (notificationsEnabled) {
        openAppSettings()
        dismissInternal()
      }
    }
  }

  companion object {
     const val requestId = 0

    /**
     * Shows the follow-up dialog; a failure is only printed.
     */
    @JvmStatic
    fun openAppSettings() {
      runCatching {
        PermissionGuideDialog(UiState.Empty).showAs(StringDecoder.decode(""))
      }.onFailure {
        it.printStackTrace()
      }
    }
  }
}
