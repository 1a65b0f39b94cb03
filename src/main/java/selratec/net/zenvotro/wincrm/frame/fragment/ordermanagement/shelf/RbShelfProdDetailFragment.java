/*
 * Shows the first SKU of the extra_prod list, with its image, product name and attribute text, and
 * lets the user shelve the whole list with an optional recommend flag. A checkbox listener keeps
 * mIsRecommend in step with the box. The title bar's right button builds a StoreProdOperate
 * request with operate type 1 and the products converted by ShelfEditPresenter. On success the
 * presenter calls prodOperateSuccess, which returns RESULT_OK and goes back.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.shelf;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.component.protocol.selratec.shelf.StoreProdOperate;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfEditImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.ShelfEditPresenter;

/**
 * 商品详情
 */

public class RbShelfProdDetailFragment extends WinResBaseFragment implements IShelfEditImpl {

    private ImageManager mImageManager;
    /**
     * Set from the extra_prod intent extra in onCreate; initFragment needs at least one entry.
     */
    private List<ProductSku> mProdDatas;
    private TextView mProdTitle;
    private TextView mProdAttribute;
    private CheckBox mCbRecomment;
    private ImageView mProdImg;
    private ShelfEditPresenter mPresenter;
    /**
     * Changed only by the checkbox listener and read when the shelve button is pressed.
     */
    private boolean mIsRecommend = false; // 默认不推荐
    private CompoundButton.OnCheckedChangeListener mCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mIsRecommend = isChecked;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageManager = ImageManager.getInstance();
        mPresenter = new ShelfEditPresenter(this);
        mProdDatas = (List<ProductSku>) getIntent().getSerializableExtra("extra_prod");
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base fragment tears down.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_shelf_prod_detail);
        mProdImg = (ImageView) findViewById(R.id.prod_img);
        mProdTitle = (TextView) findViewById(R.id.prod_title);
        mProdAttribute = (TextView) findViewById(R.id.prod_attribute);
        mCbRecomment = (CheckBox) findViewById(R.id.cb_recomment);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {

        // Only the first SKU is displayed even when the list holds several; an empty list makes
        // get(0) throw IndexOutOfBoundsException.
        ProductSku sku = mProdDatas.get(0);
        // 注入图片信息
        mImageManager.displayImage(sku.getSkuImage(),mProdImg);
        // 注入商品标题
        mProdTitle.setText(sku.getProdName());
        // 注入商品属性
        mProdAttribute.setText(sku.getSkuAttributeOption());
        // 是否推荐下单的checkbox监听
        mCbRecomment.setOnCheckedChangeListener(mCheckChange);
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setRightBtnVisiable(View.VISIBLE);
        mTitleBarView.setRightBtnTitle(getString(R.string.rb_shelf));
        mTitleBarView.setTitle(getString(R.string.rb_shelf));
        mTitleBarView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreProdOperate.RequestPara para = new StoreProdOperate.RequestPara();
                // All SKUs are sent, not only the displayed one, with the recommend flag as it
                // stands at tap time; the operate type is 1.
                para.mProds = mPresenter.getJsonArrayProd(mProdDatas , mIsRecommend);
                para.mOperateType = 1;
                mPresenter.operateShelfProd(para);
            }
        });
    }

    @Override
    public void getNeedToShelfProdSuccess(List<ISkuItem> list) {

    }

    @Override
    public void prodOperateSuccess(StoreProdOperate.RequestPara params) {
        // The result is set before going back, so the screen that started this one for a result
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        NaviEngine.doJumpBack(mActivity);
    }
}
