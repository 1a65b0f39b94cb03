package selratec.net.zenvotro.wincrm.frame.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;

/**
 * The SKUs of one product in the picker dialog: name, attributes and check.
 */
public class SkuAdapter extends BaseRecyclerAdapter<SkuAdapter.SkuHolder, ProductSku> {

    public SkuAdapter(List<ProductSku> dataList) {
        super(dataList);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, ProductSku data) {
        ((SkuHolder) holder).fillData(data);
    }

    @Override
    public SkuHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rb_item_shelf_sku, parent, false);
        return new SkuHolder(view);
    }

    class SkuHolder extends BaseRecyclerViewHolder {
        private TextView mSkuName, mSkuAttribute;
        private CheckBox mCheck;

        public SkuHolder(View itemView) {
            super(itemView);
            mSkuName = (TextView) itemView.findViewById(R.id.sku_name);
            mSkuAttribute = (TextView) itemView.findViewById(R.id.sku_attribute);
            mCheck = (CheckBox) itemView.findViewById(R.id.cb_sku_check);
        }

        void fillData(ProductSku data) {
            mSkuName.setText(data.getSkuName());
            mSkuAttribute.setText(data.getSkuAttributeOption());
            mCheck.setChecked(data.isCheckStatue());
        }
    }
}
