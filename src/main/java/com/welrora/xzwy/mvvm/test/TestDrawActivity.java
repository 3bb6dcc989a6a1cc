/*
 * Test screen that reads stroke groups from a JSON asset on a background coroutine and draws group
 * i onto strokeView(i + 1), for at most twelve groups. The layout comes from
 * LayoutBindingInflater, and the view and listener setup hooks do nothing. For each group,
 * drawStrokes loads a grid bitmap and fixed page geometry off the UI thread. It then posts a
 * DrawStrokesTask to the target view, so drawing happens on that view's UI thread.
 */
package com.welrora.xzwy.mvvm.test;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.LayoutInflater;

import kotlinx.coroutines.BuildersKt;
import app.book.BookRegistry;
import app.draw.DrawStrokesTask;
import app.paging.PenBaseActivity;
import utils.BitmapUtils;
import app.utils.JsonUtils;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.TestDrawActivityBinding;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TestDrawActivity extends PenBaseActivity<TestDrawActivityBinding> {

    @Override
    public final Function1<LayoutInflater, TestDrawActivityBinding> getBindingInflater() {
        // Returns the shared stateless inflater; PenBaseActivity uses it to build the binding that
        // getBinding() later returns.
        return LayoutBindingInflater.instance;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {
        // 从 assets/test/test.json 读取笔画
        final class LoadStrokesLambda extends SuspendLambda implements Function2<Object, Object, Object> {

            /**
             * completion is the continuation supplied by the coroutine machinery; it is null at
             * the launch site, where this object only serves as a template for create.
             */
            LoadStrokesLambda(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Builds a fresh instance bound to completion; the scope value is ignored because
                // the body never reads it.
                return (Continuation<Unit>) (Continuation) new LoadStrokesLambda(completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // Creates a bound instance and runs its body once; the body has no suspension
                // point, so it finishes in this single call.
                return ((LoadStrokesLambda) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // The local class captures the enclosing activity, so the coroutine holds the
                // activity until it finishes.
                TestDrawActivity activity = TestDrawActivity.this;
                AssetManager asset = activity.getApplicationContext().getAssets();
                InputStream inStream = null;
                InputStreamReader inStreamReader = null;
                BufferedReader reader = null;
                StringBuffer sb = new StringBuffer("");
                String line;
                try {
                    inStream = asset.open("test/test.json");

                    inStreamReader = new InputStreamReader(inStream);
                    reader = new BufferedReader(inStreamReader);
                    // The first line is read separately. On an empty file, readLine returns null
                    // and StringBuffer.append(null) adds the text "null". Lines are joined without
                    // separators, which JSON whitespace rules tolerate outside string values.
                    sb.append(reader.readLine());
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    // The finally block closes these again; closing an already-closed stream has
                    // no effect under the Closeable contract.
                    reader.close();

                    inStreamReader.close();
                    inStream.close();
                } catch (IOException e) {
                    // The failure is only printed; parsing still runs on whatever was read,
                    // possibly an empty buffer.
                    e.printStackTrace();
                } finally {
                    // Closes whichever wrappers were created, outermost first, whether or not
                    // reading succeeded.
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                        if (inStreamReader != null) {
                            inStreamReader.close();
                        }
                        if (inStream != null) {
                            inStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 从json获取笔画
                String json = sb.toString();

                // The subclass keeps the nested generic type at runtime, which a plain List.class
                // could not.
                Type listType = new StrokeListTypeToken().getType();
                List<List<PenStroke>> strokes = JsonUtils.gson.fromJson(json, listType);
                // Gson yields null for empty input or the literal "null", so a missing or empty
                // asset ends the coroutine here with a NullPointerException on the IO thread.
                Intrinsics.checkNotNull(strokes);

                // Stroke group i is drawn on strokeView(i + 1)
                if (strokes.size() > 0) {
                    // Each index is checked against size before get. With 3 groups, for example,
                    // only views 1 to 3 are drawn and the rest stay blank.
                    List<PenStroke> list = strokes.get(0);
                    drawStrokes(activity, list, activity.getBinding().strokeView1);
                }

                if (strokes.size() > 1) {
                    List<PenStroke> list = strokes.get(1);
                    drawStrokes(activity, list, activity.getBinding().strokeView2);
                }

                if (strokes.size() > 2) {
                    List<PenStroke> list = strokes.get(2);
                    drawStrokes(activity, list, activity.getBinding().strokeView3);
                }

                if (strokes.size() > 3) {
                    List<PenStroke> list = strokes.get(3);
                    drawStrokes(activity, list, activity.getBinding().strokeView4);
                }

                if (strokes.size() > 4) {
                    List<PenStroke> list = strokes.get(4);
                    drawStrokes(activity, list, activity.getBinding().strokeView5);
                }

                if (strokes.size() > 5) {
                    List<PenStroke> list = strokes.get(5);
                    drawStrokes(activity, list, activity.getBinding().strokeView6);
                }

                if (strokes.size() > 6) {
                    List<PenStroke> list = strokes.get(6);
                    drawStrokes(activity, list, activity.getBinding().strokeView7);
                }

                if (strokes.size() > 7) {
                    List<PenStroke> list = strokes.get(7);
                    drawStrokes(activity, list, activity.getBinding().strokeView8);
                }

                if (strokes.size() > 8) {
                    List<PenStroke> list = strokes.get(8);
                    drawStrokes(activity, list, activity.getBinding().strokeView9);
                }

                if (strokes.size() > 9) {
                    List<PenStroke> list = strokes.get(9);
                    drawStrokes(activity, list, activity.getBinding().strokeView10);
                }

                if (strokes.size() > 10) {
                    List<PenStroke> list = strokes.get(10);
                    drawStrokes(activity, list, activity.getBinding().strokeView11);
                }

                // Groups at index 12 and beyond have no view and are silently skipped.
                if (strokes.size() > 11) {
                    List<PenStroke> list = strokes.get(11);
                    drawStrokes(activity, list, activity.getBinding().strokeView12);
                }
                // Returning Unit completes the coroutine with no result.
                return Unit.INSTANCE;
            }
        }
        // GlobalScope is not bound to the activity, so this job is not cancelled with it. The IO
        // dispatcher keeps asset reading and parsing off the main thread, and DEFAULT schedules it
        // immediately.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadStrokesLambda(null));
    }

    /**
     * Runs on the IO thread: bitmap decoding and page lookup happen here, and only the drawing is
     * handed to the view's thread.
     */
    public static final void drawStrokes(TestDrawActivity activity, List<PenStroke> list, HandWriteView view) {
        // Decoded anew on every call, so up to twelve separate bitmaps are created for one load.
        Bitmap bmp = BitmapUtils.getBitmap(activity, R.drawable.ic_tianzige_red);

        Intrinsics.checkNotNull(bmp);
        // 获取页码数据
        BookPaper drawBookPaper = BookRegistry.Instance.getInstance().getPaper(21, 1);
        Intrinsics.checkNotNull(drawBookPaper);
        BookPagerRect bookPagerRect = drawBookPaper.getBookPagerRect(1);
        Intrinsics.checkNotNull(bookPagerRect);
        RectF drawRectF = bookPagerRect.getRectF();
        // post queues the task on the view's message queue, so DrawStrokesTask runs on the UI
        // thread with the view, background bitmap, paper, rectangle and strokes.
        view.post(new DrawStrokesTask(view, bmp, drawBookPaper, drawRectF, list));
    }
}
