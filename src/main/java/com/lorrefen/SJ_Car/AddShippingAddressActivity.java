/*
 * Lets the user enter a consignee, a mobile number and a street address, pick a province, city and
 * district from three linked wheels, and post the result as a new default shipping address. Region
 * data from a bundled XML asset is flattened into an array of province names and two maps:
 * province name to city names, and city name to district names. Turning the province wheel
 * rebuilds the city wheel, and that in turn rebuilds the district wheel, so selectedProvince,
 * selectedCity and selectedDistrict stay in step; the confirm button copies them into the text
 * views. On save, the form is checked and then handed to AddressSubmitThread along with the uid
 * stored in preferences.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.AppManager;
import app.common.AppUtils;
import app.init.HttpClientHelper;
import app.init.RegionXmlParser;
import app.model.CityModel;
import app.model.DistrictModel;
import app.model.ProvinceModel;
import wheel.WheelArrayAdapter;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.lorrefen.SJ_Car.wheelViewAddress.OnWheelChangedListener;
import com.lorrefen.SJ_Car.wheelViewAddress.WheelViewAddress;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AddShippingAddressActivity extends Activity implements View.OnClickListener,
		OnWheelChangedListener {
	public static final String TAG = AddShippingAddressActivity.class.getSimpleName();
	private WheelViewAddress provinceWheel;
	private WheelViewAddress cityWheel;
	private WheelViewAddress districtWheel;
	private LinearLayout backLayout;
	private LinearLayout saveLayout;
	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private TextView djView;
	private LinearLayout ssdLayout;
	private LinearLayout llBackLayout;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private LinearLayout qdLayout;
	private LinearLayout wheelLayout;
	/**
	 * Province names in parse order; an index here is the same as a position on provinceWheel.
	 */
	private String[] provinceNames;
	/**
	 * Keyed by province name, each value a String[] of that province's city names in parse order.
	 */
	private Map cityMap = new HashMap();
	/**
	 * Keyed by city name only, each value a String[] of district names; if a city name repeats
	 * across provinces, the last one parsed wins.
	 */
	private Map districtMap = new HashMap();
	/**
	 * The three selected fields follow the wheels as they turn, while the fields below them hold a
	 * snapshot of the form taken when save is pressed.
	 */
	private String selectedProvince = "";
	private String selectedCity = "";
	private String selectedDistrict = "";
	private String consignee = "";
	private String mobile = "";
	private String detailAddress = "";
	private String province = "";
	private String city = "";
	private String area = "";
	// httpHelper
	HttpClientHelper httpHelper;
	Handler handler = new AddShippingAddressHandler(this);

	/**
	 * Registers this activity as the click listener for five layouts and the change listener for
	 * all three wheels, so onClick and onWheelChanged dispatch on view id or wheel identity.
	 */
	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.asa_name);
		phoneEdit = (EditText) findViewById(R.id.asa_hm);
		addressEdit = (EditText) findViewById(R.id.asa_address);
		provinceView = (TextView) findViewById(R.id.asa_province);
		cityView = (TextView) findViewById(R.id.asa_city);
		districtView = (TextView) findViewById(R.id.asa_district);
		djView = (TextView) findViewById(R.id.asa_dj);
		qdLayout = (LinearLayout) findViewById(R.id.asa_qd);
		saveLayout = (LinearLayout) findViewById(R.id.asa_save);
		backLayout = (LinearLayout) findViewById(R.id.asa_back);
		ssdLayout = (LinearLayout) findViewById(R.id.asa_ssd);
		llBackLayout = (LinearLayout) findViewById(R.id.asa_ll_back);
		wheelLayout = (LinearLayout) findViewById(R.id.asa_ll);
		provinceWheel = (WheelViewAddress) findViewById(R.id.asa_wv_province);
		cityWheel = (WheelViewAddress) findViewById(R.id.asa_wv_city);
		districtWheel = (WheelViewAddress) findViewById(R.id.asa_wv_district);
		ssdLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		llBackLayout.setOnClickListener(this);
		qdLayout.setOnClickListener(this);
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	/**
	 * 初始化数据，包括省的名称、索引等
	 */
	private void initData() {
		// Must run first, because it fills provinceNames and both maps, which the adapter and
		// updateCities read.
		parseAreaData();
		WheelArrayAdapter provinceAdapter = new WheelArrayAdapter(AddShippingAddressActivity.this,
				provinceNames);
		provinceWheel.setAdapter(provinceAdapter);
		// All three wheels show seven rows so that they line up.
		int visibleItems = 7;
		provinceWheel.setVisibleItems(visibleItems);
		cityWheel.setVisibleItems(visibleItems);
		districtWheel.setVisibleItems(visibleItems);

		// updateCities reads provinceWheel's current item, which is 0 on first load, and then
		// updates the districts itself.
		updateCities();
		updateDistricts();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_shipping_address);
		AppManager.getInstance().addActivity(this);
		// 注冊AppManager
		AppManager.getInstance().addActivity(this);
		httpHelper = new HttpClientHelper();
		initViews();
		initData();
	}

	private void submitAddress() {
		// 在发送请求之前弹出进度Dialog相关数据
		LoadingDialogManager.getInstance().showSubmitting(this);
		Map params = new HashMap();
		// The uid comes from the "grzx" preferences file, read as a map through PrefsStore.
		SharedPreferences m_share = getSharedPreferences("grzx", Context.MODE_PRIVATE);
		PrefsStore item = PrefsStore.getInstance();
		Map getAllMap = item.readMap(m_share);
		String uid = (String) getAllMap.get("uid");
		params.put("member[uid]", uid);
		params.put("member[name]",consignee);
		params.put("member[mobile]", mobile);
		// The member[...] keys are sent as form fields named for the server-side member record.
		params.put("member[province]", province);
		// For the municipalities Shanghai, Tianjin, Beijing and Chongqing, the city value becomes
		// 市辖县 when the district name ends in 县 and 市辖区 otherwise. A district ending in 区 therefore
		// sends 市辖区. This is the same rule the confirm button applies to the city view.
		if ("上海市".equals(province) || "天津市".equals(province)
				|| "北京市".equals(province) || "重庆市".equals(province)) {
			if ("县".equals(area.substring(area.length() - 1, area.length())
					)) {
				params.put("member[city]", "市辖县");
			} else {
				params.put("member[city]", "市辖区");
			}
		} else {
			params.put("member[city]", city);
		}
		params.put("member[area]", area);
		params.put("member[address]", detailAddress);
		// Marks the new address as the default.
		params.put("member[defaults]", "1");
		Log.i(TAG,params.toString());
		// The request runs on its own thread so the network call stays off the UI thread; the
		// loading dialog is already showing at this point.
		AddressSubmitThread t = new AddressSubmitThread(this, params);
		t.start();

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.asa_save:
			// Values are read from the views rather than from the selected fields, so only a wheel
			// choice that has been confirmed gets submitted.
			consignee = nameEdit.getText().toString();
			mobile = phoneEdit.getText().toString();
			detailAddress = addressEdit.getText().toString();
			province = provinceView.getText().toString();
			city = cityView.getText().toString();
			area = districtView.getText().toString();
			// The checks run in form order, and the first failure shows one toast and breaks out
			// of the switch without submitting.
			if ("".equals(consignee) || consignee == null) {
				AppUtils.showToast(this, "请填写姓名");
				break;
			}
			if ("".equals(mobile) || mobile == null) {
				AppUtils.showToast(this, "请填写手机号码");
				break;
			} else if (mobile.matches("1[0-9]{10}")) {
			} else {
				AppUtils.showToast(this, "请填写正确的手机号码");
				break;
			}
			if ("".equals(province) || province == null) {
				AppUtils.showToast(this, "请选择省");
				break;
			}
			if ("".equals(city) || city == null) {
				AppUtils.showToast(this, "请选择市");
				break;
			}
			if ("".equals(area) || area == null) {
				AppUtils.showToast(this, "请选择区县");
				break;
			}
			if ("".equals(detailAddress) || detailAddress == null) {
				AppUtils.showToast(this, "请填写详细地址");
				break;
			}
			submitAddress();
			break;
		case R.id.asa_back:
			this.closeActivity();
			break;
		case R.id.asa_ssd:
			// Hides the soft keyboard before showing the wheel panel so the keyboard does not
			// cover it.
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nameEdit.getWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
			djView.setVisibility(View.GONE);
			wheelLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.asa_ll_back:
			// Closes the panel without copying the wheel selection, so the text views keep their
			// earlier values.
			wheelLayout.setVisibility(View.INVISIBLE);
			break;
		case R.id.asa_qd:
			// Copies the current wheel selection into the three text views and closes the panel.
			provinceView.setText(selectedProvince);
			String cityStr = "";
			if ("上海市".equals(selectedProvince)
					|| "天津市".equals(selectedProvince)
					|| "北京市".equals(selectedProvince)
					|| "重庆市".equals(selectedProvince)) {
				if ("县".equals(selectedDistrict.substring(selectedDistrict.length()-1, selectedDistrict.length())
						)) {
					cityStr = "市辖县";
				} else {
					cityStr = "市辖区";
				}
			} else {
				cityStr = selectedCity;
			}
			cityView.setText(cityStr);

			districtView.setText(selectedDistrict);
			wheelLayout.setVisibility(View.INVISIBLE);
			break;
		}
	}

	@Override
	public void onWheelChanged(WheelViewAddress wheel, int oldValue,
			int newValue) {
		// A province change cascades into the cities and districts, and a city change into the
		// districts. A district change only looks up the name at newValue in the current city's
		// array.
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			String[] ds = (String[]) districtMap.get(selectedCity);
			selectedDistrict = ds[newValue];
		}
	}

	/**
	 * 根据当前的市、区，更新区WheelView的信息
	 */
	private void updateDistricts() {
		// Reads the current city position and looks it up under selectedProvince, so updateCities
		// must set selectedProvince before this runs.
		int pCurrent = cityWheel.getCurrentItem();
		String currentCity = ((String[]) cityMap.get(selectedProvince))[pCurrent];
		selectedCity = currentCity;
		String[] areas = (String[]) districtMap.get(selectedCity);

		// A city with no district entry gets one empty item, so the wheel is never empty and
		// areas[0] exists.
		if (areas == null) {
			areas = new String[] { "" };
		}

		WheelArrayAdapter districtAdapter = new WheelArrayAdapter(
				AddShippingAddressActivity.this, areas);
		districtWheel.setAdapter(districtAdapter);
		// Resets the district wheel to the top and makes selectedDistrict match it.
		districtWheel.setCurrentItem(0);
		selectedDistrict = areas[0];
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		String currentProvince = provinceNames[pCurrent];
		selectedProvince = currentProvince;
		String[] ctys = (String[]) cityMap.get(selectedProvince);
		// A province with no city entry gets one empty item, so the wheel and the lookups that
		// follow still have an index 0.
		if (ctys == null) {
			ctys = new String[] { "" };
		}

		// 数据和适配器绑定
		WheelArrayAdapter cityAdapter = new WheelArrayAdapter(this, ctys);
		// 将适配器设置给WheelView
		cityWheel.setAdapter(cityAdapter);
		// Resetting to 0 before updateDistricts reads getCurrentItem keeps a position left over
		// from a longer city list from indexing past the new array.
		cityWheel.setCurrentItem(0);
		// 更新区
		updateDistricts();

	}

	/**
	 * 解析全国省市区数据
	 */
	protected void parseAreaData() {

		AssetManager asset = getAssets();
		List areaList = null;
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			// RegionXmlParser is the SAX handler that builds the list of ProvinceModel objects,
			// which getProvinces then returns.
			RegionXmlParser handler = new RegionXmlParser();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			areaList = handler.getProvinces();
			// Seeds the selections with the first province, its first city and that city's first
			// district.
			if (areaList != null && !areaList.isEmpty()) {
				selectedProvince = ((ProvinceModel) areaList.get(0)).getName();
				List city_list = ((ProvinceModel) areaList.get(0))
						.getCityList();
				if (city_list != null && !city_list.isEmpty()) {
					selectedCity = ((CityModel) city_list.get(0)).getName();
					List districtList = ((CityModel) city_list.get(0))
							.getDistrictList();
					selectedDistrict = ((DistrictModel) districtList.get(0))
							.getName();
				}
			}
			provinceNames = new String[areaList.size()];
			for (int i = 0; i < areaList.size(); i++) {
				provinceNames[i] = ((ProvinceModel) areaList.get(i)).getName();
				List cityList = ((ProvinceModel) areaList.get(i)).getCityList();
				String[] city_area_array = null;
				city_area_array = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					city_area_array[j] = ((CityModel) cityList.get(j))
							.getName();
					List districtList = ((CityModel) cityList.get(j))
							.getDistrictList();
					String[] dArray1 = null;
					dArray1 = new String[districtList.size()];
					DistrictModel[] dArray = null;
					dArray = new DistrictModel[districtList.size()];
					// Each district is copied into a DistrictModel with its name and zipcode, but
					// only the names are kept in the map.
					for (int k = 0; k < districtList.size(); k++) {
						DistrictModel m = new DistrictModel(
								((DistrictModel) districtList.get(k)).getName(),
								((DistrictModel) districtList.get(k))
										.getZipcode());
						dArray[k] = m;
						dArray1[k] = m.getName();
					}
					districtMap.put(city_area_array[j], dArray1);
				}
				cityMap.put(((ProvinceModel) areaList.get(i)).getName(),
						city_area_array);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the activity through AppManager and returns false instead of passing the key
		// on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.closeActivity();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	final void closeActivity() {
		AppManager.getInstance().finishActivity(this);
	}

}
