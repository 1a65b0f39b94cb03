/*
 * Parses a task list reply with org.json. Each object under "taskList" becomes a TaskInfo, and
 * each string under "bgIconList" is kept as an icon string.
 */
package net.zenvotro.component.protocol.p12xx.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M1212Response {

    private List<TaskInfo> mTaskInfos;
    private List<String> mActivityIcons;

    public M1212Response(JSONObject jsonObject) {
        try {
            // Both lists are created before their arrays are read, so a missing key yields an
            // empty list rather than null.
            mTaskInfos = new ArrayList<>();
            final JSONArray array = jsonObject.optJSONArray("taskList");
            final JSONArray bgIconList = jsonObject.optJSONArray("bgIconList");

            if (array != null) {
                for (int i = 0, length = array.length(); i < length; i++) {
                    // Each entry is cast to JSONObject and handed to TaskInfo, which reads its own
                    // fields.
                    final JSONObject jsObj = (JSONObject) array.get(i);
                    final TaskInfo taskinfo = new TaskInfo(jsObj);
                    mTaskInfos.add(taskinfo);
                }
            }

            mActivityIcons = new ArrayList<>();
            if (bgIconList != null) {
                for (int i = 0, length = bgIconList.length(); i < length; i++) {
                    final String iconStr = (String) bgIconList.get(i);
                    mActivityIcons.add(iconStr);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public List<TaskInfo> getTaskInfos() {
        return mTaskInfos;
    }

    public List<String> getActivityIcons() {
        return mActivityIcons
                == null ? new ArrayList<String>() : mActivityIcons;
    }

}
