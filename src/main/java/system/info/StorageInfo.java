/*
 * Estimates free space in megabytes for a path and substitutes 100 when it cannot be measured; the
 * class also holds a lazily created shared instance.
 */
package system.info;

import android.os.StatFs;

public final class StorageInfo {
    public static StorageInfo instance;

    public static synchronized StorageInfo getInstance() {
        if (instance == null) {
            instance = new StorageInfo();
        }

        return instance;
    }

    // Falls back to 100 MB when the free space cannot be determined.
    public static float getFreeSpaceMb(String path) {
        float freeSpaceMb = 100.0f;
        StatFs stat;
        try {
            stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            // Bytes are divided by 1024 in integer arithmetic and then by 1024.0. For example,
            // 2000 free blocks of 4096 bytes give 8000 KB and 7.8125 MB.
            freeSpaceMb = stat.getFreeBlocks() * blockSize / 1024L / 1024.0f;
            if (freeSpaceMb <= 0.0f) {
                freeSpaceMb = 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 100.0f;
        } catch (Error e) {
            e.printStackTrace();
            return 100.0f;
        }

        return freeSpaceMb;
    }
}
