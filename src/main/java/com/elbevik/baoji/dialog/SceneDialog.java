/*
 * Top-anchored dialog that shows a grid of scene items and reports the one tapped. The list
 * constructor stores the items and the current item, then builds the grid; this relies on the
 * recycler view being bound by the delegated constructor. The adapter highlights the item whose id
 * is active. A tap moves the highlight, calls the listener and closes the dialog, and tapping
 * outside also closes it.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.ShaoSceneListAdapter;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.webapi.model.ShaoSceneInfo;

import java.util.ArrayList;
import java.util.List;

public class SceneDialog extends BaseAppDialog {

	//region [ Bind Views ]

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	//endregion

	private BtnClickListener btnClickListener;
	private List<ShaoSceneInfo.SceneItem> listData = new ArrayList<>();
	private int couponPosition = -1;
	private ShaoSceneListAdapter mAdapter;
	/**
	 * The highlighted item; when the caller passes null, the first list entry is used.
	 */
	private ShaoSceneInfo.SceneItem curSceneItem;

	public SceneDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public SceneDialog(@NonNull Context context, List<ShaoSceneInfo.SceneItem> listData, ShaoSceneInfo.SceneItem curSceneItem) {
		this(context, R.style.SlideTopDialog);
		this.listData = listData;
		this.curSceneItem = curSceneItem;
		initGridView();

	}

	@Override
	protected void initDialog() {
		super.initDialog();
		setContentView(R.layout.dialog_scene);

		final WindowManager.LayoutParams params =  getWindow().getAttributes();
		params.gravity = Gravity.START | Gravity.END | Gravity.TOP;
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

        setCanceledOnTouchOutside(true);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		ButterKnife.bind(this);
	}

	private void initGridView() {
		mAdapter = new ShaoSceneListAdapter(listData, getContext());
		if (this.curSceneItem == null) {
			// Falls back to the first entry, so the list must hold at least one item when no
			// current item is given.
			this.curSceneItem = listData.get(0);
		}
		mAdapter.setOnItemClickListener(new ShaoSceneListAdapter.ItemClickListener() {
			@Override
			public void onItemClick(ShaoSceneInfo.SceneItem sceneItem, int position) {
				// The highlight uses the item read from listData by position, while the listener
				// receives the callback's own item argument.
				curSceneItem = listData.get(position);
				mAdapter.setActive_scene_id(curSceneItem.get_id());
				mAdapter.notifyDataSetChanged();
				if (btnClickListener != null) {
					btnClickListener.onItemClick(sceneItem, position);
				}

				dismiss();
			}
		});
		// Five columns, reduced to the item count when there are fewer. For example, three scenes
		// fill three equal columns instead of leaving two empty ones.
		GridLayoutManager doctorM = new GridLayoutManager(getContext(), 5, LinearLayoutManager.VERTICAL, false);
		if (listData.size() < 5) {
			doctorM.setSpanCount(listData.size());
		}
		mRecyclerView.setLayoutManager(doctorM);
		mRecyclerView.setAdapter(mAdapter);
		// The highlight is set after the adapter is attached, so the initial selection is drawn on
		// first layout.
		mAdapter.setActive_scene_id(curSceneItem.get_id());
		mAdapter.notifyDataSetChanged();

	}

	//region [ Set Callbacks ]

	public void setBtnClickListener(BtnClickListener btnClickListener) {
		this.btnClickListener = btnClickListener;
	}

	//endregion

	//region [ Interfaces ]

	public interface BtnClickListener {
		void onItemClick(ShaoSceneInfo.SceneItem sceneItem, int position);
	}

	//endregion
}
