package net.zenvotro.wincrm.frame.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.resmgr.utils.UtilsGetResTitleOrActionName;
import net.zenvotro.wincrm.R;

/**
 * The rows of a child list page: each child node's picture, name and description, on its own
 * background picture when it has one.
 */
public class FV_1P00_ListView_Adapter extends BaseAdapter {

    public interface IBitmapLoader {
        Bitmap getLoadedBitmap(ResourceObject res);
    }

    public interface IBgImageLoader {
        Bitmap getBgImage(ResourceObject res);
    }

    private final Activity mActivity;
    private final IBitmapLoader mBitmapLoader;
    private final IBgImageLoader mBgImageLoader;
    private final List<ResourceObject> mDatas = new ArrayList<ResourceObject>();

    public FV_1P00_ListView_Adapter(Activity activity, IBitmapLoader bitmapLoader, IBgImageLoader bgImageLoader) {
        mActivity = activity;
        mBitmapLoader = bitmapLoader;
        mBgImageLoader = bgImageLoader;
    }

    public void setDatas(List<ResourceObject> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ResourceObject getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mActivity.getLayoutInflater().inflate(R.layout.crm_item_cmmn_fv_1p00_list, parent, false);
        }
        ResourceObject res = getItem(position);
        ImageView image = (ImageView) view.findViewById(R.id.fv_1p00_item_image);
        Bitmap bitmap = mBitmapLoader.getLoadedBitmap(res);
        image.setImageBitmap(bitmap);
        image.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.fv_1p00_item_name)).setText(UtilsGetResTitleOrActionName.getActionText(res));
        TextView desc = (TextView) view.findViewById(R.id.fv_1p00_item_desc);
        String text = res.getResData().getDesc();
        desc.setText(text);
        desc.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        Bitmap bg = mBgImageLoader.getBgImage(res);
        view.setBackgroundDrawable(bg == null ? null : new BitmapDrawable(mActivity.getResources(), bg));
        return view;
    }
}
