/*
 * Renders a labelled group of check boxes, one per option of a DocumentFormItem, and turns the
 * selected option ids into JSON. initView builds the boxes and attaches a listener that keeps
 * mValues in step with each box's checked state, so the list holds the selected ids in the order
 * they were checked. getValue turns that list into an "itemoptions" array. setValue and clearValue
 * only toggle boxes and let the same listener update mValues. initView has to run before the other
 * methods, because it creates mValues and the boxes.
 */
package net.zenvotro.wincrm.frame.document;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentCheckView extends DocumentBaseView<DocumentFormItem>{

	private TextView mNameLabel;
	private LinearLayout mCheckPanel;
	/**
	 * Keyed by the option's position in the options list, so keys run from 0 to n-1 and clearValue
	 * and setValue can fetch boxes with get(i).
	 */
	private SparseArray<CheckBox> mOptionsArray;
	/**
	 * Ids of the checked options; addValue keeps this list free of duplicates.
	 */
	private ArrayList<String> mValues;
	public DocumentCheckView(Activity context, DocumentFormItem item) {
		super(context, item);
	}
	
	protected void initView(){
		mInflater = LayoutInflater.from(getContext());
		mLayoutView = mInflater.inflate(R.layout.component_wgt_dcmt_check_layout, this);
		mNameLabel = (TextView)mLayoutView.findViewById(R.id.label_name);
		mCheckPanel = (LinearLayout)mLayoutView.findViewById(R.id.checkpanel);
		
		mNameLabel.setText(mObj.getName());
		
		mValues = new ArrayList<String>();
		List<DocumentFormItem.OptionItem> options = ((DocumentFormItem)mObj).getOptions();
		if (!UtilsCollections.isEmpty(options)){
			mOptionsArray = new SparseArray<CheckBox>();
			int n = options.size();
			for(int i=0;i<n;i++){
				DocumentFormItem.OptionItem option = options.get(i);
				CheckBox cb = (CheckBox) mInflater.inflate(R.layout.component_wgt_dcmt_checkbox_layout, null);
				cb.setText(option.mName);
				cb.setTag(option.mId);
				cb.setEnabled(!mObj.isReadOnly());
				// mValues was just created empty, so every box starts unchecked. The state is set
				// before the listener is attached, so it does not fire addValue or removeValue.
				cb.setChecked(mValues.contains(option.mId));
				cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						WinLog.t("the cb is checked: " + isChecked);
						// The option id is stored as the box's tag when it is inflated, so the
						// listener needs no captured loop variable.
						String id = (String)buttonView.getTag();
						if(isChecked){
							addValue(id);
						}else{
							removeValue(id);
						}
					}
				});
				mCheckPanel.addView(cb);
				mOptionsArray.put(i, cb);
			}
		}
		
		if (mObj.isReadOnly()){
			mCheckPanel.setEnabled(false);
		}
	}
	
	private void addValue(String id){
		if (!mValues.contains(id)){
			mValues.add(id);
		}
	}
	
	private void removeValue(String id){
		mValues.remove(id);
	}

	@Override
	protected JSONObject getValue() {

		JSONObject json = new JSONObject();
		try {
			
			// A required question with nothing checked yields null instead of an object, which
			// lets a caller treat the answer as missing.
			if (isRequired() && mValues.size() == 0){
				json = null;
			}else{
				JSONArray jsa = new JSONArray();
				for(String value : mValues){
					JSONObject opt = new JSONObject();
					
					// Looks up each selected id among the options to copy its name and
					// description; an id with no matching option leaves an empty object in the
					// array. Example: checked ids ["b","a"] give two entries in that order, each
					// with itemkey and itemvalue both set to the id.
					if (!UtilsCollections.isEmpty(((DocumentFormItem)mObj).getOptions())){
						for (int i=0;i<((DocumentFormItem)mObj).getOptions().size();i++){
							DocumentFormItem.OptionItem item = ((DocumentFormItem)mObj).getOptions().get(i);
							if (item.mId.equals(value)){
								opt.put("itemkey", value);
								opt.put("itemname", item.mName);
								opt.put("itemdesc", item.mDesc);
								opt.put("itemvalue", value);
							}
						}
					}
					jsa.put(opt);
				}
				
				json.put("itemkey", mObj.getKey());
				json.put("itemname", mObj.getName());
				json.put("itemtype", mObj.getTypeString(mObj.getType()));
				json.put("itemdatatype", mObj.getDataTypeString(mObj.getDatatype()));
				json.put("itemoptions", jsa);
			}
		} catch (JSONException ex) {
			WinLog.e(ex);
		}
		return json;
	}
	
	@Override
	protected boolean isRequired(){
		return mObj.getRequired();
	}

	@Override
	protected void clearValue() {
		if (!UtilsCollections.isEmpty(mOptionsArray)){
			int n = mOptionsArray.size();
			for(int i=0;i<n;i++){
				// setChecked(false) fires the listener, which removes each id from mValues.
				mOptionsArray.get(i).setChecked(false);
			}
		}
	}

	@Override
	protected void setValue(JSONObject js) {
		if (js.has("itemoptions")){
			JSONArray jsa = js.optJSONArray("itemoptions");
			if (jsa !=null && jsa.length() > 0){
				try {
					int m = jsa.length();
					for(int k=0;k<m;k++){
						JSONObject option = jsa.getJSONObject(k);
						if (option != null){
							
							// Reads "itemvalue", the same key getValue writes, so a saved answer
							// restores its boxes. For example, [{"itemvalue":"b"}] checks the box
							// tagged "b", and its listener adds "b" to mValues. Boxes not listed
							// keep their current state.
							String id = option.optString("itemvalue");
							
							if (!UtilsCollections.isEmpty(mOptionsArray)){
								int n = mOptionsArray.size();
								
								for(int i=0;i<n;i++){
									CheckBox cb = mOptionsArray.get(i);
									String tag = (String)cb.getTag();
									if (tag.equals(id)){
										cb.setChecked(true);
										break;
									}
								}
							}
						}
					}
				} catch (JSONException ex) {
					WinLog.e(ex);
				}
			}
		
		}
	
	}

	@Override
	protected String getQuestionLable(){
		return mNameLabel.getText().toString();
	}
}
