package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

// Cut from FeedbackActivity.onCreate (kept out of the build): rootCrashed() is declared nowhere in
// the project or its libraries.
        (binding as ListScreenBinding?)?.root?.post {
            rootCrashed()
        }
