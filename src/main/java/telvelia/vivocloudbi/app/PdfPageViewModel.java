/*
 * Builds the text fields for a one-card PDF page. The creator line comes from the logged-in user
 * name. The title, subtitle and footer come from the arguments. Three stat lines are formatted
 * from the card's fields when ReportManager finds the card.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;

import androidx.databinding.ObservableField;

import telvelia.mvaas.app.LoginActivity;

public class PdfPageViewModel {
    public ObservableField<String> createdBy = new ObservableField<>("");
    public ObservableField<String> totalPeople = new ObservableField<>("");
    public ObservableField<String> avgPeople = new ObservableField<>("");
    public ObservableField<String> peak = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> footer = new ObservableField<>("");

    private DashboardCard card;

    /**
     * cardIndex is a card id looked up in ReportManager. period, date and dataSource go straight to
     * title, subtitle and footer.
     */
    public PdfPageViewModel(Activity activity, int cardIndex, String period, String date, String dataSource) {
        createdBy.set(activity.getString(R.string.Create_by) + " " + LoginActivity.getUserName(activity));

        String data;
        title.set(period);
        subtitle.set(date);
        footer.set(dataSource);

        // If no card has this id, the three stat fields stay empty strings.
        this.card = ReportManager.getInstance(activity).findItemById(cardIndex);
        if (card != null) {
            data = activity.getString(R.string.Total_people_x);
            // Each format string needs a placeholder that accepts a String. The total uses
            // periodLength, while the average and peak lines both use queryInterval.
            totalPeople.set(String.format(data, card.periodLength));

            data = activity.getString(R.string.Avg_people_x);
            avgPeople.set(String.format(data, card.queryInterval));

            data = activity.getString(R.string.Peak_x);
            peak.set(String.format(data, card.queryInterval));
        }
    }
}
