/*
 * Lets the user pick at most one value in each of six option grids and returns the picks to the
 * calling page. onCreate takes cid, title and the full product list from the intent. The six
 * initialData methods collect each attribute's distinct values in first-seen order, some converted
 * to display names. initControls binds the grid views before setAdapter attaches one OptionAdapter
 * per list. The determine button reads each adapter's public selectedValue, builds display labels
 * plus six codes (with "-1" for no choice), sets RESULT_OK and finishes. Reset clears every
 * adapter's selection, and back closes without a result.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.OptionAdapter;
import com.lorrefen.SJ_Car.AppManager;
import app.common.ListViewUtil;
import app.model.PreOnlineProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class JyDqScreeningActivity extends Activity implements OnClickListener{
	
    //Activity初始化
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jy_dq_screening);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		cid = getIntent().getStringExtra("cid");
		title = getIntent().getStringExtra("title");
		// The unchecked cast relies on the caller putting an ArrayList of PreOnlineProductItem
		// under this key.
		productList = (ArrayList<PreOnlineProductItem>) getIntent().getSerializableExtra("pre_online_product_items");
		
		// These must run before setAdapter, which hands the six lists to the adapters.
		initialData1();//加载品牌
		initialData2();//加载国产/进口机油
		initialData3();//加载矿物/半合成/全合成机油
		initialData4();//加载等级
		initialData5();//加载容量
		initialData6();//加载年份
		
		// Must run before setAdapter, because setAdapter writes into the grid views bound here.
		initControls();
		tv_jys_title.setText(title);
		setAdapter();
	}

    //变量初始化
	private void initControls() {
		
		//返回
		ll_jys_back = (LinearLayout) findViewById(R.id.jys_back);
		ll_jys_back.setOnClickListener(this);
		
		//标题
		tv_jys_title = (TextView) findViewById(R.id.jys_title);
		
		//重置
		ll_jys_reset = (LinearLayout) findViewById(R.id.jys_reset);
		ll_jys_reset.setOnClickListener(this);
		
		//品牌
		gv_jys_pp = (GridView) findViewById(R.id.jys_pp);
		
		//进口/国产机油
		gv_jys_jkgc = (GridView) findViewById(R.id.jys_jkgc);
		
		//类别
		gv_jys_lb = (GridView) findViewById(R.id.jys_lb);
		
		//机油等级
		gv_jys_jb = (GridView) findViewById(R.id.jys_jb);
		
		//容量
		gv_jys_rl = (GridView) findViewById(R.id.jys_rl);
		
		//年份
		gv_jys_nd = (GridView) findViewById(R.id.jys_nd);
		
		//确定
		ll_jys_determine = (LinearLayout) findViewById(R.id.jys_determine);
		ll_jys_determine.setOnClickListener(this);

	}
	
   //点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.jys_back:
			exitScreening();
			break;
		//重置
		case R.id.jys_reset:
			// Each adapter's checkedStates map is replaced and selectedValue nulled, and
			// notifyDataSetChanged redraws the grid so no option shows as checked.
			OptionAdapter1.checkedStates =  new HashMap<Integer, Boolean>();
			OptionAdapter1.selectedValue = null;
			OptionAdapter1.notifyDataSetChanged();
			
			OptionAdapter2.checkedStates =  new HashMap<Integer, Boolean>();
			OptionAdapter2.selectedValue = null;
			OptionAdapter2.notifyDataSetChanged();
			
			OptionAdapter3.checkedStates =  new HashMap<Integer, Boolean>();
			OptionAdapter3.selectedValue = null;
			OptionAdapter3.notifyDataSetChanged();
			
			OptionAdapter4.checkedStates =  new HashMap<Integer, Boolean>();
			OptionAdapter4.selectedValue = null;
			OptionAdapter4.notifyDataSetChanged();
			
			OptionAdapter5.checkedStates =  new HashMap<Integer, Boolean>();
			OptionAdapter5.selectedValue = null;
			OptionAdapter5.notifyDataSetChanged();
			
			OptionAdapter6.checkedStates =  new HashMap<Integer, Boolean>();
			OptionAdapter6.selectedValue = null;
			OptionAdapter6.notifyDataSetChanged();
			break;
		//确定
		case R.id.jys_determine:
			ArrayList<String> data = new ArrayList<String>();
			// All six slots are overwritten below, either with a code or with "-1".
			String []str1 = new String []{"","","","","",""};//重组后该数组传递到一级并用于处理品牌项值
			String paname = "";
			String made = "";
			String form = "";
			String level = "";
			String rise = "";
			String vis = "";
			// "-1" is the no-constraint code that JyDqActivity.initial tests for in each stage.
			String paname1 = "-1";
			String made1 = "-1";
			String form1 = "-1";
			String level1 = "-1";
			String rise1 = "-1";
			String vis1 = "-1";
			// A null or empty selection keeps both the label "" and the code "-1".
			if("".equals(OptionAdapter1.selectedValue)||OptionAdapter1.selectedValue==null){
				
			}else{
				paname = OptionAdapter1.selectedValue;
				paname1 = OptionAdapter1.selectedValue;
			}
			//国产/进口机油
			if("".equals(OptionAdapter2.selectedValue)||OptionAdapter2.selectedValue==null){
				
			}else{
				made = OptionAdapter2.selectedValue;
				// Turns the display name back into the made code that initialData2 mapped from:
				// 国产机油 becomes "1", and any other choice becomes "2".
				if("国产机油".equals(OptionAdapter2.selectedValue))
					made1 = "1";
				else
					made1 = "2";
			}
			//类别
			if("".equals(OptionAdapter3.selectedValue)||OptionAdapter3.selectedValue==null){
				
			}else{
				form = OptionAdapter3.selectedValue;
				// Reverses initialData3: 矿物机油 becomes "3", 半合成机油 becomes "4", and anything else
				// becomes "5".
				if("矿物机油".equals(OptionAdapter3.selectedValue))
					form1 = "3";
				else if("半合成机油".equals(OptionAdapter3.selectedValue))
					form1 = "4";
				else
					form1 = "5";
			}
			if("".equals(OptionAdapter4.selectedValue)||OptionAdapter4.selectedValue==null){
				
			}else{
				level = OptionAdapter4.selectedValue;
				level1 = OptionAdapter4.selectedValue;
			}
			
			if("".equals(OptionAdapter5.selectedValue)||OptionAdapter5.selectedValue==null){
				
			}else{
				rise = OptionAdapter5.selectedValue;
				// Reverses the "L" suffix added in initialData5, so "5L" becomes the code "5". The
				// value has at least one character here because it passed the empty check.
				rise1 = OptionAdapter5.selectedValue.substring(0, OptionAdapter5.selectedValue.length() - 1);//去掉末尾的L
			}
			if("".equals(OptionAdapter6.selectedValue)||OptionAdapter6.selectedValue==null){
				
			}else{
				vis = OptionAdapter6.selectedValue;
				vis1 = OptionAdapter6.selectedValue;
			}
			
			//将值付给集合，在一级页面显示
			if(!("".equals(paname))){
				data.add(paname);
			}
			if(!("".equals(made))){
				data.add(made);
			}
			if(!("".equals(form))){
				data.add(form);
			}
			if(!("".equals(level))){
				data.add(level);
			}
			if(!("".equals(rise))){
				data.add(rise);
			}
			if(!("".equals(vis))){
				data.add(vis);
			}
			str1[0] = paname1;
			str1[1] = made1;
			str1[2] = form1;
			str1[3] = level1;
			str1[4] = rise1;
			str1[5] = vis1;
			
			Intent mIntent = new Intent();
			mIntent.putExtra("showData", data);
			mIntent.putExtra("hiddenData", str1);
			// 设置结果，并进行传送
			this.setResult(RESULT_OK, mIntent);
			AppManager.getInstance().finishActivity(JyDqScreeningActivity.this);
			break;
		default:
			break;
		}
	}
	
    //筛选数据初始化
	private void initialData1() {
		brand = new ArrayList<String>();
		Set set = new LinkedHashSet<String>();
		
		//所有品牌集合去重
		for(int i=0;i<productList.size();i++){
			set.add(productList.get(i).getPname());
		}
		Iterator iterator = set.iterator();
		while(iterator.hasNext()){
			String a = (String) iterator.next();
			brand.add(a);
		}
	}
	
	private void initialData2() {
		jkgc = new ArrayList<String>();
		Set set1 = new LinkedHashSet<String>();
		
		//所有国家去重
		for(int i=0;i<productList.size();i++){
			set1.add(productList.get(i).getMade());
		}
		Iterator iterator = set1.iterator();
		while(iterator.hasNext()){
			String a = (String) iterator.next();
			// Made codes "1" and "2" become readable names, and any other code, including null, is
			// left out of the grid.
			if("1".equals(a))
				jkgc.add("国产机油");
			else if("2".equals(a))
				jkgc.add("进口机油");
		}
	}
	
	private void initialData3() {
		lb = new ArrayList<String>();
		Set set2 = new LinkedHashSet<String>();
		
		//所有类别去重
		for(int i=0;i<productList.size();i++){
			set2.add(productList.get(i).getForm());
		}
		Iterator iterator = set2.iterator();
		while(iterator.hasNext()){
			String a = (String) iterator.next();
			// Only form codes "3", "4" and "5" produce an option; other values are dropped.
			if("3".equals(a))
				lb.add("矿物机油");
			else if("4".equals(a))
				lb.add("半合成机油");
			else if("5".equals(a))
				lb.add("全合成机油");
		}
	}
	
	private void initialData4() {
		jb = new ArrayList<String>();
		Set set3 = new LinkedHashSet<String>();
		
		//所有等级去重
		for(int i=0;i<productList.size();i++){
			set3.add(productList.get(i).getLevel());
		}
		Iterator iterator = set3.iterator();
		while(iterator.hasNext()){
			String a = (String) iterator.next();
			jb.add(a);
		}
	}
	
	private void initialData5() {
		rl = new ArrayList<String>();
		Set set4 = new LinkedHashSet<String>();
		
		//所有容量去重
		for(int i=0;i<productList.size();i++){
			set4.add(productList.get(i).getRise());
		}
		Iterator iterator = set4.iterator();
		while(iterator.hasNext()){
			String a = (String) iterator.next();
			// Each capacity gets an "L" suffix for display, so "4" shows as "4L". The determine
			// handler strips the last character again.
			rl.add(a+"L");
		}
	}
	
	private void initialData6() {
		nd = new ArrayList<String>();
		Set set5 = new LinkedHashSet<String>();
		
		//所有年份去重
		for(int i=0;i<productList.size();i++){
			set5.add(productList.get(i).getVis());
		}
		Iterator iterator = set5.iterator();
		while(iterator.hasNext()){
			String a = (String) iterator.next();
			nd.add(a);
		}
	}
	
	/**
	 * Only cid "14" and "13" create the brand, origin and form adapters. The third constructor
	 * argument is cid or "1": for "14" only brand gets cid. For "13", origin gets cid when the
	 * title is an origin name, and form gets cid when the title is a form name.
	 */
	private void setAdapter(){
		if("14".equals(cid)){
			OptionAdapter1 = new OptionAdapter(JyDqScreeningActivity.this, brand,cid,title);
			gv_jys_pp.setAdapter(OptionAdapter1);
			// Each grid's height is set from a four-column layout once its adapter is in place.
			ListViewUtil.setGridViewHeightByColumns(gv_jys_pp, 4);
			
			OptionAdapter2 = new OptionAdapter(JyDqScreeningActivity.this, jkgc,"1",title);
			gv_jys_jkgc.setAdapter(OptionAdapter2);
			ListViewUtil.setGridViewHeightByColumns(gv_jys_jkgc, 4);
			
			OptionAdapter3 = new OptionAdapter(JyDqScreeningActivity.this, lb,"1",title);
			gv_jys_lb.setAdapter(OptionAdapter3);
			ListViewUtil.setGridViewHeightByColumns(gv_jys_lb, 4);
		}
		else if("13".equals(cid)){
			OptionAdapter1 = new OptionAdapter(JyDqScreeningActivity.this, brand,"1",title);
			gv_jys_pp.setAdapter(OptionAdapter1);
			ListViewUtil.setGridViewHeightByColumns(gv_jys_pp, 4);
			//title为进口或国产机油
			if("进口机油".equals(title)||"国产机油".equals(title)){
				OptionAdapter2 = new OptionAdapter(JyDqScreeningActivity.this, jkgc,cid,title);
				gv_jys_jkgc.setAdapter(OptionAdapter2);
				ListViewUtil.setGridViewHeightByColumns(gv_jys_jkgc, 4);
				
				OptionAdapter3 = new OptionAdapter(JyDqScreeningActivity.this, lb,"1",title);
				gv_jys_lb.setAdapter(OptionAdapter3);
				ListViewUtil.setGridViewHeightByColumns(gv_jys_lb, 4);
			}else if("半合成机油".equals(title)||"全合成机油".equals(title)||"矿物机油".equals(title)){
				OptionAdapter2 = new OptionAdapter(JyDqScreeningActivity.this, jkgc,"1",title);
				gv_jys_jkgc.setAdapter(OptionAdapter2);
				ListViewUtil.setGridViewHeightByColumns(gv_jys_jkgc, 4);
				
				OptionAdapter3 = new OptionAdapter(JyDqScreeningActivity.this, lb,cid,title);
				gv_jys_lb.setAdapter(OptionAdapter3);
				ListViewUtil.setGridViewHeightByColumns(gv_jys_lb, 4);
			}
		}
		
		
		// Level, capacity and year grids are built for every cid.
		OptionAdapter4 = new OptionAdapter(JyDqScreeningActivity.this, jb,"1",title);
		gv_jys_jb.setAdapter(OptionAdapter4);
		ListViewUtil.setGridViewHeightByColumns(gv_jys_jb, 4);

		OptionAdapter5 = new OptionAdapter(JyDqScreeningActivity.this, rl,"1",title);
		gv_jys_rl.setAdapter(OptionAdapter5);
		ListViewUtil.setGridViewHeightByColumns(gv_jys_rl, 4);

		OptionAdapter6 = new OptionAdapter(JyDqScreeningActivity.this, nd,"1",title);
		gv_jys_nd.setAdapter(OptionAdapter6);
		ListViewUtil.setGridViewHeightByColumns(gv_jys_nd, 4);
	}
	
	private String cid;
	private String title;
	private ArrayList<String> brand ;//品牌集合
	private ArrayList<String> jkgc ;//国产/进口机油
	private ArrayList<String> lb ;//类别
	private ArrayList<String> jb ;//机油等级
	private ArrayList<String> rl ;//机油容量
	private ArrayList<String> nd ;//机油年份
	private ArrayList<PreOnlineProductItem> productList;
	
	//返回按钮
	private LinearLayout ll_jys_back;

	//机油分类
	private TextView tv_jys_title;
	//重置按钮
	private LinearLayout ll_jys_reset;
	//品牌
	private GridView gv_jys_pp;
	//进口/国产机油
	private GridView gv_jys_jkgc;
	//类别
	private GridView gv_jys_lb;
	//机油等级
	private GridView gv_jys_jb;
	//机油容量
	private GridView gv_jys_rl;	
	//机油年份
	private GridView gv_jys_nd;	
	//确定背景
	private LinearLayout ll_jys_determine;	
	
    private OptionAdapter OptionAdapter1;
    private OptionAdapter OptionAdapter2;
    private OptionAdapter OptionAdapter3;
    private OptionAdapter OptionAdapter4;
    private OptionAdapter OptionAdapter5;
    private OptionAdapter OptionAdapter6;
	/** 按下返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Leaving through back sets no result, so the caller sees a cancelled request and
			// keeps its grid.
			exitScreening();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitScreening() {
		AppManager.getInstance().finishActivity(
				JyDqScreeningActivity.this);
	}
}
