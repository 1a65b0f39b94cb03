/*
 * Lets the user edit the price and commission of one shelf product, which arrives as the
 * serialized "extra_prod" extra. The price is entered either as one undated pair of fields or as
 * up to eight dated rows. onCreate reads the product and records the ids of its existing items in
 * mIdList. initFragment either fills the fixed fields or inflates one row per item into
 * mConditions. The title-bar confirm button runs putData to validate the rows and rebuild
 * mPriceList, uses the undated fields when there are no rows, and sends an operate-type-3 request
 * through ShelfEditPresenter. prodOperateSuccess writes the result back into mData and returns it
 * to the caller.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol.MyCommondityPojo;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;
import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.component.protocol.selratec.shelf.StoreProdOperate;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsNumber;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfEditImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.ShelfEditPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.PermissionEnum;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.PermissionUtils;

public class EditOntheShelfGoodsFragment extends WinResBaseFragment implements IShelfEditImpl {

    /**
     * Value of getRecommend() that turns the recommend switch on; any other value leaves it off.
     */
    private static final int RECOMMEND_YES = 1;

    /**
     * Integer part of the undated commission; mPriceTipFen holds its two-digit fractional part.
     */
    private EditText mPriceTip;

    /**
     * Two-digit fractional part of the undated price, paired with mUnitPrice for the integer part.
     */
    private EditText mUnitPriceFen;

    private EditText mPriceTipFen;

    /**
     * Decides whether commission inputs are visible, both in the fixed block and in every dated
     * row that addProdDate inflates.
     */
    private boolean mHaveTipPermission;

    /**
     * Product being edited, read in onCreate; prodOperateSuccess updates its recommend flag and
     * price text before it is returned as the result.
     */
    private WinGetMyCommondityProtocol.MyCommondityPojo mData;

    /**
     * Working list of price items, rebuilt on each confirm by putData and then stored back into
     * mData.
     */
    private List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> mPriceList;

    /**
     * Dated price rows currently on screen, keyed by the id that addProdDate gave each row when it
     * was created; deleting a row removes its entry.
     */
    private HashMap<Integer, LinearLayout> mConditions = new HashMap<Integer, LinearLayout>();

    private LayoutInflater mLayoutInflater;

    /**
     * Tapping it adds a dated row and hides the undated price block.
     */
    private TextView mTvAddProdDate;

    private TextView mTvEditProd;

    /**
     * Container that receives the dated rows, in the order they are added.
     */
    private LinearLayout mLlProdPrice;

    /**
     * Undated price block; it is hidden while any dated row exists and shown again when the last
     * row is deleted.
     */
    private LinearLayout mLlPriceNoDate;

    private LinearLayout mLlPriceTip;

    private EditText mUnitPrice;

    private CheckBox mWinSwitch;

    private ShelfEditPresenter mPresenter;

    /**
     * Next row key handed out by addProdDate; it only increases, so keys of deleted rows are never
     * reused.
     */
    private int mItemId = 0;

    /**
     * Ids of the product's items as they were when the screen opened, by index; putData gives row
     * key n the id at index n.
     */
    private List<Integer> mIdList = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adjust-pan lets the soft keyboard shift the window instead of resizing it, so the price
        // fields keep their layout while typing.
        super.onCreate(savedInstanceState);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.mPresenter = new ShelfEditPresenter(this);
        // The caller must supply a MyCommondityPojo under "extra_prod"; every later step reads
        // mData without a null check.
        mData = (MyCommondityPojo) getIntent().getSerializableExtra("extra_prod");
        mPriceList = mData.getStoreProductItemList();
        // Captures the original ids before any editing, because putData later clears mPriceList
        // and could not recover them.
        for (int i = 0; i < mPriceList.size(); i++) {
            mIdList.add(mPriceList.get(i).getId());
        }
        PermissionUtils permissionUtils = new PermissionUtils();
        // Looks up the commission permission for the store list screen; a missing entry means this
        // unit has no control rule, so the tip fields are shown.
        PermissionModel commission = permissionUtils.getPermission(
                "storeManageList", PermissionEnum.COMMISSION.getDesc());
        if (commission != null) {
            mHaveTipPermission = commission.getPermissionShow();
        } else {
            // 没有控制的就显示，有控制单元的按控制逻辑
            mHaveTipPermission = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is set before super.onCreateView, which builds the view from it; the inflater
        // is kept for the rows that addProdDate inflates later.
        setContentView(R.layout.rb_frgt_shelf_prod_detail);
        mLayoutInflater = LayoutInflater.from(mActivity);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        String name = mData.getSkuName();
        TextView nameet = (TextView) findViewById(R.id.prod_title);
        nameet.setText(name);

        String imgurl = mData.getSkuImage();
        ImageView imageview = (ImageView) findViewById(R.id.prod_img);
        ImageManager.getInstance().displayImage(imgurl, imageview);

        String specification = mData.getSkuAttributeOption();
        TextView specificationtv = (TextView) findViewById(R.id.prod_attribute);
        specificationtv.setText(specification);

        String prodExpirationDate = mData.getExpirationDate();
        TextView prodExpirationDatetv = (TextView) findViewById(R.id.prod_expiration_date);
        // INVISIBLE rather than GONE keeps the space of an empty expiration date, so the layout
        // does not shift.
        if (TextUtils.isEmpty(prodExpirationDate)) {
            prodExpirationDatetv.setVisibility(View.INVISIBLE);
        }
        prodExpirationDatetv.setText(prodExpirationDate);

        mLlProdPrice = (LinearLayout) findViewById(R.id.ll_prod_price);
        mLlPriceNoDate = (LinearLayout) findViewById(R.id.prod_price_no_date);
        mUnitPrice = (EditText) findViewById(R.id.prod_price);
        // The watchers are attached before the fields are filled below, so the setText calls
        // further down also run through them.
        mUnitPrice.addTextChangedListener(mTextWatcher);

        mUnitPriceFen = (EditText) findViewById(R.id.prod_price_fen);
        mUnitPriceFen.addTextChangedListener(mTextWatcherFen);

        mLlPriceTip = (LinearLayout) findViewById(R.id.ll_prid_tip);
        mPriceTip = (EditText) findViewById(R.id.prod_sell_tip);
        mPriceTip.addTextChangedListener(mPriceTipWatcher);

        mPriceTipFen = (EditText) findViewById(R.id.prod_sell_tip_fen);
        mPriceTipFen.addTextChangedListener(mPriceTipWatcherFen);

        // The commission block only becomes visible here; without the permission it keeps whatever
        // visibility the layout gives it.
        if (mHaveTipPermission) {
            mLlPriceTip.setVisibility(View.VISIBLE);
        }

        mTvAddProdDate = (TextView) findViewById(R.id.tv_add_prod_date);
        mTvAddProdDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlPriceNoDate.setVisibility(View.GONE);
                addProdDate();
            }
        });

        // Three cases follow: one item without a production date fills the fixed fields; one dated
        // item becomes one row; several items become one row each, and the fixed block is hidden.
        if (!UtilsCollections.isEmpty(mPriceList)) {
            if (mPriceList.size() == 1) {
                MyCommondityPojo.Products products = mPriceList.get(0);
                if (TextUtils.isEmpty(products.getProductionDate())) {
                    // Each amount is split into integer and fractional text by UtilsNumber; for
                    // example, an amount of 12.50 would fill the fields with "12" and "50".
                    mUnitPrice.setText(UtilsNumber.getNumberString(products.getSellMoney()));
                    mUnitPriceFen.setText(UtilsNumber.getDecimalString(products.getSellMoney()));
                    mPriceTip.setText(UtilsNumber.getNumberString(products.getCommission()));
                    mPriceTipFen.setText(UtilsNumber.getDecimalString(products.getCommission()));
                    // The color is applied after setText because the watchers reset both fields to
                    // C10 whenever the text changes; a null or zero amount is then marked with
                    // C12.
                    if (products.getSellMoney() == null || new BigDecimal(0).compareTo(products.getSellMoney()) == 0) {
                        mUnitPrice.setTextColor(getResources().getColor(R.color.C12));
                        mUnitPriceFen.setTextColor(getResources().getColor(R.color.C12));
                    }
                    if (products.getCommission() == null || new BigDecimal(0).compareTo(products.getCommission()) == 0) {
                        mPriceTip.setTextColor(getResources().getColor(R.color.C12));
                        mPriceTipFen.setTextColor(getResources().getColor(R.color.C12));
                    }
                } else {
                    mLlPriceNoDate.setVisibility(View.GONE);
                    addProdDate();
                    setDataToView(0, mPriceList.get(0));
                }
            } else {
                mLlPriceNoDate.setVisibility(View.GONE);
                // addProdDate must run before setDataToView, because setDataToView looks up the
                // row under key i, and mItemId starts at 0 and goes up by one per row.
                for (int i = 0; i < mPriceList.size(); i++) {
                    addProdDate();
                    setDataToView(i,mPriceList.get(i));
                }
            }
        }

        mWinSwitch = (CheckBox) findViewById(R.id.cb_recomment);
        // The switch is set both ways, so any recommend value other than 1 shows as unchecked.
        if (mData.getRecommend() == RECOMMEND_YES) {
            mWinSwitch.setChecked(true);
        }else {
            mWinSwitch.setChecked(false);
        }

        mTvEditProd = (TextView) findViewById(R.id.tv_edit_prod);
        mTvEditProd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product details screen for this product's id; edits made there are not
                // read back into this screen.
                Intent intent = new Intent(mActivity,
                        RetailRbProductDetailsFragment.class);
                intent.putExtra("id",mData.getId());
                NaviEngine.doJumpForward(mActivity, intent);
            }
        });
    }

    /**
     * Fills the dated row stored under this key with the item's date, price and commission; the
     * key must already be in mConditions.
     */
    private void setDataToView(int position, MyCommondityPojo.Products products) {
        LinearLayout layout = mConditions.get(position);
        EditText date = (EditText) layout.findViewById(R.id.prod_date);
        date.setText(products.getProductionDate());

        EditText prodPrice = (EditText) layout.findViewById(R.id.prod_price);
        prodPrice.setText(UtilsNumber.getNumberString(products.getSellMoney()));

        EditText prodPriceFen = (EditText) layout.findViewById(R.id.prod_price_fen);
        prodPriceFen.setText(UtilsNumber.getDecimalString(products.getSellMoney()));

        EditText prodTip = (EditText) layout.findViewById(R.id.prod_sell_tip);
        prodTip.setText(UtilsNumber.getNumberString(products.getCommission()));

        EditText prodTipFen = (EditText) layout.findViewById(R.id.prod_sell_tip_fen);
        prodTipFen.setText(UtilsNumber.getDecimalString(products.getCommission()));
        // A zero or null amount is colored C12 after the text is set, the same rule as for the
        // fixed fields.
        if (products.getSellMoney() == null || new BigDecimal(0).compareTo(products.getSellMoney()) == 0) {
            prodPrice.setTextColor(getResources().getColor(R.color.C12));
            prodPriceFen.setTextColor(getResources().getColor(R.color.C12));
        }
        if (products.getCommission() == null || new BigDecimal(0).compareTo(products.getCommission()) == 0) {
            prodTip.setTextColor(getResources().getColor(R.color.C12));
            prodTipFen.setTextColor(getResources().getColor(R.color.C12));
        }
    }

    /**
     * Keeps the integer part of the undated price at up to three digits with no leading zeros, and
     * resets both price fields to color C10 on any edit.
     */
    private TextWatcher mTextWatcher = new android.text.TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mUnitPrice != null) {
                mUnitPrice.setTextColor(getResources().getColor(R.color.C10));
            }
            if (mUnitPriceFen != null) {
                mUnitPriceFen.setTextColor(getResources().getColor(R.color.C10));
            }

            // Editing the text from inside onTextChanged calls this watcher again; the second pass
            // finds the text already normalized, so it does not set it a second time.
            if (!TextUtils.isEmpty(mUnitPrice.getText())) {
                String etStr = mUnitPrice.getText().toString();
                String str = etStr;
                // A fourth digit at the cursor replaces the digit after it: with "123" and the
                // cursor at 0, typing 9 gives "9123", and selection 1 leaves "923". With the
                // cursor past position 3, the text is cut to its first three digits instead.
                if (str.length() > 3) {
                    int selection = mUnitPrice.getSelectionEnd();
                    if (selection <= 3) {
                        str = str.substring(0, selection) + str.substring(selection + 1);
                    } else {
                        str = str.substring(0, 3);
                    }
                }

                int selection = mUnitPrice.getSelectionEnd();
                // Strips leading zeros but keeps a single "0"; for example, "05" with the cursor
                // at 2 becomes "5" with the cursor at 1. The clamps below keep the cursor within
                // the new text.
                while (str.length() > 1 && str.startsWith("0")) {
                    str = str.substring(1, str.length());
                    selection--;
                }

                if (!TextUtils.equals(str, etStr)) {
                    mUnitPrice.setText(str);
                    if (selection > str.length()) {
                        selection = str.length();
                    }
                    if (selection < 0) {
                        selection = 0;
                    }
                    mUnitPrice.setSelection(selection);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Keeps the fractional part of the price at exactly two digits while it is not empty, and also
     * resets both price fields to C10.
     */
    private TextWatcher mTextWatcherFen = new android.text.TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mUnitPrice != null) {
                mUnitPrice.setTextColor(getResources().getColor(R.color.C10));
            }
            if (mUnitPriceFen != null) {
                mUnitPriceFen.setTextColor(getResources().getColor(R.color.C10));
            }

            if (!TextUtils.isEmpty(mUnitPriceFen.getText())) {
                String etStr = mUnitPriceFen.getText().toString();
                String str = etStr;

                if (str.length() == 0) {
                    str = "00";
                }

                // A single digit is padded on the right, so typing 5 gives "50" (half a unit) with
                // the cursor left after the 5; the next digit then overwrites the 0.
                if (str.length() == 1) {
                    str = str + "0";
                }

                // A third digit typed at the cursor overwrites the digit after it: "50" with the
                // cursor at 1 plus 7 gives "570", then "57". With the cursor at the end, the text
                // is cut to two digits.
                if (str.length() > 2) {
                    int selection = mUnitPriceFen.getSelectionEnd();
                    if (selection <= 2) {
                        str = str.substring(0, selection) + str.substring(selection + 1);
                    } else {
                        str = str.substring(0, 2);
                    }
                }

                if (!TextUtils.equals(str, etStr)) {
                    // The cursor is read before setText, because setText moves it; it is then
                    // clamped to the new length.
                    int selection = mUnitPriceFen.getSelectionEnd();
                    mUnitPriceFen.setText(str);
                    if (selection > str.length()) {
                        selection = str.length();
                    }
                    if (selection < 0) {
                        selection = 0;
                    }
                    mUnitPriceFen.setSelection(selection);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Applies the same three-digit, no-leading-zero rule as the price watcher to the integer part
     * of the commission, and resets both commission fields to C10.
     */
    private TextWatcher mPriceTipWatcher = new android.text.TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mPriceTip != null) {
                mPriceTip.setTextColor(getResources().getColor(R.color.C10));
            }
            if (mPriceTipFen != null) {
                mPriceTipFen.setTextColor(getResources().getColor(R.color.C10));
            }

            if (!TextUtils.isEmpty(mPriceTip.getText())) {
                String etStr = mPriceTip.getText().toString();
                String str = etStr;
                if (str.length() > 3) {
                    int selection = mPriceTip.getSelectionEnd();
                    if (selection <= 3) {
                        str = str.substring(0, selection) + str.substring(selection + 1);
                    } else {
                        str = str.substring(0, 3);
                    }
                }

                int selection = mPriceTip.getSelectionEnd();
                while (str.length() > 1 && str.startsWith("0")) {
                    str = str.substring(1, str.length());
                    selection--;
                }

                if (!TextUtils.equals(str, etStr)) {
                    mPriceTip.setText(str);
                    if (selection > str.length()) {
                        selection = str.length();
                    }
                    if (selection < 0) {
                        selection = 0;
                    }
                    mPriceTip.setSelection(selection);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Applies the same two-digit padding and overwrite rule to the fractional part of the
     * commission.
     */
    private TextWatcher mPriceTipWatcherFen = new android.text.TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mPriceTip != null) {
                mPriceTip.setTextColor(getResources().getColor(R.color.C10));
            }
            if (mPriceTipFen != null) {
                mPriceTipFen.setTextColor(getResources().getColor(R.color.C10));
            }

            if (!TextUtils.isEmpty(mPriceTipFen.getText())) {
                String etStr = mPriceTipFen.getText().toString();
                String str = etStr;

                if (str.length() == 0) {
                    str = "00";
                }

                if (str.length() == 1) {
                    str = str + "0";
                }

                if (str.length() > 2) {
                    int selection = mPriceTipFen.getSelectionEnd();
                    if (selection <= 2) {
                        str = str.substring(0, selection) + str.substring(selection + 1);
                    } else {
                        str = str.substring(0, 2);
                    }
                }

                if (!TextUtils.equals(str, etStr)) {
                    int selection = mPriceTipFen.getSelectionEnd();
                    mPriceTipFen.setText(str);
                    if (selection > str.length()) {
                        selection = str.length();
                    }
                    if (selection < 0) {
                        selection = 0;
                    }
                    mPriceTipFen.setSelection(selection);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Inflates one dated price row and stores it under the next key, allowing at most eight rows
     * at once; a ninth attempt only shows a toast.
     */
    private void addProdDate() {

        if (mConditions.size() == 8) {
            WinToast.show(mActivity, this.getString(R.string.rb_prod_date_more));
        } else {
            // The row is inflated without a parent and then added to mLlProdPrice with addView.
            LinearLayout prodHaveDate = (LinearLayout) mLayoutInflater.inflate(R.layout.rb_item_shelf_prod_info_have_date,
                    null);
            LinearLayout llPriceTip = (LinearLayout) prodHaveDate.findViewById(R.id.ll_prid_tip);
            if (mHaveTipPermission) {
                llPriceTip.setVisibility(View.VISIBLE);
            }

            TextView delete = (TextView) prodHaveDate.findViewById(R.id.tv_delete);
            // The tag carries the row's key, so the delete handler can find the row even after
            // other rows have been removed.
            delete.setTag(mItemId);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the view and the map entry together, keeping mConditions in step
                    // with the screen; when the last row goes, the undated block returns.
                    int itemId = (int) v.getTag();
                    mLlProdPrice.removeView(mConditions.get(itemId));
                    mConditions.remove(itemId);
                    if (mConditions.size() == 0) {
                        mLlPriceNoDate.setVisibility(View.VISIBLE);
                    }
                }
            });

            mConditions.put(mItemId, prodHaveDate);
            mLlProdPrice.addView(prodHaveDate);
            mItemId++;
        }
    }


    /**
     * Validates every dated row and turns it into a price item, returning null after showing a
     * toast on the first failure. With no rows it returns the cleared, empty mPriceList. The list
     * follows HashMap iteration order, not necessarily the order of the rows on screen.
     */
    private List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> putData(List<Integer> mIdList) {
        mPriceList.clear();
        Set<Map.Entry<Integer, LinearLayout>> items = mConditions.entrySet();
        ArrayList<String> prodDateList = new ArrayList<String>();

        for (Map.Entry<Integer, LinearLayout> entry : items) {
            int position = entry.getKey();
            LinearLayout layout = entry.getValue();
            EditText date = (EditText) layout.findViewById(R.id.prod_date);
            EditText sProdPrice = (EditText) layout.findViewById(R.id.prod_price);
            EditText sProdPriceFen = (EditText) layout.findViewById(R.id.prod_price_fen);
            EditText sProdTip = (EditText) layout.findViewById(R.id.prod_sell_tip);
            EditText sProdTipFen = (EditText) layout.findViewById(R.id.prod_sell_tip_fen);

            String prodDate = date.getText().toString().trim();
            // Rejects a row with no date and any date already used by an earlier row, because each
            // item must have a distinct production date.
            if (TextUtils.isEmpty(prodDate)) {
                WinToast.show(mActivity, this.getString(R.string.rb_prod_no_date));
                return null;
            } else {
                if (!UtilsCollections.isEmpty(prodDateList) && prodDateList.contains(prodDate)) {
                    WinToast.show(mActivity, this.getString(R.string.rb_prod_date_same));
                    return null;
                } else {
                    prodDateList.add(prodDate);
                }
            }

            // Empty parts count as zero, so a row with both price fields empty becomes 0.0 and is
            // rejected as having no price.
            BigDecimal price = mergeMoney(sProdPrice.getText().toString(), sProdPriceFen.getText().toString());
            if (price.compareTo(BigDecimal.ZERO) == 0) {
                WinToast.show(mActivity, this.getString(R.string.rb_prod_no_price));
                return null;
            }
            BigDecimal tip = mergeMoney(sProdTip.getText().toString(), sProdTipFen.getText().toString());
            // compareTo returns 1 only when the commission is larger, so a commission equal to the
            // price is accepted.
            if (tip.compareTo(price) == 1) {
                WinToast.show(mActivity, this.getString(R.string.rb_prod_high_tip));
                return null;
            }

            WinGetMyCommondityProtocol.MyCommondityPojo.Products products = new WinGetMyCommondityProtocol.MyCommondityPojo.Products();
            products.setProductionDate(prodDate);
            products.setSellMoney(price);
            products.setCommission(tip);
            // A row keeps the id of the original item at its key's index, and rows whose key is
            // past the original list count as new items. Example: ids [11, 12], row 0 deleted and
            // a row added: key 1 gets 12 and key 2 gets no id.
            if (!UtilsCollections.isEmpty(mIdList)) {
                if (position < mIdList.size()) {
                    products.setId(mIdList.get(position));
                }
            }
            mPriceList.add(products);

            // Attaches to this row's four fields the same normalizing watchers that the fixed
            // fields received in initFragment.
            sProdPrice.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (sProdPrice != null) {
                        sProdPrice.setTextColor(getResources().getColor(R.color.C10));
                    }
                    if (sProdPriceFen != null) {
                        sProdPriceFen.setTextColor(getResources().getColor(R.color.C10));
                    }

                    if (!TextUtils.isEmpty(sProdPrice.getText())) {
                        String etStr = sProdPrice.getText().toString();
                        String str = etStr;
                        if (str.length() > 3) {
                            int selection = sProdPrice.getSelectionEnd();
                            if (selection <= 3) {
                                str = str.substring(0, selection) + str.substring(selection + 1);
                            } else {
                                str = str.substring(0, 3);
                            }
                        }

                        int selection = sProdPrice.getSelectionEnd();
                        while (str.length() > 1 && str.startsWith("0")) {
                            str = str.substring(1, str.length());
                            selection--;
                        }

                        if (!TextUtils.equals(str, etStr)) {
                            sProdPrice.setText(str);
                            if (selection > str.length()) {
                                selection = str.length();
                            }
                            if (selection < 0) {
                                selection = 0;
                            }
                            sProdPrice.setSelection(selection);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sProdPriceFen.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (sProdPrice != null) {
                        sProdPrice.setTextColor(getResources().getColor(R.color.C10));
                    }
                    if (sProdPriceFen != null) {
                        sProdPriceFen.setTextColor(getResources().getColor(R.color.C10));
                    }

                    if (!TextUtils.isEmpty(sProdPriceFen.getText())) {
                        String etStr = sProdPriceFen.getText().toString();
                        String str = etStr;

                        if (str.length() == 0) {
                            str = "00";
                        }

                        if (str.length() == 1) {
                            str = str + "0";
                        }

                        if (str.length() > 2) {
                            int selection = sProdPriceFen.getSelectionEnd();
                            if (selection <= 2) {
                                str = str.substring(0, selection) + str.substring(selection + 1);
                            } else {
                                str = str.substring(0, 2);
                            }
                        }

                        if (!TextUtils.equals(str, etStr)) {
                            int selection = sProdPriceFen.getSelectionEnd();
                            sProdPriceFen.setText(str);
                            if (selection > str.length()) {
                                selection = str.length();
                            }
                            if (selection < 0) {
                                selection = 0;
                            }
                            sProdPriceFen.setSelection(selection);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sProdTip.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (sProdTip != null) {
                        sProdTip.setTextColor(getResources().getColor(R.color.C10));
                    }
                    if (sProdTipFen != null) {
                        sProdTipFen.setTextColor(getResources().getColor(R.color.C10));
                    }

                    if (!TextUtils.isEmpty(sProdTip.getText())) {
                        String etStr = sProdTip.getText().toString();
                        String str = etStr;
                        if (str.length() > 3) {
                            int selection = sProdTip.getSelectionEnd();
                            if (selection <= 3) {
                                str = str.substring(0, selection) + str.substring(selection + 1);
                            } else {
                                str = str.substring(0, 3);
                            }
                        }

                        int selection = sProdTip.getSelectionEnd();
                        while (str.length() > 1 && str.startsWith("0")) {
                            str = str.substring(1, str.length());
                            selection--;
                        }

                        if (!TextUtils.equals(str, etStr)) {
                            sProdTip.setText(str);
                            if (selection > str.length()) {
                                selection = str.length();
                            }
                            if (selection < 0) {
                                selection = 0;
                            }
                            sProdTip.setSelection(selection);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sProdTipFen.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (sProdTip != null) {
                        sProdTip.setTextColor(getResources().getColor(R.color.C10));
                    }
                    if (sProdTipFen != null) {
                        sProdTipFen.setTextColor(getResources().getColor(R.color.C10));
                    }

                    if (!TextUtils.isEmpty(sProdTipFen.getText())) {
                        String etStr = sProdTipFen.getText().toString();
                        String str = etStr;

                        if (str.length() == 0) {
                            str = "00";
                        }

                        if (str.length() == 1) {
                            str = str + "0";
                        }

                        if (str.length() > 2) {
                            int selection = sProdTipFen.getSelectionEnd();
                            if (selection <= 2) {
                                str = str.substring(0, selection) + str.substring(selection + 1);
                            } else {
                                str = str.substring(0, 2);
                            }
                        }

                        if (!TextUtils.equals(str, etStr)) {
                            int selection = sProdTipFen.getSelectionEnd();
                            sProdTipFen.setText(str);
                            if (selection > str.length()) {
                                selection = str.length();
                            }
                            if (selection < 0) {
                                selection = 0;
                            }
                            sProdTipFen.setSelection(selection);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        return mPriceList;
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        // 初始化标题
        this.mTitleBarView.setTitle(this.getString(R.string.onshelfgoods));
        // 后退按钮
        this.mTitleBarView.setBackTitle(this.getString(R.string.cancel));
        this.mTitleBarView.setRightBtnTitle(this.getString(R.string.confirm));
        this.mTitleBarView.setBackBackground(null);
        // Cancel goes back without setting a result, so the caller keeps its old product data.
        this.mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviEngine.doJumpBack(mActivity);
            }
        });
        this.mTitleBarView.setRightBtnVisiable(View.VISIBLE);
        mTitleBarView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: dated rows are validated by putData; with no rows at all, the undated
                // fields become a single item with no production date; a non-empty list is then
                // sent as an update.
                boolean recommend = mWinSwitch.isChecked();
                List<WinGetMyCommondityProtocol.MyCommondityPojo.Products> list = putData(mIdList);
                // Entered only when no dated rows exist; putData then returned the cleared
                // mPriceList, which is empty, so the new item below is added to that same list. If
                // a row failed validation, this branch is skipped and nothing is sent.
                if (UtilsCollections.isEmpty(list) && mConditions.isEmpty()) {
                    if (TextUtils.isEmpty(mUnitPrice.getText().toString()) && TextUtils.isEmpty(mUnitPriceFen.getText().toString())) {
                        // 没有添加有效期，且没填价格
                        WinToast.show(mActivity, EditOntheShelfGoodsFragment.this.getString(R.string.rb_prod_no_price));
                        return;
                    } else {
                        // Joins the two parts as text; for example, "12" and "50" give 12.50, and
                        // "" with "50" gives ".50", which BigDecimal reads as 0.50.
                        String priceString = mUnitPrice.getText().toString() + "." + mUnitPriceFen.getText().toString();
                        BigDecimal price = new BigDecimal(priceString);
                        if (price.compareTo(BigDecimal.ZERO) == 0) {
                            WinToast.show(mActivity, EditOntheShelfGoodsFragment.this.getString(R.string.rb_prod_no_price));
                            return;
                        }
                        String tipString = mPriceTip.getText().toString() + "." + mPriceTipFen.getText().toString();
                        // Commission defaults to zero when both of its fields are empty; otherwise
                        // it must not exceed the price.
                        BigDecimal priceTip = new BigDecimal("0.00");
                        if (!TextUtils.isEmpty(mPriceTip.getText().toString()) || !TextUtils.isEmpty(mPriceTipFen.getText().toString())) {
                            priceTip = new BigDecimal(tipString);
                            if (priceTip.compareTo(price) == 1) {
                                WinToast.show(mActivity, EditOntheShelfGoodsFragment.this.getString(R.string.rb_prod_high_tip));
                                return;
                            }
                        }

                        WinGetMyCommondityProtocol.MyCommondityPojo.Products products = new WinGetMyCommondityProtocol.MyCommondityPojo.Products();
                        products.setSellMoney(price);
                        products.setCommission(priceTip);
                        if (!UtilsCollections.isEmpty(mIdList)) {
                            // An undated item reuses the id of the first original item, so the
                            // existing entry is updated rather than a new one added.
                            products.setId(mIdList.get(0));
                        }
                        list.add(products);
                    }

                }
                // Writes the items into mData before the presenter serializes it together with the
                // recommend flag; operate type 3 is the value that prodOperateSuccess checks for.
                if (!UtilsCollections.isEmpty(list)) {
                    mData.setStoreProductItemList(list);
                    StoreProdOperate.RequestPara para = new StoreProdOperate.RequestPara();
                    para.mProds = mPresenter.getJsonArrayProd(mData, recommend);
                    para.mOperateType = 3;
                    mPresenter.operateShelfProd(para);
                }
            }
        });
    }

    @Override
    public void getNeedToShelfProdSuccess(List<ISkuItem> list) {

    }

    @Override
    public void prodOperateSuccess(StoreProdOperate.RequestPara para) {
        // Only responds to the operate type 3 that this screen sends, and copies the saved values
        // into mData so the caller can show them.
        if (3 == para.mOperateType) {
            // 更新货架
            StoreProdOperate.Prod prod = para.mProds.get(0);
            mData.setRecommend(prod.recommend);
            // One item shows its own price; several show a "min-max" range. For example, prices
            // 12.50, 9.90 and 15.00 give "9.90-15.00".
            if (prod.storeProductList.size() == 1) {
                mData.setSellMoney(prod.storeProductList.get(0).getSellMoney().toString());
            } else {
                List<BigDecimal> priceList = new ArrayList<BigDecimal>();
                for (int i = 0; i < prod.storeProductList.size(); i++) {
                    priceList.add(prod.storeProductList.get(i).getSellMoney());
                }
                mData.setSellMoney(String.valueOf(Collections.min(priceList)) + "-" + String.valueOf(Collections.max(priceList)));
            }
            Intent it = new Intent();
            it.putExtra("extra_prod", mData);
            // The caller gets the updated product under the same "extra_prod" key it passed in,
            // together with RESULT_OK.
            setResult(Activity.RESULT_OK, it);

            NaviEngine.doJumpBack(mActivity);
        }
    }

    /**
     * Writes the undated price into mData as text, filling an empty part with "0"; for example,
     * "12" and "" give "12.0".
     */
    private void mergeMoney() {
        String str = mUnitPrice.getText().toString();
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        String decimalstr = mUnitPriceFen.getText().toString();
        if (TextUtils.isEmpty(decimalstr)) {
            decimalstr = "0";
        }
        mData.setSellMoney(str + "." + decimalstr);
    }

    /**
     * Combines integer and fractional text into one amount, treating an empty part as "0"; for
     * example, "" and "" give 0.0, and "3" and "05" give 3.05.
     */
    private BigDecimal mergeMoney(String str, String decimalstr) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        if (TextUtils.isEmpty(decimalstr)) {
            decimalstr = "0";
        }
        return new BigDecimal(str + "." + decimalstr);
    }
}
