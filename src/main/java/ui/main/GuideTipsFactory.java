/*
 * Supplies the guide's tip layout on demand. Each call returns a new GuideConfig with the given
 * tips view, one default gravity and a screen-scaled offset, so no two calls share a config
 * object.
 */
package ui.main;

import android.view.View;

import kotlin.collections.CollectionsKt;

import com.welrora.xzwy.R;

import java.util.List;

import app.utils.ScreenUtils;
import guide.GuideConfig;
import guide.TipsGravity;
import guide.TipsOffset;
import kotlin.jvm.internal.Lambda;
/**
 * Builds a fresh guide config anchored to ivDrameRen each time it is invoked.
 */
public final class GuideTipsFactory extends Lambda<GuideConfig> implements kotlin.jvm.functions.Function0<GuideConfig> {
    @Override
    public final GuideConfig invoke() {
        GuideConfig builder = new GuideConfig();

        builder.anchorId = R.id.ivDrameRen;
        builder.tipsView = this.tipsView;

        List tips = CollectionsKt.listOf(TipsGravity.Default.INSTANCE);
        List gravities = builder.gravities;
        // Clears the config's own list first, so the single default gravity replaces whatever the
        // list started with.
        gravities.clear();
        gravities.addAll(tips);
        // One value, 10 scaled to the screen and converted from dp to pixels, is used negated for
        // the first argument and as is for the second.
        builder.offset = new TipsOffset(-ScreenUtils.dpToPx(ScreenUtils.scaleToScreen(10.0f)), ScreenUtils.dpToPx(ScreenUtils.scaleToScreen(10.0f)), 9);

        return builder;
    }

    public final View tipsView;

    public GuideTipsFactory(View tipsView) {
        super(0);
        this.tipsView = tipsView;
    }
}
