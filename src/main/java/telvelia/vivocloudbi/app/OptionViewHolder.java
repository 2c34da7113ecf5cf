package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.StatisticItemBinding;

/**
 * Row holder for StatisticItem. The activity is set on the binding once and is used by the text
 * color binding adapter.
 */
public class OptionViewHolder extends RecyclerView.ViewHolder {

    private StatisticItemBinding binding;

    private OptionViewHolder(StatisticItemBinding binding, Activity activity) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.setActivity(activity);
    }

    public static OptionViewHolder create(LayoutInflater inflater, ViewGroup parent, Activity activity, View.OnClickListener listener) {

        StatisticItemBinding binding = StatisticItemBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(listener);

        return new OptionViewHolder(binding, activity);
    }

    public void bind(StatisticItem option, int pos) {

        binding.setOption(option);
        // StatisticListAdapter's click listener reads this tag back as the position.
        binding.getRoot().setTag(pos);
        // Applies the binding immediately so a recycled row shows the new option at once.
        binding.executePendingBindings();
    }
}
