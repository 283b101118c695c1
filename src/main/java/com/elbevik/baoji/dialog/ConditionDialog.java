/*
 * Shows a dialog anchored to the bottom of the screen that lets the user pick one tag from a
 * single tag group. The constructor stores the group list and the index of the group to show.
 * initGridView then fills the title, grid and adapter from that group, and setDialogPosition
 * switches to another group and rebuilds all three. Grid taps record the chosen index in mPosition
 * and move the adapter highlight. The ensure button hands tagList.get(mPosition) to the listener
 * before dismissing. The views must already be bound by initDialog before initGridView runs.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.ConditionListAdapter;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.webapi.model.TagInfo;

import java.util.ArrayList;
import java.util.List;

public class ConditionDialog extends BaseAppDialog {

    @BindView(R.id.grid_view)
    GridView mGridView;

    private ConditionListAdapter mAdapter;
    private BtnClickListener btnClickListener;

    /**
     * Index into tagList of the tag the ensure button reports. It starts at 0, so confirming
     * without tapping reports the first tag.
     */
    private int mPosition;

    @BindView(R.id.tv_name)
    TextView tvName;

    private List<TagInfo.TagItem> listData = new ArrayList<>();
    private List<TagInfo.Tag> tagList = new ArrayList<>();

    /**
     * Selects which entry of listData supplies the title and tags. It must be a valid index, or
     * listData.get throws.
     */
    private int dialogPosition = 0;

    public ConditionDialog(Context context, List<TagInfo.TagItem> listData, int dialogPosition) {
        this(context, R.style.SlideDialog);
        this.listData = listData;
        this.dialogPosition = dialogPosition;
        // Must follow both assignments above, since initGridView reads listData and
        // dialogPosition.
        initGridView();
    }

    public ConditionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        this.setContentView(R.layout.dialog_condition);

        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(wl);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Runs after setContentView so that the lookups find views from the layout set above.
        ButterKnife.bind(this);
    }

    private void initGridView() {
        TagInfo.TagItem tagItem = listData.get(dialogPosition);
        tvName.setText("选择" + tagItem.getTag_type_name());
        tagList = tagItem.getTags();
        // More than four tags switches the grid to three columns: five tags give a row of three
        // and a row of two. Four or fewer keep the layout's own column count.
        if (tagList.size() > 4) {
            mGridView.setNumColumns(3);
        }
        mAdapter = new ConditionListAdapter(tagList, getContext());
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                // Reads through the captured tagItem, the same group whose tags fill the adapter,
                // so position maps to the tag the user touched.
                mAdapter.setActiveId(tagItem.getTags().get(position).getId());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setDialogPosition(int position) {
        this.dialogPosition = position;
        // Resets the choice because the old index may not exist in the new group.
        mPosition = 0;
        initGridView();
    }

    /**
     * Only moves the adapter's highlight. mPosition, which decides what the ensure button reports,
     * is left as it was.
     */
    public void setActiveTagId(int id) {
        if (mAdapter != null) {
            mAdapter.setActiveId(id);
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_ensure, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ensure:
                if (btnClickListener != null) {
                    // Requires a non-empty tag group, because mPosition is at least 0 and get
                    // would throw on an empty list. Both buttons dismiss even when no listener is
                    // set.
                    btnClickListener.onClickSure(tagList.get(mPosition), mPosition);
                }
                dismiss();
                break;

            case R.id.btn_close:
                if (btnClickListener != null) {
                    btnClickListener.onClickCancel();
                }
                dismiss();

                break;
        }
    }

    public interface BtnClickListener {
        void onClickSure(TagInfo.Tag item, int position);

        void onClickCancel();
    }

    /**
     * A null listener turns the callbacks off, but the buttons still dismiss the dialog.
     */
    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }
}
