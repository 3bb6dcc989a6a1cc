package app.draw;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;

import java.util.List;

import app.color.ColorUtils;

/**
 * Posted on a stroke view (TestDrawActivity): lays the grid bitmap for the region rectF of the
 * paper under the view, then draws the strokes into it at once, each in its own pen colour, with
 * the dots placed relative to the region's top left corner.
 */
public final class DrawStrokesTask implements Runnable {
    public final HandWriteView view;
    public final Bitmap bitmap;
    public final BookPaper paper;
    public final RectF rectF;
    public final List<PenStroke> strokes;

    public DrawStrokesTask(HandWriteView view, Bitmap bitmap, BookPaper paper, RectF rectF, List<PenStroke> strokes) {
        this.view = view;
        this.bitmap = bitmap;
        this.paper = paper;
        this.rectF = rectF;
        this.strokes = strokes;
    }

    @Override
    public final void run() {
        view.loadScaledBitmap(bitmap, paper, rectF);
        for (PenStroke stroke : strokes) {
            // The first pen colour whose value is the stroke's; the default ink when none is.
            ColorUtils penColor = ColorUtils.BLACK;
            for (ColorUtils color : ColorUtils.values()) {
                if (color.color == stroke.getColor()) {
                    penColor = color;
                    break;
                }
            }
            HandWriteView.setPenColor(view, penColor);
            int size = stroke.getList().size();
            for (int i = 0; i < size; i++) {
                PenDot penDot = stroke.getList().get(i);
                DotUnit dot = new DotUnit();
                dot.setPageId(stroke.getPage());
                dot.setBookId(stroke.getBookId());
                dot.setActionType(stroke.getAction());
                dot.setTimestamp(stroke.getTime());
                dot.setX(penDot.getX() - rectF.left);
                dot.setY(penDot.getY() - rectF.top);
                dot.setForce(penDot.getF());
                dot.setLineWidth(penDot.getLineWidth());
                dot.setPenType(stroke.getPenType());
                dot.setType(i == 0 ? DotUnit.DotType.PEN_DOWN : i == size - 1 ? DotUnit.DotType.PEN_UP : DotUnit.DotType.PEN_MOVE);
                HandWriteView.drawDot(view, dot, false, 6);
            }
        }
    }
}
