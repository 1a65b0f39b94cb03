/*
 * Shows two swipeable product tabs, on-shelf and off-shelf, each backed by a ShelfBaseFragment,
 * and keeps them in step. initFragmentList builds the tab list, and initFragment hands it to a
 * FragmentPagerAdapter that is bound to the ViewPager and TabLayout. The adapter also tells the
 * page being left and the page being shown through onHiddenChanged. The tabs report product moves
 * through delProd, which marks the other tab for reload. An edited product returned under request
 * code 1 is pushed to both tabs.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.app.Activity;
import android.content.Intent;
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
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;
import net.zenvotro.winbase.utils.UtilsTabLayout;

import selratec.net.zenvotro.wincrm.R;

public class FVGoodsManagementFragment extends WinResBaseFragment implements ShelfBaseFragment.IDelProdListener{

    private TabLayout mTablayout;
    private ViewPager mViewpager;

    private MyAdapter mAdapter;

    /**
     * Index 0 is the on-shelf tab and index 1 the off-shelf tab; delProd and the adapter both
     * depend on this order.
     */
    private List<ShelfTab> mOrderTabList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity.setTheme(R.style.AppCompatNoActionBarTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_goodsmanagement);
        mTablayout = (TabLayout) findViewById(R.id.id_gm_tablayout);
        mViewpager = (ViewPager) findViewById(R.id.id_gm_viewpager);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        initFragmentList();

        // initFragmentList must run first, because the adapter keeps this same list and reads its
        // size and fragments from it.
        mAdapter = new MyAdapter(getChildFragmentManager(), mOrderTabList);
        mViewpager.setAdapter(mAdapter);
        // Registers the adapter as the page listener so it can pass visibility changes to the tab
        // fragments.
        mAdapter.setViewPage(mViewpager);
        mTablayout.setupWithViewPager(mViewpager);

        UtilsTabLayout.setIndicator(mTablayout, 50, 50);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is used; the product arrives as a
        // Serializable extra under the key extra_prod.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    WinGetMyCommondityProtocol.MyCommondityPojo pojo = (WinGetMyCommondityProtocol.MyCommondityPojo)data.getSerializableExtra("extra_prod");
                    // The result does not say which tab holds the product, so each tab's fragment
                    // receives it.
                    for (ShelfTab st:mOrderTabList) {
                        st.fragment.editItemFromAdapter(pojo);
                    }

                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 暂时只做两种
    private void initFragmentList() {
        ShelfTab ontheshelf = new ShelfTab();
        ontheshelf.fragment = new OnTheShelfFragment();
        ontheshelf.name = getString(R.string.allreadyontheshelf);
        ontheshelf.fragment.setDelProdListener(this);
        mOrderTabList.add(ontheshelf);

        ShelfTab offtheshelf = new ShelfTab();
        offtheshelf.fragment = new OffTheShelfFragment();
        offtheshelf.name = getString(R.string.allreadyofftheshelf);
        offtheshelf.fragment.setDelProdListener(this);
        mOrderTabList.add(offtheshelf);
    }

    @Override
    public void delProd(int type) {
        // Type 1 flags the off-shelf tab at index 1 to reload, and type 2 flags the on-shelf tab
        // at index 0; any other type changes nothing.
        if (type == 1) {  // 上架->下架
            mOrderTabList.get(1).fragment.setNeedToRefresh(true);   // 下架
        } else if (type == 2) {   // 下架->上架
            mOrderTabList.get(0).fragment.setNeedToRefresh(true);   // 上架
        }
    }


    /**
     * Pairs a tab title with its page fragment.
     */
    private static  class ShelfTab {
        String          name;
        ShelfBaseFragment     fragment;
    }

    private static class MyAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener{

        private List<ShelfTab> mList;

        /**
         * Starts at 0, matching the ViewPager's first page, so the first selection hides the
         * on-shelf tab.
         */
        private int mCurrentPageIndex = 0;

        public MyAdapter(FragmentManager fm, List<ShelfTab> list) {
            super(fm);
            mList = list;
        }

        public void setViewPage(ViewPager viewPage) {
            viewPage.addOnPageChangeListener(this);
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

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Hides the old page before showing the new one; for example, swiping from 0 to 1
            // calls onHiddenChanged(true) on tab 0, then onHiddenChanged(false) on tab 1, and
            // stores 1.
            mList.get(mCurrentPageIndex).fragment.onHiddenChanged(true);
            if (mList.get(position).fragment != null) {
                mList.get(position).fragment.onHiddenChanged(false);
            }
            mCurrentPageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
