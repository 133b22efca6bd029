/*
 * Pages a ViewPager through a list of ready-made views, using each view itself as its page key.
 * Pages are added to and removed from the pager on demand, and nothing is saved across restores.
 */
package adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

	private List items;
	
	public ViewPagerAdapter(List items)
	{
		this.items=items;
	}
		
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View)items.get(position), 0);
		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Reference identity holds because the key and the page are the same object.
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}


}
