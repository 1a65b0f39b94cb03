package net.zenvotro.wincrm.frame.ecommerce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.protocol.p7xx.model.M1314Response;
import net.zenvotro.wincrm.R;

/**
 * Lets the user pick which dealer supplies a product, from the dealers 1314 gave (the parcelable
 * list "shopping_cart_dealer_list"). The picked dealer goes back as "shopping_cart_action_dealer"
 * with RESULT_OK; leaving without a pick returns nothing.
 */
public class DealerPickerFragment extends WinResBaseFragment {

    public static final String KEY_DEALER_LIST = "shopping_cart_dealer_list";
    public static final String KEY_DEALER = "shopping_cart_action_dealer";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.crm_frgt_dealer_picker);
        Intent intent = getActivity().getIntent();
        ArrayList<M1314Response> found = intent == null ? null
                : intent.<M1314Response>getParcelableArrayListExtra(KEY_DEALER_LIST);
        final List<M1314Response> dealers = found == null ? new ArrayList<M1314Response>() : found;
        List<String> names = new ArrayList<String>();
        for (M1314Response dealer : dealers) {
            names.add(dealer.getName());
        }
        ListView list = (ListView) findViewById(R.id.lv_dealers);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.crm_item_dealer_picker, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra(KEY_DEALER, dealers.get(position));
                mActivity.setResult(Activity.RESULT_OK, result);
                mActivity.finish();
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
