/*
 * Draws a row of equal cells across the view's width with a centred line in each, one cell per
 * page of the bound pager's adapter. setViewPager must run first: it makes the indicator the
 * pager's page listener and reads the pager's current page, and setCurrentItem uses the stored
 * pager. The selected index lives in mCurrentPage. setViewPager, setCurrentItem and onPageSelected
 * write it, and onDraw reads it.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one short line per page of the bound ViewPager, the current page's line in the selected
 * colour. It is the pager's page listener and hands every page event on to the listener set with
 * setOnPageChangeListener.
 */
public class LinePageIndicator extends View implements PageIndicator {

	ViewPager mViewPager;
	ViewPager.OnPageChangeListener mListener;
	int mCurrentPage;
	Paint mPaintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Three density-independent pixels, so at density 2.0 the lines are 6 px thick.
		float stroke = 3 * getResources().getDisplayMetrics().density;
		mPaintUnselected.setColor(Color.LTGRAY);
		mPaintUnselected.setStrokeWidth(stroke);
		mPaintSelected.setColor(Color.DKGRAY);
		mPaintSelected.setStrokeWidth(stroke);
	}

	public void setSelectedColor(int color) {
		mPaintSelected.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		// A width of 300 with 3 pages gives a step of 100. Each line runs from a quarter to three
		// quarters of its cell: 25 to 75, 125 to 175, 225 to 275. With 0 pages the loop never
		// runs.
		float step = (float) getWidth() / count;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float start = i * step + step / 4;
			canvas.drawLine(start, y, start + step / 2, y, i == mCurrentPage ? mPaintSelected : mPaintUnselected);
		}
	}

	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// The pager keeps a single listener set this way, so a caller's own listener goes through
		// setOnPageChangeListener and is forwarded from here.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = view.getCurrentItem();
		invalidate();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void notifyDataSetChanged() {
		invalidate();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
