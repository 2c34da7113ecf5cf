/*
 * Binds one option row to a CardOptionViewHolder. Its title observable fills the text, and its
 * optionVisibility observable shows or hides the arrow. Both are registered in bind, so a change
 * to either schedules a rebind without another setViewHolder call.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import telvelia.vivocloudbi.app.CardOptionViewHolder;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of spinner_item.xml, one row of a card's option menu.
 */
public class SpinnerItemBinding extends SimpleBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final ImageView arrow;
    @Nullable
    private CardOptionViewHolder viewHolder;

    public SpinnerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of local observable ids, matching the slots 0 and 1 used in bind.
        super(bindingComponent, root, 2);
        text = root.findViewById(R.id.text);
        arrow = root.findViewById(R.id.arrow);
    }

    public void setViewHolder(@Nullable CardOptionViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        // Schedules a full rebind for the next frame, so the views keep their old values until
        // then.
        invalidateAll();
    }

    @Nullable
    public CardOptionViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    protected void bind(boolean all) {
        // With no view holder the views keep what they last showed, and no registration is
        // changed.
        if (viewHolder == null) {
            return;
        }
        updateRegistration(0, viewHolder.title);
        text.setText(viewHolder.title.get());
        updateRegistration(1, viewHolder.optionVisibility);
        arrow.setVisibility(viewHolder.optionVisibility.get());
    }

    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.spinner_item, parent, attachToParent);
    }
}
