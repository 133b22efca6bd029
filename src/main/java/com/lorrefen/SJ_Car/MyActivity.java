/*
 * Personal-center screen. Depending on MyApplication.isLoggedIn, it shows either account details
 * from the cached "grzx" user map or a blank "快速登录" view. onResume reloads the map only when
 * logged in. refreshUserInfo then fills in the coupon count, points, E-value, name and avatar from
 * that map, or clears those texts when logged out. initViews wires each row and order button to
 * its own listener class, built with this activity, and builds a two-entry menu list. shareApp
 * sends a webpage card through the WeChat API registered in onCreate. Two back presses within two
 * seconds exit the app.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import adapter.MenuItemAdapter;
import app.model.TokenRecord;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.view.RoundImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import app.image.ImageLoaderHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.AppManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人中心类
 */
public class MyActivity extends Activity {

	private LinearLayout infoLayout;
	private LinearLayout addressLayout;
	private LinearLayout couponLayout;
	private LinearLayout evalueLayout;
	private LinearLayout shareLayout;
	private LinearLayout trackLayout;
	
	private Button payButton;
	private Button reviewButton;
	private Button deliverButton;
	private LinearLayout orderLayout;
	private LinearLayout integralLayout;
	private LinearLayout loginLayout;
	
	Button menuButton;
	private IWXAPI wxApi;
	PopupWindow popupWindow;
	View rootView;

	private TextView usernameText;
	private TextView integralText;
	private TextView evalueText;
	private TextView couponCountText;
	
	private RoundImageView avatarView;
	LinearLayout topLayout;
	
	List menuItems;
	ListView menuList;
	MenuItemAdapter menuAdapter;
	
