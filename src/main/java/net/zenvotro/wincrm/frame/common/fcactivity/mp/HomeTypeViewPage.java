package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Carousel (type "2"): one picture per item in a pager that, while the carousel runs, turns to the
 * next page every three seconds and from the last back to the first. A tap on a picture opens the
 * item's treecode.
 */
public class HomeTypeViewPage extends HomeTypeBase implements Runnable {
    private static final int CAROUSEL_DELAY = 3000;
    private ViewPager mViewPager;
    private List<Data399Item> mItems;
    private boolean mCarousel;

    public HomeTypeViewPage(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view);
    }

    @Override
    public void creator(View convertView) {
        // Assigned here, from the base constructor, so the fields above have no initializer.
        mItems = new ArrayList<Data399Item>();
        mViewPager = (ViewPager) convertView.findViewById(R.id.vp_home_pager);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Data399Item item = mItems.get(position);
                ImageView image = new ImageView(mContext);
                image.setTag(item);
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewParam(image, 1, 1, item.url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null, true);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt whenever the items change.
                return POSITION_NONE;
            }
        });
    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {
        mItems.clear();
        if (!UtilsCollections.isEmpty(talentShowList)) {
            mItems.addAll(talentShowList);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void run() {
        int count = mItems.size();
        if (mCarousel && count > 1) {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
        }
        if (mCarousel) {
            mViewPager.postDelayed(this, CAROUSEL_DELAY);
        }
    }

    @Override
    public void startCarousel() {
        if (!mCarousel) {
            mCarousel = true;
            mViewPager.postDelayed(this, CAROUSEL_DELAY);
        }
    }

    @Override
    public void stopCarousel() {
        mCarousel = false;
        mViewPager.removeCallbacks(this);
    }

    @Override
    public void destory() {
        stopCarousel();
    }

    @Override
    public void broadcastReceiver(Intent intent) {

    }
}
