/*
 * Abstract base binding whose constructor takes nine info panel views (labels, values and an edit
 * image) yet keeps none, passing only the component, root and field count to ViewDataBinding.
 */
package app.ui.databinding;

public abstract class InfoPanelBinding extends androidx.databinding.ViewDataBinding {

    protected InfoPanelBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView DescText, android.widget.TextView DescValue, android.widget.ImageView EditIb, android.widget.TextView ModelNameText, android.widget.TextView ModelNameValue, android.widget.LinearLayout Modelname, android.widget.TextView NicknameText, android.widget.ImageView NicknameValue, android.widget.TextView NicknameValues) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