	private View.OnClickListener menuClickListener = new MenuPopupClickListener(
			this);
	/**
	 * Starting at 0 guarantees the first back press shows the toast, because the current time
	 * minus 0 is far above two seconds.
	 */
	private long lastBackPressTime = 0;
	/**
	 * userInfo is assigned only in onResume while logged in. refreshUserInfo reads it only in its
	 * logged-in branch, which relies on onResume running first.
	 */
	private Map userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);

		initViews();

		// The API object is created and registered once here, and shareApp reuses it for every
		// share.
		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	@Override
	protected void onResume() {
		// The map is read again on every resume, so values saved by other screens show up when the
		// user returns.
		if (MyApplication.isLoggedIn) {
			userInfo = PrefsStore.getInstance().readMap(getSharedPreferences("grzx", Context.MODE_PRIVATE));
			infoLayout.setVisibility(LinearLayout.VISIBLE);
		}else{
			infoLayout.setVisibility(LinearLayout.GONE);
		}
		
		refreshUserInfo();
		super.onResume();
	}
	
	private void refreshUserInfo() {
		if (MyApplication.isLoggedIn) { // 如果已登录，正常显示用户信息项
			couponCountText.setText((String)userInfo.get("yhqnum")+"张");
			integralText.setText((CharSequence)userInfo.get("integral"));
			evalueText.setText((String)userInfo.get("evalue")+"元");
			usernameText.setText((CharSequence)userInfo.get("username"));
			
			// An empty or null pic falls back to the bundled heads image. Any other value is
			// appended to the site base URL and loaded from there.
			if (!"".equals(userInfo.get("pic")) && userInfo.get("pic") != null) {
				ImageLoaderHelper.displayImage(("http://www.autoshop.example" + (String)userInfo.get("pic")), avatarView);
			}else{
				avatarView.setImageResource(R.drawable.heads);
			}

			// The info area gets its click listener only in the logged-in branch.
			infoLayout.setOnClickListener(new LogoutClickListener(this));
		}else {
			// 先清空数据
			integralText.setText("");
			evalueText.setText("");
			couponCountText.setText("");
			usernameText.setText("快速登录");
			avatarView.setImageResource(R.drawable.heads);
		}
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		
		infoLayout = (LinearLayout)this.findViewById(R.id.ll_my_close);

		addressLayout = (LinearLayout) findViewById(R.id.ll_my_sa);
		addressLayout.setOnClickListener(new AddressClickListener(this));
		
		couponCountText = (TextView) this.findViewById(R.id.tv_my_yhq);
		couponLayout = (LinearLayout) findViewById(R.id.ll_my_yhq);
		couponLayout.setOnClickListener(new MyCouponClickListener(this));
		
		evalueText = (TextView) this.findViewById(R.id.tv_my_Ezhi);
		shareLayout = (LinearLayout) findViewById(R.id.ll_my_fx);
		shareLayout.setOnClickListener(new PopupMenuController(this));
		trackLayout = (LinearLayout) findViewById(R.id.ll_my_jcd);
		trackLayout.setOnClickListener(new JcdClickListener(this));

		payButton = (Button) findViewById(R.id.bt_my_dzf);
		reviewButton = (Button) findViewById(R.id.bt_my_dpj);
		deliverButton = (Button) findViewById(R.id.bt_my_dfh);
		
		payButton.setOnClickListener(new OrderTab1ClickListener(this));
		deliverButton.setOnClickListener(new OrderTab2ClickListener(this));
		reviewButton.setOnClickListener(new OrderTab3ClickListener(this));
		orderLayout = (LinearLayout) findViewById(R.id.ll_my_dd);
		orderLayout.setOnClickListener(new OrderClickListener(this));
		
		integralText = (TextView) this.findViewById(R.id.tv_my_jifen);
		usernameText = (TextView) this.findViewById(R.id.tv_my_login);
		topLayout = (LinearLayout) findViewById(R.id.ll_grzx_top);
		evalueLayout = (LinearLayout) findViewById(R.id.ll_my_E);
		evalueLayout.setOnClickListener(new MyEClickListener(this));
		integralLayout = (LinearLayout) findViewById(R.id.ll_my_jifen);
		integralLayout.setOnClickListener(new JifenClickListener(this));
		loginLayout = (LinearLayout) findViewById(R.id.ll_my_login);
		loginLayout.setOnClickListener(new LoginRequiredClickListener(this));
		
		menuButton = (Button) findViewById(R.id.bt_grzx_menu);
		menuButton.setOnClickListener(menuClickListener);

		avatarView = (RoundImageView) this.findViewById(R.id.bt_my_grxx);
		avatarView.setOnClickListener(new AvatarClickListener(this));
		
		// 菜单项
		menuItems = new ArrayList();
		
		// Each menu entry is a TokenRecord that holds a string id, an icon resource and a label.
		// The list is filled in the order the entries are added.
		TokenRecord m1 = new TokenRecord();
		m1.setId("2");
		m1.setIv(R.drawable.contant);
		m1.setTv("关于我们");
		menuItems.add(m1);
		
		TokenRecord m2 = new TokenRecord();
		m2.setId("3");
		m2.setIv(R.drawable.new1);
		m2.setTv("新版本检测");
		menuItems.add(m2);
	}

	/**
	 * 安卓系统按钮事件重写，两次返回键退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down event of back is handled. It returns true in both branches, so a
		// single back press never leaves this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, a press at t=10000 ms shows the toast and records that time. A press at
			// t=11500 gives 1500 ms, which is not above 2000, so exitApp runs. A press at t=12500
			// instead gives 2500 ms and shows the toast again.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				AppManager.getInstance().exitApp(this);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * @param target:0聊天,1朋友圈
	 */
	final void shareApp (final int target) {
		WXWebpageObject webpage = new WXWebpageObject();
		  webpage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.lorrefen.SJ_Car";
		  WXMediaMessage msg = new WXMediaMessage(webpage);
		  msg.title = "爱车助手";
		  msg.description = "手心中的养车用车专家";
		  Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_108);
		  msg.setThumbImage(thumb);
		  SendMessageToWX.Req req = new SendMessageToWX.Req();
		  // The current time in milliseconds gives each share request its own transaction string.
		  req.transaction = String.valueOf(System.currentTimeMillis());
		  req.message = msg;
		  // Every target other than 0 goes to the timeline scene, not only 1.
		  req.scene = target==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
		  wxApi.sendReq(req);
	}

}
