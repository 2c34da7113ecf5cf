/*
 * Row holder for one card option in a spinner-style list. create attaches one shared click
 * listener to each row root, and bind stores the row position as the view tag so that listener can
 * tell rows apart. bind also shows or hides the option view depending on where the label sits in
 * the card_option string array.
 */
package telvelia.vivocloudbi.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelia.app.AppContext;

import app.ui.databinding.SpinnerItemBinding;

public class CardOptionViewHolder extends RecyclerView.ViewHolder {

    private SpinnerItemBinding binding;

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableInt optionVisibility = new ObservableInt(View.GONE);

    private CardOptionViewHolder(SpinnerItemBinding binding, int backgroundRes) {
        super(binding.getRoot());
        this.binding = binding;

        this.binding.getRoot().setBackgroundResource(backgroundRes);
    }

    /**
     * The same listener instance can serve every row; it tells rows apart only by the tag that
     * bind sets.
     */
    public static CardOptionViewHolder create(LayoutInflater inflater, ViewGroup parent, int backgroundRes, View.OnClickListener listener) {

        SpinnerItemBinding binding = SpinnerItemBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(listener);

        return new CardOptionViewHolder(binding, backgroundRes);
    }

    public void bind(String option, int pos) {

        binding.setViewHolder(this);

        // The click listener passed to create reads this tag back as the position.
        binding.getRoot().setTag(pos);
        title.set(option);

        updateVisibility(option);

        // Applies the new title and visibility now, so a recycled row does not show its previous
        // option while it is being laid out.
        binding.executePendingBindings();
    }

    /**
     * option must be non-null, because equalsIgnoreCase is called on it.
     */
    public void updateVisibility(String option) {

        String[] options = AppContext.getInstance().getResources().getStringArray(R.array.card_option);
        // A recycled holder may still show the option view of the row it was bound to before.
        optionVisibility.set(View.GONE);

        for (int i = 0; i < options.length; ++i) {

            // The view is shown when option matches an entry other than the last one, ignoring
            // case. With three entries, matching the first or second makes it visible, matching
            // the third leaves it GONE, and no match leaves it GONE.
            if (!option.equalsIgnoreCase(options[i]) || i == options.length - 1) {
                continue;
            }

            optionVisibility.set(View.VISIBLE);
        }
    }
}
