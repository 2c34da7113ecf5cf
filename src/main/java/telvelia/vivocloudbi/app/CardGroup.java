package telvelia.vivocloudbi.app;

import java.util.ArrayList;
import java.util.List;

/**
 * updateAddButton compares items.size() against MAX_CARDS. index is the server's dashboard index.
 */
public class CardGroup {
    public int index = 0;
    public String label = "";
    public List<DashboardCard> items = new ArrayList<>();
}
