/*
 * Handles the plus button of one cart row built by CartDetailAdapter. It adds one to the shown
 * count, shows the row icon, updates the adapter's running total and the row's selection, and
 * saves the new quantity and total to the "cxzqtijiao" preferences.
 */
package adapter;

import android.view.View;

import app.common.AppUtils;
import app.model.PreOnlineProductItem;
import app.model.SevenValueRecord;

import com.lorrefen.SJ_Car.PrefsStore;

import java.util.HashMap;
import java.util.Map;

class CartIncreaseListener implements  View.OnClickListener{
	final CartDetailAdapter owner;
	private final CartDetailAdapter.CartDetailHolder holder;
	private final int position;
	
	  CartIncreaseListener(CartDetailAdapter owner,CartDetailAdapter.CartDetailHolder holder, int position)
	  {
	    this.owner = owner;
	    this.holder=holder;
	    this.position = position;
	  }

	@Override
	public void onClick(View v) {
		Map params = new HashMap();		
		
		// The shown text is the source of the count; e.g. "2" becomes 3, and the text is updated
		// before the total.
		int count=Integer.parseInt(holder.countText.getText().toString());		
		count=count+1;
		holder.countText.setText(count+"");
		holder.icon.setVisibility(View.VISIBLE);							
		
        //动态生成提交表单		
		owner.total=AppUtils.add2(owner.total+"", ((SevenValueRecord)owner.items.get(position)).getValue4());
		owner.totalText.setText(owner.total.toString());	
		
		((PreOnlineProductItem)owner.selections.get(position)).setNum(count);
		
		// Key is 1-based, so position 0 writes "detail_num1".
		params.put("detail_num"+(position+1),count+"");
		
		params.put("prices",owner.total.toString());
		
		PrefsStore.getInstance().save(owner.context.getSharedPreferences("cxzqtijiao", owner.context.MODE_PRIVATE), params);
	}

}
