/*
 * Shows a product's picture, name, spec and price, plus two switchable tabs for a detail and a
 * usage description, all filled from the resource object the base fragment holds. onCreateView
 * binds the views, wires the buy button and the tab headers, then defers to the base class;
 * updateCurrentView writes the data into those views. Each tab prefers the resource's text and
 * falls back to a loaded image, and a tab with neither is hidden. onResourceDownloadSuccess
 * registers image sizes for every image type before asking for all images to load.
 */
package net.zenvotro.wincrm.frame.ecommerce.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.EnumSet;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.wincordova.WinCordovaHelper;
import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.component.resmgr.object.ResourceObjData;
import net.zenvotro.winbase.libadapter.winimageloader.ImageSize;
import net.zenvotro.wincrm.R;

public class FC_3110_ProductionDetailShowFragment extends WinResBaseFragment {
	
	private Button mBuyNow;
	private ImageView mProductBriefImage;
	private TextView mProductSerialName;
	private TextView mProductNameContains;
	private TextView mProductPrice;
	private TextView mContentDetailTv;
	private TextView mContentUsageTv;
	private TextView mTabProductDetailsTag;
	private TextView mTabProductUsagesTag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setContentView(R.layout.crm_frgt_prod_fc_3110_detail);
		
		mProductBriefImage = (ImageView) findViewById(R.id.product_brief_image);
		mProductSerialName = (TextView) findViewById(R.id.product_serial_name);
		mProductNameContains = (TextView) findViewById(R.id.product_name_contains);
		mProductPrice = (TextView) findViewById(R.id.product_price);
		mContentDetailTv = (TextView) findViewById(R.id.product_tab_content_detail_text);
		mContentUsageTv = (TextView) findViewById(R.id.product_tab_content_usage_text);	
		mTabProductDetailsTag = (TextView)findViewById(R.id.product_tab_detail_tag);
		mTabProductUsagesTag = (TextView)findViewById(R.id.product_tab_usage_tag);
		
		mBuyNow = (Button) findViewById(R.id.product_buy_now);
		mBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Records the click under a fixed event name with the product name, then opens the
            	// product's store URL in a web content screen titled with that name.
            	addClickEvent(mActivity, "FC-3110-BuyNow", "", "", mResObj.getResData().getName());
            	
            	WinCordovaHelper.startWebContentActivity(mActivity, mResObj.getResData().getTmallUrl(), mResObj.getResData().getName());
            }
        });
		
		mTabProductDetailsTag.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The selected tab header gets color C38 and the other gets C902. INVISIBLE rather
				// than GONE keeps the hidden text's space in the layout.
				mTabProductDetailsTag.setBackgroundColor(getResources().getColor(R.color.C38));
				mTabProductUsagesTag.setBackgroundColor(getResources().getColor(R.color.C902));
				mContentDetailTv.setVisibility(View.VISIBLE);
				mContentUsageTv.setVisibility(View.INVISIBLE);
			}
		});
		
		mTabProductUsagesTag.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				mTabProductUsagesTag.setBackgroundColor(getResources().getColor(R.color.C38));
				mTabProductDetailsTag.setBackgroundColor(getResources().getColor(R.color.C902));				
				mContentDetailTv.setVisibility(View.INVISIBLE);
				mContentUsageTv.setVisibility(View.VISIBLE);
			}
		});
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void updateCurrentView() {
		// The buy button is only made visible here, and only when a store URL is present; a null
		// or empty URL leaves it in its layout state.
		if(mResObj.getResData().getTmallUrl() != null && !mResObj.getResData().getTmallUrl().equals(""))
		{
			mBuyNow.setVisibility(View.VISIBLE);
		}
		
		final ResourceObjData resObjData = mResObj.getResData();
		mProductSerialName.setText(resObjData.getName());
		mProductNameContains.setText(resObjData.getSpec());
		// The price text is a fixed leading character followed by String.valueOf of the price; for
		// example, a price of 99.0 shows as that character then "99.0".
		String prices = "\uffe5" + String.valueOf(resObjData.getPrice());
		mProductPrice.setText(prices);
		String detail = resObjData.getLongDesc();
		// Detail text wins over the "show" image. If the text is empty and mWinResContent is null,
		// the tab is left untouched.
		if(detail != null && !detail.equals(""))
		{
			mContentDetailTv.setText(detail);
		}else if(mWinResContent != null)
		{
			Bitmap bmp = mWinResContent.getLoadedBitmap(mResObj, ResourceImageHelper.ResourceImageType.show);
			if(bmp != null)
			{
				updateDetailInfo(bmp);			
			}else
			{
				// With neither text nor image, both the content and its tab header are removed
				// from the layout.
				mContentDetailTv.setVisibility(View.GONE);
				mTabProductDetailsTag.setVisibility(View.GONE);
			}
		}
		
		String usage = resObjData.getGuide();
		// Usage follows the same rule as detail, but uses the "show2" image type.
		if(usage != null && !usage.equals(""))
		{
			mContentUsageTv.setText(usage);
		}else if(mWinResContent != null)
		{
			Bitmap bmp =mWinResContent.getLoadedBitmap(mResObj, ResourceImageHelper.ResourceImageType.show2);
			if(bmp != null)
			{
				updateUsageInfo(bmp);			
			}else
			{
				mContentUsageTv.setVisibility(View.GONE);
				mTabProductUsagesTag.setVisibility(View.GONE);
			}
		}
		
		if(mWinResContent != null)
		{
			mProductBriefImage.setImageBitmap(mWinResContent.getLoadedBitmap(mResObj, ResourceImageHelper.ResourceImageType.res));
		}

	}

	@Override
	protected void onResourceDownloadSuccess()
	{
		if(mWinResContent != null)
		{
			// EnumSet.range covers every constant from res to all inclusive, in declaration order.
			EnumSet<ResourceImageHelper.ResourceImageType> es = EnumSet.range(ResourceImageHelper.ResourceImageType.res, ResourceImageHelper.ResourceImageType.all);
			
			for(ResourceImageHelper.ResourceImageType rit: es)
			{
				ImageSize size = null;
				// The res image type keeps a null size, while every other type is sized to the
				// screen width with a height of 0.
				if(rit != ResourceImageHelper.ResourceImageType.res)
				{
					size = new ImageSize(mScreenWidth, 0);
				}
				mWinResContent.addImageSizeValue(rit, size);
			}
			mWinResContent.loadAllImageWithImageSize();
			
			// 刷新页面时,更新页面描述信息
			setPageDesp(mResObj.getResData().getName());
		}
	}
	
	/**
	 * Swaps the detail text for its image view; updateUsageInfo below does the same for the usage
	 * tab.
	 */
	public void updateDetailInfo(Bitmap bitmap)
	{
		mContentDetailTv.setVisibility(View.GONE);
		ImageView imgview = (ImageView)findViewById(R.id.product_tab_content_detail_img);		
		imgview.setVisibility(View.VISIBLE);		
		imgview.setImageBitmap(bitmap);
	}
	
	public void updateUsageInfo(Bitmap bitmap)
	{
		mContentUsageTv.setVisibility(View.GONE);
		ImageView imgview = (ImageView)findViewById(R.id.product_tab_content_usage_img);		
		imgview.setVisibility(View.VISIBLE);		
		imgview.setImageBitmap(bitmap);
	}
}
