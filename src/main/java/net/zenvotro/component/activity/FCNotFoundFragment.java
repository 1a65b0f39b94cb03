package net.zenvotro.component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvotro.component.R;
import net.zenvotro.component.common.WinResBaseFragment;

/**
 * Shown for a node whose FC code the FC/FV map does not know: says the page is not available.
 */
public class FCNotFoundFragment extends WinResBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.component_frgt_fc_not_found);
        return mFragmentView;
    }
}
