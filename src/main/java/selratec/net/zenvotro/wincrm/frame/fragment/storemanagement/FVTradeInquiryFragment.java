/*
 * Builds a two-tab screen. `initFragment` fills `mTabList` with a coupon inquiry tab and a
 * business inquiry tab. It wraps that list in a pager adapter backed by the child fragment manager
 * and binds the `TabLayout` to the `ViewPager`, so the tab titles come from the adapter's
 * `getPageTitle`. `initFragment` uses the two views looked up in `onCreateView`, so it relies on
 * that lookup having already run.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.winbase.utils.UtilsTabLayout;

import selratec.net.zenvotro.wincrm.R;

public class FVTradeInquiryFragment extends WinResBaseFragment {
    private TabLayout mTablayout;
    private ViewPager mViewpager;
    private MyAdapter mAdapter;

    /**
     * The adapter keeps this same list object, so its page count, fragments and titles all read
     * from these entries.
     */
    private List<TradeInquiryTab> mTabList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity.setTheme(R.style.AppCompatNoActionBarTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_tradeinquiry);
        mTablayout = (TabLayout) findViewById(R.id.id_bq_tablayout);
        mViewpager = (ViewPager) findViewById(R.id.id_bq_viewpager);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        initFragmentList();
        mAdapter = new MyAdapter(getChildFragmentManager(), mTabList);
        mViewpager.setAdapter(mAdapter);

        // `setupWithViewPager` builds the tabs from the adapter's page titles, so the adapter has
        // to be set on the pager before this call.
        mTablayout.setupWithViewPager(mViewpager);
        UtilsTabLayout.setIndicator(mTablayout, 30, 30);
    }

    /**
     * The insertion order is the page order: position 0 is the coupon inquiry page and position 1
     * is the business inquiry page.
     */
    private void initFragmentList() {
        TradeInquiryTab couponinquiry = new TradeInquiryTab();
        couponinquiry.fragment = new CouponInquiryFragment();
        couponinquiry.name = getString(R.string.couponinquiry);
        mTabList.add(couponinquiry);

        TradeInquiryTab businessinquiry = new TradeInquiryTab();
        businessinquiry.fragment = new BusinessInquiryFragment();
        businessinquiry.name = getString(R.string.businessInquiry);
        mTabList.add(businessinquiry);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private static class TradeInquiryTab {
        String name;
        Fragment fragment;
    }

    /**
     * Each position maps to the fragment instance made once in `initFragmentList`.
     * `FragmentPagerAdapter` calls `getItem` only when the manager holds no fragment for that
     * position yet.
     */
    private static class MyAdapter extends FragmentPagerAdapter {
        private List<TradeInquiryTab> mList;
        public MyAdapter(FragmentManager fm, List<TradeInquiryTab> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position).fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).name;
        }
    }
}
