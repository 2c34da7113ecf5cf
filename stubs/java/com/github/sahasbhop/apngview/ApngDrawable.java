package com.github.sahasbhop.apngview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the APNG View library's animated drawable: draws its one frame and keeps whether
 * the animation runs.
 */
public class ApngDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    public ApngDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /** The drawable an ImageView shows, when it is one of these; else null. */
    public static ApngDrawable getFromView(View view) {
        if (!(view instanceof ImageView))
            return null;
        Drawable drawable = ((ImageView) view).getDrawable();
        return drawable instanceof ApngDrawable ? (ApngDrawable) drawable : null;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
