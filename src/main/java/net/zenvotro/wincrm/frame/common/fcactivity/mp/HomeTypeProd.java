package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.protocol.p7xx.model.ProductItem;
import net.zenvotro.component.protocol.p8xx.model.M801Response;
import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * A dealer row of the saler home page (801): the dealer's picture and name, the tip over the first
 * dealer, and the dealer's products, each its picture with its name below, ITEM_WIDTH to a row.
 */
public class HomeTypeProd extends HomeTypeBase {
    private ImageView mDealerHeadIV;
    private TextView mDealerNameTV;
    private TextView mDealerTipTV;
    private LinearLayout mProdsLL;

    public HomeTypeProd(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view);
    }

    @Override
    public void creator(View convertView) {
        mDealerHeadIV = (ImageView) convertView.findViewById(R.id.iv_dealer_head);
        mDealerNameTV = (TextView) convertView.findViewById(R.id.tv_dealer_name);
        mDealerTipTV = (TextView) convertView.findViewById(R.id.tv_dealer_tip);
        mProdsLL = (LinearLayout) convertView.findViewById(R.id.ll_dealer_prods);
    }

    @Override
    public void showDealerProd(M801Response.Dealer dealer) {
        mDealerTipTV.setVisibility(dealer.isShowTip() ? View.VISIBLE : View.GONE);
        mDealerNameTV.setText(dealer.getDealerName());
        mImageManager.cancelDisplayTask(mDealerHeadIV);
        mImageManager.displayImage(dealer.getHeadPic(), mDealerHeadIV, HomeDisplayImageOption.IMAGE_OPTION_BANNER);
        mProdsLL.removeAllViews();
        LinearLayout row = null;
        List<ProductItem> products = dealer.getProducts();
        for (int i = 0; i < products.size(); i++) {
            if (i % ITEM_WIDTH == 0) {
                row = new LinearLayout(mContext);
                row.setWeightSum(ITEM_WIDTH);
                mProdsLL.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(mContext);
            image.setAdjustViewBounds(true);
            image.setMaxHeight(mScreenWidth / ITEM_WIDTH);
            cell.addView(image, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mImageManager.displayImage(products.get(i).getImageUrl(), image, HomeDisplayImageOption.IMAGE_OPTION_BANNER);
            TextView name = new TextView(mContext);
            name.setText(products.get(i).getProdName());
            name.setTextColor(mContext.getResources().getColor(R.color.black));
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_m));
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {
        // A dealer row carries no 399 items; showDealerProd fills it.
    }

    @Override
    public void startCarousel() {

    }

    @Override
    public void stopCarousel() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void broadcastReceiver(Intent intent) {

    }
}
