/*
 * Builds the rows of a cart detail list from SevenValueRecord items and keeps a parallel list of
 * PreOnlineProductItem selections, one per row. Binding a row refreshes its selection from the
 * record and adds the row's id, title, price and quantity to a shared form map, which is saved to
 * the "cxzqtijiao" preferences on every bind. Rows whose getValue5() is "1" get plus and minus
 * listeners that change the count, the selection and the running total through this adapter's
 * package-level fields. Rows whose value is "0" are fixed at quantity 1 with their controls
 * hidden.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

import app.model.PreOnlineProductItem;
import app.model.SevenValueRecord;

import com.lorrefen.SJ_Car.PrefsStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartDetailAdapter extends BaseAdapter {
	ArrayList items;
	Context context;
	TextView totalText;
	/**
	 * Running total shared with both cart listeners, which replace it on each click; totalText
	 * shows it.
	 */
	BigDecimal total;
	/**
	 * One PreOnlineProductItem per row, indexed like items; the cart listeners cast and update the
	 * entry at their row's position.
	 */
	ArrayList selections;	
	private LayoutInflater inflater;
	/**
	 * Form map kept across getView calls, so the keys of every row bound so far stay in it and are
	 * saved again on each bind.
	 */
	private Map params;
	
	public CartDetailAdapter(Context context, ArrayList items, TextView tv ,String prices)
	{
		this.items=items;
		this.context=context;
		this.totalText=tv;
		// The initial total must be a numeric string; new BigDecimal throws on anything else.
		this.total = new BigDecimal(prices);
		selections=new ArrayList();
		inflater=LayoutInflater.from(context);
		params = new HashMap();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CartDetailHolder holder;
		// A null view means no recycled row, so a layout and holder are created; otherwise the
		// holder stored as the tag is reused.
		if (view == null) 
		{
			view = inflater.inflate(R.layout.item_cxxq, null);
			holder = new CartDetailHolder();
			holder.nameText=(TextView) view.findViewById(R.id.bt_cxqx_item);
			holder.icon=(ImageView) view.findViewById(R.id.iv_cxqx_item);
			holder.minusLayout=(LinearLayout) view.findViewById(R.id.bt_cxqx_jian);
			holder.countText=(TextView) view.findViewById(R.id.bt_cxqx_num);
			holder.plusLayout=(LinearLayout) view.findViewById(R.id.bt_cxqx_jia);
			holder.countLayout=(LinearLayout) view.findViewById(R.id.bt_cxqx_num1);
			view.setTag(holder);
		} 
		else {
			holder = (CartDetailHolder)view.getTag();
		}
		
		
		//动态生成提交表单
		params.put("detail_count", items.size()+"");
		
		// Per-row keys carry the 1-based row number, e.g. position 2 gives "detail_id3".
		params.put("detail_id"+(position+1),((SevenValueRecord)items.get(position)).getValue1());
		params.put("detail_title"+(position+1),((SevenValueRecord)items.get(position)).getValue3());
		params.put("detail_price"+(position+1),((SevenValueRecord)items.get(position)).getValue4());
		
		final boolean bound = position < selections.size();
		final PreOnlineProductItem detail = bound ? (PreOnlineProductItem)selections.get(position) : new PreOnlineProductItem();
		detail.setId(((SevenValueRecord)items.get(position)).getValue1());
		detail.setImage(((SevenValueRecord)items.get(position)).getValue7());
		detail.setName(((SevenValueRecord)items.get(position)).getValue3());
		detail.setSalesPrice(((SevenValueRecord)items.get(position)).getValue4());
		detail.setSelected(((SevenValueRecord)items.get(position)).getValue5());
		
		
		holder.nameText.setText(((SevenValueRecord)items.get(position)).getValue3());
		holder.plusLayout.setTag(position);
		
		if ("1".equals(((SevenValueRecord)items.get(position)).getValue5()))
		{
			// A row bound again keeps its stored count, so scrolling does not reset it; a new row
			// starts at 0.
			params.put("detail_num"+(position+1),(bound ? detail.getNum() : 0)+"");
			if (!bound)
			{
				detail.setNum(0);
			}
			holder.countText.setText(detail.getNum()+"");
			holder.plusLayout.setVisibility(View.VISIBLE);
			holder.countLayout.setVisibility(View.VISIBLE);
			holder.minusLayout.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.INVISIBLE);
			holder.plusLayout.setOnClickListener(new CartIncreaseListener(this,holder,position));
			holder.minusLayout.setOnClickListener(new CartDecreaseListener(this,holder,position));
		}
		else if ("0".equals(((SevenValueRecord)items.get(position)).getValue5())) 
		{
			// Fixed rows always count as 1 and show no plus, minus or count views.
			detail.setNum(1);
			params.put("detail_num"+(position+1),"1");
			holder.plusLayout.setVisibility(View.INVISIBLE);
			holder.countLayout.setVisibility(View.INVISIBLE);
			holder.minusLayout.setVisibility(View.INVISIBLE);
		}
		
		if (!bound)
		{
			selections.add(detail);
		}
		PrefsStore.getInstance().save(context.getSharedPreferences("cxzqtijiao", context.MODE_PRIVATE), params);
		return view;
	}
	
	public ArrayList getSelections()
	{
		return selections;
	}
	
	/**
	 * View references for one row, so a recycled view skips the findViewById calls.
	 */
	class CartDetailHolder 
	{
		private TextView nameText;
		ImageView icon;
		private LinearLayout minusLayout;
		TextView countText;
		private LinearLayout plusLayout;
		private LinearLayout countLayout;
	}	
}
