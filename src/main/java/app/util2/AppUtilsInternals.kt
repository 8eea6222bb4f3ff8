package app.util2

import adsclient.TesterCreator
import adsdebug.DebugLogUpdater
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.os.Process
import android.os.Trace
import android.provider.Settings
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import com.amplifyframework.core.R
import com.google.android.gms.internal.ads.zzbdx
import com.google.android.gms.internal.ads.zzcas
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcav
import com.google.android.gms.internal.ads.zzcbj
import com.google.android.gms.internal.measurement.zzoj
import compat.Equality
import config.ListHolder
import config.OptionsProvider
import dns.Resolver
import errors.RestXmlError
import factory.MapFactory
import instantapps.InstantAppChecker
import platform.BuildUtils
import publish.AsyncPublisher
import restxml.ErrorFields
import results.StringBuilderKt
import source.Publisher
import util.AppOpsHelper
import util.PermissionHelper
import wrapper.PublisherImpl
import xml.LogStore
import xml.PrefStore
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.TreeMap

// Library internals that R8 merged into AppUtils, moved out of AppUtils.kt verbatim; this file stays out of the
// build. They are ExoPlayer's Assertions, TraceUtil and HtmlUtils colour, AndroidX's PermissionChecker and
// RecyclerView attributes, AppCompat's hint helper, Play services' instant-app check and measurement options, the
// Mobile Ads SDK's debug-log updater and tester creator, OkHttp's system DNS, a TreeMap factory, an Android-vendor
// check, a publisher wrapper and the AWS SDK's restXml error parser; nothing in the app calls them. The app's part
// (the notification settings) is in AppUtils.kt.

