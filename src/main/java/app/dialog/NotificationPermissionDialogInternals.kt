package app.dialog

// Moved out of NotificationPermissionDialog.kt (requestNotificationPermission, after `val viewlogic = …`): the
// pending task is an obfuscated library class (androidx.appcompat.widget.r1_2, action 12). Its field is kept in the
// dialog as a Runnable. Kept verbatim; this file stays out of the build.
/*
  private var pendingTask: androidx.appcompat.widget.r1_2? = null
    pendingTask = androidx.appcompat.widget.r1_2(this, 12)
*/
