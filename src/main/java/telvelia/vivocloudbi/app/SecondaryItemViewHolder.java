package telvelia.vivocloudbi.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import generated.app.ui.databinding.ItemSecondaryBinding;

/**
 * Same pattern as PrimaryItemViewHolder, using the secondary layout.
 */
public class SecondaryItemViewHolder extends RecyclerView.ViewHolder {

    private ItemSecondaryBinding binding;

    private SecondaryItemViewHolder(ItemSecondaryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static SecondaryItemViewHolder create(LayoutInflater inflater, ViewGroup parent, View.OnClickListener listener) {

        ItemSecondaryBinding binding = ItemSecondaryBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(listener);

        return new SecondaryItemViewHolder(binding);
    }

    public void bind(OptionItem item, int pos) {

        binding.setItem(item);
        // Must always be set. The shared click listener casts this tag to int.
        binding.getRoot().setTag(pos);
        binding.executePendingBindings();
    }
}
