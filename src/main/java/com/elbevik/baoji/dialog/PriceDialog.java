/*
 * Bottom-sheet dialog that collects a price range and reports it as Integers. Three preset tags
 * fill the min and max fields, the user may edit them, and the confirm button parses both and
 * hands them to a BtnClickListener. The title constructor delegates to the theme constructor, then
 * sets the title, tag adapter and selection listener; those views must already be bound by the
 * time the delegated constructor returns. initDialog sets the layout, stretches the window along
 * the bottom edge and binds the views. The close button clears the tag selection before notifying
 * cancel.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.ruffian.library.widget.REditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PriceDialog extends BaseAppDialog {

	//region [ Bind Views ]

	@BindView(R.id.tv_title)
    TextView tvTitle;
	@BindView(R.id.ed_price_min)
	REditText edPriceMin;
	@BindView(R.id.ed_price_max)
	REditText edPriceMax;
	@BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;
	/**
	 * Tag labels. Their order must match the case indexes in the selection listener, because
	 * positions 0, 1 and 2 map to fixed min/max pairs there.
	 */
	List<String> priceList;

	//endregion

	private BtnClickListener btnClickListener;

	public PriceDialog(@NonNull Context context, String title) {
		this(context, R.style.SlideDialog);
		tvTitle.setText(title);

		priceList = new ArrayList<>();

		priceList.add("59-499");
		priceList.add("500-1999");
		priceList.add("2000-19999");

		mFlowLayout.setAdapter(new TagAdapter<String>(priceList) {


			@Override
			public View getView(FlowLayout parent, int position, String s) {
				// Each tag inflates its own TextView with the flow layout as parent for layout
				// params, but not attached, because the adapter attaches it.
				TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.listitem_tag,
						mFlowLayout, false);
				tv.setText(s);
				return tv;
			}
		});

		mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				// The set is copied to a list only to read its first element. An empty set means
				// the last tag was deselected, so both fields are cleared.
				List<Integer> list = new ArrayList<>(selectPosSet);
				if (list.size() == 0) {
					edPriceMin.setText("");
					edPriceMax.setText("");
					return;
				}
				// Example: picking "500-1999" stores 1 here, and the switch writes 500 and 1999
				// into the fields.
				mPosition = list.get(0);
				switch (list.get(0)) {
					case 0:
						edPriceMin.setText("59");
						edPriceMax.setText("499");
						break;
					case 1:
						edPriceMin.setText("500");
						edPriceMax.setText("1999");
						break;
					case 2:
						edPriceMin.setText("2000");
						edPriceMax.setText("19999");
						break;
				}
			}
		});
	}

	private int mPosition;

	public PriceDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void initDialog() {
		super.initDialog();
		setContentView(R.layout.dialog_price);

		final WindowManager.LayoutParams params =  getWindow().getAttributes();
		params.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		ButterKnife.bind(this);
	}

	//region [ Clicks ]

	@OnClick(R.id.btn_ensure)
	public void onCLick() {
		// Nothing is parsed or reported without a listener, but the dialog still dismisses below.
		if (btnClickListener != null) {
			Integer minPrice = null;
			Integer maxPrice = null;
			// The minimum is required. The maximum may be left empty and is then passed as null.
			if (TextUtils.isEmpty(edPriceMin.getText().toString())) {
				AppDialogHelper.failed(getContext(), "最低价未设置");
				return;
			}
			// Both fields must hold plain decimal integers, else an error is shown and the dialog stays open.
			try {
				minPrice = Integer.valueOf(edPriceMin.getText().toString());
				if (!TextUtils.isEmpty(edPriceMax.getText().toString())) {
					maxPrice = Integer.valueOf(edPriceMax.getText().toString());
				}
			} catch (NumberFormatException e) {
				AppDialogHelper.failed(getContext(), "价格格式错误");
				return;
			}

			// Example: min "500" and max "" give onClickSure(500, null). A number beyond the int
			// range also throws NumberFormatException and shows the format error.
			btnClickListener.onClickSure(minPrice, maxPrice);
        }


        dismiss();
    }

	@OnClick(R.id.btn_close)
	public void onCloseViewClick() {
		// An empty set deselects every tag so no preset stays highlighted; the edit fields keep
		// their text.
		Set<Integer> selectedList = new HashSet<>();
		mFlowLayout.getAdapter().setSelectedList(selectedList);
		if (btnClickListener != null) {
			btnClickListener.onClickCancel();
		}

		dismiss();
	}

	//endregion

	//region [ Set Callbacks ]

	public void setBtnClickListener(BtnClickListener btnClickListener) {
		this.btnClickListener = btnClickListener;
	}

	//endregion

	//region [ Interfaces ]

	public interface BtnClickListener {
		/**
		 * maxPrice is null when the max field was empty; minPrice is non-null whenever this is
		 * called.
		 */
		void onClickSure(Integer minPrice, Integer maxPrice);
		void onClickCancel();
	}

	//endregion
}
