package app.dialog

// Moved out of NotificationPermissionDialog.kt (requestNotificationPermission, after `val viewlogic = …`): the
// pending task is androidx.appcompat.widget.r1_2, one of R8's merged "action id" runnables, which, like
// androidx.activity.ActionRunnable, hold app and library branches side by side; its action 12 acts on this dialog,
// so it is the app's own. But r1_2 is in no file of the tree (VideoPlayerView's r1_2(this, 13) lacks it too): it
// needs r1_2, a class the first commit lacks. Its field stays in the dialog as a Runnable that nothing sets.
// Kept verbatim; this file stays out of the build.
/*
  private var pendingTask: androidx.appcompat.widget.r1_2? = null
    pendingTask = androidx.appcompat.widget.r1_2(this, 12)
*/
