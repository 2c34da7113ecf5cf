/*
 * Keeps the dashboard state as one shared instance: a list of card groups with a selected group
 * index, and a list of areas. Public methods send queries and dashboard updates through
 * BiDashboardService, and each reply arrives on messageHandler with what set to the request kind
 * and arg1 set to 0 on success. messageHandler reacts to each reply, for example by querying areas
 * after the dashboards, loading cards after the areas, or reloading or rolling back after an
 * update, and then passes status codes on to the UI handler. An update is tied to its reply
 * through the single pendingAction and currentItem fields, so they always describe the most recent
 * request. reload starts the chain: dashboards, then areas, then the first PRELOADED_CARDS cards
 * of the selected group.
 */
package telvelia.vivocloudbi.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.telvelia.util.NameComparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import telvelia.mvaas.app.PortalService;

public class ReportManager {

    /**
     * Created on the first getInstance call. Later calls ignore their context.
     */
    private static ReportManager instance;
    /**
     * getItem, getItemCount, findItemById and most other card methods read only the group at
     * groupIndex.
     */
    private List<CardGroup> groups;
    /**
     * Sorted by name, ignoring case, on every area-list reply. locationId arguments are positions
     * in this list, while cards store the area's id.
     */
    private List<DataSource> areas;
    private BiDashboardService repository;
    /**
     * Receives every repository reply. Each request method sets it as the callback before it
     * sends.
     */
    private Handler messageHandler;
    /**
     * Set by setHandler and null until then. It receives 1000 to 1003 on success, 2000 to 2003 on
     * failure, 3000 or 3001 from request methods, and 0 from addItem.
     */
    private Handler uiHandler;
    /**
     * Position of the selected group. Only selectGroup and reset change it.
     */
    private int groupIndex;
    // Dashboard update waiting for its result: 0 add, 1 settings, 2 remove, 3 reorder, 4 filter, 5 chart type
    private int pendingAction;

    /**
     * Card of the most recent loadItem or update. The update reply uses its cardIndex and date to
     * find the card to reload or mark as failed.
     */
    private DashboardCard currentItem;

    public boolean skipNextCardData;
    /**
     * Date used for cards created by addItem and for the first load after the area list arrives.
     * refreshAll replaces it.
     */
    private Date baseDate;

