/*
 * Handles the minus button of one cart row built by CartDetailAdapter. It reads the shown count,
 * lowers it by one, and writes the new number into the row's selection, the row's widgets and the
 * adapter's shared running total. It then stores the row's new quantity and the total in the
 * "cxzqtijiao" preferences file through PrefsStore.
 */
package adapter;

import android.view.View;

import app.common.AppUtils;
import app.model.PreOnlineProductItem;
import app.model.SevenValueRecord;

import com.lorrefen.SJ_Car.PrefsStore;

import java.util.HashMap;
import java.util.Map;

class CartDecreaseListener implements View.OnClickListener{
	
	/**
	 * The adapter whose items, selections, total, totalText and context this listener reads and
	 * changes; the listener holds no total of its own.
	 */
	final CartDetailAdapter owner;
	
	private final CartDetailAdapter.CartDetailHolder holder;
	private final int position;
	  CartDecreaseListener(CartDetailAdapter owner,CartDetailAdapter.CartDetailHolder holder, int position)
	  {
	    this.owner = owner;
	    this.holder=holder;
	    this.position = position;
	  }
	@Override
	public void onClick(View v) {
		Map params = new HashMap();
		// The count comes from the on-screen text, not from the selection, so the text must hold a
		// plain integer or parseInt throws NumberFormatException.
		int count=Integer.parseInt(holder.countText.getText().toString());		
		count=count-1;		
		// Three cases after the decrement: exactly zero, below zero (the text already showed 0),
		// or still positive.
		if (count==0) 
		{
			((PreOnlineProductItem)owner.selections.get(position)).setNum(0);
			holder.icon.setVisibility(View.INVISIBLE);
			holder.countText.setText("0");//显示列表中的处理
			
			// Total becomes AppUtils.subtract2 of the current total as a string and this row's
			// getValue4(); the below-zero branch leaves the total alone.
			owner.total=AppUtils.subtract2(owner.total+"", ((SevenValueRecord)owner.items.get(position)).getValue4());
			// The key is 1-based: position 0 writes "detail_num1".
			params.put("detail_num"+(position+1),"0");
		}
		else if (count<0) 
		{
			
			params.put("detail_num"+(position+1),"0");
			
			((PreOnlineProductItem)owner.selections.get(position)).setNum(0);
			holder.icon.setVisibility(View.INVISIBLE);
			holder.countText.setText("0");
		}
		else {
			((PreOnlineProductItem)owner.selections.get(position)).setNum(count);
			params.put("detail_num"+(position+1),count+"");
			
			//动态生成提交表单		
			owner.total=AppUtils.subtract2(owner.total+"", ((SevenValueRecord)owner.items.get(position)).getValue4());					
			holder.countText.setText(count+"");
		}
		// The total is saved under "prices" in every branch, so the stored value always matches
		// what totalText shows.
		params.put("prices",owner.total.toString());
		owner.totalText.setText(owner.total.toString());
		PrefsStore.getInstance().save(owner.context.getSharedPreferences("cxzqtijiao", owner.context.MODE_PRIVATE), params);	
		
		
	}

}
