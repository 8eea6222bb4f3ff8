/*
 * Resolves the battery-optimization settings screen by probing base-class candidates 1 to 4 in
 * order and keeping the first that resolves. Candidate 4 also gets a label, chosen by whether its
 * target package has a launch intent. A fifth candidate is tried only when none of those resolve.
 * Even then, the device codename must be in a fixed list and the CSC file must carry a particular
 * policy value, and that intent opens a settings fragment for this app. Any failure leaves the
 * superclass result in place.
 */
package autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.PermissionManager;
import permission.ConfigResponse;
import permission.PermissionInfo;

public final class SamsungIntentResolver extends AutoStartBase {
    public SamsungIntentResolver(ConfigResponse config) {
        super(config);
    }

    /**
     * 检测CSC配置文件
     *
     * @return 存在才返回 true，其它情况返回 false
     */
    public static boolean isChinaNalDevice() {
        try {
            boolean result = false;
            // Reads a fixed system path. When the file is absent, the method returns false without
            // parsing anything.
            File f = new File("/system/csc/others.xml");
            if (f.exists()) {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
                Element elementRoot = doc.getDocumentElement();
                // Scans every element with this tag and returns true as soon as one element's
                // first child node has the exact value ChinaNalSecurity. Elements with no child
                // are skipped.
                NodeList security = elementRoot.getElementsByTagName("CscFeature_Common_ConfigLocalSecurityPolicy");
                if (security != null) {
                    for (int i = 0, len = security.getLength(); i < len; i++) {
                        Node node = security.item(i);
                        Node first = node.getFirstChild();
                        if (first != null) {
                            String value = first.getNodeValue();
                            if ("ChinaNalSecurity".equals(value)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // A parse or I/O failure is logged and counts as false, the same as a missing file.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isListedSamsungDevice() {
        // Build.DEVICE is compared exactly and case-sensitively against the fixed codename list.
        // TextUtils.equals yields false for a null device rather than throwing.
        String s = Build.DEVICE;
        final String[] ARRAY = new String[]{"ja3g", "ja3gchnduos", "ja3gduosctc", "jactivelte", "jactivelteatt",
                "jactivelteskt", "jaltektt", "jaltelgt", "jalteskt",
                "jflte", "jflteaio", "jflteatt", "jfltecan", "jfltecri", "jfltecsp", "jfltelra", "jflteMetroPCS",
                "jflterefreshspr", "jfltespr", "jfltetfnatt", "jfltetfntmo", "jfltetmo", "jflteusc", "jfltevzw", "jfltevzwpp",
                "jftdd", "jfvelte", "jfwifi", "jgedlte", "jsglte",
                "ks01lte", "ks01ltektt", "ks01ltelgt", "ks01lteskt",
                "mproject3g", "mprojectlteatt", "mprojectltektt", "mprojectltelgt", "mprojectlteskt", "mprojectqlte",
                "SC-04E", "serrano3g", "serranods", "serranolte", "serranoltebmc", "serranoltektt", "serranoltekx",
                "serranoltelra", "serranoltespr", "serranolteusc", "serranoltevzw",
                "serranove3g", "serranovelte", "serranovolteatt"
        };
        for (String item : ARRAY) {
            if (TextUtils.equals(item, s))
                return true;
        }
        return false;
    }

    @Override
    public final PermissionInfo getBatteryOptimization(Context context) {
        PermissionInfo config = super.getBatteryOptimization(context);
        try {
            // Candidates 1 to 3 are handled the same way. The method records the index, registers
            // the intent with no label, adds the new-task flag and returns.
            Intent intent = getBatteryIntent(1);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                config.intentIndex = 1;
                config.addIntent(intent, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                config.intent = intent;
                return config;
            }

            intent = getBatteryIntent(2);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                config.intentIndex = 2;
                config.addIntent(intent, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                config.intent = intent;
                return config;
            }

            intent = getBatteryIntent(3);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                config.intentIndex = 3;
                config.addIntent(intent, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                config.intent = intent;
                return config;
            }

            intent = getBatteryIntent(4);
            if (PermissionManager.isIntentAvailable(context, intent)) {
                // A launchable target package gets the J5 label, otherwise the S8 one
                boolean j5 = true;
                // j5 starts true, so the samsung_j5 label is used when the intent has no component
                // or when the launch-intent lookup throws.
                if (intent != null) {
                    ComponentName cn = intent.getComponent();
                    if (cn != null) {
                        try {
                            String pkgName = cn.getPackageName();
                            Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                            j5 = mIntent != null;
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
                config.intentIndex = 4;
                config.addIntent(intent, j5 ? "samsung_j5" : "samsung_s8");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                config.intent = intent;
                return config;
            }


            // Candidate 5 is reached only after 1 to 4 all fail, and it needs both a listed
            // codename and the policy value. The cheaper codename check runs first, so the XML
            // file is parsed only on listed devices.
            if (isListedSamsungDevice()) {
                if (isChinaNalDevice()) {
                    intent = getBatteryIntent(5);
                    if (PermissionManager.isIntentAvailable(context, intent)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Unlike candidates 1 to 4, candidate 5 is not passed to addIntent. It
                        // carries the fragment name SecuritySettings and a one-entry Bundle
                        // holding this app's package name.
                        intent.putExtra(":settings:show_fragment", "SecuritySettings");
                        Bundle bundle = new Bundle(1);
                        bundle.putString("package", context.getPackageName());
                        intent.putExtra(":settings:show_fragment_args", bundle);
                        config.intentIndex = 5;
                        config.intent = intent;
                        return config;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return config;
    }
}
