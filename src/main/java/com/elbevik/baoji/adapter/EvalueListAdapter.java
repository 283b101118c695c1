/*
 * Binds a list of evaluation items to RecyclerView rows, giving one row layout two looks chosen by
 * the fragment_type passed at construction. Type 2 shows the written evaluation, five category
 * scores as both bars and text, and an edit icon. Any other type shows total score, price and
 * recommend percentage, and type 4 also swaps the percentage for a PK button. Clicks on the row,
 * the edit icon and the PK button go to one ItemClickListener, set after construction, with the
 * bound item and position. dataSource is held by reference, so callers that change it must notify
 * the adapter.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.EvalueInfo;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class EvalueListAdapter extends RecyclerView.Adapter<EvalueListAdapter.ViewHolder> {
    private Context context;
    /**
     * Fixed for the adapter's life, so every recycled holder takes the same branch; only the
     * values 2 and 4 are tested.
     */
    private int fragment_type;

    public List<EvalueInfo.EvalueItem> dataSource;
    /**
     * May be null; every click handler checks it before calling.
     */
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public EvalueListAdapter(List<EvalueInfo.EvalueItem> dataSource,int fragment_type,Context context) {
        this.dataSource = dataSource;
        this.fragment_type = fragment_type;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes layout params from the parent while RecyclerView
        // attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_evalue, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Kept final so the click listeners below report the item bound at this time.
        final EvalueInfo.EvalueItem item = dataSource.get(position);

        ImageViewHelper.display(holder.mImgMain,item.getImage_url());
        holder.mModel.setText(item.getName());
        holder.mCollect.setVisibility(View.GONE);
        // type 2: editable entry with per-band scores; other types: total score, price and recommend rate
        if (fragment_type == 2){
            holder.mImgEdit.setVisibility(View.VISIBLE);
            holder.mContent.setVisibility(View.VISIBLE);
            holder.mLyScore.setVisibility(View.VISIBLE);
            holder.mRyCommend.setVisibility(View.GONE);

            holder.mContent.setText(item.getEval_content());
            // Scores arrive as strings; each is parsed and scaled by ten, so "8.5" gives progress
            // 85 and "7.99" truncates to 79. Text that is not a number throws
            // NumberFormatException, and null throws NullPointerException.
            holder.mPbLow.setProgress((int)(Float.valueOf(item.getFreq_low_score())*10));
            holder.mPbMid.setProgress((int)(Float.valueOf(item.getFreq_middle_score())*10));
            holder.mPbHigh.setProgress((int)(Float.valueOf(item.getFreq_high_score())*10));
            holder.mPbSound.setProgress((int)(Float.valueOf(item.getSound_field_score())*10));
            holder.mPbImage.setProgress((int)(Float.valueOf(item.getImaging_score())*10));

            // The labels show the raw score strings, not the scaled values.
            holder.mScoreLow.setText(item.getFreq_low_score());
            holder.mScoreMid.setText(item.getFreq_middle_score());
            holder.mScoreHigh.setText(item.getFreq_high_score());
            holder.mScoreSound.setText(item.getSound_field_score());
            holder.mScoreImage.setText(item.getImaging_score());

        } else {
            holder.mScore.setText(item.getTotal_score());
            holder.mImgEdit.setVisibility(View.GONE);
            holder.mContent.setVisibility(View.GONE);
            holder.mLyScore.setVisibility(View.GONE);
            holder.mRyCommend.setVisibility(View.VISIBLE);
            holder.mPrice.setText("¥ " + item.getPrice());
            // Requiring a positive total avoids a division by zero. When there are no evaluations,
            // the recommend text is cleared on this bind.
            if (item.getTotal_eval_count() > 0 ){
                // Recommend count over total evaluations as a truncated percentage: 3 of 4 gives
                // 0.75 times 100, so "75", while 2 of 3 gives 66.67 and shows "66". Multiplying by
                // 1.0f makes the division floating-point even if both counts are integers.
                String s = (int) (item.getRecommend_count() / (item.getTotal_eval_count() * 1.0f) * 100) + "%人推荐";
                holder.mCommend.setText(s);
            } else {
                holder.mCommend.setText("");
            }
            // Type 4 hides the percentage and shows the PK button; in other non-2 types neither
            // view's visibility is set here, so the layout's defaults apply.
            if (fragment_type == 4){
                holder.mCommend.setVisibility(View.GONE);
                holder.mAddPk.setVisibility(View.VISIBLE);
                holder.mAddPk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) mItemClickListener.onIconCLick(item,position, AppConstant.CellActionType.ACTION_PK);
                    }
                });

            }
        }

        // Listeners are replaced on every bind so a recycled row reports the item it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onItemClick(item,position);
            }
        });
        // Attached in all types, but a GONE icon receives no clicks, so edits only come from type
        // 2 rows.
        holder.mImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onIconCLick(item,position, AppConstant.CellActionType.ACTION_EDIT);
            }
        });

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, List<Object> payloads) {
        // Delegating to super makes RecyclerView call the two-argument bind, so payload updates do
        // a full rebind.
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter; fields are package-private so
     * the binding class in this package can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView mImgMain;
        @BindView(R.id.tv_model)
        TextView mModel;
        @BindView(R.id.tv_score)
        TextView mScore;
        @BindView(R.id.iv_edit)
        ImageView mImgEdit;
        @BindView(R.id.ry_commend)
        RelativeLayout mRyCommend;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.tv_commend)
        TextView mCommend;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.ly_score)
        LinearLayout mLyScore;
        @BindView(R.id.pb_low)
        ProgressBar mPbLow;
        @BindView(R.id.pb_mid)
        ProgressBar mPbMid;
        @BindView(R.id.pb_high)
        ProgressBar mPbHigh;
        @BindView(R.id.pb_sound)
        ProgressBar mPbSound;
        @BindView(R.id.pb_image)
        ProgressBar mPbImage;
        @BindView(R.id.tv_low)
        TextView mScoreLow;
        @BindView(R.id.tv_mid)
        TextView mScoreMid;
        @BindView(R.id.tv_high)
        TextView mScoreHigh;
        @BindView(R.id.tv_sound)
        TextView mScoreSound;
        @BindView(R.id.tv_image)
        TextView mScoreImage;
        @BindView(R.id.tv_collect)
        RTextView mCollect;
        @BindView(R.id.tv_add)
        RTextView mAddPk;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the returned Unbinder is not kept, so the
            // fields stay set for the holder's life.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick reports whole-row taps; onIconCLick reports the PK and edit icons, told apart by
     * the action type.
     */
    public interface ItemClickListener{
        void onItemClick(EvalueInfo.EvalueItem evalueItem,int position);
        void onIconCLick(EvalueInfo.EvalueItem evalueItem, int position, AppConstant.CellActionType actionType);
    }

}
