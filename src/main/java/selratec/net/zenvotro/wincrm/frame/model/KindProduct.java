/*
 * Holds one category's products in a map keyed by product code and collects the checked SKUs for
 * listing. The map comes only from setProds; until it is set, addData and removeData do nothing
 * and getProdSize returns 0.
 */
package selratec.net.zenvotro.wincrm.frame.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.protocol.selratec.modle.ProdItem;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;

/**
 * Style: 一级标题的商品
 */
public class KindProduct {
    private HashMap<String, ProdItem> mProds;

    public HashMap<String, ProdItem> getProds() {
        return mProds;
    }

    public void setProds(HashMap<String, ProdItem> prods) {
        mProds = prods;
    }

    public void addData(ProdItem data){
        if(mProds!=null){
            // An item with the same product code replaces the earlier one.
            mProds.put(data.getProdCode(), data);
        }
    }
    public void removeData(ProdItem data){
        if(mProds!=null){
            if(mProds.containsKey(data.getProdCode())){
                mProds.remove(data.getProdCode());
            }
        }
    }
    public int getProdSize(){
        return mProds!=null?mProds.size():0;
    }

    /**
     * 上架时候选中的数据
     */
    public List<ProductSku> getCheckProdSku(){
        // A new list on each call; empty when no map is set or no SKU is checked.
        List<ProductSku> productSkuList = new ArrayList<>();
        if(mProds==null){
            return productSkuList;
        }
        for(ProdItem data: mProds.values()){
            List<ProductSku> skuList = data.getProductSkus();
            for(ProductSku sku:skuList){
                if(sku.isCheckStatue()){
                    // Changes the SKU object itself, so the stored ProdItem also keeps the SKU
                    // name as its product name.
                    sku.setProdName(sku.getSkuName());//处理下名称
                    productSkuList.add(sku);
                }
            }
        }
        return productSkuList;
    }

}
