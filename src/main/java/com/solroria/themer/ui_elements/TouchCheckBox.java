/*
 * A release ends in performClick, which flips the state through setChecked. setChecked is the one
 * method that changes the state, redraws and reports it. onDraw looks up the theme colour on every
 * draw, so the box picks up a new colour at its next redraw.
 */
package com.solroria.themer.ui_elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solroria.videodownloader.Packages.ThemerUtils;

/**
 * A check box drawn as a square in the theme colour: filled when checked, hollow when not. A touch
 * toggles it; the listener hears only real changes of state.
 */
public class TouchCheckBox extends View {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(View buttonView, boolean isChecked);
	}

	boolean checked = false;
	OnCheckedChangeListener listener;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TouchCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			invalidate();
			if (listener != null) {
				listener.onCheckedChanged(this, checked);
			}
		}
	}

	public boolean isChecked() {
		return checked;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		// Claiming every event, the down included, keeps the rest of the gesture coming, so the
		// release arrives.
		return true;
	}

	@Override
	public boolean performClick() {
		setChecked(!checked);
		return super.performClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is an eighth of the width and the square is inset by it: an 80 px wide box
		// gets a 10 px stroke, with edges from 10 to 70.
		float stroke = getWidth() / 8f;
		paint.setColor(ThemerUtils.get_theme_Color(getContext()));
		paint.setStrokeWidth(stroke);
		paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		canvas.drawRect(stroke, stroke, getWidth() - stroke, getHeight() - stroke, paint);
	}
}
