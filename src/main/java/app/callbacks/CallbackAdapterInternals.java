package app.callbacks;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.arch.core.util.Function;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import la.y1;

// Library internals that R8 merged into CallbackAdapter, moved out of CallbackAdapter.java verbatim; this file stays
// out of the build. They are ExoPlayer's FLAC extension loader, bundle creators and a listener call, Firebase
// datatransport's cursor readers, a Remote Config continuation, Firebase component registrars, Crashlytics' thread
// JSON reader and a Flutter message handler on an obfuscated host API (oj.j_2) that nothing registers; each goes
// through obfuscated library types. The app's part (the type field and the constructor) is in CallbackAdapter.java.

/**
 * The type field chooses which branch each callback method runs, so one class can serve several
 * interfaces.
 */
public final class CallbackAdapter implements Function, ha.s_2.a_2, kc.o_2.a_2, la.f_2.a_2, qa.f_2.a_2.a_3, bh.a_2.a_3, fe.h_2, ul.b_2.c_2, sg.e_2 {


    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Reading the field makes sure the extractor factory class is initialized.
        int[] extractorOrder = qa.f_2.b;
        // Returns null when the FLAC library reports it is unavailable, or when isAvailable
        // returns anything other than Boolean.TRUE.
        if (!Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) { return null; }
        Class<?> flacExtractorClass = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(qa.h_2.class);
        // Looks up the constructor that takes a single int argument, so a FlacExtractor without
        // that signature throws NoSuchMethodException.
        return flacExtractorClass.getConstructor(int.class);
    }

    @Override public Object apply(Object input) {
        switch (this.type) { case 0:
            List flags = (List) input;
            return null;
        case 3:
            Cursor cursor3 = (Cursor)input;
            x9.b_2 value = ha.s_2.f;
            // Returns the first column of the first row as a long, or 0 when the cursor has no
            // rows.
            return cursor3.moveToNext() ? cursor3.getLong(0) : 0L; }
        // Every type other than 0 and 3 concatenates column 0 of each row in row order.
        Cursor cursor = (Cursor)input;
        x9.b_2 encoding = ha.s_2.f;
        ArrayList<byte[]> byteArrays = new ArrayList();
        // The total length is summed as an int, so the combined blobs must stay under
        // Integer.MAX_VALUE bytes or this overflows.
        int lengthSum = 0;
        Cursor cursor1 = cursor;
        while(cursor1.moveToNext()) {
            byte[] byteArray = cursor1.getBlob(0);
            byteArrays.add(byteArray);
            lengthSum += byteArray.length;
        }

        // With no rows, this makes an empty array rather than null.
        byte[] concatenatedByteArray = new byte[lengthSum];
        int offset = 0;

        // The second pass copies the blobs end to end, so blobs of 3 and 5 bytes fill offsets 0 to
        // 2 and then 3 to 7.
        for(int i = 0; i < byteArrays.size(); ++i) {
            byte[] byteArray = (byte[])byteArrays.get(i);
            System.arraycopy(byteArray, 0, concatenatedByteArray, offset, byteArray.length);
            offset += byteArray.length;
        }

        return concatenatedByteArray;
    }

    @Override public fe.i_2 b(Object input) { com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2)input; return fe.l.e(null); }
    /**
     * Reads a JSON object, skips unknown keys and throws IllegalStateException listing every
     * missing field among name, importance and frames.
     */
    @Override public Object c(JsonReader reader) throws IOException { lh.d_2 encoder = bh.a_2.a; reader.beginObject(); String name = null; Integer importance = null; ah.c0_2 frames = null; while(reader.hasNext()) { String key = reader.nextName(); switch(key) { case "frames": List frameList = new ArrayList(); reader.beginArray(); while(reader.hasNext()) { frameList.add(bh.a_2.a(reader)); } reader.endArray(); frames = new ah.c0_2(frameList); break; case "name": name = reader.nextString(); if (name == null) { throw new NullPointerException("Null name"); } break; case "importance": importance = reader.nextInt(); break; default: reader.skipValue(); } } reader.endObject(); String missing = ""; if (name == null) { missing = "" + " name"; } if (importance == null) { missing = missing + " importance"; } if (frames == null) { missing = androidx.activity.e_2.g(missing, " frames"); } if (!missing.isEmpty()) { throw new IllegalStateException("Missing required properties:" + missing); } else { return new ah.r_2(name, importance.intValue(), frames); } }
    @Override public la.f_2 e(Bundle bundle) { switch (type) { case 6:
        String u0id = bundle.getString(la.u0_2.h, "");
        // Accessing the string fails fast with a NullPointerException if the id is null.
        u0id.getClass();
        Bundle media = bundle.getBundle(la.u0_2.i);
        // Each absent nested bundle falls back to a shared default instance instead of null.
        la.u0_2.e_2 mf = media == null ? la.u0_2.e_2.f : (la.u0_2.e_2)la.u0_2.e_2.l.e(media);
        Bundle lsm = bundle.getBundle(la.u0_2.j);
        la.w0_2 smd = lsm == null ? la.w0_2.I : (la.w0_2)la.w0_2.G0.e(lsm);
        Bundle cfg = bundle.getBundle(la.u0_2.k);
        la.u0_2.c_2 lc = cfg == null ? la.u0_2.c_2.m : (la.u0_2.c_2)la.u0_2.b_2.l.e(cfg);
        Bundle rps = bundle.getBundle(la.u0_2.l);
        la.u0_2.h_2 rpfg = rps == null ? la.u0_2.h_2.c : (la.u0_2.h_2)la.u0_2.h_2.g.e(rps);
        return new la.u0_2(u0id, lc, null, mf, smd, rpfg);
    case 8:
        int rc = bundle.getInt(y1.b_2.h, 0);
        // The offset defaults to Long.MIN_VALUE + 1 when the key is missing.
        long offset = bundle.getLong(y1.b_2.i, -9223372036854775807L);
        long dur = bundle.getLong(y1.b_2.j, 0L);
        boolean chg = bundle.getBoolean(y1.b_2.k, false);
        Bundle nameBundle = bundle.getBundle(y1.b_2.l);
        ob.a_2 fmt = nameBundle != null ? (ob.a_2)ob.a_2.m.e(nameBundle) : ob.a_2.g;
        y1.b_2 period = new y1.b_2();
        period.h(null, null, rc, offset, dur, fmt, chg);
        return period;
    default:
        ArrayList ads = bundle.getParcelableArrayList(nb.o0_2.e);
        // When there is no list, an instance made with the no-argument constructor is returned.
        return ads == null ? new nb.o0_2() : new nb.o0_2((nb.n0_2[])kc.a_2.a(nb.n0_2.h, ads).toArray(new nb.n0_2[0]));
        }
    }

    @Override
    public Object f(sg.w_2 container) {
        Object registrar;
        switch(type) { case 0:
            registrar = (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            break;
        default:
            registrar = TransportRegistrar.a(container); }

        return registrar;
    }
    /**
     * The call to h runs only when c is non-null, and any Throwable is caught and sent back
     * through the reply instead of being thrown.
     */
    @Override public void g(Object message, ul.a_2 reply) { oj.j_2.a_2 companion = oj.j_2.a_2.a_5; a1.m0_2.l("AWUEbHk="); List result; try { oj.j_2 api = oj.j_2.a_2.c; if (api != null) { api.h(); } result = an.p_2.S(null); } catch (Throwable error) { result = an.p_2.a(error); } reply.d(result); }
    @Override public void invoke(Object listener) { ((la.m1_2.c_2)listener).C(); }
}
