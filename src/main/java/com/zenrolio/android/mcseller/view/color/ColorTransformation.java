package com.zenrolio.android.mcseller.view.color;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that paints every pixel of the image in one colour while keeping its
 * alpha, so a plain icon shape takes the given colour (the drawer icons in Home).
 */
public class ColorTransformation implements Transformation {

    private int color;

    public ColorTransformation(int color) {
        this.color = color;
    }

    /**
     * Draws the source through a SRC_IN colour filter onto a new bitmap of the same size, then
     * recycles the source, as Picasso requires when a new bitmap is returned.
     */
    @Override
    public Bitmap transform(Bitmap source) {
        // ARGB_8888 whatever the source's config, since an ALPHA_8 or RGB_565 copy could not
        // hold the colour with the shape's transparency.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);

        source.recycle();
        return result;
    }

    /**
     * Picasso caches transformed images under this key, so it holds the colour: the same icon
     * tinted in another colour is cached apart.
     */
    @Override
    public String key() {
        return "color(" + Integer.toHexString(color) + ")";
    }
}
