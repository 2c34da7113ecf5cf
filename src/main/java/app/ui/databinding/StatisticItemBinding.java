/*
 * Fills one statistic row from a StatisticItem held as a plain variable, with no observables
 * registered. The row therefore changes only through setOption, setActivity or invalidateAll. Each
 * setter schedules a whole rebind, so the two may be set in either order.
 */
package app.ui.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import telvelia.vivocloudbi.app.StatisticItem;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of statistic_item.xml, one statistic row (title, subtitle, summary, detail) in its colours.
 */
public class StatisticItemBinding extends SimpleBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView detail;
    @NonNull
    public final View divider;
    @Nullable
    private Activity activity;
    @Nullable
    private StatisticItem option;

    public StatisticItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local observable ids, because nothing in bind calls updateRegistration.
        super(bindingComponent, root, 0);
        title = root.findViewById(R.id.title);
        // The view ids do not follow the field names: subtitle is R.id.text, summary is R.id.value
        // and detail is R.id.text_max.
        subtitle = root.findViewById(R.id.text);
        summary = root.findViewById(R.id.value);
        detail = root.findViewById(R.id.text_max);
        divider = root.findViewById(R.id.divider);
    }

    public void setActivity(@Nullable Activity activity) {
        this.activity = activity;
        invalidateAll();
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }

    public void setOption(@Nullable StatisticItem option) {
        this.option = option;
        invalidateAll();
    }

    @Nullable
    public StatisticItem getOption() {
        return option;
    }

    @Override
    protected void bind(boolean all) {
        // With no option the views keep their previous contents.
        if (option == null) {
            return;
        }
        title.setText(option.title);
        subtitle.setText(option.subtitle);
        summary.setText(option.summary);
        detail.setText(option.detail);
        // dividerColorRes is a resource id, applied as the divider's background.
        divider.setBackgroundResource(option.dividerColorRes);
        // Text colours need an activity. Without one, the texts keep their current colours until
        // setActivity triggers another bind, which then colours all four.
        if (activity != null) {
            StatisticItem.setTextColorRes(title, option.textColorRes, activity);
            StatisticItem.setTextColorRes(subtitle, option.textColorRes, activity);
            StatisticItem.setTextColorRes(summary, option.textColorRes, activity);
            StatisticItem.setTextColorRes(detail, option.textColorRes, activity);
        }
    }

    @NonNull
    public static StatisticItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.statistic_item, parent, attachToParent);
    }
}
