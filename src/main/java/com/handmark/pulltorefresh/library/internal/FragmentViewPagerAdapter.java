/*
 * Lets a ViewPager page through a fixed list of fragments by adding each fragment to the
 * FragmentManager without a container and placing its view into the pager by hand. The fragment's
 * own view is the page key, which ties instantiateItem, isViewFromObject and destroyItem together.
 * The adapter also listens to page changes, pausing the old fragment and resuming the new one, and
 * passes each event on to an optional PageChangeListener.
 */
package com.handmark.pulltorefresh.library.internal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配一组fragment,fragment使用getView获取视图
 */
public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	/**
	 * fragment的集合
	 */
	private List<Fragment> fragments;
	/**
	 * fragment的管理器
	 */
	private FragmentManager fragmentManager;

	/**
	 * 页面切换监听器
	 */
	private PageChangeListener pageChangeListener;

	/**
	 * Index of the page treated as visible; it starts at 0, so the first selection pauses fragment
	 * 0.
	 */
	private int currentPosition;

	public FragmentViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	/**
	 * 设置当前显示的页面位置,参考{@link ViewPager.OnPageChangeListener}和{@link PageChangeListener#onPageSelected}
	 * @param position
	 */
	@Override
	public void onPageSelected(int position) {
		// Moving from page 0 to 2 pauses fragment 0, then resumes fragment 2 only if it is already
		// added.
		fragments.get(currentPosition).onPause();
		if (fragments.get(position).isAdded()) {
			fragments.get(position).onResume();
		}
		this.currentPosition=position;
		//通知页面切换监听器
		if (null != pageChangeListener) {
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the fragment's view itself as the page key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is detached; the fragment stays added, so a later instantiateItem re-adds
		// that view without a transaction.
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) { // 如果fragment还没有added
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// No container id is given, so the adapter places the view itself; fragments of the
			// same class get the same tag.
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commit();
			// 马上执行事务,保证fragment完成初始化,getView()不为null
			fragmentManager.executePendingTransactions();
		}

		// A view that already has a parent is not added again, since adding it twice would throw.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView()); // 为viewpager增加布局,fragment.getView()为fragment内定义的要显示的view对象
		}
		return fragment.getView();
	}

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != pageChangeListener) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != pageChangeListener) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    /**
     * 页面切换监听器，转发 ViewPager 的页面切换事件
     */
    public interface PageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }
}
