/*
 * Binds a list of ISkuItem products to RecyclerView rows in which the user edits sale price and
 * commission, either once for the whole product or separately for each production-date entry in
 * the item's Products list. The constructor resolves a commission permission once.
 * createViewHolder builds a KindProdHolder plus the inflater that holder later needs, and
 * onBindViewHolder hands each item to fillData. fillData chooses between the no-date block, filled
 * by noProdDate and edited through four watchers the holder keeps for its whole life, and one
 * inflated row per date entry built by addProdDate with fresh watchers. Every edit is written
 * straight back into the bound ISkuItem or Products object, and add or delete clicks change the
 * item's list and call notifyDataSetChanged so rows are rebuilt from it.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol.MyCommondityPojo.Products;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;
import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsNumber;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.PermissionEnum;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.PermissionUtils;

/**
 * Rows are KindProdHolder instances over ISkuItem data; apart from the permission flag the adapter
 * keeps no per-row state, so all edit state lives in the item objects in mDataList.
 */
public class EditProdAdapter extends BaseRecyclerAdapter<EditProdAdapter.KindProdHolder, ISkuItem> {

    /**
     * Shared image loader instance, used by fillData to show each product's SKU image.
     */
    private ImageManager mImageManager = ImageManager.getInstance();

    /**
     * Receiver for each row's edit button, set through setEditProdDetailClickListener; the click
     * handler calls it directly, so it must be set before any row's edit button can be tapped.
     */
    private IProdDetailClickListener mProdDetailClickListener;

    /**
     * Built from mActivity in createViewHolder and used by addProdDate to inflate the per-date
     * rows.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Whether the commission fields are shown; computed once in the constructor and read by every
     * holder and every per-date row.
     */
    private boolean mHaveTipPermission;

    /**
     * Context for toasts, string lookup and the inflater of per-date rows.
     */
    private WinStatBaseActivity mActivity;
    /**
     * Leaves mActivity null and mHaveTipPermission false, so the commission fields keep the
     * visibility their layouts declare.
     */
    public EditProdAdapter(List<ISkuItem> dataList) {
        super(dataList);
    }

    /**
     * Stores the activity and resolves the commission permission for the storeManageList page
     * once, so later binds do not repeat the lookup.
     */
    public EditProdAdapter(WinStatBaseActivity activity, List<ISkuItem> dataList){
        super(dataList);

        mActivity = activity;

        new PermissionUtils();
        PermissionModel model = PermissionUtils.getPermission("storeManageList", PermissionEnum.COMMISSION.getDesc());
        // A missing permission record counts as permitted: the commission fields are shown unless
        // a record exists and its show flag is false.
        if (model != null) {
            mHaveTipPermission = model.getPermissionShow();
        } else {
            mHaveTipPermission = true;
        }
    }

    /**
     * Ignores the data argument and re-reads the item from mDataList by position, then leaves all
     * binding to the holder.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, ISkuItem data) {

        KindProdHolder kph = (KindProdHolder) holder;
        kph.fillData(mDataList.get(position));
    }

    @Override
    public KindProdHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        // With a null root the item layout's own root layout attributes are not applied;
        // RecyclerView supplies default layout params when the view is attached.
        View view = inflater.inflate(R.layout.rb_item_shelf_prod, null);
        // The per-date rows need this inflater before fillData runs; setting it here meets that,
        // since a holder is created before it is first bound.
        mLayoutInflater = LayoutInflater.from(mActivity);
        KindProdHolder pvh = new KindProdHolder(view);

        return pvh;
    }

    /**
     * Holds the views of one row and rebinds them for whichever ISkuItem is current; the no-date
     * watchers live as long as the holder, while date rows are rebuilt on every bind.
     */
    class KindProdHolder extends BaseRecyclerViewHolder {

        private ImageView mProdImg;
        private TextView mProdTitle, mProdTip;

        /**
         * 商品详细信息显示和隐藏的容器
         */
        //显示、隐藏商品详细界面
        private LinearLayout mShowLayout, mEditLayout;
        // 没有编辑商品日期的价格
        private EditText mEditPrice, mEditPriceFen;
        // 商品日期
        private LinearLayout mProdExpirationDate;

        private TextView mExporationDate;
        private TextView mEditProd;

