/*
 * Times how long a fragment stays visible and reports it as a view event through WinStatHelper,
 * and passes click events on to the same helper. onResume stamps the start time and onPause the
 * end time of one Event object that the fragment keeps for its whole life. The view event is sent
 * on pause only after setPageId has run. Subclasses fill in the page id, tc, ptc, description and
 * extras through the setPage methods before the pause. The click methods use the static
 * mParentPage as the ptc when none is passed.
 */
package net.zenvotro.wingui.winactivity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinStatBaseFragment extends Fragment {

    /**
     * These are static, so every instance of every subclass shares one value; the click methods
     * read mParentPage as the fallback ptc.
     */
    protected static String mCurrentPage;
    protected static String mParentPage;
    
    /**
     * One Event is reused across each resume and pause cycle, so page fields set once carry into
     * later reports, while the times are overwritten each cycle.
     */
    protected WinStatHelper.Event mEvent = new WinStatHelper.Event();
    
    /**
     * Stays true for the rest of the fragment's life once set, so every later pause reports.
     */
    private boolean mSetPageIdCalled = false;

    @Override
    public void onResume() {
        super.onResume();
        WinLog.t();
        mEvent.mEventStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        WinLog.t();
        mEvent.mEventEndTime = System.currentTimeMillis();
        // A fragment that is resumed and paused twice after setPageId reports two view events with
        // the same page fields and fresh times.
        if (mSetPageIdCalled) {
            WinStatHelper.getInstance().addViewEvent(getActivity(), mEvent);
        }
    }

    // properties of current view
    protected void setPageId(String id) {
        mSetPageIdCalled = true;
        mEvent.mObjId = id;
    }

    protected void setPageDesp(String desp) {
        mEvent.mDescription = desp;
    }

    protected void setPageExtra(JSONObject extra) {
        // A null argument leaves any earlier extras string in place rather than clearing it.
        if (null == extra) {
            return;
        }
        mEvent.mExtras = extra.toString();
    }

    protected void setPageTc(String tc) {
        mEvent.mTc = tc;
    }

    protected void setPagePtc(String ptc) {
        mEvent.mPtc = ptc;
    }
    
    protected void setPageInfo(String pageid, String tc, String ptc) {
        setPageId(pageid);
        setPageTc(tc);
        setPagePtc(ptc);
    }

    protected void setPageInfo(String pageId, String tc, String ptc, String desp) {
        setPageId(pageId);
        setPageTc(tc);
        setPagePtc(ptc);
        setPageDesp(desp);
    }
    
    protected void setPageInfo(String pageId, String tc, String ptc, 
            String desp, JSONObject extras) {
        setPageId(pageId);
        setPageTc(tc);
        setPagePtc(ptc);
        setPageDesp(desp);
        setPageExtra(extras);
    }
    // 资源统计专用
    protected void setResPageInfo(String tc, String ptc, String desc) {
        setPageTc(tc);
        setPagePtc(ptc);
        setPageDesp(desc);
    }
    
    
    /*-****************************************************************************
     *     event_click
     ******************************************************************************/
    public void addClickEvent(Context context, String objId, String tc, String ptc, 
            String desp, JSONObject extras) {
        // A null or empty ptc is swapped for the shared mParentPage, e.g. ptc "" with mParentPage
        // "home" is sent as "home"; the log records the swapped value.
        if (TextUtils.isEmpty(ptc)) {
            ptc = mParentPage;
            WinLog.t("objId=" + objId + " tc=" + tc + " ptc=" + ptc);
        }
        WinStatHelper.getInstance().addClickEvent(context, objId, tc, ptc, desp, extras);
    }

    public void addClickEvent(Context context, String objId, String desp, JSONObject extras) {
        // The empty tc and ptc send this through the six-argument overload, so ptc becomes
        // mParentPage.
        addClickEvent(context, objId, "", "", desp, extras);
    }

    public void addClickEvent(String objId, String tc, String ptc, 
            String desp) {
        if (TextUtils.isEmpty(ptc)) {
            ptc = mParentPage;
            WinLog.t("objId=" + objId + " tc=" + tc + " ptc=" + ptc);
        }
        WinStatHelper.getInstance().addClickEvent(objId, tc, ptc, desp);
    }

    public void addClickEvent(String objId, String tc, String ptc, 
            String desp, JSONObject extras) {
        if (TextUtils.isEmpty(ptc)) {
            ptc = mParentPage;
            WinLog.t("objId=" + objId + " tc=" + tc + " ptc=" + ptc);
        }
        WinStatHelper.getInstance().addClickEvent(objId, tc, ptc, desp, extras);
    }

    public void addClickEvent(String objId, String tc, String ptc, 
            String desp, JSONArray eventCombinations) {
        if (TextUtils.isEmpty(ptc)) {
            ptc = mParentPage;
            WinLog.t("objId=" + objId + " tc=" + tc + " ptc=" + ptc);
        }
        WinStatHelper.getInstance().addClickEvent(objId, tc, ptc, desp, eventCombinations);
    }

    public void addClickEvent(Context context, String objId, String tc, String ptc, 
            String desc) {
        if (TextUtils.isEmpty(ptc)) {
            ptc = mParentPage;
            WinLog.t("objId=" + objId + " tc=" + tc + " ptc=" + ptc);
        }
        WinStatHelper.getInstance().addClickEvent(context, objId, tc, ptc, desc);        
    }

    public void addClickEvent(Context context, String objId, String desc) {
        // The empty ptc means the five-argument Context overload substitutes mParentPage.
        addClickEvent(context, objId, "", "", desc);
    }

}
