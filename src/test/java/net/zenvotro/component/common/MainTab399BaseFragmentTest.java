package net.zenvotro.component.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.common.fragment.FcWrHomePageFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTab399BaseFragmentTest {

    /** A 399 page of the RB_HOME data source that counts how often its lists arrived. */
    public static class Home399Fragment extends MainTab399BaseFragment {
        int mShown;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            setContentView(R.layout.component_fragment_networkinfo);
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        protected void initBeforeResourceDownloadSuccess() {
        }

        @Override
        protected void on399ResourceDownloadSuccess() {
            mShown++;
        }
    }

    private static void saveNavi(String query) throws Exception {
        InputStream in = new URL("http://127.0.0.1:18080/navi").openStream();
        Response navi = new Response();
        navi.doParseringNavi(new Scanner(in, "UTF-8").useDelimiter("\\A").next().getBytes("UTF-8"));
        in.close();
        JSONObject doc = new JSONObject(navi.mContent);
        if (query != null) {
            doc.put("query", query);
        }
        NaviHelper.getInstance(null).saveNaviModel(doc.toString());
    }

    private static void load(final Home399Fragment page, final int times) throws Exception {
        page.mData399Entity.list.clear();
        page.send399Request();
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.mShown == times;
            }
        });
    }

    @Test
    public void listsAreCachedPerUserAndSourceAndShownWhenTheServerFails() throws Exception {
        AppRun.server();
        Activity main = AppRun.logIn("13800000000", "123456").get();
        NaviEngine.doJumpForward(main, new Intent(main, Home399Fragment.class));
        FragmentActivity host = (FragmentActivity) AppRun.follow(main).get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Home399Fragment page = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home399Fragment) {
                page = (Home399Fragment) f;
            }
        }
        page.mDataSrc = "RB_HOME";

        load(page, 1);
        assertEquals(1, page.mData399Entity.list.size());
        assertEquals("RB_SM_SHELVES", page.mData399Entity.list.get(0).treecode);

        // The query address now refuses connections: the cached lists are shown, with the error.
        saveNavi("http://127.0.0.1:1/query");
        ShadowToast.reset();
        load(page, 2);
        assertEquals(1, page.mData399Entity.list.size());
        assertEquals("RB_SM_SHELVES", page.mData399Entity.list.get(0).treecode);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.winsdk_toast_tv);
        assertEquals(ErrorInfoConstants.getErrMsg(ErrorInfoConstants.ERROR_CODE_NETWORK_FAILED), toast.getText().toString());

        // Another data source has no cache: nothing is shown.
        page.mDataSrc = "RB_OTHER";
        load(page, 3);
        assertTrue(page.mData399Entity.list.isEmpty());
        saveNavi(null);
    }

    @Test
    public void theHomePageWithoutListsShowsTheErrorAndATapOnItLoadsThemAgain() throws Exception {
        AppRun.server();
        Activity main = AppRun.logIn("13800000000", "123456").get();
        saveNavi("http://127.0.0.1:1/query");
        NaviTreecodeJump.jumpByTreecode(main, "RB_HOME_PAGE");
        ActivityController<? extends Activity> run = AppRun.follow(main);
        FragmentActivity host = (FragmentActivity) run.get();
        AppRun.idleUntil(() -> host.findViewById(R.id.ll_error_network).getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.crm_error_server_data),
                ((TextView) host.findViewById(R.id.errorMsgTV)).getText().toString());

        saveNavi(null);
        host.findViewById(R.id.ll_error_network).performClick();
        AppRun.idleUntil(() -> host.findViewById(R.id.ll_error_network).getVisibility() == View.GONE);
        // the carousel, brands, headlines, title and grid rows, between the list's header and footer
        assertEquals(7, ((FcWrHomePageFragment) host.getSupportFragmentManager().getFragments().get(0))
                .getListView().getAdapter().getCount());
        // Destroying the page ends the adapter's countdown threads.
        run.destroy();
    }
}
