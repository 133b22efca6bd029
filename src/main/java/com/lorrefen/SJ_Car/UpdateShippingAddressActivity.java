/*
 * Edit screen for an existing shipping address. It fills the form from the PreMemberAddress passed
 * in the intent and offers three linked wheels for province, city and district, built from an XML
 * asset. Changing the province rebuilds the city wheel, which in turn rebuilds the district wheel,
 * and the current* fields track the selection until the confirm button copies it into the text
 * views. Save validates the form and starts UpdateAddressThread, reading only the text views, so
 * picker changes that are not confirmed are never submitted.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppUtils;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import app.init.RegionXmlParser;
import app.model.CityModel;
import app.model.DistrictModel;
import app.model.PreMemberAddress;
import app.model.ProvinceModel;
import wheel.WheelArrayAdapter;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.lorrefen.SJ_Car.wheelViewAddress.OnWheelChangedListener;
import com.lorrefen.SJ_Car.wheelViewAddress.WheelViewAddress;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class UpdateShippingAddressActivity extends Activity implements OnClickListener, OnWheelChangedListener {
	public static final String TAG = UpdateShippingAddressActivity.class.getSimpleName();

	private LinearLayout saveLayout, regionLayout, regionPickerBackLayout,
	confirmLayout, backLayout, regionPickerLayout;
	private EditText nameEdit, houseNumberEdit, detailAddressEdit;
	private TextView provinceText, cityText, districtText, djText;
	private WheelViewAddress provinceWheel, cityWheel, districtWheel;
	/**
	 * Maps each province name to its array of city names; loadProvinceData fills it.
	 */
	private Map cityMap = new HashMap();
	/**
	 * Maps each city name to its array of district names; the key is the city name alone, so a
	 * later city with the same name in another province replaces the earlier entry.
	 */
	private Map districtMap = new HashMap();
	/**
	 * These names sit under the wheels' current positions; the wheel callbacks update them and the
	 * confirm button reads them.
	 */
	private String currentProvince = "";
	private String currentCity = "";
	private String currentDistrict = "";
	private String[] provinceNames;

	/**
	 * Form values captured by the save click; submitAddress reads them, so they must be set before
	 * it runs.
	 */
	private String recipientName = "", recipientMobile = "", detailAddress = "";
	private String province = "", city = "", area = "";

	/**
	 * The address being edited; its id and defaults flag are sent back unchanged.
	 */
	private PreMemberAddress memberAddress;

	HttpClientHelper dataStore;
	/**
	 * Created with the activity on the main thread, so its messages are handled there.
	 */
	Handler handler = new UpdateAddressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_shipping_address);
		AppManager.getInstance().addActivity(this);
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);
		dataStore = new HttpClientHelper();
		bindViews();
		// 得到跳转到该Activity的Intent对象
		Intent intent = getIntent();
		// The caller must supply a memberAddress extra, because the form is filled from it without
		// a check.
		memberAddress = (PreMemberAddress)intent.getSerializableExtra("memberAddress");
		System.out.println(memberAddress.toString());
		djText.setVisibility(View.GONE);
		nameEdit.setText(memberAddress.getName());
		// houseNumberEdit holds the mobile number; the save click reads it back as
		// recipientMobile.
		houseNumberEdit.setText(memberAddress.getMobile());
		detailAddressEdit.setText(memberAddress.getAddress());
		provinceText.setText(memberAddress.getProvince());
		cityText.setText(memberAddress.getCity());
		districtText.setText(memberAddress.getArea());

		// The wheels start at the first province from the XML, not at the saved address; the text
		// views keep the saved values until the user confirms a new pick.
		initWheels();
	}

	/**
	 * 用于绑定界面的控件
	 */
	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.usa_name);
		houseNumberEdit = (EditText) findViewById(R.id.usa_hm);
		detailAddressEdit = (EditText) findViewById(R.id.usa_address);
		provinceText = (TextView) findViewById(R.id.usa_province);
		cityText = (TextView) findViewById(R.id.usa_city);
		districtText = (TextView) findViewById(R.id.usa_district);
		djText = (TextView) findViewById(R.id.usa_dj);

		confirmLayout = (LinearLayout) findViewById(R.id.usa_qd);
		saveLayout = (LinearLayout) findViewById(R.id.usa_save);
		backLayout = (LinearLayout) findViewById(R.id.usa_back);
		regionLayout = (LinearLayout) findViewById(R.id.usa_ssd);
		regionPickerBackLayout = (LinearLayout) findViewById(R.id.usa_ll_back);
		regionPickerLayout = (LinearLayout) findViewById(R.id.usa_ll);

		provinceWheel = (WheelViewAddress) findViewById(R.id.usa_wv_province);
		cityWheel = (WheelViewAddress) findViewById(R.id.usa_wv_city);
		districtWheel = (WheelViewAddress) findViewById(R.id.usa_wv_district);

		regionLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		regionPickerBackLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);

		// 注册change事件
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	/**
	 * 初始化wheelViews;
	 */
	private void initWheels() {
		// 初始化省市区数据
		loadProvinceData();

		// 设置省
		provinceWheel.setAdapter(new WheelArrayAdapter(this, provinceNames));

		// 设置可见条目数量
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		// Requires provinceNames, cityMap and districtMap from loadProvinceData above.
		// updateCityWheel already calls updateDistrictWheel, so the next call rebuilds the
		// district wheel a second time with the same result.
		updateCityWheel();
		updateDistrictWheel();
	}

	/**
	 * 提交地址信息
	 */
	private void submitAddress() {
		LoadingDialogManager.getInstance().showSubmitting(UpdateShippingAddressActivity.this);

		Map params = new HashMap();

		params.put("id", memberAddress.getId());
		SharedPreferences sharedPreferences = getSharedPreferences("grzx", MODE_PRIVATE);
		PrefsStore helper = PrefsStore.getInstance();
		Map map = helper.readMap(sharedPreferences);
		params.put("member[uid]", (String)map.get("uid"));
		params.put("member[name]", recipientName);
		params.put("member[mobile]", recipientMobile);
		params.put("member[province]", province);
		// For the four municipalities, the city sent is derived from the last character of the
		// district. A district ending in 县 sends 市辖县 and anything else sends 市辖区; for example,
		// area 朝阳区 ends in 区, so member[city] is 市辖区. The area is non-empty here because onClick
		// rejects an empty district first.
		if("上海市".equals(province)||"天津市".equals(province)||"北京市".equals(province)||"重庆市".equals(province)){
			String areaWord = area.substring(area.length() - 1, area.length());
			if("县".equals(areaWord)){
				params.put("member[city]", "市辖县");
			} else {
				params.put("member[city]", "市辖区");
			}
		} else{
			params.put("member[city]", city);
		}
		params.put("member[area]", area);
		params.put("member[address]", detailAddress);
		params.put("member[defaults]", memberAddress.getDefaults());
		Log.i(TAG, params.toString());
		Thread thread = new UpdateAddressThread(UpdateShippingAddressActivity.this, params);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.usa_back:
			// 关闭Activity;
			finishActivity();
			break;
		case R.id.usa_save:
			recipientName = nameEdit.getText().toString();
			recipientMobile = houseNumberEdit.getText().toString();
			detailAddress = detailAddressEdit.getText().toString();
			province = provinceText.getText().toString();
			city = cityText.getText().toString();
			area = districtText.getText().toString();
			// Each check breaks out of the switch on its first failure, so only one toast shows
			// and nothing is submitted.
			if ("".equals(recipientName) || recipientName == null) {
				AppUtils.showToast(this, "请填写姓名");
				break;
			}
			if ("".equals(recipientMobile) || recipientMobile == null) {
				AppUtils.showToast(this, "请填写手机号码");
				break;
			}
			// Accepts exactly 11 digits starting with 1: 12345678901 passes, while 1234567890 (10
			// digits) and 22345678901 fail.
			if (!recipientMobile.matches("1[0-9]{10}")) {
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
			// 提交地址信息
			submitAddress();
			break;
		case R.id.usa_ssd:
			// Hides the soft keyboard using nameEdit's window token before the picker overlay is
			// shown.
			InputMethodManager inputMethodManager1 = 
			(InputMethodManager) UpdateShippingAddressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager1.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
			// 隐藏提示文本
			djText.setVisibility(View.GONE);
			regionPickerLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.usa_ll_back:
			// Closing the picker keeps the text views and current* fields as they are, so a later
			// confirm still uses the last wheel positions.
			regionPickerLayout.setVisibility(View.INVISIBLE);
			break;
		case R.id.usa_qd:
			// Confirm copies the wheel selection into the text views, using the same 县/区 rule as
			// submitAddress to choose the city text for the four municipalities.
			provinceText.setText(currentProvince);
			String string;
			if("上海市".equals(currentProvince)||"天津市".equals(currentProvince)||"北京市".equals(currentProvince)||"重庆市".equals(currentProvince)){
				String areaWord = currentDistrict.substring(currentDistrict.length() - 1, currentDistrict.length());
				if("县".equals(areaWord)){
					string = "市辖县";
				} else {
					string = "市辖区";
				}
			} else {
				string = currentCity;
			}
			cityText.setText(string);
			districtText.setText(currentDistrict);
			regionPickerLayout.setVisibility(View.INVISIBLE);
			break;
		}
	}

	@Override
	public void onWheelChanged(WheelViewAddress wheel, int oldValue, int newValue) {
		// A province change rebuilds both lower wheels and a city change rebuilds the district
		// wheel. A district change only updates currentDistrict, taking index newValue from
		// currentCity's district array.
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			currentDistrict = ((String[]) districtMap.get(currentCity))[newValue];
		}
	}

	/**
	 * 更新区县
	 */
	private void updateDistrictWheel() {
		// Looks up the city under the city wheel in currentProvince's array, so updateCityWheel
		// must set currentProvince before calling this.
		int pCurrent = cityWheel.getCurrentItem();
		currentCity = ((String[]) cityMap.get(currentProvince))[pCurrent];
		String[] areas = (String[]) districtMap.get(currentCity);

		// A city with no entry in districtMap gets a single blank item, which makes
		// currentDistrict empty.
		if (areas == null) {
			areas = new String[] { "" };
		}
		districtWheel.setAdapter(new WheelArrayAdapter(this, areas));
		// The district wheel is reset to its first item, and currentDistrict is set to match it
		// directly.
		districtWheel.setCurrentItem(0);
		currentDistrict = areas[0];
	}

	/**
	 * 更新城市
	 */
	private void updateCityWheel() {
		int pCurrent = provinceWheel.getCurrentItem();
		currentProvince = provinceNames[pCurrent];
		String[] cities = (String[]) cityMap.get(currentProvince);

		// A province missing from cityMap gets one blank city, and updateDistrictWheel then looks
		// up districtMap with an empty key.
		if (cities == null) {
			cities = new String[] { "" };
		}

		cityWheel.setAdapter(new WheelArrayAdapter(this, cities));
		cityWheel.setCurrentItem(0);
		updateDistrictWheel();
	}

	/**
	 * 把全国所有的城市解析出来
	 */
	protected void loadProvinceData() {
		// Parses the province_data.xml asset with SAX through RegionXmlParser and fills
		// provinceNames, cityMap and districtMap. Any Throwable is only printed, so the fields
		// keep whatever was filled before the failure.
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			RegionXmlParser handler = new RegionXmlParser();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			List<ProvinceModel> provinces = handler.getProvinces();
			// Seeds the current* fields with the first province, its first city and that city's
			// first district, matching the wheels' starting positions.
			if (provinces != null && !provinces.isEmpty()) {
				currentProvince = provinces.get(0).getName();
				List<CityModel> cities = provinces.get(0).getCityList();
				if (cities != null && !cities.isEmpty()) {
					currentCity = cities.get(0).getName();
					currentDistrict = cities.get(0).getDistrictList().get(0).getName();
				}
			}

			provinceNames = new String[provinces.size()];
			// 遍历所有省的数据
			for (int i = 0; i < provinces.size(); i++) {
				provinceNames[i] = provinces.get(i).getName();
				List<CityModel> cities = provinces.get(i).getCityList();
				String[] cityNames = new String[cities.size()];
				// 遍历省下面的所有市的数据
				for (int j = 0; j < cities.size(); j++) {
					cityNames[j] = cities.get(j).getName();
					List<DistrictModel> districts = cities.get(j).getDistrictList();
					String[] distrinctNameArray = new String[districts.size()];
					DistrictModel[] distrinctArray = new DistrictModel[districts.size()];
					// 遍历市下面所有区/县的数据
					for (int k = 0; k < districts.size(); k++) {

						DistrictModel districtModel = new DistrictModel(districts.get(k).getName(), districts.get(k).getZipcode());
						// 区/县的名称和邮编，保存到distrinctArray
						distrinctArray[k] = districtModel;
						distrinctNameArray[k] = districtModel.getName();
					}
					// 市-区/县的数据，保存到districtMap
					districtMap.put(cityNames[j], distrinctNameArray);
				}
				// 省-市的数据，保存到cityMap
				cityMap.put(provinces.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// The back key finishes through AppManager instead of the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 关闭Activity;
			finishActivity();
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Shared close path for the back button and the back key.
	 */
	final void finishActivity() {
		AppManager.getInstance().finishActivity(this);
	}
}
