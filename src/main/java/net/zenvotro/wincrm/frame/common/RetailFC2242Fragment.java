/*
 * Builds a device diagnosis screen that fills labelled rows with phone, OS, app, network,
 * permission, user and crash details, and copies each value into one JSON object that an upload
 * button sends as a report. onCreateView fills the sections that need no waiting, then starts two
 * background reachability checks: one against the fixed Baidu address, and one against the scheme,
 * host and port of the navigation query URL. When the query-URL check reports back, it starts a
 * chain of permissions, then user info, then crash info, and that last step shows the upload
 * button and hides the progress bar. Every section writes through putJsonStr into mDiagnosisInfo,
 * so a later write under the same key replaces an earlier one. An embedded map supplies the
 * current location, and two checkboxes write camera and auto-upload preferences as soon as they
 * change.
 */
package net.zenvotro.wincrm.frame.common;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.baidulocation.ILocationChange;
import net.zenvotro.component.libadapter.baidulocation.WinLocation;
import net.zenvotro.component.libadapter.baidulocation.WinLocationHelper;
import net.zenvotro.component.protocol.p4xx.WinProtocol446New;
import net.zenvotro.component.usermgr.UserAddress;
import net.zenvotro.component.widget.MapContainer;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsApplication;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsHardwareInfo;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsPermission;
import net.zenvotro.winbase.utils.UtilsResource;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.IPermissionListener;
import net.zenvotro.wingui.windialog.WinDialogParam;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailFC2242Fragment extends WinResBaseFragment {

    /**
     * Every section's scrollBottom call posts to this view, so it must be assigned before any
     * setter in onCreateView runs.
     */
    private ScrollView mScrollView;
    /**
     * Adds the app tag to the User-agent at most once. The contains check keeps repeat calls from
     * appending it again. An existing "Dalvik/2.1" becomes "Dalvik/2.1;wincrm;zenvotro;"
     * followed by the platform name.
     */
    public static void changeUserAgent(HttpURLConnection conn) {

        String ua = conn.getRequestProperty("User-agent");

        String addedUserAgentString = getAddedUserAgentString();

        // A missing or empty header is replaced by the tag alone, with no leading semicolon.
        if (TextUtils.isEmpty(ua)) {
            ua = addedUserAgentString;
            conn.setRequestProperty("User-agent", ua);
        } else if (!ua.contains(addedUserAgentString)) {

            ua = ua + ";" + addedUserAgentString;
            conn.setRequestProperty("User-agent", ua);
        }
    }

    /**
     * Reachability rows that NetPing updates once each check finishes.
     */
    private TextView mIsConnectBaidu;
    private TextView mIsConnectRetail;
    private static final String URL_BAIDU = "http://www.baidu.com";

	/**
	 * Latest fix from the map callback; it stays null until a location arrives, and the upload
	 * then omits location keys.
	 */
	private WinLocation mCurrentLocation;
	/**
	 * Read in setUserInfoText and later passed to the upload protocol alongside the JSON body.
	 */
	private String mMobile;
	/**
	 * Collects every reported value by key; the upload click serialises it as the request body.
	 */
	private JSONObject mDiagnosisInfo;

	private static String getAddedUserAgentString() {

        // Looks up the string resource by name; a result of zero or below means no such resource,
        // so the two-part tag is returned.
        int ini = UtilsResource.getStringResIdByName("platform_name");
        if(ini <= 0)
        {
            return "wincrm;zenvotro";
        }
        String platform = WinBase.getApplication().getString(ini);
        // An empty platform name also falls back to the two-part tag, so the result never ends in
        // a dangling semicolon.
        if (TextUtils.isEmpty(platform))
        {
            return "wincrm;zenvotro";
        }
        else
        {
            return "wincrm;zenvotro;" + platform;
        }


	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.crm_acvt_software_diagnosis);

		// Created before any setter runs because putJsonStr writes into it without a null check.
		mDiagnosisInfo = new JSONObject();
        mScrollView = (ScrollView) findViewById(R.id.sll_check_list);

		setPhoneInfoText();
		setSoftWareInfoText();
		setAppInfoText();
		setNetWorkInfoText();
		setMapView();
		setCanmeraStatus();
		setFileUploadStatus();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

	/**
	 * 网络状况
	 */
	private void setNetWorkInfoText(){
		final String netWorkType = UtilsNetwork.getNetworkType(mActivity);
		String netWorkInfoStr = String.format(getString(R.string.diagnosis_network_environment), netWorkType);
		this.setText(R.id.tv_network_environment, netWorkInfoStr);
		putJsonStr("netInfo", netWorkType);

		boolean isWifiConnected = UtilsNetwork.isWifiConnected(mActivity);
		StringBuilder netStateStr = new StringBuilder();
		// On Wi-Fi the status starts with the SSID; otherwise it reuses the whole formatted
		// environment line. In both cases the connected or disconnected text is appended, and the
		// combined string is stored as wifis.
		if(isWifiConnected){
			String ssid = getConnectWifiSsid();
			netStateStr.append(ssid);
		}
		else{
			netStateStr.append(netWorkInfoStr);
		}
		boolean isNetworkConnected = UtilsNetwork.isNetworkConnected(mActivity);
		if(isNetworkConnected){
			netStateStr.append(getString(R.string.diagnosis_network_connected));
		}else{
			netStateStr.append(getString(R.string.diagnosis_network_disconnected));
		}
		String netWorkStateInfoStr = String.format(getString(R.string.diagnosis_network_status), netStateStr.toString());
		this.setText(R.id.tv_network_status, netWorkStateInfoStr);
		putJsonStr("wifis", netStateStr.toString());

		// Both rows first show the connecting text; NetPing.onPostExecute replaces it with the
		// result once each check ends.
		mIsConnectBaidu = (TextView) findViewById(R.id.tv_network_connect_baidu);
		mIsConnectBaidu.setText(String.format(getString(R.string.diagnosis_network_connect_baidu), getString(R.string.diagnosis_network_connecting)));
		mIsConnectRetail = (TextView) findViewById(R.id.tv_network_connect_retail);
		mIsConnectRetail.setText(String.format(getString(R.string.diagnosis_network_connect_retail), getString(R.string.diagnosis_network_connecting)));
		// The Baidu result only updates its own row and JSON key; it does not continue the chain.
		new NetPing().execute(URL_BAIDU);	
		String queryUrl = NaviHelper.getInstance(mActivity).getQueryUrl();
		final Uri queryUri = Uri.parse(queryUrl);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(queryUri.getScheme()).append("://").append(queryUri.getHost());
		if (-1 != queryUri.getPort()) {
			stringBuilder.append(":").append(queryUri.getPort());
		}
		// The remaining sections and the upload button appear only after this task finishes,
		// because its onPostExecute calls setAuthorityInfoText.
		new NetPing().execute(stringBuilder.toString());
		this.findViewById(R.id.rl_network_info).setVisibility(View.VISIBLE);

		scrollBottom();
	}



	/**
	 * getSSID on Android usually returns the name wrapped in double quotes, and those quotes reach
	 * the status text and JSON unchanged.
	 */
	private String getConnectWifiSsid(){
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		WinLog.t("wifiInfo", wifiInfo.toString());
		WinLog.t("SSID", wifiInfo.getSSID());
		return wifiInfo.getSSID();
	}

	/**
	 * 设置app信息
	 */
	private void setAppInfoText(){
		String appVer = UtilsApplication.getApplicationVersion(mActivity);
		String appVerStr = String.format(getString(R.string.diagnosis_app_version), appVer);
		this.setText(R.id.tv_app_version, appVerStr);
		putJsonStr("appver", appVer);
		this.findViewById(R.id.rl_app_info).setVisibility(View.VISIBLE);

		scrollBottom();
	}

	/**
	 * 设置系统信息
	 */
    private void setSoftWareInfoText(){
		// A fixed literal, not read from the device.
		String softEnviroment = "Android";
		putJsonStr("softEnviroment", softEnviroment);
		String androidVersion = android.os.Build.VERSION.RELEASE;
		String softWareVersion = String.format(getString(R.string.diagnosis_system_model), androidVersion);
		this.setText(R.id.tv_system_model, softWareVersion);
		putJsonStr("osver", androidVersion);
		this.findViewById(R.id.rl_software_info).setVisibility(View.VISIBLE);
		scrollBottom();
	}

	/**
	 * Totals are shown as the helper returns them, while the free sizes go through calcRomSize.
	 * The storage rows format RAM before ROM, but the JSON values list ROM first, then RAM.
	 */
	private void setPhoneInfoText(){
		String brand = String.format(getString(R.string.diagnosis_phone_brand), Build.BRAND);
		this.setText(R.id.tv_phone_brand, brand);
		putJsonStr("manufacturer",android.os.Build.BRAND);
		String phoneType = String.format(getString(R.string.diagnosis_phone_type), android.os.Build.MODEL);
		this.setText(R.id.tv_phone_type, phoneType);
		putJsonStr("deviceType",android.os.Build.MODEL);
		String cpuType = String.format(getString(R.string.diagnosis_phone_cpu), UtilsHardwareInfo.getCpuType());
		this.setText(R.id.tv_phone_cpu, cpuType);
		putJsonStr("cpu", UtilsHardwareInfo.getCpuType());

		String romSize = UtilsHardwareInfo.getRomSize();
		String ramSize = UtilsHardwareInfo.getRamSize();
		String phoneStorageStr = String.format(getString(R.string.diagnosis_phone_storage), ramSize, romSize);
		this.setText(R.id.tv_phone_storage, phoneStorageStr);
		putJsonStr("totalDiskSpaceInBytes", romSize+"(ROM)"+","+ramSize+"(RAM)");

		long avilableRomSize = UtilsHardwareInfo.getFreeRomSize();
		// The long is turned into a string only because calcRomSize parses a decimal string.
		String avilableRomStr = calcRomSize(String.valueOf(avilableRomSize));
		long avilableAvailableMemory = UtilsHardwareInfo.getAvailMemory();
		String avilableAvailableMemoryStr = calcRomSize(String.valueOf(avilableAvailableMemory));

		String phoneAvailableStorageStr = String.format(getString(R.string.diagnosis_phone_available_storage), avilableAvailableMemoryStr, avilableRomStr);
		this.setText(R.id.tv_phone_available_storage, phoneAvailableStorageStr);
		putJsonStr("freeDiskSpaceInBytes", avilableRomStr+"(ROM)"+","+avilableAvailableMemoryStr+"(RAM)");
		scrollBottom();
	}

	/**
	 * Queues the scroll on the view's message queue so it runs after the current code returns,
	 * when rows just made visible can be measured; an immediate fullScroll could stop short of
	 * them.
	 */
	private void scrollBottom() {
    	mScrollView.post(new Runnable() {
			@Override
			public void run() {
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	/**
	 * Converts a byte count to gigabytes, rounding up to two decimals: "1610612736" / 1024³ = 1.5,
	 * giving "1.5GB", and 1.234 GB becomes ceil(123.4) / 100 = "1.24GB".
	 */
	private String calcRomSize(String size){
		BigDecimal bigDecimal = new BigDecimal("1024");
		// divide without a MathContext throws on a non-terminating quotient, but each division by
		// 1024 ends in a finite decimal, so any integer input works; callers pass
		// String.valueOf(long), so parsing cannot fail.
		BigDecimal b = new BigDecimal(size).divide(bigDecimal).divide(bigDecimal).divide(bigDecimal);
		//得到的GB数保留2位小数
		Double f = Math.ceil(Double.valueOf(b.toString()) * 100) / 100;
		return f.toString()+"GB";
	}


	/**
	 * Fills the permission section, requests location and camera permissions if needed, and then
	 * continues the chain with setUserInfoText.
	 */
	private void setAuthorityInfoText(){
        // Registered before the requestPermission calls below so their results reach this
        // listener, which rewrites both the row and the JSON key set earlier.
        this.mActivity.setPermissionListener(new IPermissionListener() {
            @Override
            public void onPermissionGranted(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                String detection = getString(R.string.diagnosis_authority_open);
                String notDetection = getString(R.string.diagnosis_authority_close);
                // Request code 5 drives the location row and 4 the camera row; any other code is
                // ignored. A denial also opens the permission dialog.
                if (5 == requestCode) {
                    String authorityStr;
                    if (UtilsPermission.isSuccessfulGetPermission(requestCode, grantResults)) {
                        authorityStr = String.format(getString(R.string.diagnosis_authority_location), detection);
						putJsonStr("locationPermittion", detection);
                    } else {
                        authorityStr = String.format(getString(R.string.diagnosis_authority_location), notDetection);
						putJsonStr("locationPermittion", notDetection);
						UtilsPermission.permissionDialog(mActivity);
                    }
                    setText(R.id.tv_authority_location, authorityStr);
                } else if (4 == requestCode) {
                    String authorityStr;
                    if (UtilsPermission.isSuccessfulGetPermission(requestCode, grantResults)) {
                        authorityStr = String.format(getString(R.string.diagnosis_authority_camera), detection);
						putJsonStr("takePhotoPermittion", detection);
                    } else {
                        authorityStr = String.format(getString(R.string.diagnosis_authority_camera), notDetection);
						putJsonStr("takePhotoPermittion", notDetection);
						UtilsPermission.permissionDialog(mActivity);
                    }
                    setText(R.id.tv_authority_camera, authorityStr);
                }
            }
        });
        String detection = getString(R.string.diagnosis_authority_open);
        String notDetection = getString(R.string.diagnosis_authority_close);
		String netWorkAuthorityStr = String.format(getString(R.string.diagnosis_authority_network), detection);
		this.setText(R.id.tv_authority_network, netWorkAuthorityStr);
		putJsonStr("netPermittion", detection);
		// needPermission returning true marks the row closed and issues a request; the final value
		// comes from the listener once the user answers.
		boolean isNeed = UtilsPermission.needPermission(mActivity, 5);
		String locationAuthorityStr;
		if (isNeed){
			locationAuthorityStr = String.format(getString(R.string.diagnosis_authority_location), notDetection);
			UtilsPermission.requestPermission(mActivity, 5);
			putJsonStr("locationPermittion", notDetection);
		}
		else{
			locationAuthorityStr = String.format(getString(R.string.diagnosis_authority_location), detection);
			putJsonStr("locationPermittion", detection);
		}
		this.setText(R.id.tv_authority_location, locationAuthorityStr);
		boolean isNeedTakePhoto = UtilsPermission.needPermission(mActivity, 4);
		String cameraAuthorityStr;
		if(isNeedTakePhoto){
			UtilsPermission.requestPermission(mActivity, 4);
			cameraAuthorityStr = String.format(getString(R.string.diagnosis_authority_camera), notDetection);
			putJsonStr("takePhotoPermittion", notDetection);
		}
		else{
			cameraAuthorityStr = String.format(getString(R.string.diagnosis_authority_camera), detection);
			putJsonStr("takePhotoPermittion", detection);
		}
		this.setText(R.id.tv_authority_camera, cameraAuthorityStr);
		// Gallery and push rows, like the network row, are always written with the open text,
		// without a check.
		String galleryAuthorityStr = String.format(getString(R.string.diagnosis_authority_gallery), detection);
		this.setText(R.id.tv_authority_gallery, galleryAuthorityStr);
		putJsonStr("libraryPermittion", detection);
		String pushMsgAuthorityStr = String.format(getString(R.string.diagnosis_authority_push_msg), detection);
		this.setText(R.id.tv_authority_push_msg, pushMsgAuthorityStr);
		putJsonStr("pushPermittion", detection);
		this.findViewById(R.id.rl_authority_info).setVisibility(View.VISIBLE);
		scrollBottom();

		setUserInfoText();
	}

	/**
	 * 用户信息
	 */
	private void setUserInfoText(){
		// storeName and mobile come from the inherited mUserInfo; mMobile is kept for the upload
		// request.
		String name = mUserInfo.getString("storeName");
		String userName = String.format(getString(R.string.diagnosis_user_saler_name), name);
		this.setText(R.id.tv_user_saler_name, userName);
		putJsonStr("storename", name);
		mMobile = mUserInfo.getString("mobile");
		String mobile = String.format(getString(R.string.diagnosis_user_phone_num), mMobile);
		this.setText(R.id.tv_user_phone_num, mobile);
		putJsonStr("mobile", mMobile);
		ArrayList<UserAddress> addresses = mUserInfo.getAddresses(mActivity);
		// Only the first address is used, and the user section becomes visible only when at least
		// one address exists, so with no addresses the section stays hidden and no address key is
		// stored.
		if(!UtilsCollections.isEmpty(addresses)){
			UserAddress userAddress = addresses.get(0);
			String address2 = userAddress.getAddress2();
			String address = String.format(getString(R.string.diagnosis_user_address), address2);
			this.setText(R.id.tv_user_address, address);
			putJsonStr("address",address2);
			this.findViewById(R.id.rl_user_info).setVisibility(View.VISIBLE);
		}
		scrollBottom();

		setCrashInfoText();
	}

	/**
	 * 上次崩溃信息
	 */
	private void setCrashInfoText(){
		// With nothing stored, the row shows an empty value. Android's JSONObject.put drops the
		// key when the value is null, so lastCrashView can be absent from the report.
		String crashView = WinBaseShared.getShared(mActivity, "crashclass");
		String crashPage;
		if(!TextUtils.isEmpty(crashView)){
			crashPage = String.format(getString(R.string.diagnosis_crash_page), crashView);
		}
		else{
			crashPage = String.format(getString(R.string.diagnosis_crash_page), "");
		}
		this.setText(R.id.tv_crash_page, crashPage);
		putJsonStr("lastCrashView", crashView);

		WinStatHelper.CrashTime ct = WinStatHelper.getInstance().getCrashTime();
		String path = "";
		String time = "";
		// Without a recorded crash, path and time stay empty strings, so both rows and keys still
		// appear, blank.
		if (ct != null)
		{
			path = ct.path;
			time = UtilsDate.getyyyyMMddHHmmss(ct.crashEventTime);
		}
		String crashLog = String.format(getString(R.string.diagnosis_crash_log), path);
		this.setText(R.id.tv_crash_log, crashLog);
		putJsonStr("lastCrashLog", path);
		String crashTime = String.format(getString(R.string.diagnosis_crash_time), time);
		this.setText(R.id.tv_crash_time, crashTime);
		putJsonStr("lastCrashTime",time);
		// Last step of the chain: it reveals the crash and upload sections and hides the progress
		// bar started with the screen.
		this.findViewById(R.id.rl_crash_info).setVisibility(View.VISIBLE);
		this.findViewById(R.id.rl_upload).setVisibility(View.VISIBLE);
		this.findViewById(R.id.progress_bar).setVisibility(View.GONE);

		this.findViewById(R.id.btn_upload_report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.showProgressDialog();
				// Location is added at click time, so the most recent fix is sent; if none ever
				// arrived, the three location keys are absent.
				if(mCurrentLocation != null){
					putJsonStr("currentLatitude", "" + mCurrentLocation.getLatitude());
					putJsonStr("currentLongitude", "" + mCurrentLocation.getLongitude());
					putJsonStr("currentLocation", mCurrentLocation.getAddress());

				}
				String diagnosisInfoStr = mDiagnosisInfo.toString();
				// The whole collected object is sent as bytes, together with the mobile number
				// read in setUserInfoText.
				WinProtocol446New winProtocol446New = new WinProtocol446New(mActivity, mMobile, diagnosisInfoStr.getBytes());
				winProtocol446New.setCallback(getWRP(new IOnResultCallback() {
					@Override
					public void onProtocolResult(int statuscode, Response winResponse, String responseString) {
						mActivity.hideProgressDialog();
						removeStrongReference(this);
						// Only error code 44600 counts as success and opens the confirmation; any
						// other code is shown as a toast with the message ErrorInfoConstants maps
						// to it.
						if(winResponse.mError == 44600){
							showSuccessDialog();
						}
						else{
							WinToast.show(mActivity, ErrorInfoConstants.getErrMsg(winResponse.mError));
						}
					}
				}));
				winProtocol446New.sendRequest(true);
			}
		});

		scrollBottom();
	}

	/**
	 * 上报成功提示
	 */
	private void showSuccessDialog(){
		// The dialog cannot be dismissed by tapping outside, so the user must press OK, which
		// finishes the hosting activity.
		WinDialogParam dp = new WinDialogParam(11);
		dp.setMsgTxt(getString(R.string.diagnosis_upload_report_success)).setCancelableonoutside(false).setOnOK(new Runnable() {
			@Override
			public void run() {
				mActivity.finish();
			}
		});
		createDialog(dp).show();
	}

	/**
	 * 显示地图并获取当前位置
	 */
	private void setMapView(){
		// The embedded map's callback supplies mCurrentLocation for the upload and the address
		// label.
		final TextView sTvLocation = (TextView) this.findViewById(R.id.tv_location);
		MapContainer mapLayout = (MapContainer) this.findViewById(R.id.map_layout);
		mapLayout.setScrollView(mScrollView);
		WinLocationHelper locationHelper = new WinLocationHelper();
		WinResBaseFragment fragment = locationHelper.getSimpleMapFragment(new ILocationChange() {

			@Override
			public void locationChange(WinLocation location) {
				mCurrentLocation = location;
				// The label changes only for a non-empty address, so a fix without an address
				// keeps the previous text while still replacing mCurrentLocation.
				if (!TextUtils.isEmpty(location.getAddress())) {
					sTvLocation.setText(location.getAddress());
				}
			}

			// Failures are ignored: the label keeps its text and the last good location, if any,
			// stays in use.
			@Override
			public void locationFail(int errCode, String errMsg) {
			}
		});
		// With no map fragment, nothing is added and no location is ever reported.
		if (fragment != null) {
			mActivity.getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.map_layout, fragment)
					.show(fragment).commitAllowingStateLoss();

		}
	}

	/**
	 *设置是否启动自定义相机
	 */
	private void setCanmeraStatus(){
		// The checkbox is inverted against the switch: checked means the system camera with the
		// switch off. Any stored type other than "win", including none, counts as the system
		// camera.
		CheckBox checkpanel = (CheckBox) findViewById(R.id.checkpanels);
		String tp = UtilsSharedPreferencesCommonSetting.getTakePhotoType();
		//tp=”sys”表示默认使用系统相机，当tp=”win”时启用自定义相机
		if (!TextUtils.equals("win",tp)) {
			UtilsSharedPreferencesCommonSetting.setTakePhotoSwither(false);
			checkpanel.setChecked(true);
		}
		else {
			UtilsSharedPreferencesCommonSetting.setTakePhotoSwither(true);
			checkpanel.setChecked(false);
		}

		// The listener is attached after the initial setChecked so that restoring the state does
		// not fire it and write the preferences again.
		checkpanel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked==true) {
					UtilsSharedPreferencesCommonSetting.setTakePhotoSwither(false);
					UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
				}
				else {
					UtilsSharedPreferencesCommonSetting.setTakePhotoSwither(true);
					UtilsSharedPreferencesCommonSetting.setTakePhotoType("win");
				}
			}
		});


	}

	/**
	 * 是否开启文件拍摄自动上传功能
	 */
	private void setFileUploadStatus(){
		CheckBox checkPanel = (CheckBox) findViewById(R.id.fileuploadcheckpanels);
		boolean type = UtilsSharedPreferencesCommonSetting.getTakePhotoUploadSwither();
		// The state is restored before the listener is attached, so loading the screen does not
		// rewrite the preference.
		checkPanel.setChecked(type);

		checkPanel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked) {
					UtilsSharedPreferencesCommonSetting.setTakePhotoUploadSwither(true);
				}
				else {
					UtilsSharedPreferencesCommonSetting.setTakePhotoUploadSwither(false);
				}
			}
		});
	}


	/**
	 * 连接网络
	 */
	private class NetPing extends AsyncTask<String, Integer, Boolean>{
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
		 * write visible on the main thread.
		 */
		private String mPingUrl;

		@Override
		protected Boolean doInBackground(String... params) {
			mPingUrl = params[0];
			return isInternetAccess(mPingUrl);
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			// The fragment may be detached by the time the check ends, and getString would then
			// fail, so the result is dropped.
			if(!isAdded()) {
				return;
			}
			// Any URL other than the Baidu constant is treated as the query-URL check, which is
			// also the one that continues the chain.
			if(mPingUrl.equals(URL_BAIDU)){
				String isBaiduConnectSuccess = null;
				if (aBoolean){
					isBaiduConnectSuccess = getString(R.string.diagnosis_switcher_true);
				}
				else{
					isBaiduConnectSuccess = getString(R.string.diagnosis_switcher_close);
				}
				mIsConnectBaidu.setText(String.format(getString(R.string.diagnosis_network_connect_baidu), isBaiduConnectSuccess));
				putJsonStr("isEnableLinkToBaidu", isBaiduConnectSuccess);
			}
			else{
				String isRetailConnectSuccess = null;
				if (aBoolean){
					isRetailConnectSuccess = getString(R.string.diagnosis_switcher_true);
				}
				else{
					isRetailConnectSuccess = getString(R.string.diagnosis_switcher_close);
				}
				mIsConnectRetail.setText(String.format(getString(R.string.diagnosis_network_connect_retail), isRetailConnectSuccess));
				putJsonStr("isEnableLinkToWinRetail", isRetailConnectSuccess);
				setAuthorityInfoText();
			}
		}


		/**
		 * 检测网络是否连接
		 * @param url
		 * @return
		 */
		private boolean isInternetAccess(String url) {

			// When the device reports no network, the result is false without opening a
			// connection.
			boolean isAccess = UtilsNetwork.isNetworkConnected(mActivity);
			if (isAccess){
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// Connect and read each time out after 3000 ms, so one check can take about
					// six seconds before it counts as a failure.
					conn.setRequestProperty("Connection", "close");
					conn.setConnectTimeout(3000);
					conn.setReadTimeout(3000);
					changeUserAgent(conn);
					conn.connect();
					// Only status 200 counts as reachable; any other code, a bad URL or an I/O
					// error gives false.
					isAccess = (conn.getResponseCode() == 200);
				} catch (MalformedURLException e) {
					WinLog.e(e);
					isAccess = false;
				} catch (IOException e) {
					WinLog.e(e);
					isAccess = false;
				} finally {
					if (conn != null)
						conn.disconnect();
				}
			}
			return isAccess;
		}
	}

	/**
	 * 添加JSON数据
	 * @param key
	 * @param vlue
	 */
	private void putJsonStr(String key, String vlue){
		// A JSONException is only printed, so a failed write leaves that key out of the report.
		try {
			mDiagnosisInfo.put(key, vlue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
