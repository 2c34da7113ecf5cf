/*
 * Row holder for an OptionItem shown in the primary layout. create attaches the adapter's shared
 * click listener to the row root, and bind sets the item and stores the position as the view tag.
 */
package telvelia.vivocloudbi.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.ReportItemBinding;

public class PrimaryItemViewHolder extends RecyclerView.ViewHolder {

    private ReportItemBinding binding;
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableInt detailVisibility = new ObservableInt(View.GONE);

    private PrimaryItemViewHolder(ReportItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static PrimaryItemViewHolder create(LayoutInflater inflater, ViewGroup parent, View.OnClickListener listener) {

        ReportItemBinding binding = ReportItemBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(listener);

        return new PrimaryItemViewHolder(binding);
    }

    public void bind(OptionItem item, int pos) {

        binding.setItem(item);
        // ItemListAdapter's shared click handler reads this tag back as the clicked position.
        binding.getRoot().setTag(pos);
        // Applies the new item now, so a recycled row does not show its previous item.
        binding.executePendingBindings();
    }
}
