/*
 * Sends four BI portal requests and handles each reply. Public methods queue a task id through
 * sendTask, and runTask later builds a request map keyed by "ServiceID" and passes it to
 * portalClient with a matching Retrofit callback. On success, the callbacks copy reply data into
 * the shared ReportManager singleton and then report through notifyResult. In these callbacks,
 * status 0 means success and status 11 calls reLogin. A non-200 HTTP reply or a transport failure
 * is reported as code 2000.
 */
package telvelia.vivocloudbi.app;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import telvelia.mvaas.app.PortalWrapper;
import telvelia.mvaas.app.retrofit.response.dashboard.AreaInfo;
import telvelia.mvaas.app.retrofit.response.dashboard.Card;
import telvelia.mvaas.app.retrofit.response.dashboard.DashboardInfo;
import telvelia.mvaas.app.retrofit.response.dashboard.DashboardResponse;
import telvelia.mvaas.app.retrofit.response.dashboard.DataSeries;

import com.telvelia.util.TabletUtils;

public class BiDashboardService extends PortalWrapper {

    /**
     * On status 0, this replaces every group in ReportManager with the groups in the reply. It
     * builds one DashboardCard per card and stamps each with the manager's base date.
     */
    Callback<DashboardResponse> queryDashboardsCallback = new Callback<DashboardResponse>() {
        @Override
        public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
            // 2000 is the code passed on whenever no server status can be read.
            int code = 2000;
            if (response.code() == 200) {
                code = response.body().status;
                if (code == 0) {
                    // Groups are cleared before any are added, so no group from an earlier reply
                    // remains. An empty dashboardInfos list leaves the manager with no groups.
                    ReportManager.getInstance(context).clearGroups();

                    for (int i = 0; i < response.body().dashboardInfos.size(); ++i) {
                        CardGroup group = new CardGroup();

                        DashboardInfo info = response.body().dashboardInfos.get(i);
                        // group.index is the dashboard index, which updateDashboard later
                        // sends back as "Index".
                        group.index = info.index;
                        group.label = info.name;

                        for (int j = 0; j < info.cards.size(); ++j) {
                            Card cardInfo = info.cards.get(j);
                            DashboardCard card = new DashboardCard();
                            card.date = ReportManager.getInstance(context).getBaseDate();
                            card.cardIndex = cardInfo.index;
                            card.compareType = cardInfo.compareType;
                            // No series has been added yet, so for "bar" the series count is 0 and
                            // the mode becomes 1. It is worked out again once data arrives.
                            card.setChartType(cardInfo.mode);
                            card.periodLength = cardInfo.periodLength;
                            card.queryInterval = cardInfo.queryInterval;
                            card.comparePeriods = cardInfo.comparePeriods;
                            card.currentDataType = cardInfo.currentDataType;
                            card.compareDataType = cardInfo.compareDataType;
                            card.currentArea = cardInfo.currentArea;
                            card.compareAreas = cardInfo.compareAreas;

                            group.items.add(card);
                        }

                        ReportManager.getInstance(context).addGroup(group);
                    }
                } else if (code == 11) {
                    // Returning here skips notifyResult, so listeners get no result for this
                    // request.
                    reLogin();
                    return;
                }
                // This also runs on status 0. The status goes to listeners unchanged: 0 on
                // success, or the server's own code otherwise.
                Log.d("QueryAllBiDashboard", "Error code:" + code);
            } else {
                code = 2000;
                // Only the HTTP code is logged; listeners just see 2000.
                TabletUtils.logEvent("QueryAllBiDashboard", "status", "Connect Server Failed(" + response.code() + ")");
            }
            BiDashboardService.this.notifyResult(BiDashboardService.this.QueryAllBiDashboard, code, null);
        }

