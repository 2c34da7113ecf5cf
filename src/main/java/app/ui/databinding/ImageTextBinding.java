/*
 * Abstract base binding whose constructor accepts an image view and two text views but stores
 * none, forwarding only the component, root and field count.
 */
package app.ui.databinding;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {

    protected ImageTextBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView checkboxImg, android.widget.TextView statusText, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
