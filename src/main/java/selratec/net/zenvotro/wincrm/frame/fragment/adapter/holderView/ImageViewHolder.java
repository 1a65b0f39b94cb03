/*
 * Shows a single banner image for a store-home entry and opens its tree-code target when tapped.
 * The click listener is set once in the constructor and reads mData and mContext. upDateView
 * replaces both fields on each bind, so a tap follows the item most recently bound to this holder.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.adapter.holderView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.protocol.selratec.WinStoreManageHome;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.ImageOptionsFactory;

public class ImageViewHolder extends StoreManageBaseHolder {
    private ImageView mIv;
    private WinStoreManageHome mData;
    private Context mContext;
    private ImageOptions mImageOptions;
    private ImageManager   mImageManager;

    public ImageViewHolder(BaseRecyclerAdapter baseAdapter, View itemView) {
        super(baseAdapter, itemView);
        mIv = itemView.findViewById(R.id.iv);
        mIv.setAdjustViewBounds(true);
        mImageManager = ImageManager.getInstance();
        // These options are used for every image request this holder makes.
        mImageOptions = ImageOptionsFactory.generateOptions(R.drawable.crm_bg_top_right);

        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //treeCode跳转
                if (mData.mImageDate == null) {
                    return;
                }
                // An entry without image data makes the tap do nothing; otherwise the jump needs
                // the stored context to be an Activity.
                NaviTreecodeJump.jumpByTreecode((Activity) mContext, mData.mImageDate.getTreeCode());
            }
        });
    }

    @Override
    public void upDateView(Context context, WinStoreManageHome data) {
        super.upDateView(context, data);
        mContext = context;
        mData = data;
        // When there is no image data, nothing is cleared, so the view keeps whatever it showed
        // before.
        if (data.mImageDate != null){
            mImageManager.displayImage(data.mImageDate.getPermissionUrl(), mIv, mImageOptions);
        }
    }
}
