package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import net.zenvotro.wincrm.AppRun;
import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest extends StoreTestBase {

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static void awaitCount(final RecyclerView list, final int n) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == n;
            }
        });
    }

    @Test
    public void productDetailShowsTheSavedTextAndSavesAnEdit() throws Exception {
        logIn();
        Intent extras = new Intent();
        extras.putExtra("id", 1001);
        final Activity detail = open(RetailRbProductDetailsFragment.class, extras);
        final View editor = detail.findViewById(R.id.rte_product_details);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                EditText e = firstEditText(editor);
                return e != null && e.getText().toString().contains("酥脆可口");
            }
        });
        firstEditText(editor).setText("新的商品介绍");
        detail.findViewById(R.id.titlebar_right_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storeProduct("S00101").get("prodDetail").getAsString().contains("新的商品介绍");
            }
        });
    }

    @Test
    public void submissionListShowsReviewStatesAndSubmitNeedsAPhoto() throws Exception {
        logIn();
        Activity list = openTreecode("RB_SM_SUBMISSION");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.id_sm_submission_list);
        awaitCount(rows, 2);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) row(rows, i).findViewById(R.id.id_item_submission_goods_name)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("本地土蜂蜜 500g 玻璃瓶装"));

        list.findViewById(R.id.id_sm_submission_btn).performClick();
        Activity submit = settle(AppRun.follow(list).get());
        ((EditText) submit.findViewById(R.id.id_submitgoods_editinput)).setText("自制酸奶");
        ShadowToast.reset();
        submit.findViewById(R.id.titlebar_right_btn).performClick();
        assertEquals(submit.getString(R.string.rb_prod_sumission_empty_text), toast());
        assertEquals(2, server.state("submissions").getAsJsonArray().size());
    }

    @Test
    public void tradeInquiryListsCouponsWithRuleDialogAndTurnoverComparisons() throws Exception {
        logIn();
        final Activity trade = openTreecode("RB_SM_TRADE");
        final RecyclerView coupons = (RecyclerView) fragment(trade, CouponInquiryFragment.class).getView()
                .findViewById(R.id.id_bm_couponinquiry_list);
        awaitCount(coupons, 2);
        View brandRule = null;
        for (int i = 0; i < 2; i++) {
            View info = row(coupons, i).findViewById(R.id.id_bi_coupon_detailinfo);
            if (info.getVisibility() == View.VISIBLE) {
                brandRule = info;
            }
        }
        brandRule.performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());

        ((ViewPager) trade.findViewById(R.id.id_bq_viewpager)).setCurrentItem(1);
        final View business = fragment(trade, BusinessInquiryFragment.class).getView();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) business.findViewById(R.id.id_bi_business_browse_people)).length() > 0;
            }
        });
        assertEquals("128", ((TextView) business.findViewById(R.id.id_bi_business_browse_people)).getText().toString());
        String compare = ((TextView) business.findViewById(R.id.id_bi_business_browse_peoplecomparewithyesterday)).getText().toString();
        assertTrue(compare, compare.contains("%"));
    }
}
