/*
 * Fetches a per-device permission config over HTTP, stores it, and turns it into the settings
 * intents and guide pages used to ask for battery-optimization exemption, auto-start and usage
 * access. fetchConfig resolves the host once from an asset and caches it in PermissionHolder. It
 * requests that host with GuideParams appended, optionally passes the body through Decoder, and
 * parses it with ActivityNavigator.parseConfig. On code 200 it saves the body, and
 * applyVendorConfig picks a manufacturer-specific AutoStartStrategy that fills the PermissionInfo
 * fields. showGuide and openPermissionSettings later read those fields to launch either
 * AppGuideActivity or a system settings screen, and progress is reported through LiveData values
 * that can be posted from any thread.
 */
package app.permission;

import navigation.ActivityNavigator;

import android.permission.guide.AppGuideActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.CallbackAdapter;

import dev.rotech.decode.Decoder;

import autostart.AutoStartBase;
import autostart.AutoStartIntentResolver;
import autostart.AutoStartStrategy;
import autostart.DualIntentStrategy;
import autostart.ExtraPackageStrategy;
import autostart.GenericAutoStart;
import autostart.GuardedStrategy;
import autostart.HuaweiStrategy;
import autostart.LenovoStrategy;
import autostart.OppoStrategy;
import autostart.SamsungIntentResolver;
import autostart.DefaultIntentResolver;
import autostart.VivoIntentResolver;
import autostart.PackageIntentResolver;

import model.GuideParams;
import permission.ConfigResponse;
import permission.PermissionInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance; the static helpers also read the
 * singleton's manufacturer.
 */
public final class PermissionManager {

    /**
     * Static, so observers see the outcome of the latest fetchConfig: true after a code-200 config
     * was parsed and saved, false when parsing gave any other code.
     */
    public static final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>(); //配置获取结果

    /**
     * Posted true when showGuide starts AppGuideActivity, and false when it falls back to
     * launching the permission intent directly.
     */
    public final MutableLiveData<Boolean> guideLiveData = new MutableLiveData<>(); //引导页展示情况
    public final MutableLiveData<Integer> typeLiveData = new MutableLiveData<>();
    /**
     * Starts false in the constructor and becomes true only at the end of applyVendorConfig, once
     * the PermissionInfo fields are filled.
     */
    public final MutableLiveData<Boolean> readyLiveData = new MutableLiveData<>(); //数据是否就绪

    public static final List<String> labels = Arrays.asList("全部下载", "只有自启", "只有电池优化", "电池优化+下载自启", "电池优化+直跳自启", "关闭");

    public static PermissionManager instance;
    /**
     * Appended to "permission_host_" to form the JSON key looked up in the host asset, giving
     * "permission_host_lp" by default.
     */
    public String keySuffix = "lp";
    /**
     * Overwritten by each fetchConfig call and copied into the PermissionInfo handed to the guide
     * page as its sourceTag.
     */
    public String tag;

    /**
     * Synchronized so concurrent first calls from different threads still create a single
     * instance.
     */
    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Acts as a switch: when null, readAsset returns an empty string and fetchConfig parses the
     * raw HTTP body without decoding.
     */
    public CallbackAdapter config;

    /**
     * Wall-clock milliseconds of the last successful fetch, also saved under last_check_time.
     */
    public Long lastCheckTime;
    /**
     * These four stay null until applyVendorConfig runs; the strategy may still leave the first
     * three null.
     */
    public PermissionInfo firstPermissionInfo;
    public PermissionInfo protectPermissionInfo;
    public PermissionInfo autoStartPermissionInfo;
    public PermissionInfo usageAccessInfo;

    public PermissionManager() {
        // 设置观察数据未初始化的初始值
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // LiveData.setValue is only allowed on the main thread, so construction on any other
            // thread has to post the initial value instead.
            readyLiveData.setValue(false);
        } else {
            readyLiveData.postValue(false);
        }

