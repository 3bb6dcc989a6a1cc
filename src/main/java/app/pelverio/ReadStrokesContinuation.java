package app.pelverio;

import ad.s_2;

import com.welrora.drameren.model.PenStroke;

import ic.l_2;
import ic.p_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import coroutine.dispatch.a0_2;
import coroutine.dispatch.l0_2;

import coroutine.threadcontext.m_2;

/**
 * Reads the stroke file and appends the parsed strokes to the caller's list without clearing it.
 * The list then goes to onRead from a separate coroutine.
 */
@bc.e_2(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$readStrokesFromFile$1", f = "PelveRioModel.kt", l = {})
public final class ReadStrokesContinuation extends bc.h_2 implements p_2 {

    public Object scope;
    public final File file;
    public final ArrayList<PenStroke> strokes;
    public final l_2<ArrayList<PenStroke>, vb.j_2> onRead;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ReadStrokesContinuation) (Object) this.create((a0_2) receiver, (zb.d_2) completion)).invokeSuspend(vb.j_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        try {
            final ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
            d.b_2.y(completedSync);
            final a0_2 coroutineScope = (a0_2) this.scope;
            final Charset charset = qc.a_2.b;
            final InputStreamReader reader = new InputStreamReader(new FileInputStream(this.file), charset);
            // One stroke as JSON per line.
            final Iterator iterator = s_2.y(new BufferedReader(reader, 8192)).iterator();
            while (iterator.hasNext()) {
                final PenStroke fromJson = PenStroke.Companion.fromJson((String) iterator.next());
                // Lines that fromJson returns null for are skipped silently.
                if (fromJson != null) {
                    this.strokes.add(fromJson);
                }
            }
            final xc.c_2 dispatcher = l0_2.a;
            // onRead is launched only after every line has been read.
            androidx.navigation.s_2.x(coroutineScope, m_2.a, 0, new ReadStrokesCallbackContinuation(this.onRead, this.strokes, null), 2);
            return vb.j_2.a;
        } catch (Throwable thrown) {
            // A missing or unreadable file leaves the coroutine as an unchecked exception, and
            // onRead is never called.
            throw rethrow(thrown);
        }
    }

    public ReadStrokesContinuation(final File file, final ArrayList<PenStroke> strokes, final l_2<? super ArrayList<PenStroke>, vb.j_2> onRead, final zb.d_2<? super ReadStrokesContinuation> continuation) {
        super(2, (zb.d_2) continuation);
        this.file = file;
        this.strokes = strokes;
        this.onRead = (l_2<ArrayList<PenStroke>, vb.j_2>) (l_2) onRead;
    }

    @Override
    public final zb.d_2<vb.j_2> create(final Object value, final zb.d_2<?> continuation) {
        final ReadStrokesContinuation continuation2 = new ReadStrokesContinuation(this.file, this.strokes, this.onRead, (zb.d_2) continuation);
        continuation2.scope = value;
        return (zb.d_2<vb.j_2>) (zb.d_2) continuation2;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
