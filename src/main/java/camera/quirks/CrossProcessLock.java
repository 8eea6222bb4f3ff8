package camera.quirks;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Objects;

import billing.PurchaseListener;
import billing.PurchaseReceiver;
import compat.ReceiverRegistrar;
import listeners.ReceiverCallback;
import pairs.ValuePair;

// One class, three roles chosen by mode: 1 = value pair, 2 = purchase receiver registration, 3 = file lock
public final class CrossProcessLock {

    public final int mode;
    public Object lockChannel;
    public Object lock;

    public CrossProcessLock() {
        mode = 1;
    }

    public static CrossProcessLock acquire(Context context) {
        FileChannel lockChannel = null;
        FileLock lock = null;
        try {
            File fs = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile lockFile = new RandomAccessFile(fs, "rw");
            lockChannel = lockFile.getChannel();
            lock = lockChannel.lock();
            return new CrossProcessLock(lockChannel, lock);
        } catch (IOException | Error | OverlappingFileLockException ex) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", ex);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (lockChannel != null) {
                try {
                    lockChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public void release() {
        try {
            ((FileLock) lock).release();
            ((FileChannel) lockChannel).close();
        } catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }

    public void registerPurchaseReceiver() {
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        ((Context) lockChannel).getApplicationContext().getPackageName();
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        PurchaseReceiver receiver = (PurchaseReceiver) lock;
        Context context = (Context) lockChannel;
        synchronized (receiver) {
            if (!receiver.registered) {
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverRegistrar.register(context, (PurchaseReceiver) receiver.owner.lock, filter);
                } else {
                    ((Context) receiver.owner.lockChannel).getApplicationContext().getPackageName();
                    context.registerReceiver((PurchaseReceiver) receiver.owner.lock, filter);
                }
                receiver.registered = true;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        switch (mode) {
            case 1:
                if (o instanceof ValuePair) {
                    ValuePair pair = (ValuePair) o;
                    return Objects.equals(pair.first, lockChannel) && Objects.equals(pair.second, lock);
                }
                return false;
            default:
                return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        switch (mode) {
            case 1:
                return Objects.hashCode(lockChannel) ^ Objects.hashCode(lock);
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return "Pair{" + lockChannel + " " + lock + "}";
            default:
                return super.toString();
        }
    }

    public CrossProcessLock(Context context, PurchaseListener listener, ReceiverCallback callback) {
        mode = 2;
        this.lockChannel = context;
        this.lock = new PurchaseReceiver(this, listener, callback);
    }

    public CrossProcessLock(FileChannel lockChannel, FileLock lock) {
        mode = 3;
        this.lockChannel = lockChannel;
        this.lock = lock;
    }
}
