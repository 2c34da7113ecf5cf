package telvelia.vivocloudbi.app;

import java.util.ArrayList;
import java.util.List;

/**
 * updateAddButton compares items.size() against MAX_CARDS. count is not derived from items here.
 */
public class CardGroup {
    public int count = 0;
    public String label = "";
    public List<DashboardCard> items = new ArrayList<>();
}
