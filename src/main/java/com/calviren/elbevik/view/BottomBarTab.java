/*
 * A vertical bottom-bar tab with a 27dp icon above 10sp text. It starts tinted inactive and
 * switches both drawable and tint when its selection changes. Setting position 0 also selects the
 * tab.
 */
package com.calviren.elbevik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.util.Util;

public class BottomBarTab extends LinearLayout {
	private Context mContext;
	private ImageView mIcon;
	private TextView mText;
	/**
	 * Stays -1 until setTabPosition is called.
	 */
	private int mTabPosition = -1;
	/**
	 * icon is the drawable shown when unselected, aIcon the one shown when selected.
	 */
	private int icon, aIcon;

	public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr,
                        int icon, int aicon, String itext) {
		super(context, attrs, defStyleAttr);
		init(context, icon, aicon, itext);
	}

	public BottomBarTab(Context context, @DrawableRes int icon, int aicon, String itext) {
		this(context, null, icon, aicon, itext);
	}

	public BottomBarTab(Context context, AttributeSet attrs, int icon, int aicon, String itext) {
		this(context, attrs, 0, icon, aicon, itext);
	}

	private void init(Context context, int icon, int aicon, String itext) {
		mContext = context;
		this.icon = icon;
		this.aIcon = aicon;

		// Takes the theme's borderless selectable background; the TypedArray must be recycled once
		// it has been read.
		TypedArray typedArray = context.obtainStyledAttributes(new int[] { R.attr.selectableItemBackgroundBorderless });
		Drawable drawable = typedArray.getDrawable(0);
		setBackgroundDrawable(drawable);
		typedArray.recycle();

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		mIcon = new ImageView(context);
		mText = new TextView(context);
		// Converts 27dp to pixels for a square icon, for example 54 pixels at density 2.0.
		int iconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
		LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(iconWidth, iconWidth);
		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		iconParam.gravity = Gravity.CENTER;
		textParam.gravity = Gravity.CENTER;

		mIcon.setImageResource(icon);
		mIcon.setLayoutParams(iconParam);
		mIcon.setColorFilter(ContextCompat.getColor(context, R.color.tab_inactive));
		mText.setText(itext);
		mText.setLayoutParams(textParam);
		mText.setTextColor(ContextCompat.getColor(context, R.color.tab_inactive));
		mText.setTextSize(10);

		addView(mIcon);
		addView(mText);
	}

	/**
	 * Calls super first so the view's selected state updates, then loads the matching bitmap and
	 * applies the active or inactive colour to both icon and text.
	 */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);

		if (selected) {
			mIcon.setImageBitmap(Util.readBitMap(getContext(), this.aIcon));
			mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_active));
			mText.setTextColor(ContextCompat.getColor(mContext, R.color.tab_active));
		} else {
			mIcon.setImageBitmap(Util.readBitMap(getContext(), icon));
			mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_inactive));
			mText.setTextColor(ContextCompat.getColor(mContext, R.color.tab_inactive));
		}
	}

	public void setTabPosition(int position) {
		mTabPosition = position;

		// Only position 0 selects itself here; other positions leave the selection unchanged.
		if (position == 0) {
			setSelected(true);
		}
	}

	public int getTabPosition() {
		return mTabPosition;
	}

}
