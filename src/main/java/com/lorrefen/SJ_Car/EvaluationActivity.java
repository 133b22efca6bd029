/*
 * Shows a paged list of evaluations for the id passed in the Intent. Flag "0" loads store reviews,
 * sending the id as "id"; any other flag loads item reviews, sending it as "item_id". The first
 * page loads in onCreate. Each pull from the list end increments currentPage and repeats the same
 * branch on StoreEvaluationThread or ItemEvaluationThread.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import adapter.OrderRecordAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EvaluationActivity extends Activity implements OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>{

	private LinearLayout backLayout;
	
	private String itemId;//上个页面点击查看评价的id
	private String evalFlag;// 0：进入的是门店点评，1进入的是商品点评
	
	/**
	 * Pages are 1-based: the first request sends "1".
	 */
	int currentPage = 1;
	ArrayList items;
	OrderRecordAdapter adapter;
	HttpClientHelper helper;
	PullToRefreshListView evaluationList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_evaluation);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		
		helper = new HttpClientHelper();
		itemId = this.getIntent().getStringExtra("id");
		evalFlag = this.getIntent().getStringExtra("flag");
		this.initViews();
		// A null or missing flag, like any value except "0", takes the item-review branch.
		if("0".equals(evalFlag)){
			this.loadEvaluations();
		}else{
			this.loadItemEvaluations();
		}
		
	}

	private void initViews() {
			
		this.backLayout = (LinearLayout) this.findViewById(R.id.eva_back);
		this.backLayout.setOnClickListener(this);
		
		evaluationList = (PullToRefreshListView) this.findViewById(R.id.eva_listview);
		// Only pull-from-end is enabled, so the list loads more pages but has no pull-down
		// refresh. The labels below apply to that end layout only.
		evaluationList.setMode(Mode.PULL_FROM_END);  
		evaluationList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多 ");
		evaluationList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
		evaluationList.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
		evaluationList.setOnRefreshListener(this);
	}
	
	@Override
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.eva_back:
			this.exitActivity();
			break;
		default:
			break;
		}
	}
	
	
	private void loadEvaluations(){
		Map params = new HashMap();
		params.put("id", this.itemId);//填写得门店ID，获取门店评论
		// The page number is sent as a decimal string.
		params.put("start_page", String.valueOf(this.currentPage));
		
		StoreEvaluationThread thread1 = new StoreEvaluationThread(this, params);
		thread1.start();
	}
	
	private void loadItemEvaluations(){
		Map params = new HashMap();
		params.put("item_id", this.itemId);//填写商品ID，获取商品评论
		params.put("start_page", String.valueOf(this.currentPage));
		ItemEvaluationThread thread1 = new ItemEvaluationThread(this, params);
		thread1.start();
	}
	
	
	Handler handler = new EvaluationHandler(this);
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is incremented before the request is made. For example, the first pull sends
		// start_page "2".
		this.currentPage++;
		if("0".equals(evalFlag)){
			this.loadEvaluations();
		}else{
			this.loadItemEvaluations();
		}
	}


	//返回键监控
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//判断是否是返回键
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.exitActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void exitActivity(){
		AppManager.getInstance().finishActivity(this);
	}
	
}