        private LinearLayout mLlPriceTip;
        private EditText mPriceTip, mPriceTipFen;
        private LinearLayout mProdPriceNoData;
        private TextView mAddProdDate;
        private LinearLayout mEidtNoData;
        /**
         * Taken from the bound item's getStoreProductItemList on each fillData; the delete
         * handlers of the date rows remove entries from it and then rebind.
         */
        private List<Products> mList;

        /**
         * Looks up all views once and fixes edit-mode visibility: the read-only show layout is
         * hidden and the edit, date and add controls are shown; fillData later adjusts only the
         * expiration label and the no-date block.
         */
        public KindProdHolder(View itemView){
            super(itemView);

            mProdImg = (ImageView) itemView.findViewById(R.id.prod_img);
            mProdTitle = (TextView) itemView.findViewById(R.id.prod_title);
            mProdTip = (TextView) itemView.findViewById(R.id.prod_tip);

            mShowLayout = (LinearLayout) itemView.findViewById(R.id.show_layout);
            mEditLayout = (LinearLayout) itemView.findViewById(R.id.edit_layout);

            mEditPrice = (EditText) itemView.findViewById(R.id.prod_price);
            mEditPriceFen = (EditText) itemView.findViewById(R.id.prod_price_fen);

            mProdExpirationDate = (LinearLayout) itemView.findViewById(R.id.ll_prod_expiration_date);
            mExporationDate = (TextView) itemView.findViewById(R.id.prod_expiration_date);
            mEditProd = (TextView) itemView.findViewById(R.id.edit_prod);

            mLlPriceTip = (LinearLayout) itemView.findViewById(R.id.ll_prid_tip);
            mPriceTip = (EditText) itemView.findViewById(R.id.prod_sell_tip);
            mPriceTipFen = (EditText) itemView.findViewById(R.id.prod_sell_tip_fen);

            mProdPriceNoData = (LinearLayout) itemView.findViewById(R.id.prod_price_no_date);
            mEidtNoData = (LinearLayout) itemView.findViewById(R.id.edit_layout_no_data);
            mAddProdDate = (TextView) itemView.findViewById(R.id.tv_add_prod_date);

            mShowLayout.setVisibility(View.GONE);
            mEditLayout.setVisibility(View.VISIBLE);
            mProdExpirationDate.setVisibility(View.VISIBLE);
            mExporationDate.setVisibility(View.VISIBLE);
            mEditProd.setVisibility(View.VISIBLE);
            mEidtNoData.setVisibility(View.VISIBLE);
            mAddProdDate.setVisibility(View.VISIBLE);

            // Only ever switched to visible; without permission the commission row keeps whatever
            // visibility the layout declares.
            if (mHaveTipPermission) {
                mLlPriceTip.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Rebinds the row for one item. The date area is cleared and rebuilt and click listeners
         * are replaced each time, so a recycled holder keeps nothing from its previous item except
         * the shared no-date watchers, which find their target item through view tags.
         */
        public void fillData(final ISkuItem data){


            mProdTip.setTag(data);

            // An empty expiration date hides the label with INVISIBLE, which keeps its space so
            // the row layout does not shift.
            if (TextUtils.isEmpty(data.getExpirationDate())) {
                mProdExpirationDate.setVisibility(View.INVISIBLE);
            } else {
                mProdExpirationDate.setVisibility(View.VISIBLE);
            }
            mExporationDate.setText(data.getExpirationDate());
            // Clearing old date rows first means each bind shows exactly the current Products
            // list; their watchers go with the removed views.
            mEditLayout.removeAllViews();
            // 判断商品是否选择了多个日期
            mList = data.getStoreProductItemList();
            if (!UtilsCollections.isEmpty(mList)) {
                if (mList.size() == 1) {

                    Products products = mList.get(0);
                    // 只有当数据有日期或者是添加数据状态时才显示添加的数据，否则显示无日期布局
                    if (!TextUtils.isEmpty(products.getProductionDate()) || products.getIsAdd()) {
                        mEidtNoData.setVisibility(View.GONE);
                        addProdDate(products);
                    } else {

                        // noProdDate binds only the item-level sell money and commission, not
                        // fields of this entry.
                        noProdDate(data,products);
                    }
                } else {
                    // Several entries each get their own row, whether or not they have a date.
                    mEidtNoData.setVisibility(View.GONE);
                    for (int i = 0; i< mList.size(); i++) {
                        addProdDate(mList.get(i));
                    }
                }
            } else {

                // A null or empty list falls back to the item-level price fields.
                noProdDate(data,null);
            }

            //提交按钮点击监听
            mEditProd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the clicked view and the item captured at this bind; the listener is
                    // replaced on every bind, so it never refers to a previous item.
                    mProdDetailClickListener.editProdDetailClickListener(v,data);
                }
            });
            //添加产品日期
            mAddProdDate.setTag(data);
            // Reads the item from the view tag set just above, which is the same object as data.
            mAddProdDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        ISkuItem item = (ISkuItem) v.getTag();
                        // 商品最多只允许设置8个日期
                        if (!UtilsCollections.isEmpty(item.getStoreProductItemList()) && item.getStoreProductItemList().size() >= 8) {
                            // At 8 or more entries the tap only shows a toast and the list is left
                            // as it is; the rebind below still runs.
                            WinToast.show(mActivity, mActivity.getString(R.string.rb_prod_date_more));
                        } else {
                            // 设置新的日期
                            Products products = new Products();
                            // A null list is replaced by a new ArrayList stored on the item, so
                            // the next fillData finds it through getStoreProductItemList.
                            if (item.getStoreProductItemList() == null) {
                                item.setStoreProductItemList(new ArrayList<Products>());
                            }
                            // The isAdd flag lets a blank entry show as a date row even when it is
                            // the only one: adding to an empty list gives size 1 with isAdd true,
                            // so fillData calls addProdDate instead of noProdDate.
                            products.setIsAdd(true);
                            item.getStoreProductItemList().add(products);
                        }
                    }
                    mEidtNoData.setVisibility(View.GONE);
                    // Rebinds every row, which rebuilds this row's date area from the updated
                    // list.
                    notifyDataSetChanged();
                }
            });

            // Clearing the image first keeps a recycled holder from showing the previous product's
            // picture until displayImage sets the new one.
            mProdImg.setImageDrawable(null);
            mProdTip.setText(data.getSkuAttributeOption());
            mProdTip.setCompoundDrawables(null, null, null, null);

            mImageManager.displayImage(data.getSkuImage(), mProdImg);
            mProdTitle.setText(data.getProdName());
        }

        /**
         * Joins the integer and fraction field texts into one decimal, treating an empty part as
         * 0: ("12", "5") gives 12.5, ("", "50") gives 0.50, ("", "") gives 0.0. The fraction text
         * is used as typed, which is why the fraction watchers pad single digits first; new
         * BigDecimal throws NumberFormatException if either part is not plain digits.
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


        /**
         * Inflates one editable row for a Products entry with date, price and commission fields,
         * fills them from the entry and attaches watchers that write each change back into that
         * entry. The fields are filled before the watchers are attached, so loading does not write
         * back. The row is tagged with its entry and appended to mEditLayout.
         */
        private void addProdDate(final Products data) {

            LinearLayout sProdHaveDate = (LinearLayout) mLayoutInflater.inflate(R.layout.rb_item_shelf_prod_info_have_date, null);
            TextView sDelete = (TextView) sProdHaveDate.findViewById(R.id.tv_delete);
            EditText sDate = (EditText) sProdHaveDate.findViewById(R.id.prod_date);
            EditText sProdPrice = (EditText) sProdHaveDate.findViewById(R.id.prod_price);
            EditText sProdPriceFen = (EditText) sProdHaveDate.findViewById(R.id.prod_price_fen);
            LinearLayout llPriceTip = (LinearLayout) sProdHaveDate.findViewById(R.id.ll_prid_tip);
            EditText sProdTip = (EditText) sProdHaveDate.findViewById(R.id.prod_sell_tip);
            EditText sProdTipFen = (EditText) sProdHaveDate.findViewById(R.id.prod_sell_tip_fen);

            if (mHaveTipPermission) {
                llPriceTip.setVisibility(View.VISIBLE);
            }
            sDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The entry comes from the row tag set at the end of addProdDate; List.remove
                    // uses equals on mList, the list of the item bound by the latest fillData of
                    // this holder.
                    Products products = (Products) sProdHaveDate.getTag();
                    mList.remove(products);
                    // 当所有日期全部删除后，出现默认无日期布局
                    if (UtilsCollections.isEmpty(mList)) {
                        mEidtNoData.setVisibility(View.VISIBLE);
                    }
                    // Rebinding rebuilds the rows from the shortened list; if one entry remains
                    // that has neither a date nor the isAdd flag, fillData shows the no-date block
                    // instead.
                    notifyDataSetChanged();
                }
            });
            sDate.setText(data.getProductionDate());
            sProdPrice.setText(UtilsNumber.getNumberString(data.getSellMoney()));
            sProdPriceFen.setText(UtilsNumber.getDecimalString(data.getSellMoney()));
            sProdTip.setText(UtilsNumber.getNumberString(data.getCommission()));
            sProdTipFen.setText(UtilsNumber.getDecimalString(data.getCommission()));

            sDate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Copies the whole text on every keystroke, so the entry always holds what is
                    // displayed; the date is stored as typed with no format check.
                    data.setProductionDate(sDate.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sProdPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (!TextUtils.isEmpty(sProdPrice.getText())) {
                        String etStr = sProdPrice.getText().toString();
                        String str = etStr;
                        // Keeps the integer part to at most 3 digits. With a cursor at 3 or less
                        // the user typed inside the number, so the character after the cursor is
                        // dropped as an overwrite: "234" with "1" typed at the start gives "1234"
                        // with cursor 1, then "134". A cursor past 3 means typing at the end,
                        // which is discarded: "1234" becomes "123".
                        if (str.length() > 3) {

                            int selection = sProdPrice.getSelectionEnd();
                            if (selection <= 3) {

                                str = str.substring(0, selection) + str.substring(selection + 1);
                            } else {

                                str = str.substring(0, 3);
                            }
                        }
                        int selection = sProdPrice.getSelectionEnd();

                        // Each stripped leading zero moves the cursor one left: "007" with cursor
                        // 3 becomes "7" with cursor 1; a single "0" is kept.
                        while (str.length() > 1 && str.startsWith("0")) {
                            str = str.substring(1, str.length());
                            selection--;
                        }

                        // setText re-enters this watcher; the second pass sees text that is
                        // already normalized, the strings match, and the recursion stops.
                        if (!TextUtils.equals(str, etStr)) {

                            sProdPrice.setText(str);
                            // The cursor is clamped into 0..length because trimming can leave it
                            // past the end and zero stripping can push it below 0, e.g. cursor 0
                            // in "05".
                            if (selection > str.length()) {
                                selection = str.length();
                            }

                            if (selection < 0) {
                                selection = 0;
                            }
                            sProdPrice.setSelection(selection);
                        }
                    }
                    // Written on every change, including a cleared field, so mergeMoney turns an
                    // empty integer part into 0: empty and "50" store 0.50.
                    data.setSellMoney(mergeMoney(sProdPrice.getText().toString(),sProdPriceFen.getText().toString()));
                }



                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sProdPriceFen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (!TextUtils.isEmpty(sProdPriceFen.getText())) {

                        String etStr = sProdPriceFen.getText().toString();
                        String str = etStr;
                        if (str.length() == 0) {
                            str = "00";
                        }
                        // Keeps the fraction at exactly 2 digits once it is non-empty: a single
                        // digit is padded, so "5" means .50 rather than .05; over 2 digits, a
                        // cursor at 2 or less overwrites the following digit and a digit typed at
                        // the end is dropped.
                        if (str.length() == 1) {

                            str += "0";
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

                            // The cursor is read before setText, so after "5" is padded to "50" it
                            // stays at 1; the next digit then gives "570" with cursor 2, which
                            // becomes "57". Typing 5 then 7 thus ends as "57".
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
                    // Rebuilds the price from both fields, so the stored value stays in step
                    // whichever half changed.
                    data.setSellMoney(mergeMoney(sProdPrice.getText().toString(),sProdPriceFen.getText().toString()));
                }



                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Same three-digit, no-leading-zero rule as the price integer field, with the merged
            // value stored as the entry's commission.
            sProdTip.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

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
                    data.setCommission(mergeMoney(sProdTip.getText().toString(),sProdTipFen.getText().toString()));
                }




                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Same two-digit rule as the price fraction field, merged with the commission integer
            // text into the entry's commission.
            sProdTipFen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (!TextUtils.isEmpty(sProdTipFen.getText())) {

                        String etStr = sProdTipFen.getText().toString();
                        String str = etStr;
                        if (str.length() == 0) {
                            str = "00";
                        }
                        if (str.length() == 1) {

                            str += "0";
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
                    data.setCommission(mergeMoney(sProdTip.getText().toString(),sProdTipFen.getText().toString()));
                }





                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sProdHaveDate.setTag(data);
            mEditLayout.addView(sProdHaveDate);
        }



        /**
         * Binds the item-level price and commission fields of the no-date block. The four watchers
         * are holder fields reused across binds, so each is removed before setText and re-added
         * afterwards: this keeps loading a new item's values from firing them and writing back,
         * and keeps a watcher from being attached twice to the same field.
         */
        private void noProdDate(final ISkuItem data, final Products products) {

            // 无日期布局的监听、设置、输入
            mEidtNoData.setVisibility(View.VISIBLE);
            // The tags name the item that the shared watchers write to; they are set before the
            // watchers are re-attached.
            mEditPrice.setTag(data);
            mEditPrice.removeTextChangedListener(mTextWatcher);
            // The item's sell money is text here; an empty value or the literal "null" leaves the
            // field empty instead of reaching new BigDecimal, which would throw on it.
            if (!TextUtils.isEmpty(data.getSellMoney()) && !TextUtils.equals("null",data.getSellMoney())) {
                String numberstr = UtilsNumber.getNumberString(new BigDecimal(data.getSellMoney()));
                mEditPrice.setText(numberstr);
            } else {
                mEditPrice.setText(null);
            }

            mEditPriceFen.setTag(data);
            mEditPriceFen.removeTextChangedListener(mTextWatcherFen);
            if (!TextUtils.isEmpty(data.getSellMoney()) && !TextUtils.equals("null",data.getSellMoney())) {

                String decimal = UtilsNumber.getDecimalString(new BigDecimal(data.getSellMoney()));
                mEditPriceFen.setText(decimal);
            } else {
                mEditPriceFen.setText(null);
            }

            mPriceTip.setTag(data);
            mPriceTip.removeTextChangedListener(mTipWatcher);
            String tipstr = UtilsNumber.getNumberString(data.getPriceTip());
            // An integer part formatted as "0" is shown as an empty field rather than as 0, and
            // the fraction below follows the same rule.
            if (!TextUtils.equals(tipstr, "0")) {
                mPriceTip.setText(tipstr);
            } else {
                mPriceTip.setText(null);
            }

            mPriceTipFen.setTag(data);
            mPriceTipFen.removeTextChangedListener(mTipWatcherFen);
            String tipPenstr = UtilsNumber.getDecimalString(data.getPriceTip());
            if (!TextUtils.equals(tipPenstr, "0")) {
                mPriceTipFen.setText(tipPenstr);
            } else {
                mPriceTipFen.setText(null);
            }
            // Re-attached only after all four fields hold the new item's values, so the user's
            // first edit merges two up-to-date halves.
            mEditPriceFen.addTextChangedListener(mTextWatcherFen);
            mEditPrice.addTextChangedListener(mTextWatcher);
            mPriceTip.addTextChangedListener(mTipWatcher);
            mPriceTipFen.addTextChangedListener(mTipWatcherFen);

        }

        /**
         * Watcher for the item-level integer price; it finds its item through the field's tag, so
         * the same instance serves every item this holder is bound to. Its trimming follows the
         * per-date price field.
         */
        private TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mEditPrice.getTag() != null && mEditPrice.getTag() instanceof ISkuItem) {

                    ISkuItem data = (ISkuItem) mEditPrice.getTag();

                    // Writes back on every change, even when the field is empty, and writes
                    // through setSellBigMoney on the item itself rather than on a date entry.
                    if (!TextUtils.isEmpty(mEditPrice.getText())) {

                        String etStr = mEditPrice.getText().toString();
                        String str = etStr;
                        if (str.length() > 3) {

                            int selection = mEditPrice.getSelectionEnd();
                            if (selection <= 3) {

                                str = str.substring(0, selection) + str.substring(selection + 1);
                            } else {

                                str = str.substring(0, 3);
                            }
                        }
                        int selection = mEditPrice.getSelectionEnd();

                        while (str.length() > 1 && str.startsWith("0")) {
                            str = str.substring(1, str.length());
                            selection--;
                        }

                        if (!TextUtils.equals(str, etStr)) {

                            mEditPrice.setText(str);
                            if (selection > str.length()) {
                                selection = str.length();
                            }

                            if (selection < 0) {
                                selection = 0;
                            }
                            mEditPrice.setSelection(selection);
                        }
                    }
                    data.setSellBigMoney(mergeMoney(mEditPrice.getText().toString(),mEditPriceFen.getText().toString()));
                }
            }



            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        /**
         * Fraction counterpart of mTextWatcher: pads or trims to two digits, then writes the
         * merged value through setSellBigMoney.
         */
        private TextWatcher mTextWatcherFen = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mEditPriceFen.getTag() != null && mEditPriceFen.getTag() instanceof ISkuItem) {

                    ISkuItem data = (ISkuItem) mEditPriceFen.getTag();

                    if (!TextUtils.isEmpty(mEditPriceFen.getText())) {

                        String etStr = mEditPriceFen.getText().toString();
                        String str = etStr;
                        if (str.length() == 0) {
                            str = "00";
                        }
                        if (str.length() == 1) {

                            str += "0";
                        }
                        if (str.length() > 2) {

                            int selection = mEditPriceFen.getSelectionEnd();
                            if (selection <= 2) {

                                str = str.substring(0, selection) + str.substring(selection + 1);
                            } else {

                                str = str.substring(0, 2);
                            }
                        }

                        if (!TextUtils.equals(str, etStr)) {

                            int selection = mEditPriceFen.getSelectionEnd();
                            mEditPriceFen.setText(str);

                            if (selection > str.length()) {
                                selection = str.length();
                            }

                            if (selection < 0) {
                                selection = 0;
                            }

                            mEditPriceFen.setSelection(selection);
                        }
                    }
                    data.setSellBigMoney(mergeMoney(mEditPrice.getText().toString(),mEditPriceFen.getText().toString()));
                }
            }







            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        /**
         * Item-level commission integer field, with the same three-digit, no-leading-zero rule,
         * merged through setPriceTip.
         */
        private TextWatcher mTipWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }




            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mPriceTip.getTag() != null && mPriceTip.getTag() instanceof ISkuItem) {

                    ISkuItem data = (ISkuItem) mPriceTip.getTag();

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
                    // Written even when the field was cleared, so two empty fields store 0.0.
                    data.setPriceTip(mergeMoney(mPriceTip.getText().toString(),mPriceTipFen.getText().toString()));
                }
            }






            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        /**
         * Item-level commission fraction field, with the two-digit rule of the price fraction
         * watchers, stored through setPriceTip.
         */
        private TextWatcher mTipWatcherFen = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }




            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mPriceTipFen.getTag() != null && mPriceTipFen.getTag() instanceof ISkuItem) {

                    ISkuItem data = (ISkuItem) mPriceTipFen.getTag();

                    if (!TextUtils.isEmpty(mPriceTipFen.getText())) {

                        String etStr = mPriceTipFen.getText().toString();
                        String str = etStr;
                        if (str.length() == 0) {
                            str = "00";
                        }
                        if (str.length() == 1) {

                            str += "0";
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
                    data.setPriceTip(mergeMoney(mPriceTip.getText().toString(),mPriceTipFen.getText().toString()));
                }
            }







            @Override
            public void afterTextChanged(Editable s) {

            }
        };



    }


    /**
     * Callback for a row's edit button. It receives the clicked view and that row's ISkuItem with
     * all edits already in it, since the watchers update the item on every keystroke.
     */
    public interface IProdDetailClickListener{
        void editProdDetailClickListener(View v, ISkuItem item);
    }

    /**
     * Replaces any previous listener; rows read this field at click time, so setting it after
     * binding still takes effect.
     */
    public void setEditProdDetailClickListener(IProdDetailClickListener listener){

        mProdDetailClickListener = listener;
    }
}