        @Override
        public void onFailure(Call<DashboardResponse> call, Throwable t) {
            // A transport failure is reported the same way as a non-200 reply, with code 2000.
            BiDashboardService.this.notifyResult(BiDashboardService.this.QueryAllBiDashboard, 2000, null);
        }
    };

    /**
     * One per card query. It keeps the indices that were sent, so a failure marks the card that
     * was asked for.
     */
    class CardDataCallback implements Callback<DashboardResponse> {
        /**
         * These hold the indices that were sent. The card that gets updated is found through the
         * indices in the reply body instead.
         */
        private final int sentDashboardIndex;
        private final int sentCardIndex;

        CardDataCallback(int sentDashboardIndex, int sentCardIndex) {
            this.sentDashboardIndex = sentDashboardIndex;
            this.sentCardIndex = sentCardIndex;
        }

        @Override
        public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
            int code = 2000;
            if (response.code() == 200) {
                code = response.body().status;
                int deviceErrorCode = response.body().deviceErrorCode;

                int dashboardIndex = response.body().dashboardIndex;
                int cardIndex = response.body().cardIndex;

                // getItemAt may find no card at the reply's indices; then the data, or the error,
                // is dropped.
                DashboardCard card = ReportManager.getInstance(context).getItemAt(dashboardIndex, cardIndex);

                if (code == 0) {
                    // Data is applied only while skipNextCardData is false. The flag is reset
                    // to false after every 200 reply.
                    if (!ReportManager.getInstance(context).skipNextCardData) {
                        if (card != null) {
                            card.lastUpdatedTime = response.body().lastUpdatedTime;
                            // Old series are discarded, and one CardSeries is built for each
                            // DataSeries in the reply.
                            card.series.clear();
                            for (DataSeries d : response.body().infos) {
                                DashboardCard.CardSeries series = card.new CardSeries();
                                series.dataType = d.dataType;
                                series.queryInterval = d.queryInterval;
                                series.startTime = d.startTime;
                                series.endTime = d.endTime;
                                series.areaIndex = d.areaIndex;
                                // The list is copied, so clamping below never changes the reply's
                                // own list.
                                series.values = new ArrayList<>(d.data);
                                // negative values are shown as zero
                                for (int i = 0; i < series.values.size(); ++i) {
                                    Integer value = series.values.get(i);
                                    // For example, [5, -1, 3] becomes [5, 0, 3].
                                    value = value < 0 ? 0 : value;
                                    series.values.set(i, value);
                                }
                                card.series.add(series);
                            }

                            // Padding runs only when there are two or more series, and each later
                            // series is paired with the first one.
                            if (card.series.size() > 1) {
                                DashboardCard.CardSeries first = card.series.get(0);
                                for (int i = 1; i < card.series.size(); ++i) {
                                    ChartUtils.padWithZeros(first.values, card.series.get(i).values);
                                }
                            }

                            // Setting the same chart type again recomputes the mode with the new
                            // series count. For "bar", exactly barSeriesLimit series (2 by
                            // default) gives mode 3; any other count gives 1.
                            card.setChartType(card.getChartType());

                            card.status = DashboardCard.COMPLETED;

                            // replaceItem gets the same object that was changed above, so the
                            // manager's listeners can react to the new status.
                            ReportManager.getInstance(context).replaceItem(dashboardIndex, cardIndex, card);
                        }
                    }
                } else if (code == 11) {
                    // Unlike the other callbacks, code 11 does not return here, so
                    // skipNextCardData is still cleared and notifyResult still runs.
                    reLogin();
                } else {
                    if (card != null) {
                        // Any status other than 0 or 11 marks the card as ERROR and keeps the
                        // device error code for display.
                        card.errorCode = deviceErrorCode;
                        card.status = DashboardCard.ERROR;
                        ReportManager.getInstance(context).replaceItem(dashboardIndex, cardIndex, card);
                    }
                }
                Log.d("QueryVCADataByCard", "Error code:" + code + ", DeviceErrorCode:" + deviceErrorCode);
            } else {
                code = 2000;
                TabletUtils.logEvent("QueryVCADataByCard", "status", "Connect Server Failed(" + response.code() + ")");
            }

            // Every onResponse path reaches this line, whatever the HTTP code. onFailure does not
            // reset the flag.
            ReportManager.getInstance(context).skipNextCardData = false;
            // The card sent with the result is found through the sent indices when the result is
            // reported.
            BiDashboardService.this.notifyResult(BiDashboardService.this.QueryVCADataByCard, code, sentCard());
        }

        @Override
        public void onFailure(Call<DashboardResponse> call, Throwable t) {
            BiDashboardService.this.notifyResult(BiDashboardService.this.QueryVCADataByCard, 2000, sentCard());
        }

        private DashboardCard sentCard() {
            // The lookup happens when called, so it reflects the manager's current contents and
            // gives null if nothing sits at those indices.
            return ReportManager.getInstance(context).getItemAt(sentDashboardIndex, sentCardIndex);
        }
    }

    /**
     * On status 0, the area list is replaced with one DataSource per AreaInfo, whose id is the
     * area's index from the server.
     */
    Callback<DashboardResponse> queryAreasCallback = new Callback<DashboardResponse>() {
        @Override
        public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
            int code = 2000;
            if (response.code() == 200) {
                code = response.body().status;
                if (code == 0) {
                    ReportManager.getInstance(context).clearAreas();

                    for (int i = 0; i < response.body().areaInfos.size(); ++i) {
                        AreaInfo info = response.body().areaInfos.get(i);
                        DataSource source = new DataSource();
                        source.id = info.index;
                        source.name = info.name;

                        ReportManager.getInstance(context).addArea(source);
                    }
                } else if (code == 11) {
                    reLogin();
                    return;
                }
                Log.d("queryAllBiArea", "Error code:" + code);
            } else {
                code = 2000;
                TabletUtils.logEvent("QueryAllBiArea", "status", "Connect Server Failed(" + response.code() + ")");
            }
            BiDashboardService.this.notifyResult(BiDashboardService.this.QueryAllBiArea, code, null);
        }

        @Override
        public void onFailure(Call<DashboardResponse> call, Throwable t) {
            BiDashboardService.this.notifyResult(BiDashboardService.this.QueryAllBiArea, 2000, null);
        }
    };

    /**
     * The update reply carries only a status; nothing is stored locally.
     */
    Callback<DashboardResponse> updateDashboardCallback = new Callback<DashboardResponse>() {
        @Override
        public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
            int code = 2000;
            if (response.code() == 200) {
                code = response.body().status;
                if (code == 11) {
                    // As with the other queries, status 11 returns before notifyResult.
                    reLogin();
                    return;
                }
                Log.d("UpdateBiDashboard", "Error code:" + code);
            } else {
                code = 2000;
                TabletUtils.logEvent("UpdateBiDashboard", "status", "Connect Server Failed(" + response.code() + ")");
            }
            BiDashboardService.this.notifyResult(BiDashboardService.this.UpdateBiDashboard, code, null);
        }

        @Override
        public void onFailure(Call<DashboardResponse> call, Throwable t) {
            BiDashboardService.this.notifyResult(BiDashboardService.this.UpdateBiDashboard, 2000, null);
        }
    };

    public BiDashboardService(Context context) {
        super(context);
    }

    @Override
    protected void runTask(int taskId, ArrayList<Object> taskList) {
        HashMap<String, Object> reqMap;
        switch (taskId) {
            case QueryAllBiDashboard: {
                reqMap = new HashMap<>();
                reqMap.put("ServiceID", "QueryAllBIDashboard");
                portalClient.send(reqMap, queryDashboardsCallback);
                break;
            }

            case QueryVCADataByCard: {
                // The arguments are read by position: 0 is the dashboard index, 1 the card index
                // and 2 the DataPoint list. The casts throw ClassCastException if queryCardData's
                // order changes.
                int dashboardIndex = (int) taskList.get(0);
                int cardIndex = (int) taskList.get(1);
                List<DataPoint> list = (List<DataPoint>) taskList.get(2);

                reqMap = new HashMap<>();
                reqMap.put("ServiceID", "QueryVCADataByCard");
                reqMap.put("DashboardIndex", dashboardIndex);
                reqMap.put("CardIndex", cardIndex);

                // Each DataPoint becomes one map in "Info"; two points, for example, give an Info
                // list of two maps.
                List<HashMap<String, Object>> infos = new ArrayList<>();
                for (DataPoint p : list) {
                    HashMap<String, Object> info = new HashMap<>();
                    info.put("DataType", p.dataType);
                    info.put("QueryInterval", p.queryInterval);
                    info.put("StartTime", p.startTime);
                    info.put("EndTime", p.endTime);
                    info.put("AreaIndex", p.areaIndex);

                    infos.add(info);
                }

                reqMap.put("Info", infos);

                // A new callback is made for each request, so card queries running at the same
                // time each keep their own indices.
                portalClient.send(reqMap, new CardDataCallback(dashboardIndex, cardIndex));
                break;
            }

            case QueryAllBiArea: {
                reqMap = new HashMap<>();
                reqMap.put("ServiceID", "QueryAllBIArea");
                portalClient.send(reqMap, queryAreasCallback);
                break;
            }

            case UpdateBiDashboard: {
                CardGroup group = (CardGroup) taskList.get(0);

                reqMap = new HashMap<>();
                reqMap.put("ServiceID", "UpdateBIDashboard");

                HashMap<String, Object> dashboardInfo = new HashMap<>();
                // The server gets the whole group: the dashboard's Index and Name, then every card
                // under "Cards".
                dashboardInfo.put("Index", group.index);
                dashboardInfo.put("Name", group.label);

                List<HashMap<String, Object>> cards = new ArrayList<>();

                for (DashboardCard card : group.items) {
                    HashMap<String, Object> cardObj = new HashMap<>();
                    cardObj.put("Index", card.cardIndex);
                    cardObj.put("CompareType", card.compareType);
                    // "Mode" carries the chart type string, not the int mode stored on the card.
                    cardObj.put("Mode", card.getChartType());
                    cardObj.put("PeriodLength", card.periodLength);
                    cardObj.put("QueryInterval", card.queryInterval);
                    // The list fields comparePeriods and compareAreas go out under the singular
                    // keys "ComparePeriod" and "CompareArea".
                    cardObj.put("ComparePeriod", card.comparePeriods);
                    cardObj.put("CurrentDataType", card.currentDataType);
                    cardObj.put("CompareDataType", card.compareDataType);
                    cardObj.put("CurrentArea", card.currentArea);
                    cardObj.put("CompareArea", card.compareAreas);

                    cards.add(cardObj);
                }

                dashboardInfo.put("Cards", cards);

                reqMap.put("DashboardInfo", dashboardInfo);
                portalClient.send(reqMap, updateDashboardCallback);
                break;
            }

            default: {
                super.runTask(taskId, taskList);
            }
            break;
        }
    }

    public void queryAreas() {
        sendTask(QueryAllBiArea);
    }

    public void queryDashboards() {
        sendTask(QueryAllBiDashboard);
    }

    public void queryCardData(int dashboardIndex, int cardIndex, List<DataPoint> p) {
        // The argument order here must match the positions runTask reads.
        sendTask(QueryVCADataByCard, dashboardIndex, cardIndex, p);
    }

    public void updateDashboard(CardGroup group) {
        sendTask(UpdateBiDashboard, group);
    }

    /**
     * These are the ids that sendTask queues and runTask switches on. A PortalWrapper task with
     * one of these values would be caught by the cases above instead of reaching super.
     */
    static private final int QueryAllBiDashboard = 100;
    static private final int QueryAllBiArea = 101;
    static private final int QueryVCADataByCard = 102;
    static private final int UpdateBiDashboard = 103;
}
