package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.shelf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.component.xmlparser.FcFvXMLManager;
import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.storemanagement.StoreTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RbShelfProdDetailFragmentTest extends StoreTestBase {

    @Test
    public void shelvesOneSkuWithItsRecommendFlag() throws Exception {
        logIn();
        String cls = FcFvXMLManager.getInstance().getFragment("FC_RB_SHELFPRODDETAIL", "FV_RB_SHELFPRODDETAIL");
        ProductSku sku = new ProductSku();
        sku.setSkuCode("S00102");
        sku.setProdName("S00102 name");
        ArrayList<ProductSku> skus = new ArrayList<>();
        skus.add(sku);
        Intent extras = new Intent();
        extras.putExtra("extra_prod", skus);
        final Activity a = open(Class.forName(cls), extras);

        ((CheckBox) a.findViewById(R.id.cb_recomment)).setChecked(true);
        a.findViewById(R.id.titlebar_right_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storeProduct("S00102") != null && a.isFinishing();
            }
        });
        JsonObject shelved = storeProduct("S00102");
        assertEquals(1, shelved.get("prodStatus").getAsInt());
        assertEquals(1, shelved.get("recommend").getAsInt());
        assertTrue(a.isFinishing());
    }
}
