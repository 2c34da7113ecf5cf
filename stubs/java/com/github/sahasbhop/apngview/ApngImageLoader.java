package com.github.sahasbhop.apngview;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the APNG View library's image loader (not served by Maven Central): shows the first
 * frame of an "assets://" image in an ImageView as an {@link ApngDrawable}.
 */
public class ApngImageLoader {
    private static final ApngImageLoader instance = new ApngImageLoader();

    public static ApngImageLoader getInstance() {
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) {
        try (InputStream in = imageView.getContext().getAssets().open(uri.replace("assets://", ""))) {
            imageView.setImageDrawable(new ApngDrawable(imageView.getResources(), BitmapFactory.decodeStream(in)));
        } catch (IOException e) {
            imageView.setImageDrawable(null);
        }
    }
}
