/*
 * Row holder for an OptionItem shown in the compare-time layout. It attaches the shared click
 * listener on creation, and on bind sets the item and tags the row with its position.
 */
package telvelia.vivocloudbi.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.CompareTimeItemBinding;

public class SecondaryItemViewHolder extends RecyclerView.ViewHolder {

    private CompareTimeItemBinding binding;

    private SecondaryItemViewHolder(CompareTimeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static SecondaryItemViewHolder create(LayoutInflater inflater, ViewGroup parent, View.OnClickListener listener) {

        CompareTimeItemBinding binding = CompareTimeItemBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(listener);

        return new SecondaryItemViewHolder(binding);
    }

    public void bind(OptionItem item, int pos) {

        binding.setItem(item);
        // ItemListAdapter's click handler reads this tag as the position; the pending bindings are
        // then applied at once.
        binding.getRoot().setTag(pos);
        binding.executePendingBindings();
    }
}
