package telvelia.ivewer.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvelia.app.LayoutInfo;
import com.telvelia.util.TabletUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * The cameras of each list key (CAMERA_LIST_ID@user), kept as JSON in a prefs file.
 */
public class CameraInfoStore {
    private static final String PREFS = "camera_info";

    private final ArrayList<LayoutInfo> layouts;

    private CameraInfoStore(ArrayList<LayoutInfo> layouts) {
        this.layouts = layouts;
    }

    public static CameraInfoStore getInstance(Context context, String key) {
        return new CameraInfoStore(read(context, key));
    }

    public ArrayList<LayoutInfo> getLayoutList() {
        return layouts;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static ArrayList<LayoutInfo> read(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<LayoutInfo>>() {}.getType());
    }

    private static void write(Context context, String key, ArrayList<LayoutInfo> list) {
        prefs(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static int indexOf(Context context, String id, String key) {
        ArrayList<LayoutInfo> list = read(context, key);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).CameraID.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public static LayoutInfo getCamera(Context context, int index, String key) {
        ArrayList<LayoutInfo> list = read(context, key);
        return (index >= 0 && index < list.size()) ? list.get(index) : null;
    }

    public static void setCamera(Context context, int index, LayoutInfo info, String key) {
        ArrayList<LayoutInfo> list = read(context, key);
        list.set(index, info);
        write(context, key, list);
    }

    public static LayoutInfo findCamera(Context context, String id, String key) {
        return getCamera(context, indexOf(context, id, key), key);
    }

    /**
     * Saves a camera, in place of the one with its ID or at the end. Ports and model come from
     * its config ("key='value'" lines); what the config lacks keeps the stored value, and null
     * RTSP names keep the stored names.
     */
    public static void saveCamera(Context context, String name, String id, String user, String password,
                                  String cgi, String key, String ownerId, String[] protocols,
                                  String[] rtspNames, String signalServer) {
        ArrayList<LayoutInfo> list = read(context, key);
        int index = indexOf(context, id, key);
        LayoutInfo info = new LayoutInfo();
        LayoutInfo old = index >= 0 ? list.get(index) : info;
        info.CameraID = id;
        info.HostName = name;
        info.CameraUserName = user;
        info.CameraUserPassword = password;
        info.OwnerID = ownerId;
        info.sProtocol = protocols;
        info.SignalServer = signalServer;
        info.RtspName = rtspNames != null ? rtspNames : old.RtspName;
        String value = TabletUtils.getConfigValue(cgi, "network_http_port=");
        if (value.isEmpty())
            value = TabletUtils.getConfigValue(cgi, "system.network_http_port = ");
        info.CameraPort = value.isEmpty() ? old.CameraPort : Integer.parseInt(value);
        value = TabletUtils.getConfigValue(cgi, "network_rtsp_port=");
        info.CameraRTSPPort = value.isEmpty() ? old.CameraRTSPPort : Integer.parseInt(value);
        value = TabletUtils.getConfigValue(cgi, "system_info_modelname=");
        info.ModelName = value.isEmpty() ? old.ModelName : value;
        if (index >= 0) {
            list.set(index, info);
        } else {
            list.add(info);
        }
        write(context, key, list);
    }

    /** Keeps only the cameras whose ID is in ids. */
    public static void retainCameras(Context context, Set<String> ids, String key) {
        ArrayList<LayoutInfo> list = read(context, key);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!ids.contains(list.get(i).CameraID)) {
                list.remove(i);
            }
        }
        write(context, key, list);
    }

    /** Whether a stored camera of any list has this host and port. */
    public static boolean probe(Context context, String ip, int port) {
        for (String key : prefs(context).getAll().keySet()) {
            for (LayoutInfo info : read(context, key)) {
                if (ip.equals(info.HostName) && (info.CameraPort == port || info.CameraRTSPPort == port)) {
                    return true;
                }
            }
        }
        return false;
    }
}
