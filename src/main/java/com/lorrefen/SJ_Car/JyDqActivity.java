/*
 * Shows a grid of oil products for one category and lets the user narrow it through the screening
 * page. onCreate reads id, cid and title from the intent, shows a loading dialog and starts one
 * background thread: DqCollectionThread when cid is "13", otherwise DqBrandThread. Each thread is
 * handed this activity, which owns the DqListHandler in the handler field. A jydq_sx click opens
 * JyDqScreeningActivity with request code 1. Its result arrives in onActivityResult, which shows
 * the chosen labels in the horizontal list and runs initial with six filter codes to rebuild the
 * grid from productList.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.GoodsGridAdapter;
import adapter.SelectedFilterAdapter;
import com.lorrefen.SJ_Car.AppManager;
import app.init.HttpClientHelper;
import app.model.PreOnlineProductItem;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.lorrefen.SJ_Car.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JyDqActivity extends Activity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jy_dq);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		helper = new HttpClientHelper();
		
		id = getIntent().getStringExtra("id");//返回产品id
		cid = getIntent().getStringExtra("cid");//返回产品分类id
		title = getIntent().getStringExtra("title");//二级页面的标题
		
		initControls();
		
		LoadingDialogManager.getInstance().showLoading(JyDqActivity.this);
		// Static and public, so other classes can read it without a reference to this activity;
		// each new instance overwrites it.
		currentCid = cid;
		ll1.setVisibility(View.INVISIBLE);
		// For cid "13" the title comes from id, not from the intent. For example, id "2" gives
		// 进口机油, and any id outside "1" to "4", including null, falls to 全合成机油.
		if("13".equals(cid)){//判断cid是否为13,若是再判断title
			if("1".equals(id)){//根据id再判断title
				title = "国产机油";
			}
			else if("2".equals(id)){
				title = "进口机油";
			}
			else if("3".equals(id))
				title = "矿物机油";
			else if("4".equals(id))
				title = "半合成机油";
			else
				title = "全合成机油";
		    requestDataCollectionMethod();//合集中第二步
		}
		else{//正常情况下
		    loadOilData();//联系处理程序处理合集第一步
		}
		// Set after the cid "13" branch so the header shows the mapped name rather than the raw
		// extra.
		tv_txap_title.setText(title);
	}
	
	//二级页面再次跳转,返回时
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Request code 1 matches the startActivityForResult call in onClick. Leaving the screening
	    // page by back or its back button sets no result, so the current grid stays as it is.
	    if(requestCode == 1 && resultCode == RESULT_OK){
	    	ll_ppjs1.setVisibility(View.GONE);
	    	ll1_lv.setVisibility(View.VISIBLE);
	        // showData holds the readable labels for the chips, and hiddenData holds the six codes
	        // in brand, made, form, level, rise, vis order.
	        ArrayList<String> List = data.getExtras().getStringArrayList("showData");
	        String[] str = data.getExtras().getStringArray("hiddenData");
	        // 得到新Activity 关闭后返回的数据
	        selectedFliterAdapter = new SelectedFilterAdapter(JyDqActivity.this,List);
			hlv.setAdapter(selectedFliterAdapter);
	        
			initial(str);//根据筛选后结果进行处理
	    }
	}
	
	/**
	 * Filters productList in six chained stages: brand, made, form, level, rise and vis, each
	 * stage scanning only the survivors of the one before. A code of "-1" means no constraint, and
	 * that stage passes the previous list through as the same object. For example,
	 * {"-1","2","-1","-1","4","-1"} keeps items whose made is "2", then those whose rise is "4".
	 * str must hold at least six entries.
	 */
	private void initial(final String []str){
		p1 = new ArrayList<String>();
		p2 = new ArrayList<String>();
		p3 = new ArrayList<String>();
		p4 = new ArrayList<String>();
		p5 = new ArrayList<String>();
		resultList = new ArrayList<PreOnlineProductItem> ();
		//遍历分级后的结果得到所选的品牌
		for(int i=0;i<productList.size();i++){
			// The "-1" test sits inside the loop, so when the source list is empty the stage stays
			// a new empty list and every later stage is empty too.
			if("-1".equals(str[0]))
				p1 = productList;
			else if(str[0].equals(productList.get(i).getPname()))
				p1.add(productList.get(i));//筛选后PNAME相同的机油对象被存入p1
		}
		//遍历筛选后的结果得到所选的类型
		for(int i=0;i<p1.size();i++){
			if("-1".equals(str[1]))
				p2 = p1;
			else if(str[1].equals(((PreOnlineProductItem) p1.get(i)).getMade()))
				p2.add(p1.get(i));//筛选后MADE相同的机油对象被存入p2
		}
		//遍历筛选后的结果得到所选的品质
		for(int i=0;i<p2.size();i++){
			if("-1".equals(str[2]))
				p3 = p2;
			else if(str[2].equals(((PreOnlineProductItem) p2.get(i)).getForm()))
				p3.add(p2.get(i));//筛选后FORM相同的机油对象被存入p3
		}
		//遍历筛选后的结果得到所选的等级
		for(int i=0;i<p3.size();i++){
			if("-1".equals(str[3]))
				p4 = p3;
			else if(str[3].equals(((PreOnlineProductItem) p3.get(i)).getLevel()))
				p4.add(p3.get(i));//筛选后LEVEL相同的机油对象被存入p4
		}
		//遍历筛选后的结果得到所选的容量
		for(int i=0;i<p4.size();i++){
			if("-1".equals(str[4]))
				p5 = p4;
			else if(str[4].equals(((PreOnlineProductItem) p4.get(i)).getRise()))
				p5.add(p4.get(i));//筛选后RISE相同的机油对象被存入p5
		}
		//遍历筛选后的结果得到所选的年份
		for(int i=0;i<p5.size();i++){
			if("-1".equals(str[5]))
				resultList = p5;
			else if(str[5].equals(((PreOnlineProductItem) p5.get(i)).getVis()))
				resultList.add((PreOnlineProductItem) p5.get(i));//筛选后VIS相同的机油对象被存入resultList
		}
		//筛选后的结果大于0才展示
		if(resultList==null||resultList.size()==0){
			tv_jydq_no.setVisibility(View.VISIBLE);
			gv_list.setVisibility(View.GONE);
		}
		else{
			gv_list.setVisibility(View.VISIBLE);
			tv_jydq_no.setVisibility(View.GONE);
			listDqAdapter.setItems(resultList);
			listDqAdapter.notifyDataSetChanged();
			// The click listener is attached again after every filtering pass.
			gv_list.setOnItemClickListener(new DqItemClickListener(JyDqActivity.this));
			
		}
	}
	
	//处理合集请求第二步
	private void requestDataCollectionMethod() {
        Map<String,String> params = new HashMap<String, String>();
        params.put("id", id);//调取合集方法
        // Only the product id is sent, and the thread receives this activity so its result can
        // reach the activity's handler.
        new DqCollectionThread(JyDqActivity.this, params).start();
	}
	
	//处理合集请求第一步
	private void loadOilData() {
		Map<String,String> params = new HashMap<String, String>();
		params.put("id", id);//调取品牌方法
		new DqBrandThread(JyDqActivity.this, params).start();
	}
	
	
	// 机油list
	GridView gv_list;

	// 容纳布局
	LinearLayout ll1, ll2;
	
	//品牌偏好图片
	ImageView ll_ppjs;

	// 排序按钮
	LinearLayout ll_sx;

	// 返回按钮
	private LinearLayout ll_back;

	// 标题
	private TextView tv_txap_title;
	private TextView tv_jydq_no;

	/** 筛选展示 */
	private HorizontalListView hlv;
	private SelectedFilterAdapter selectedFliterAdapter;
	/**
	 * Mirrors cid when the page opens.
	 */
	public static String currentCid;

	HttpClientHelper helper;
	
	GoodsGridAdapter listDqAdapter;
	private LinearLayout ll_ppjs1;
	private LinearLayout ll1_lv;
	private String cid ;
	private String title;
	String value;
	private String id;
	/**
	 * The untyped intermediate stage lists of initial, rebuilt on each filtering pass.
	 */
	private ArrayList p1;
	private ArrayList p2;
	private ArrayList p3;
	private ArrayList p4;
	private ArrayList p5;
	ArrayList<PreOnlineProductItem> resultList;//筛选后得到的结果
	/**
	 * Source for both the filter and the screening page's option lists.
	 */
	ArrayList<PreOnlineProductItem> productList;//所有对象
	private void initControls() {
		/** 标题 */
		tv_jydq_no = (TextView)findViewById(R.id.jydq_no);
		tv_txap_title = (TextView)findViewById(R.id.jydq_title);
		
		/** 返回 */
		ll_back = (LinearLayout) findViewById(R.id.jydq_back);
		ll_back.setOnClickListener(this);
		
		/** 数据展示列表 */
		gv_list = (GridView) findViewById(R.id.jydq_gridview);

		/** 初始的布局 */
		ll1 = (LinearLayout) findViewById(R.id.jydq_1);

		/** 筛选界面 */
		ll2 =(LinearLayout)findViewById(R.id.jydq_2);
		
		/** 品牌偏好 */
		ll_ppjs = (ImageView)findViewById(R.id.jydq_ppjs);
		
		/** 排序按钮 */
		ll_sx = (LinearLayout) findViewById(R.id.jydq_sx);
		// The sort entry starts invisible.
		ll_sx.setVisibility(View.INVISIBLE);
		/** 页面展示 */
		hlv = (HorizontalListView) findViewById(R.id.jydq_hlv);
        ll_ppjs1 = (LinearLayout)findViewById(R.id.jydq_ppjs1);
        ll1_lv = (LinearLayout)findViewById(R.id.jydq_lv);
        // The selected-filter row stays hidden until a screening result comes back.
        ll1_lv.setVisibility(View.GONE);//隐藏已选布局
	}
	
	/** 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.jydq_back:
			exitActivity();
			break;
		//筛选进入二级页面
		case R.id.jydq_sx:	
			Intent intent = new Intent(JyDqActivity.this,JyDqScreeningActivity.class);
			intent.putExtra("cid", cid);//将分类cid,title及品牌结果对象传递给二级页
			intent.putExtra("title", title);
			// Passed as a Serializable extra, and the screening page casts it back to a list of
			// PreOnlineProductItem.
			intent.putExtra("pre_online_product_items", productList); //所有品牌对象
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	/** 按下返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			// The back key closes the page through AppManager instead of the default handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitActivity() {
		AppManager.getInstance().finishActivity(JyDqActivity.this);
	}

	// 进入页面结果handler
	Handler handler = new DqListHandler(this);
}