class AppUtils constructor() : OptionsProvider, Resolver, MapFactory, zzcav {
    companion object {
        @JvmField
        var appContext: Context? = null
        @JvmField
        var instantAppCache: Boolean? = null
        @JvmField
        val instance = AppUtils()
        @JvmField
        val attrs = intArrayOf(
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
        )
        @JvmField
        val secondInstance = AppUtils()

        @JvmStatic
        fun beginTrace(
            sectionName: String?
        ) {
            if (BuildUtils.sdkInt >= 18) {
                Trace.beginSection(sectionName);
            }
        }

        @JvmStatic
        fun checkArgument(
            errorMessage: kotlin.String?,
            expression: Boolean
        ) {
            if (!expression) {
                throw java.lang.IllegalArgumentException(
                    java.lang.String.valueOf(
                        errorMessage
                    )
                );
            }
        }

        @JvmStatic
        fun checkArgument(
            expression: Boolean
        ) {
            if (!expression) {
                throw java.lang.IllegalArgumentException();
            }
        }

        @JvmStatic
        fun checkIndex(
            index: Int,
            size: Int
        ) {
            if (index < 0 || index >= size) {
                throw java.lang.IndexOutOfBoundsException();
            }
        }

        @JvmStatic
        fun checkNotNull(
            reference: kotlin.Any?,
            errorMessage: kotlin.String?
        ) {
            if (reference == null) {
                throw java.lang.NullPointerException(
                    errorMessage
                );
            }
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed.
        @JvmStatic
        fun checkSelfPermission(
            context: Context,
            permission: kotlin.String
        ): Int {
            val pid = Process.myPid();
            val uid = Process.myUid();
            var packageName: kotlin.String? = context.getPackageName();
            val checkPermission = context.checkPermission(permission, pid, uid);
            var opResult = -1;
            if (checkPermission != -1) {
                val op = PermissionHelper.permissionToOp(permission);
                if (op != null) {
                    if (packageName == null) {
                        val packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return opResult;
                        }
                        packageName = packagesForUid[0];
                    }
                    val myUid = Process.myUid();
                    val ownPackageName = context.getPackageName();
                    var mode: Int;
                    if (myUid == uid && Equality.areEqual(ownPackageName, packageName)) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOpsManager = AppOpsHelper.getAppOpsManager(context);
                            mode = AppOpsHelper.checkOp(appOpsManager, op, Binder.getCallingUid(), packageName);
                            if (mode == 0) {
                                mode = AppOpsHelper.checkOp(appOpsManager, op, uid, AppOpsHelper.getOpPackageName(context));
                            }
                        } else {
                            mode = PermissionHelper.noteOp(
                                PermissionHelper.getSystemService(context, AppOpsManager::class.java),
                                op,
                                packageName
                            );
                        }
                    } else {
                        mode = PermissionHelper.noteOp(
                            PermissionHelper.getSystemService(context, AppOpsManager::class.java),
                            op,
                            packageName
                        );
                    }
                    if (mode != 0) {
                        return -2;
                    }
                }
                opResult = 0;
            }
            return opResult;
        }

        @JvmStatic
        fun checkState(
            expression: Boolean
        ) {
            if (!expression) {
                throw java.lang.IllegalStateException();
            }
        }

        @JvmStatic
        fun checkStateNotNull(
            reference: kotlin.Any?
        ) {
            if (reference == null) {
                throw java.lang.IllegalStateException();
            }
        }

        @JvmStatic
        fun checkStateNotNullMessage(
            reference: kotlin.Any?,
            errorMessage: kotlin.String?
        ) {
            if (reference == null) {
                throw java.lang.IllegalStateException(
                    java.lang.String.valueOf(
                        errorMessage
                    )
                )
            }
        }

        @JvmStatic
        fun endTrace() {
            if (BuildUtils.sdkInt >= 18) {
                Trace.endSection();
            }
        }

        @JvmStatic
        fun isAndroidProject(): Boolean {
            return "The Android Project".equals(System.getProperty("java.vendor"))
        }

        // The result is cached per application context.
        @JvmStatic
        @Synchronized
        fun isInstantApp2(
            context: Context
        ): Boolean {
            val applicationContext: Context = context.getApplicationContext();
            val cachedContext: Context? = appContext;
            if (cachedContext != null) {
                val cachedResult: Boolean? = instantAppCache;
                if (cachedResult != null && cachedContext === applicationContext) {
                    return cachedResult;
                }
            }
            instantAppCache = null;
            if (InstantAppChecker.isSupported()) {
                val instantApp = applicationContext.getPackageManager().isInstantApp();
                instantAppCache = instantApp;
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantAppCache = true;
                } catch (exception: ClassNotFoundException) {
                    instantAppCache = false;
                }
            }
            appContext = applicationContext;
            return instantAppCache!!
        }

        @JvmStatic
        fun wrapPublisher(
            publisher: Publisher?
        ): AsyncPublisher {
            var publisher2: AsyncPublisher;
            if (publisher !is PublisherImpl) {
                publisher2 = PublisherImpl(publisher);
            } else {
                publisher2 = publisher;
            }
            return publisher2;
        }

        @JvmStatic
        fun applyHintText(
            view: View,
            editorInfo: EditorInfo,
            inputConnection: InputConnection?
        ) {
            if (inputConnection != null && editorInfo.hintText == null) {
                var parent: ViewParent? = view.getParent();
                while (parent is View) {
                    if (parent is WithHint) {
                        editorInfo.hintText = (parent as WithHint).getHint();
                        return;
                    }
                    parent = parent.getParent();
                }
            }
        }

        @JvmStatic
        fun parseRestXmlError(
            payload: ByteArray
        ): RestXmlError {
            val rootStartTag: LogStore = PrefStore.xmlTagReader(payload);
            var result: Result<ErrorFields> = runCatching {
                val rootName: kotlin.String = rootStartTag.tagName();
                if (rootName != "ErrorResponse" && rootName != "Error") {
                    throw java.lang.IllegalStateException("expected restXml error response with root tag of <ErrorResponse> or <Error>".toString());
                }
                val element: LogStore;
                if (rootStartTag.tagName() == "ErrorResponse") {
                    element = rootStartTag.nextTag()
                        ?: throw java.lang.IllegalStateException("expected more tags after <ErrorResponse>".toString());
                } else {
                    element = rootStartTag;
                }
                var message: kotlin.String? = null;
                var requestId: kotlin.String? = null;
                var code: kotlin.String? = null;
                if (element.tagName() == "Error") {
                    while (true) {
                        val element2: LogStore = element.nextTag() ?: break;
                        when (element2.tagName()) {
                            "Message" -> message = PrefStore.readText(element2)
                            "RequestId" -> requestId = PrefStore.readText(element2)
                            "Code" -> code = PrefStore.readText(element2)
                            "message" -> message = PrefStore.readText(element2)
                        }
                        element2.drop();
                    }
                }
                // Fall back to a RequestId tag directly under the root.
                if (requestId == null) {
                    while (true) {
                        val tag: LogStore = rootStartTag.nextTag() ?: break
                        if (tag.tagName() == "RequestId") {
                            requestId = PrefStore.readText(tag)
                        }
                    }
                }
                ErrorFields(requestId, code, message)
            }
            val t: Throwable? = result.exceptionOrNull()
            if (t != null) {
                result = StringBuilderKt.failureOf("Unable to deserialize RestXml error", t)
            }
            val errorFields = result.getOrThrow()
            val message = errorFields.message
            return RestXmlError(
                errorFields.code,
                message,
                errorFields.requestId
            )
        }

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            return BuildUtils.format(
                "rgba(%d,%d,%d,%.3f)",
                java.lang.Integer.valueOf(Color.red(color)),
                java.lang.Integer.valueOf(Color.green(color)),
                java.lang.Integer.valueOf(Color.blue(color)),
                java.lang.Double.valueOf(Color.alpha(color) / 255.0)
            );
        }

        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            val ignored = zzcas.zza;
            if (zzbdx.zza.zze() as Boolean) {
                var z = false;
                try {
                    if (Settings.Global.getInt(
                            context.getContentResolver(),
                            "development_settings_enabled",
                            0
                        ) != 0
                    ) {
                        z = true;
                    }
                    if (!z) {
                        return;
                    }
                } catch (e: java.lang.Exception) {
                    zzcat.zzk("Fail to determine debug setting.", e);
                    return;
                }
                if (!zzcas.zzl()) {
                    val future = DebugLogUpdater(context).updateEnablement();
                    zzcat.zzi("Updating ad debug logging enablement.");
                    zzcbj.zza(
                        future,
                        "AdDebugLogUpdater.updateEnablement"
                    );
                }
            }
        }

    }
    override fun resolve(
        hostname: String
    ): List<InetAddress> {
        try {
            var allByName = InetAddress.getAllByName(hostname);
            return allByName.toList();
        } catch (e: NullPointerException) {
            var throwable: Throwable = UnknownHostException("Broken system behaviour for dns lookup of $hostname");
            throwable.initCause(e);
            throw throwable;
        }
    }

    override fun createMap(): Any {
        return TreeMap<kotlin.Any?, kotlin.Any?>();
    }

    override fun createDefaultOptions(): Any {
        var list = ListHolder.list;
        return zzoj.zzn();
    }

    override fun zza(
        binder: Any?
    ): Any? {
        var iTesterCreator: TesterCreator?;
        var queryLocalInterface: IInterface?;
        if (binder == null) {
            iTesterCreator = null;
        } else {
            queryLocalInterface = (binder as IBinder).queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
            if (queryLocalInterface is TesterCreator) {
                iTesterCreator = queryLocalInterface as? TesterCreator;
            } else {
                iTesterCreator = TesterCreator(binder);
            }
        }
        return iTesterCreator;
    }

}
