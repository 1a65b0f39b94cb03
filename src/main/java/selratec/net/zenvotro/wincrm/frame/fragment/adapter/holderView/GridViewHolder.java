/*
 * Shows a store-home section as a grid of image tiles, one for each PermissionModel in the
 * section's mGridList, and opens a tile's tree-code target when it is tapped. The recycler holder
 * finds the grid once in its constructor and gets the shared image loader and the image options
 * there. upDateView then stores the context and the list and attaches a fresh inner adapter. The
 * inner adapter reads mData and mContext straight from the holder, so upDateView must run before
 * the grid asks it for any views.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.adapter.holderView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.protocol.selratec.WinStoreManageHome;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;
import net.zenvotro.component.widget.FullExpansionGridView;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.ImageOptionsFactory;

public class GridViewHolder extends StoreManageBaseHolder{
    private Context mContext;
    private FullExpansionGridView mGridView;
    private StoreHomeGridViewAdapter mAdapter;
    private List<PermissionModel> mData;
    private ImageOptions mImageOptions;
    private ImageManager   mImageManager;

    public GridViewHolder(BaseRecyclerAdapter baseAdapter, View itemView) {
        super(baseAdapter, itemView);
        mGridView = itemView.findViewById(R.id.gv);
        mGridView.setHaveScrollbar(false);
        mImageManager = ImageManager.getInstance();
        // Built once per holder and reused for every tile's image request.
        mImageOptions = ImageOptionsFactory.generateOptions(R.drawable.component_img_init_defult);
    }

    @Override
    public void upDateView(Context context, WinStoreManageHome data) {
        super.upDateView(context, data);
        mContext = context;
        // The list is held by reference, and the adapter reads it each time the grid calls it.
        mData = data.mGridList;
        // Setting a new adapter on each bind makes the grid rebuild its tiles from this item's
        // list.
        mAdapter = new StoreHomeGridViewAdapter();
        mGridView.setAdapter(mAdapter);
    }

    class StoreHomeGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A list that UtilsCollections reports as empty gives zero tiles, so getItem and
            // getView are never called for it.
            return !UtilsCollections.isEmpty(mData) ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because nothing else here identifies a tile.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PermissionModel sItem;
            ViewHolder viewHolder;
            // Recycled tiles reuse the ImageView cached in their tag, so the layout is inflated
            // and searched only once per tile view.
            if (convertView == null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.rb_item_store_manage_type_grid, null);
                viewHolder.mIv = convertView.findViewById(R.id.iv);
                viewHolder.mIv.setAdjustViewBounds(true);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            sItem = (PermissionModel) getItem(position);
            // Cancelling first on a recycled view stops an earlier tile's pending image from
            // landing over this tile's image.
            mImageManager.cancelDisplayTask(viewHolder.mIv);
            mImageManager.displayImage(sItem.getPermissionUrl(), viewHolder.mIv, mImageOptions);
            // A new listener is set on every bind so that a tap uses this position's item,
            // captured as the final sItem; mContext must be an Activity for the cast in the jump.
            viewHolder.mIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //treeCode跳转
                    NaviTreecodeJump.jumpByTreecode((Activity) mContext, sItem.getTreeCode());
                }
            });
            return convertView;
        }

        class ViewHolder{
            ImageView mIv;
        }
    }
}
