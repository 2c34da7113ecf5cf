/*
 * Serves a list of prebuilt page bindings to a ViewPager. instantiateItem attaches a page's root
 * view and returns the binding itself as the page key. isViewFromObject and destroyItem unwrap
 * that key back to its root, so a removed page keeps its binding and can be attached again.
 */
package telvelia.vivocloudbi.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.databinding.CardPageBinding;

import java.util.List;

public class DashboardPagerAdapter extends PagerAdapter {

	private List<CardPageBinding> pages;
	
	public DashboardPagerAdapter(List<CardPageBinding> pages) {
		this.pages=pages;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((CardPageBinding)object).getRoot());
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position).getRoot());
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==((CardPageBinding)object).getRoot();
	}

}
