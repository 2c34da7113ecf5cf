/*
 * Wraps one inflated TextItemBinding row so the adapter can fill it with an OptionItem and its
 * position.
 */
package telvelia.vivocloudbi.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.TextItemBinding;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private TextItemBinding binding;

    private ItemViewHolder(TextItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static ItemViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        TextItemBinding binding = TextItemBinding.inflate(layoutInflater, parent, false);
        return new ItemViewHolder(binding);
    }

    public void bind(OptionItem item, int position) {
        binding.setItem(item);
        // The position is stored as the row's view tag, so code holding only the view can tell
        // which row it is.
        binding.getRoot().setTag(position);
        // Applies the binding now rather than on the next frame, so a reused row shows its new
        // item before it is drawn.
        binding.executePendingBindings();
    }

}
