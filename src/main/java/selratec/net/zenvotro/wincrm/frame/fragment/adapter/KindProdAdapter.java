package selratec.net.zenvotro.wincrm.frame.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.protocol.selratec.modle.ProdItem;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;

/**
 * Products offered for shelving: image, name, how many of its SKUs are picked, and its check.
 * Taps are handled by the screen through the item click listener.
 */
public class KindProdAdapter extends BaseRecyclerAdapter<KindProdAdapter.ProdHolder, ProdItem> {

    private ImageManager mImageManager = ImageManager.getInstance();

    public KindProdAdapter(List<ProdItem> dataList) {
        super(dataList);
    }

    /**
     * Checks or unchecks every product and each of its SKUs.
     */
    public void setAllProdCheck(boolean check) {
        if (!UtilsCollections.isEmpty(mDataList)) {
            for (ProdItem item : mDataList) {
                item.setCheckStatue(check);
                if (!UtilsCollections.isEmpty(item.getProductSkus())) {
                    for (ProductSku sku : item.getProductSkus()) {
                        sku.setCheckStatue(check);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, ProdItem data) {
        ((ProdHolder) holder).fillData(data);
    }

    @Override
    public ProdHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rb_item_shelf_kind_prod, parent, false);
        return new ProdHolder(view);
    }

    class ProdHolder extends BaseRecyclerViewHolder {
        private ImageView mProdImg;
        private TextView mProdTitle, mProdTip;
        private CheckBox mCheck;

        public ProdHolder(View itemView) {
            super(itemView);
            mProdImg = (ImageView) itemView.findViewById(R.id.prod_img);
            mProdTitle = (TextView) itemView.findViewById(R.id.prod_title);
            mProdTip = (TextView) itemView.findViewById(R.id.prod_tip);
            mCheck = (CheckBox) itemView.findViewById(R.id.cb_prod_check);
        }

        void fillData(ProdItem data) {
            mImageManager.displayImage(data.getProductImage(), mProdImg);
            mProdTitle.setText(data.getProdName());
            int total = 0;
            int checked = 0;
            if (!UtilsCollections.isEmpty(data.getProductSkus())) {
                total = data.getProductSkus().size();
                for (ProductSku sku : data.getProductSkus()) {
                    if (sku.isCheckStatue()) {
                        checked++;
                    }
                }
            }
            mProdTip.setText(itemView.getContext().getString(R.string.rb_shelf_sku_checked, checked, total));
            mCheck.setChecked(data.isCheckStatue());
        }
    }
}
