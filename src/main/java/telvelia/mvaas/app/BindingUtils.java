package telvelia.mvaas.app;

import android.view.View;
import android.widget.ImageView;

/**
 * Binding helpers that set a view's background from a drawable or colour resource id.
 */
public class BindingUtils {

    public static class ImageViews {
        public static void setState(ImageView view, int resId) {
            view.setBackgroundResource(resId);
        }
    }

    public static class Adapters {
        public static void applyState(View view, int resId) {
            view.setBackgroundResource(resId);
        }
    }

    public static class Visibility {
        public static void apply(View view, int resId) {
            view.setBackgroundResource(resId);
        }
    }
}
