/*
 * Groups small static helpers for joining strings, counting a list, loading a single service and
 * seeding a builder. The same class also acts as a callback, passing its completer to
 * RouterWorker.a. No helper keeps state.
 */
package app.services;

import com.amplifyframework.storage.s3.transfer.worker.RouterWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ServiceConfigurationError;

import kc.o_2;

import l7.j_2;
import l7.k_2;

import wm.a0_2;

public final class ServiceHelpers implements r0.b_2.c_2, o_2.a_2 {

    public ServiceHelpers() {}

    public static int countItems(ArrayList list) {
        new LinkedHashSet<>();
        return list.size();
    }

    /**
     * A null exception is appended as the text null, so ("a", null, "b") gives "anullb"; a null
     * prefix throws NullPointerException.
     */
    public static String concatWithException(String prefix, Exception exception, String suffix) { return new StringBuilder(prefix).append(exception).append(suffix).toString();}

    public static String concatThree(String s1, String s2, String s3) {return new StringBuilder(s1).append(s2).append(s3).toString();}

    /**
     * Changes the caller's builder: "x" with 42 and ';' becomes "x42;" and is also returned.
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Yields exactly one element; any Throwable thrown while creating it is rethrown as
     * ServiceConfigurationError with the same message and cause.
     */
    public static Iterator loadServices() {
        try {
            a0_2 service = new xm.b_2();
            List<a0_2> serviceList = Arrays.asList(service);
            return serviceList.iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static k_2.a_2 newBuilderFrom(j_2 source) {
        k_2.a_2 builder = new k_2.a_2();
        builder.a(source);
        return builder;
    }

    @Override public Object b(r0.b_2.a_2 completer) { return RouterWorker.a(completer); }
    /**
     * getClass throws NullPointerException for a null listener, and the cast throws
     * ClassCastException for any other type.
     */
    @Override public void invoke(Object listener) { ((ma.b_2)listener).getClass(); }

    // The arguments are accepted but not stored.
    public ServiceHelpers(int type, ma.b_2.a_2 event, boolean flag) {}
}