        // Computed once per instance, so the strategy choice and the huawei/vivo branches all see
        // the same normalized key.
        manufacturer = normalizeManufacturer();
    }

    /**
     * Does blocking network I/O, so it has to run off the main thread; success or failure is
     * reported by posting to resultLiveData, not returned.
     */
    public final void fetchConfig(Context context, String tag) {
        this.tag = tag;
        String packageName = context.getPackageName(); // 包名
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // labelRes is 0 when the label was given as a literal string, in which case
        // nonLocalizedLabel holds it.
        String appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId); // app_name

        GuideParams guideParams = new GuideParams(context, packageName, appName, tag);

        // 读取 host 配置
        PermissionHolder dataHolder = PermissionHolder.getInstance();

        // The host is resolved only once per process: after the first call, payload holds a
        // String, even an empty one, and the asset is not read again.
        if (dataHolder.payload == null) {
            String realHostKey = "permission_host_" + getInstance().keySuffix;
            String realHost = "";
            try {
                // Any failure reading or parsing the asset leaves realHost empty, and that empty
                // value is what gets cached.
                String hostResponse = getInstance().readAsset(context, "host");

                JSONObject jsonObject = new JSONObject(hostResponse);
                if (jsonObject.has(realHostKey)) {
                    realHost = jsonObject.optString(realHostKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dataHolder.payload = realHost;
        }

        String targetUrl = (String) dataHolder.payload;

        String response = "";
        // An empty host skips the request entirely, leaving response as "" for the decode and
        // parse steps.
        if (!TextUtils.isEmpty(targetUrl)) {
            HttpURLConnection connection = null;
            InputStreamReader in = null;
            try {
                // 连接机型配置
                // 读取配置
                URL obtainUrl = new URL(targetUrl + guideParams);
                connection = (HttpURLConnection) obtainUrl.openConnection();
                // 连接超时时间
                connection.setConnectTimeout(10 * 1000);
                // 数据读取超时时间
                connection.setReadTimeout(10 * 1000);
                connection.setRequestMethod("GET");
                // Any status other than 200 leaves response empty; a 200 body is read in 2048-char
                // chunks until end of stream.
                if (connection.getResponseCode() == 200) {
                    StringBuffer jsonBuffer = new StringBuffer();
                    in = new InputStreamReader(connection.getInputStream());
                    char[] tempChars = new char[2048];
                    int charRead = 0;
                    while ((charRead = in.read(tempChars)) != -1) {
                        jsonBuffer.append(tempChars, 0, charRead);
                    }

                    response = jsonBuffer.toString();
                }
            } catch (Throwable t) {
                // Catching Throwable lets a failed request continue to the parse step with an
                // empty response instead of aborting the method.
                t.printStackTrace();
            } finally {
                // The reader is closed before the connection is disconnected, and a close failure
                // is only logged.
                try {
                    if (in != null) {
                        in.close();
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 解码
        String decodeStr = null;
        // Decoding happens only when config is set; if Decoder is not loaded or throws, decodeStr
        // stays null and that null is what parseConfig receives.
        if (config != null) {
            try {
                if (Decoder.loaded) {
                    decodeStr = Decoder.dcs(response);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            decodeStr = response;
        }

        ConfigResponse configResponse = ActivityNavigator.parseConfig(context, decodeStr);
        // Only a parsed code of 200 leads to saving, timestamping, a true result and vendor setup;
        // anything else just posts false.
        if (configResponse.code == 200) {
            // 存本地
            try {
                // The raw, undecoded body is what gets Base64-encoded and saved, not decodeStr; if
                // encoding fails, the plain body is stored instead.
                response = Base64.encodeToString(response.getBytes(), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                SharedPreferences.Editor sharedPreferences = PermissionPrefs.getInstance().getPreferences(context).edit();
                sharedPreferences.putString("sp_permission_data", (null == response ? "" : response));
                // commit blocks until the write finishes, so the data is on disk before the
                // timestamp is saved and success is posted.
                sharedPreferences.commit();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // 存时间
            this.lastCheckTime = Long.valueOf(System.currentTimeMillis());

            try {
                SharedPreferences.Editor sharedPreferences = PermissionPrefs.getInstance().getPreferences(context).edit();
                sharedPreferences.putLong("last_check_time", this.lastCheckTime);
                sharedPreferences.commit();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // 更新
            resultLiveData.postValue(true);

            // 供应商配置
            applyVendorConfig(context, configResponse);
        } else {
            // 更新
            resultLiveData.postValue(false);
        }
    }

    /**
     * Reads the whole asset named by prefix as text in the platform default charset. It returns ""
     * when config is null or the asset is empty or unreadable. Otherwise it returns the
     * Decoder.dcs result if Decoder is loaded, or null if it is not loaded or decoding throws.
     */
    public final String readAsset(Context context, String prefix) {
        String result = "";

        if (null != config) {
            // Only ensures the holder singleton exists; the result is not used here.
            PermissionHolder.getInstance();
            try {
                InputStream is = context.getResources().getAssets().open(prefix);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int temp = -1;
                try {
                    while ((temp = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, temp);
                    }
                    baos.close();
                    is.close();
                } catch (IOException ignored) {
                }
                result = baos.toString();
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(result)) {
                try {
                    if (Decoder.loaded) {
                        return Decoder.dcs(result);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                return null;
            }
        }

        return result;
    }

    /**
     * Chooses an AutoStartStrategy from the normalized manufacturer and falls back to
     * AutoStartBase when nothing matches or the strategy reports it is unsupported on this device.
     * For example, a "realme" phone normalizes to "oppo" and gets OppoStrategy, while an unlisted
     * brand or an empty manufacturer gets AutoStartBase.
     */
    @SuppressLint("DefaultLocale")
    public final void applyVendorConfig(Context context, ConfigResponse configResponse) {
        if (null == context) {
            return;
        }

        final String manufacturer = this.manufacturer;
        AutoStartStrategy autoStartStrategy;

        // Switching on a String needs a non-null value, which normalizeManufacturer keeps by
        // returning "" at worst.
        switch (manufacturer) {
            case "huawei": {
                autoStartStrategy = new HuaweiStrategy(configResponse);
                break;
            }
            case "vivo": {
                autoStartStrategy = new VivoIntentResolver(configResponse);
                break;
            }
            case "xiaomi": {
                autoStartStrategy = new PackageIntentResolver(configResponse);
                break;
            }
            case "samsung": {
                autoStartStrategy = new SamsungIntentResolver(configResponse);
                break;
            }
            case "oppo": {
                autoStartStrategy = new OppoStrategy(configResponse);
                break;
            }
            case "motorola": {
                autoStartStrategy = new DualIntentStrategy(configResponse);
                break;
            }
            case "zte": {
                autoStartStrategy = new AutoStartIntentResolver(configResponse);
                break;
            }
            case "sony": {
                autoStartStrategy = new DefaultIntentResolver(configResponse);
                break;
            }
            case "meizu": {
                autoStartStrategy = new ExtraPackageStrategy(configResponse);
                break;
            }
            case "lenovo": {
                autoStartStrategy = new LenovoStrategy(configResponse);
                break;
            }
            case "nokia": {
                autoStartStrategy = new GuardedStrategy(configResponse);
                break;
            }
            case "infinix": {
                autoStartStrategy = new GenericAutoStart(configResponse);
                break;
            }
            default: {
                autoStartStrategy = null;
            }
        }

        if (null == autoStartStrategy || !autoStartStrategy.isSupported(context)) {
            autoStartStrategy = new AutoStartBase(configResponse);
        }

        PermissionInfo temp;
        // 使用情况访问权限
        temp = new PermissionInfo(3);
        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        if (util.PermissionManager.isIntentAvailable(context, intent)) {
            temp.intent = intent;
        }

        if (null != temp.intent) {
            temp.intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        this.usageAccessInfo = temp;

        // Each strategy call builds one PermissionInfo; protectPermissionInfo feeds hasProtectInfo
        // and isBatteryOptimizationIgnored.
        this.firstPermissionInfo = autoStartStrategy.getOverlayPermission(context);
        this.protectPermissionInfo = autoStartStrategy.getBatteryOptimization(context);
        this.autoStartPermissionInfo = autoStartStrategy.getAutoStartSettings(context);

        if (null != this.protectPermissionInfo) {
            String.format(
                    "Protect, intentType:%d, tag:%s",
                    this.protectPermissionInfo.intentType, this.protectPermissionInfo.tag
            );
        }

        if (null != this.autoStartPermissionInfo) {
            String.format(
                    "AutoStart, intentType:%d, tag:%s",
                    this.autoStartPermissionInfo.intentType, this.autoStartPermissionInfo.tag
            );
        }

        // Posted last so an observer reacting to true finds all four PermissionInfo fields already
        // assigned.
        readyLiveData.postValue(true);
    }

    public final String manufacturer;

    /**
     * Falls back to Build.BRAND when MANUFACTURER is "unknown", lower-cases with a fixed English
     * locale so results do not change with the user's locale, and returns "" rather than null when
     * both are empty.
     */
    public static String normalizeManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (Build.UNKNOWN.equals(manufacturer)) {
            manufacturer = Build.BRAND;
        }

        String result = "";
        if (!TextUtils.isEmpty(manufacturer)) {
            result = manufacturer.toLowerCase(Locale.ENGLISH);
        }

        // Sub-brands are folded into keys the switch in applyVendorConfig knows: exact matches for
        // realme, blackshark, poco and honor, and substring matches for hmd, infinix and tecno.
        // For example, "HMD Global" lowers to "hmd global", contains "hmd", and becomes "nokia".
        if (TextUtils.equals("realme", result)) {
            result = "oppo";
        } else if (TextUtils.equals("blackshark", result) || TextUtils.equals("poco", result)) {
            result = "xiaomi";
        } else if (result.contains("hmd")) {
            result = "nokia";
        } else if (result.contains("infinix") || result.contains("tecno")) {
            result = "infinix";
        } else if (TextUtils.equals("honor", result)) {
            result = "huawei";
        }

        return result;
    }

    /**
     * Returns the bare language code of the system's first locale, with the country appended for
     * four languages; e.g. zh/TW gives "zh_TW", while fr/FR gives "fr".
     */
    public static String getLocaleCode() {
        String language = "en";
        Locale locale = Locale.ENGLISH;

        try {
            // getLocales needs API 24; if it throws, locale stays Locale.ENGLISH and the result is
            // "en".
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            language = locale.getLanguage();
            // 这些语言附带国家/地区代码
            if (TextUtils.equals("zh", locale.getLanguage())
                    || TextUtils.equals("pt", locale.getLanguage())
                    || TextUtils.equals("in", locale.getLanguage())
                    || TextUtils.equals("bn", locale.getLanguage())) {
                language = language + "_" + locale.getCountry();
            }
        } catch (Exception ignored) {
        }
        return language;
    }

    /**
     * Fallback used when a PermissionInfo's own intent cannot be launched. It returns true only
     * for type 2 on huawei or vivo, even if the target activity is missing. Type 3 may open the
     * usage access screen but still returns false, and other types do nothing.
     */
    public static boolean openPermissionSettings(FragmentActivity context, PermissionInfo permissionInfo) {
        boolean opened = false;
        try {
            switch (permissionInfo.type) {
                case 2: // 自启动：打开系统应用设置页
                    // Reads the singleton's manufacturer, so it depends on the same normalization
                    // as applyVendorConfig.
                    if (TextUtils.equals("huawei", PermissionManager.getInstance().manufacturer)) {
                        Intent intent = new Intent();
                        intent.setClassName("com.android.settings", "com.android.settings.Settings$AppAndNotificationDashboardActivity");
                        if (util.PermissionManager.isIntentAvailable(context, intent)) {
                            context.startActivity(intent);
                        }

                        opened = true;
                    } else if (TextUtils.equals("vivo", PermissionManager.getInstance().manufacturer)) {
                        Intent intent = new Intent();
                        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                        // The vivo screen is told which app to show through the "packagename"
                        // extra.
                        intent.putExtra("packagename", context.getApplication().getPackageName());
                        if (util.PermissionManager.isIntentAvailable(context, intent)) {
                            context.startActivity(intent);
                        }

                        opened = true;
                    }
                    break;
                case 3: // 使用情况访问
                    // Opens the system usage access list; unlike applyVendorConfig, no package:
                    // URI is set here.
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    if (!util.PermissionManager.isIntentAvailable(context, intent)) {
                        intent = null;
                    }

                    if (util.PermissionManager.isIntentAvailable(context, intent)) {
                        context.startActivity(intent);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return opened;
    }

    /**
     * Preference flags recording that the user was sent to the battery-optimization or auto-start
     * request; written by the mark methods and by showGuide.
     */
    private static final String KEY_HAS_APPLY_PROTECT_PERMISSION = "has_apply_protect_permission";
    private static final String KEY_HAS_APPLY_AUTO_PERMISSION = "has_apply_auto_permission";

    public static void markProtectPermissionApplied(Context context) {
        try {
            SharedPreferences.Editor editor = PermissionPrefs.getInstance().getPreferences(context).edit();
            editor.putBoolean(KEY_HAS_APPLY_PROTECT_PERMISSION, true);
            editor.commit();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void markAutoPermissionApplied(Context context) {
        try {
            SharedPreferences.Editor editor = PermissionPrefs.getInstance().getPreferences(context).edit();
            editor.putBoolean(KEY_HAS_APPLY_AUTO_PERMISSION, true);
            editor.commit();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns true when there is no context or no usable protect info, so callers treat "nothing
     * to request" the same as already exempt. Otherwise it asks PowerManager, and any failure
     * counts as not ignored.
     */
    public final boolean isBatteryOptimizationIgnored(Context context) {
        if (null == context || !hasProtectInfo()) {
            return true;
        }

        boolean ignoreOptimization = false;
        try {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (null != pm && pm.isIgnoringBatteryOptimizations(context.getApplicationContext().getPackageName())) {
                ignoreOptimization = true;
            }
        } catch (Exception e) {
        }
        return ignoreOptimization;
    }

    public final boolean hasProtectInfo() {
        // Protect info counts as usable only if it can do something: either a launchable intent or
        // a guide URL.
        return null != this.protectPermissionInfo && (null != this.protectPermissionInfo.intent || !TextUtils.isEmpty(this.protectPermissionInfo.guideUrl));
    }

    /**
     * Either opens the web guide page for info or launches info.intent directly, and records which
     * path was taken in guideLiveData.
     */
    @SuppressLint("DefaultLocale")
    public final void showGuide(FragmentActivity activity, PermissionInfo info) {
        if (null == info) {
            return;
        }

        String.format("permissionType:%s, intentType:%d", info.type, info.intentType);

        String guideUrl = !TextUtils.isEmpty(info.guideUrl) ? info.guideUrl : "";
        String.format("guideUrl:%s", guideUrl);

        // intentType 为 -2 时，有引导地址即展示引导页
        boolean isRequireLeakSafe = info.intentType != -2;

        boolean hasGuide = false;
        if (!TextUtils.isEmpty(info.guideUrl)) {
            if (isRequireLeakSafe) {
                boolean isRelated = 1 == info.type || 2 == info.type;
                if (isRelated && !TextUtils.isEmpty(info.tag) && !TextUtils.isEmpty(info.guideUrl) && util.PermissionManager.isPermissionGranted(activity)) {
                    hasGuide = true;
                }
            } else if (-2 == info.intentType) {
                hasGuide = true;
            }
        }

        if (hasGuide) {
            // CookieManager.getInstance throws when no usable WebView is available; a -2 info then
            // returns without doing anything, while others fall through to the direct intent.
            try { // 检查 WebView 是否可用
                CookieManager.getInstance();
            } catch (Exception e) {
                if (-2 == info.intentType) {
                    return;
                }
                hasGuide = false;
            }
        }

        if (hasGuide) {
            // Passes along the tag from the most recent fetchConfig so the guide page knows its
            // caller.
            info.sourceTag = this.tag;

            Intent intent = new Intent(activity, AppGuideActivity.class);
            intent.putExtra("permissionIntent", info);
            activity.startActivity(intent);
            this.guideLiveData.postValue(true);
        } else {
            // 更新展示状态
            boolean isProtect = 1 == info.type;
            boolean isLaunch = 2 == info.type;
            // 缓存申请记录
            if (isProtect) { // 电池优化
                try {
                    SharedPreferences.Editor editor = PermissionPrefs.getInstance().getPreferences(activity).edit();
                    editor.putBoolean(KEY_HAS_APPLY_PROTECT_PERMISSION, true);
                    editor.commit();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else if (isLaunch) {// 自启动
                markAutoPermissionApplied(activity);
            }

            // 更新
            this.guideLiveData.postValue(false);

            try {
                // A negative request code makes startActivityForResult act like startActivity, so
                // no result comes back; if launching throws, openPermissionSettings tries the
                // manufacturer-specific screen instead.
                activity.startActivityForResult(info.intent, -1);
            } catch (Exception e) {
                e.printStackTrace();
                openPermissionSettings(activity, info);
            }
        }

    }

}
