/*
 * Archives the attachment files, then always posts sendFeedback to the main handler. That step
 * closes the progress dialog and turns the archive into a FileProvider URI, or the fallback file
 * when the archive is absent. It then launches a multi-attachment send intent, trying a preferred
 * mail package first and then any handler. The launch outcome reaches the feedback controller's
 * view when a listener is set.
 */
package app.feedback

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import java.io.File
import app.common.AppState
import app.util.IndexedAction

class SendLogTask(
    val progressDialog: Dialog?,
    val context: Context,
    val listener: IndexedAction?,
    val filePath: String,
    val recipient: String,
    val subject: String,
    val body: String,
    val fallbackPath: String,
    val attachmentPaths: List<String>
) : Runnable {
    val newTask = false

    override fun run() {
        try {
            try {
                // Archive errors are only logged; the finally block still schedules sendFeedback,
                // so the dialog is dismissed and a result is reported.
                LogArchiver.archive(attachmentPaths, filePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            // Dialog, startActivity and view calls run on the main handler's thread, after
            // archiving has finished or failed.
            AppState.mainHandler.post { this.sendFeedback() }
        }
    }

    private fun sendFeedback() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()

        val file = File(filePath)
        var attachmentPath: Uri? = null

        // The fallback is used only when the archive file is missing, not when a URI for an
        // existing archive cannot be built.
        if (file.exists()) {
            // Authority is the application package name plus .provider; if no matching provider
            // covers the file, getUriForFile throws and the mail is sent without an attachment.
            val auth = context.getApplicationContext().packageName + ".provider"
            try {
                attachmentPath = FileProvider.getUriForFile(context, auth, file)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (File(fallbackPath).exists()) {
            val fileFallback = File(fallbackPath)
            val auth = context.getApplicationContext().packageName + ".provider"
            try {
                attachmentPath = FileProvider.getUriForFile(context, auth, fileFallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Holds zero or one URI; an empty list still produces a text-only mail.
        val uris = ArrayList<Uri>()
        if (attachmentPath != null) {
            uris.add(attachmentPath)
        }

        val success = sendEmail(uris)
        listener?.let {
            (it.controller as FeedbackController).view?.onSubmitResult(success)
        }
    }

    private fun sendEmail(uris: ArrayList<Uri>): Boolean {
        try {
            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("application/octet-stream")
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

            // The first installed package of the two is targeted; with neither, any app handling
            // the intent may resolve it.
            if (isInstalled("com.google.android.gm")) {
                emailIntent.setPackage("com.google.android.gm")
            } else if (isInstalled("com.android.email")) {
                emailIntent.setPackage("com.android.email")
            }

            // newTask is always false, so NEW_TASK is added exactly when context is not an
            // Activity, which Android requires for starting activities from such contexts.
            if (newTask || context !is Activity) {
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()

            // Retry without a preferred mail app.
            try {
                // The retry leaves the target package unset so any app handling the send action
                // can take it.
                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                    .setType("application/octet-stream")
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                    .putExtra(Intent.EXTRA_SUBJECT, subject)
                    .putExtra(Intent.EXTRA_TEXT, body)
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

                if (newTask || context !is Activity) {
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(emailIntent)
            } catch (e2: ActivityNotFoundException) {
                e2.printStackTrace()
                // false only when both launches fail; true means an activity started, not that
                // mail was delivered.
                return false
            }

            return true
        }

        return true
    }

    private fun isInstalled(packName: String): Boolean {
        if (TextUtils.isEmpty(packName)) {
            return false
        }
        return try {
            // Any exception, typically NameNotFoundException for an absent package, counts as not
            // installed.
            context.packageManager.getApplicationInfo(packName, PackageManager.GET_UNINSTALLED_PACKAGES)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
