/*
 * Holds the paints and colors for drawing a shadow. The ambient, spot and outline colors are all
 * derived from one base color. The static color arrays pair with their position arrays, three
 * stops and four stops.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorHelper;

public final class ShadowRenderer {

  public static final int[] SHADOW_COLORS = new int[3];

  public static final float[] SHADOW_POSITIONS = { 0.0f, 0.5f, 1f };

  public static final int[] BLUR_COLORS = new int[4];

  public static final float[] BLUR_POSITIONS = new float[]{ 0.0f, 0.0f, 0.5f, 1f };

  public int ambientColor = 0;
  public int spotColor = 0;
  public int outlineColor = 0;
  public final Path path = new Path();
  public final Paint randomPaint = new Paint();
  public final Paint shadowPaint = new Paint();
  public final Paint shadowCornerPaint;
  public final Paint edgeShadowPaint;

  public ShadowRenderer() {
    // This call can set shadowPaint's color here because field initializers create shadowPaint
    // before the constructor body runs.
    applyShadowColor(-16777216);
    this.randomPaint.setColor(0);
    // Flag 4 is Paint's dither flag.
    this.shadowCornerPaint = new Paint(4);
    this.shadowCornerPaint.setStyle(Paint.Style.FILL);
    // Built as a copy after the FILL style is set, so the edge paint also has dithering and FILL.
    this.edgeShadowPaint = new Paint(this.shadowCornerPaint);
  }

  public final void applyShadowColor(int shadowColor) {
    // The base color's RGB is kept with alpha 68 for ambient, 20 for spot and 0 for outline. Only
    // the ambient color is applied to shadowPaint.
    this.ambientColor = ColorHelper.setAlphaComponent(shadowColor, 68);
    this.spotColor = ColorHelper.setAlphaComponent(shadowColor, 20);
    this.outlineColor = ColorHelper.setAlphaComponent(shadowColor, 0);
    this.shadowPaint.setColor(this.ambientColor);
  }
}