    /**
     * The no-argument Handler binds to the looper of the calling thread, so the first getInstance
     * call must run on a thread that has a looper, such as the main thread.
     */
    private ReportManager(Context context) {
        baseDate = new Date();
        groups = new ArrayList<>();
        areas = new ArrayList<>();

        groupIndex = 0;
        pendingAction = -1;
        skipNextCardData = false;
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // dashboard list result
                    case 100: {
                        // When the dashboard list succeeds, areas are queried next, so cards load
                        // only after both lists have arrived.
                        if (msg.arg1 == 0) {
                            if (uiHandler != null) {
                                uiHandler.sendEmptyMessage(1000);
                            }
                            repository.queryAreas();
                        } else {
                            if (uiHandler == null) {
                                return;
                            }
                            uiHandler.sendEmptyMessage(2000);
                        }
                    }
                    break;

                    // area list result
                    case 101: {
                        if (msg.arg1 == 0) {
                            if (uiHandler != null) {
                                uiHandler.sendEmptyMessage(1001);
                            }
                            // Loads at most PRELOADED_CARDS cards of the selected group. For
                            // example, with a limit of 4 and 2 cards, count becomes 2.
                            int count = AppConstants.PRELOADED_CARDS;
                            if (getItemCount() <= count) {
                                count = getItemCount();
                            }

                            for (int i = 0; i < count; i++) {
                                // Every card is loaded for baseDate here, not for its own date.
                                loadItem(i, baseDate);
                            }
                        } else {
                            if (uiHandler != null) {
                                uiHandler.sendEmptyMessage(2001);
                            }
                        }

                        // The sort runs on success and on failure, after the card loads are sent.
                        // Cards refer to areas by id, so reordering this list does not affect
                        // them.
                        Collections.sort(areas, new NameComparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                DataSource a1 = (DataSource) lhs;
                                DataSource a2 = (DataSource) rhs;
                                return super.compare(a1.name.toLowerCase(), a2.name.toLowerCase());
                            }
                        });

                    }
                    break;

                    // card data result
                    case 102: {
                        // status -1 marks a failed card. loadItem sets 1 while a query runs, and 0
                        // means not yet loaded. obj is the card whose query failed, or null when
                        // it is no longer in the list.
                        if (msg.arg1 != 0) {
                            if (msg.obj != null) {
                                ((DashboardCard) msg.obj).status = DashboardCard.ERROR;
                            }
                            if (uiHandler == null) {
                                return;
                            }
                            uiHandler.sendEmptyMessage(2002);
                        } else {
                            if (uiHandler == null) {
                                return;
                            }
                            uiHandler.sendEmptyMessage(1002);
                        }
                    }
                    break;

                    // dashboard update result
                    case 103: {
                        // This is the reply to the update sent by addItem (0), updateItemSettings
                        // (1), removeItem (2), moveItemToTop (3), updateFilter (4) or
                        // changeChartType (5), and pendingAction says which one. renameGroup
                        // leaves pendingAction at -1, so its reply only produces 1003 or 2003.
                        if (msg.arg1 == 0) {
                            switch (pendingAction) {
                                case 0:
                                    // addItem put the new card at position 0, so that position is
                                    // loaded, using the card's date (baseDate when it was added).
                                    loadItem(0, currentItem.date);
                                    break;

                                case 1:
                                case 4: {
                                    // A settings or filter change finds the edited card by id
                                    // rather than by position, then reloads it with its new
                                    // settings.
                                    for (int i = 0; i < getCurrentGroup().items.size(); i++) {
                                        DashboardCard item = getCurrentGroup().items.get(i);
                                        if (currentItem.cardIndex == item.cardIndex) {
                                            loadItem(i, currentItem.date);
                                            break;
                                        }
                                    }
                                }
                                break;

                                case 2:
                                case 3:
                                    // Removal and reorder change positions, so the whole dashboard
                                    // list is queried again. That reply then queries areas, and
                                    // the area reply reloads the first cards.
                                    repository.queryDashboards();
                                    break;
                            }

                            if (uiHandler != null) {
                                uiHandler.sendEmptyMessage(1003);
                            }

                        } else {
                            // Cases 2 and 3 changed only a copy of the group, so the local list
                            // needs nothing undone.
                            switch (pendingAction) {
                                case 0:
                                    // Removes the card that addItem inserted at the front before
                                    // the reply.
                                    getCurrentGroup().items.remove(0);
                                    break;

                                case 1:
                                case 4: {
                                    for (int i = 0; i < getCurrentGroup().items.size(); i++) {
                                        DashboardCard item = getCurrentGroup().items.get(i);
                                        if (currentItem.cardIndex == item.cardIndex) {
                                            // getItem reads the same current group as the loop, so
                                            // this marks the edited card as failed.
                                            getItem(i).status = DashboardCard.ERROR;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }

                            if (uiHandler != null) {
                                Message result = Message.obtain();
                                result.what = 2003;
                                // arg1 tells the UI which update failed, using the pendingAction
                                // codes.
                                result.arg1 = pendingAction;
                                uiHandler.sendMessage(result);
                            }
                        }

                        // Reset after every reply, so the reply to a later renameGroup does not
                        // repeat an earlier action.
                        pendingAction = -1;
                    }
                    break;

                    default: {
                        // A received Message cannot be sent again while it is still in use, so its
                        // fields are copied into a new one for the UI handler.
                        Message result = new Message();
                        result.what = msg.what;
                        result.arg1 = msg.arg1;
                        result.arg2 = msg.arg2;
                        result.obj = msg.obj;

                        uiHandler.sendMessage(result);
                    }
                    break;
                }
            }
        };

        repository = new BiDashboardService(context);
    }

    /**
     * Synchronized so that two first calls cannot create two instances. Only the first caller's
     * context is used.
     */
    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager(context);
        }
        return instance;
    }

    /**
     * Returns null for a position past the end of the selected group. groups must not be empty,
     * because get throws on an empty list.
     */
    public DashboardCard getItem(int position) {
        CardGroup group = groups.get(groupIndex);
        if (group == null) {
            return null;
        }

        DashboardCard item = null;
        if (position < group.items.size()) {
            item = group.items.get(position);
        }

        return item;
    }

    public DashboardCard getItemAt(int groupIndex, int cardIndex) {
        // Both bounds apply: the index must be below MAX_GROUPS and below the number of
        // groups, otherwise the result is null.
        if (groupIndex >= AppConstants.MAX_GROUPS || groupIndex >= groups.size()) {
            return null;
        }

        CardGroup group = groups.get(groupIndex);
        if (group == null) {
            return null;
        }

        DashboardCard item = null;
        // cardIndex here is a position within the group, not the card's id field.
        if (cardIndex < group.items.size()) {
            item = group.items.get(cardIndex);
        }

        return item;
    }

    /**
     * Matches on the card's id field rather than its position. Returns null when there are no
     * groups or no card matches.
     */
    public DashboardCard findItemById(int id) {

        if (groups.isEmpty()) {
            return null;
        }

        CardGroup group = groups.get(groupIndex);
        if (group == null) {
            return null;
        }

        for (DashboardCard item : group.items) {
            if (item.cardIndex == id) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns the position of the card with the same id in the selected group. When nothing
     * matches, it returns 0, the same as the first card.
     */
    public int indexOfItem(DashboardCard find) {

        CardGroup group = groups.get(groupIndex);
        if (group == null) {
            return 0;
        }

        int index = 0;
        for (int i = 0; i < group.items.size(); i++) {

            DashboardCard item = group.items.get(i);
            if (find.cardIndex == item.cardIndex) {
                index = i;
                break;
            }
        }

        return index;
    }

    public int getItemCount() {
        return groups.isEmpty() ? 0 : groups.get(groupIndex).items.size();
    }

    public CardGroup getCurrentGroup() {
        if (groups.isEmpty()) {
            return null;
        }
        return groups.get(groupIndex);
    }

    /**
     * Only emptiness and MAX_GROUPS are checked, so idx must also be below groups.size().
     */
    public CardGroup getGroup(int idx) {
        if (groups.isEmpty() || idx >= AppConstants.MAX_GROUPS) {
            return null;
        }
        return groups.get(idx);
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * Returns the live list, so changes a caller makes to it change this manager's groups.
     */
    public List<CardGroup> getGroups() {
        return groups;
    }

    public String getCurrentGroupName() {
        return groups.isEmpty() ? "" : groups.get(groupIndex).label;
    }

    public Date getBaseDate() {
        return baseDate;
    }

    /**
     * Returns the local end of the period that contains endDate, as yyyy-MM-dd followed by
     * T23:59:59. item.periodLength chooses the period. A null endDate means now, and an unknown
     * period gives an empty string.
     */
    public String formatEnd(DashboardCard item, Date endDate) {
        if (endDate == null) {
            endDate = new Date();
        }
        String dayEnd = "";
        SimpleDateFormat formatter24H = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        switch (item.periodLength) {
            case "day":
                dayEnd = formatter24H.format(endDate);
                dayEnd += "T23:59:59";
                break;
            case "week":
                dayEnd = formatter24H.format(DateRanges.lastDayOfWeek(endDate));
                dayEnd += "T23:59:59";
                break;
            case "month": {
                // The formatter supplies only the year and month. The day is the month's last day
                // from the calendar, for example 28 or 29 for February.
                SimpleDateFormat monthFormatter = new SimpleDateFormat("yyyy-MM-", Locale.US);
                Calendar localCalendar = Calendar.getInstance();
                localCalendar.setTime(endDate);
                int lastDate = localCalendar.getActualMaximum(Calendar.DATE);

                dayEnd = monthFormatter.format(endDate) + lastDate;
                dayEnd += "T23:59:59";
                break;
            }
            case "quarter": {
                dayEnd = formatter24H.format(DateRanges.lastDayOfQuarter(endDate));
                dayEnd += "T23:59:59";
                break;
            }
            case "year": {
                // Digits and dashes are literal in the pattern, so only yyyy is replaced and the
                // result is the year followed by -12-31.
                SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy-12-31", Locale.US);
                dayEnd = yearFormatter.format(endDate);
                dayEnd += "T23:59:59";
                break;
            }
            default:
                break;
        }

        return dayEnd;
    }

    public PortalService getRepository() {
        return repository;
    }

    /**
     * The first point always covers the card's own data type, area and period. compareType adds
     * more points: 1 adds one per compare period, 2 adds one per compare area, 3 adds one for
     * compareDataType, and any other value adds none. For example, compareType 2 with two compare
     * areas gives three points.
     */
    public List<DataPoint> buildDataPoints(DashboardCard item, @Nullable Date endDate) {
        List<DataPoint> dataPoints = new ArrayList<>();
        DataPoint point = new DataPoint();

        point.dataType = item.currentDataType;
        point.queryInterval = item.queryInterval;
        // Start and end come from the date passed in, or from now when it is null.
        point.startTime = formatStart(item, endDate);
        point.endTime = formatEnd(item, endDate);
        point.areaIndex = item.currentArea;

        dataPoints.add(point);

        switch (item.compareType) {
            case 2:
                for (int i = 0; i < item.compareAreas.size(); i++) {
                    DataPoint secondPoint = new DataPoint();
                    secondPoint.dataType = item.currentDataType;
                    secondPoint.queryInterval = item.queryInterval;
                    secondPoint.startTime = formatStart(item, endDate);
                    secondPoint.endTime = formatEnd(item, endDate);
                    // Compare areas hold area ids, the same as currentArea.
                    secondPoint.areaIndex = item.compareAreas.get(i);
                    dataPoints.add(secondPoint);
                }
                break;
            case 1:
                for (int i = 0; i < item.comparePeriods.size(); i++) {
                    DataPoint secondPoint = new DataPoint();
                    secondPoint.dataType = item.currentDataType;
                    secondPoint.queryInterval = item.queryInterval;

                    // Periods containing "last" are relative periods such as "last_week". Other
                    // periods are read as a date, and only the part before "T" is parsed.
                    if (item.comparePeriods.get(i).contains("last")) {
                        secondPoint.startTime = formatLastStart(item.comparePeriods.get(i), item);
                        secondPoint.endTime = formatLastEnd(item.comparePeriods.get(i), item);
                    } else {
                        secondPoint.startTime = formatStartFromDate(item.comparePeriods.get(i), item);
                        secondPoint.endTime = formatEndFromDate(item.comparePeriods.get(i), item);
                    }

                    secondPoint.areaIndex = item.currentArea;
                    dataPoints.add(secondPoint);
                }

                break;
            case 3:
                DataPoint secondPoint = new DataPoint();

                secondPoint.dataType = item.compareDataType;
                secondPoint.queryInterval = item.queryInterval;
                secondPoint.startTime = formatStart(item, endDate);
                secondPoint.endTime = formatEnd(item, endDate);
                secondPoint.areaIndex = item.currentArea;

                dataPoints.add(secondPoint);
                break;
        }

        return dataPoints;
    }

    private String formatEndFromDate(String dateStr, DashboardCard item) {
        String[] arr = dateStr.split("T");
        // A period made only of "T" splits to an empty array. An unparsable date also gives an
        // empty string.
        if (arr.length < 1) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try {
            date = formatter.parse(arr[0]);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // The parsed day is treated as a point within the card's period, so the result is the end
        // of that whole period, not of the parsed day.
        return formatEnd(item, date);
    }

    /**
     * Start and end shift the card's date in the same way, so both fall within one earlier period.
     */
    private String formatLastEnd(String dateStr, DashboardCard item) {
        return formatEnd(item, resolveRelativeDate(dateStr, item));
    }

    private String formatLastStart(String dateStr, DashboardCard item) {
        return formatStart(item, resolveRelativeDate(dateStr, item));
    }

    private String formatStartFromDate(String dateStr, DashboardCard item) {
        String[] arr = dateStr.split("T");
        if (arr.length < 1) {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try {
            date = formatter.parse(arr[0]);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // As with the end, this is the start of the period that contains the parsed day.
        return formatStart(item, date);
    }

    /**
     * Offsets are taken from the card's own date, not from the date passed to buildDataPoints.
     * last_day and last_week subtract whole days of milliseconds, while last_month and
     * last_quarter go back 1 and 3 months. An unknown period returns null, which formatStart and
     * formatEnd treat as now.
     */
    private Date resolveRelativeDate(String dateStr, DashboardCard item) {
        Date resultDate = null;

        long oneday = AppConstants.MILLIS_PER_DAY;
        // A year is a fixed 365 days of milliseconds, with no calendar arithmetic.
        long oneyear = oneday * 365;
        switch (dateStr) {
            case "last_day":
                resultDate = new Date(item.date.getTime() - oneday);
                break;
            case "last_week":
                resultDate = new Date(item.date.getTime() - (oneday * 7));
                break;
            case "last_month":
                resultDate = DateRanges.plusMonthsAndYears(item.date, -1, 0);
                break;
            case "last_quarter":
                resultDate = DateRanges.plusMonthsAndYears(item.date, -3, 0);
                break;
            case "last_year":
                resultDate = new Date(item.date.getTime() - oneyear);
                break;
        }

        return resultDate;
    }

    /**
     * Mirrors formatEnd: returns the first local day of the period at T00:00:00. Null means now,
     * and an unknown periodLength gives an empty string.
     */
    public String formatStart(DashboardCard item, Date startDate) {
        if (startDate == null) {
            startDate = new Date();
        }
        String dayStart = "";
        SimpleDateFormat formatter24H = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        switch (item.periodLength) {
            case "day":
                dayStart = formatter24H.format(startDate);
                dayStart += "T00:00:00";
                break;
            case "week":
                dayStart = formatter24H.format(DateRanges.firstDayOfWeek(startDate));
                dayStart += "T00:00:00";
                break;
            case "month": {
                // The 01 in the pattern is literal, so the day is always the first of the month.
                // The same applies to 01-01 for the year below.
                SimpleDateFormat monthFormatter = new SimpleDateFormat("yyyy-MM-01", Locale.US);
                dayStart = monthFormatter.format(startDate);
                dayStart += "T00:00:00";
                break;
            }
            case "quarter": {
                dayStart = formatter24H.format(DateRanges.firstDayOfQuarter(startDate));
                dayStart += "T00:00:00";
                break;
            }
            case "year": {
                SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy-01-01", Locale.US);
                dayStart = yearFormatter.format(startDate);
                dayStart += "T00:00:00";
                break;
            }
            default:
                break;
        }

        return dayStart;
    }

    /**
     * Starts the load chain that messageHandler continues through cases 100 and 101.
     */
    public void reload() {
        repository.setCallbackHandler(messageHandler);
        repository.queryDashboards();
    }

    /**
     * Sends a copy of the selected group with the card moved to the front. The local order stays
     * as it is until the reply's fresh dashboard query. If no card has cardIdx, the group is sent
     * unchanged.
     */
    public void moveItemToTop(int cardIdx) {

        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(3000);
        }

        CardGroup group = getCurrentGroup();
        CardGroup updatingGroup = new CardGroup();

        updatingGroup.index = group.index;
        updatingGroup.label = group.label;
        // A new list, so the reorder does not touch the local group. The card objects themselves
        // are shared.
        updatingGroup.items = new ArrayList<>(group.items);

        for (int i = 0; i < updatingGroup.items.size(); i++) {
            DashboardCard item = updatingGroup.items.get(i);
            if (item.cardIndex == cardIdx) {
                updatingGroup.items.remove(i);
                updatingGroup.items.add(0, item);
                break;
            }
        }

        repository.setCallbackHandler(messageHandler);
        repository.updateDashboard(updatingGroup);
        pendingAction = 3;
    }

    /**
     * Marks the card at position in the selected group as loading and queries its data points,
     * passing the group index and position with the query. currentItem becomes that card. The 3001
     * message is sent even when position is out of range and nothing is queried.
     */
    public void loadItem(int position, @Nullable Date workingDate) {

        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(3001);
        }

        if (position >= groups.get(groupIndex).items.size()) {
            return;
        }

        DashboardCard item = groups.get(groupIndex).items.get(position);
        currentItem = item;

        item.status = 1;
        List<DataPoint> dataPoints = buildDataPoints(item, workingDate);

        repository.setCallbackHandler(messageHandler);
        repository.queryCardData(groupIndex, position, dataPoints);
    }

    /**
     * Sends a copy of the group under newName. The local group keeps its name until
     * the reply confirms it.
     */
    public void renameGroup(int groupIndex, String newName) {
        // The parameter groupIndex hides the field, so any group can be renamed, not just the
        // selected one.
        CardGroup group = getGroup(groupIndex);
        CardGroup updatingGroup = new CardGroup();

        updatingGroup.index = group.index;
        updatingGroup.label = newName;
        // This copy shares the group's item list, unlike the copies in moveItemToTop and
        // removeItem.
        updatingGroup.items = group.items;

        repository.setCallbackHandler(messageHandler);
        repository.updateDashboard(updatingGroup);
    }

    /**
     * Empties both lists and selects group 0. No query is sent.
     */
    public void reset() {
        groups.clear();
        areas.clear();
        groupIndex = 0;
    }

    /**
     * Cancels the repository's work. messageHandler is set as the callback first, as every request
     * here does.
     */
    public void stop() {
        repository.setCallbackHandler(messageHandler);
        repository.cancel();
    }

    /**
     * Only MAX_GROUPS is checked, so both indexes must be valid positions, or get and set throw.
     */
    public void replaceItem(int groupIndex, int itemIndex, DashboardCard newItem) {
        if (groupIndex >= AppConstants.MAX_GROUPS) {
            return;
        }

        CardGroup group = groups.get(groupIndex);
        if (group == null) {
            return;
        }

        group.items.set(itemIndex, newItem);
    }

    /**
     * Puts newValue at the position of the card with the same id. With no match the group is
     * unchanged. When newValue came from findItemById, it simply replaces itself.
     */
    public void replaceCurrentItem(DashboardCard newValue) {
        CardGroup group = groups.get(groupIndex);
        if (group == null) {
            return;
        }

        for (int i = 0; i < group.items.size(); i++) {
            DashboardCard item = group.items.get(i);
            if (newValue.cardIndex == item.cardIndex) {
                group.items.set(i, newValue);
                break;
            }
        }
    }

    public void setHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    /**
     * An index past the last group is ignored. Only cards still at status 0 among the first
     * PRELOADED_CARDS are queried, so loaded, loading and failed cards are left alone.
     */
    public void selectGroup(int groupIndex) {
        if (groupIndex >= groups.size()) {
            return;
        }
        this.groupIndex = groupIndex;

        CardGroup group = groups.get(groupIndex);

        int edge = AppConstants.PRELOADED_CARDS;

        int count = group.items.size() < edge ? group.items.size() : edge;

        for (int i = 0; i < count; i++) {

            DashboardCard item = group.items.get(i);
            if (item.status == DashboardCard.NONE) {
                // Each card loads for its own date, unlike the area-list reply, which uses
                // baseDate.
                loadItem(i, item.date);
            }
        }
    }

    public void addArea(DataSource area) {
        areas.add(area);
    }

    public void addItem(String dataType, int locationId, String period) {

        Set<Integer> usedIndex = new HashSet<>();

        // Collects the card ids from 0 to MAX_CARDS-1 that the current group does not use.
        // When all are taken, nothing is added and no message is sent.
        for (int i = 0; i < AppConstants.MAX_CARDS; i++) {
            usedIndex.add(i);
        }

        CardGroup group = groups.get(groupIndex);
        for (int i = 0; i < group.items.size(); i++) {
            DashboardCard used = group.items.get(i);
            usedIndex.remove(used.cardIndex);
        }

        if (usedIndex.isEmpty()) {
            return;
        }

        // Takes whichever free id the set yields first. HashSet does not promise ascending order.
        int emptyIndex = (int) usedIndex.toArray()[0];

        currentItem = new DashboardCard();
        currentItem.date = baseDate;
        currentItem.cardIndex = emptyIndex;
        currentItem.compareType = 0;

        // Remaining people starts as a line chart, and every other type starts as text.
        if (dataType.equalsIgnoreCase("Remaining people")) {
            currentItem.setChartType("line");
        } else {
            currentItem.setChartType("text");
        }

        currentItem.periodLength = ChartUtils.mapPeriodLabelToKey(period);
        currentItem.queryInterval = ChartUtils.periodLabelToGranularity(period);
        currentItem.comparePeriods = new ArrayList<>();
        currentItem.currentDataType = ChartUtils.mapPeopleLabelToKey(dataType);
        currentItem.compareDataType = "";
        // locationId is a position in areas, and the card stores that area's id.
        currentItem.currentArea = areas.get(locationId).id;
        currentItem.compareAreas = new ArrayList<>();

        // The card is added before the reply arrives. A failed reply removes position 0 again, and
        // a successful one loads it.
        group.items.add(0, currentItem);

        repository.setCallbackHandler(messageHandler);

        // Unlike moveItemToTop and removeItem, this sends the live group itself.
        repository.updateDashboard(getGroup(groupIndex));
        pendingAction = 0;

        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(0);
        }
    }

    public void addGroup(CardGroup group) {
        groups.add(group);
    }

    /**
     * Clears the series of every card in every group, sets each to NONE and moves it to date, then
     * loads the first PRELOADED_CARDS cards of the selected group. Cards in other groups load
     * later through selectGroup, which queries cards at NONE. When the selected group has no
     * cards, 1002, the card-success code, is sent at once.
     */
    public void refreshAll(Date date) {
        for (CardGroup group : groups) {
            for (DashboardCard item : group.items) {
                item.series.clear();
                item.status = DashboardCard.NONE;
                item.date = date;
            }
        }

        int edge = AppConstants.PRELOADED_CARDS;
        int count = getItemCount() <= edge ? getItemCount() : edge;

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                loadItem(i, date);
            }

            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(3000);
            }
        } else {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(1002);
            }
        }

        // baseDate changes only after the loads, which already received date directly.
        baseDate = date;
    }

    /**
     * Maps 0 to line, 1 and 3 to bar, and 2 to text. Any other value keeps the current type but
     * still sends the update.
     */
    public void changeChartType(int cardIdx, int chartType) {

        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(3001);
        }

        // cardIdx must match a card in the current group.
        currentItem = findItemById(cardIdx);

        switch (chartType) {
            case 0:
                currentItem.setChartType("line");
                break;
            case 1:
            case 3:
                currentItem.setChartType("bar");
                break;
            case 2:
                currentItem.setChartType("text");
                break;
        }

        // currentItem is the object already in the list, so the change is made in place before the
        // live group is sent.
        replaceCurrentItem(currentItem);

        repository.setCallbackHandler(messageHandler);
        repository.updateDashboard(getGroup(groupIndex));
        // A successful reply for action 5 reloads nothing and only sends 1003.
        pendingAction = 5;
    }

    /**
     * Stores interval as the card's query interval and reloads its data directly. No dashboard
     * update is sent, and pendingAction is not set.
     */
    public void changeQueryInterval(int cardIdx, String interval) {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(3001);
        }

        currentItem = findItemById(cardIdx);
        currentItem.status = 1;
        currentItem.queryInterval = interval;
        replaceCurrentItem(currentItem);

        for (int i = 0; i < getCurrentGroup().items.size(); i++) {
            DashboardCard item = getCurrentGroup().items.get(i);
            if (item.cardIndex == cardIdx) {
                loadItem(i, item.date);
                break;
            }
        }
    }

    /**
     * Moves one card, found by id, to targetDate and reloads it. With no match only this method's
     * 3001 is sent. With a match, loadItem sends its own 3001 first, so two are sent.
     */
    public void reloadItem(Date targetDate, int cardIdx) {
        for (int i = 0; i < getCurrentGroup().items.size(); i++) {
            DashboardCard item = getCurrentGroup().items.get(i);
            if (item.cardIndex == cardIdx) {
                item.status = DashboardCard.NONE;
                item.date = targetDate;
                loadItem(i, targetDate);
                break;
            }
        }

        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(3001);
        }
    }

    public void clearAreas() {
        areas.clear();
    }

    public void clearGroups() {
        groups.clear();
    }

    /**
     * Applies one compare setting to the card found by id, then sends the live group. compareType
     * 1 replaces comparePeriods with period, 2 replaces compareAreas with the area id
     * compareAreaId, 3 sets compareDataType, and any other value sets only compareType. Lists
     * belonging to other compare types stay on the card. On success the reply reloads this card.
     */
    public void updateFilter(int cardIdx, int compareType, String compareDataType, String period, int compareAreaId) {
        currentItem = findItemById(cardIdx);
        currentItem.status = 1;
        currentItem.compareType = compareType;

        switch (compareType) {
            case 1:
                currentItem.comparePeriods = new ArrayList<>();
                currentItem.comparePeriods.add(period);
                break;
            case 2:
                currentItem.compareAreas = new ArrayList<>();
                currentItem.compareAreas.add(compareAreaId);
                break;
            case 3:
                currentItem.compareDataType = compareDataType;
                break;
        }

        replaceCurrentItem(currentItem);

        repository.setCallbackHandler(messageHandler);
        repository.updateDashboard(getGroup(groupIndex));
        pendingAction = 4;
    }

    /**
     * Sends a copy of the selected group without the card. The local list keeps the card until a
     * successful reply queries the dashboards again.
     */
    public void removeItem(int cardIdx) {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(3000);
        }

        CardGroup group = getCurrentGroup();
        CardGroup updatingGroup = new CardGroup();

        updatingGroup.index = group.index;
        updatingGroup.label = group.label;
        updatingGroup.items = new ArrayList<>(group.items);

        for (int i = 0; i < updatingGroup.items.size(); i++) {
            DashboardCard item = updatingGroup.items.get(i);
            if (item.cardIndex == cardIdx) {
                updatingGroup.items.remove(i);
                break;
            }
        }

        repository.setCallbackHandler(messageHandler);
        repository.updateDashboard(updatingGroup);
        pendingAction = 2;
    }

    /**
     * Sets the period, data type and area, then adjusts queryInterval to suit the new period. For
     * example, interval week with period day becomes hour, week with period week becomes day, day
     * with period year becomes month, and hour with period month becomes week. Combinations not
     * listed keep their interval.
     */
    public void updateItemSettings(String dataType, int locationId, String period, int cardIdx) {

        currentItem = findItemById(cardIdx);
        currentItem.status = 1;

        currentItem.periodLength = ChartUtils.mapPeriodLabelToKey(period);
        if (!currentItem.queryInterval.equalsIgnoreCase("hour")) {

            if (currentItem.queryInterval.equalsIgnoreCase("day")) {
                if (currentItem.periodLength.equalsIgnoreCase("day")) {
                    currentItem.queryInterval = "hour";
                } else if (currentItem.periodLength.equalsIgnoreCase("year")) {
                    currentItem.queryInterval = "month";
                }
            } else if (currentItem.queryInterval.equalsIgnoreCase("week")) {
                if (currentItem.periodLength.equalsIgnoreCase("day")) {
                    currentItem.queryInterval = "hour";
                } else if (currentItem.periodLength.equalsIgnoreCase("week")) {
                    currentItem.queryInterval = "day";
                }
            } else if (currentItem.queryInterval.equalsIgnoreCase("month")) {
                if (currentItem.periodLength.equalsIgnoreCase("day")) {
                    currentItem.queryInterval = "hour";
                } else if (currentItem.periodLength.equalsIgnoreCase("week")) {
                    currentItem.queryInterval = "day";
                } else if (currentItem.periodLength.equalsIgnoreCase("month")) {
                    currentItem.queryInterval = "week";
                }
            } else if (currentItem.queryInterval.equalsIgnoreCase("quarter")) {
                if (currentItem.periodLength.equalsIgnoreCase("day")) {
                    currentItem.queryInterval = "hour";
                } else if (currentItem.periodLength.equalsIgnoreCase("week")) {
                    currentItem.queryInterval = "day";
                } else if (currentItem.periodLength.equalsIgnoreCase("month")) {
                    currentItem.queryInterval = "week";
                } else if (currentItem.periodLength.equalsIgnoreCase("quarter")) {
                    currentItem.queryInterval = "month";
                }
            }
        } else {
            if (currentItem.periodLength.equalsIgnoreCase("month")) {
                currentItem.queryInterval = "week";
            } else if (currentItem.periodLength.equalsIgnoreCase("quarter") || currentItem.periodLength.equalsIgnoreCase("year")) {
                currentItem.queryInterval = "month";
            }
        }

        currentItem.currentDataType = ChartUtils.mapPeopleLabelToKey(dataType);
        currentItem.currentArea = areas.get(locationId).id;
        // An occupy card shown as text switches to a line chart. Every other card keeps its chart
        // type.
        if (currentItem.currentDataType.equalsIgnoreCase("occupy") && currentItem.getChartType().equalsIgnoreCase("text")) {
            currentItem.setChartType("line");
        }
        replaceCurrentItem(currentItem);

        repository.setCallbackHandler(messageHandler);
        repository.updateDashboard(getGroup(groupIndex));
        pendingAction = 1;
    }

    /**
     * Returns the position of the area with this id in the sorted list, or -1 when there is none.
     */
    public int indexOfArea(int areaId) {
        for (int i = 0; i < areas.size(); i++) {
            DataSource area = areas.get(i);
            if (area.id == areaId) {
                return i;
            }
        }

        return -1;
    }

    public List<DataSource> getAreas() {
        return areas;
    }

    /**
     * Searches by id and returns the fixed text Unknown Area when nothing matches.
     */
    public String getAreaName(int areaId) {
        for (DataSource area : areas) {
            if (area.id == areaId) {
                return area.name;
            }
        }
        return "Unknown Area";
    }
}
