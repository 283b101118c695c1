/*
 * Backs an AdapterView list of PinYinModel entries whose rows are built in code rather than
 * inflated. Each row has a letter header, an optional image and a name. getView shows the header
 * only on the first row of each run of equal first letters, so the list must be sorted by that
 * letter. It hides the image when the URL is empty. Rows are recycled through a ViewHolder kept in
 * the view tag, so every visible field is set again on each bind.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.model.PinYinModel;

import java.util.List;

/**
 * 配合 LetterSideBar 的按拼音排序的列表：每组首字母的第一项上方显示该字母，
 * 有图片地址的项在名字左边显示图片。列表位置与数据下标一一对应。
 */
public class LetterSideBarAdapter<T> extends BaseAdapter {
    // 图片边长，单位 dp
    private static final int IMAGE_SIZE_DP = 40;
    // 内边距，单位 dp
    private static final int PADDING_DP = 12;

    private final Context mContext;
    private List<PinYinModel<T>> mList;

    public LetterSideBarAdapter(Context context, List<PinYinModel<T>> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 换成新的（已排序的）数据并刷新列表
     */
    public void updateListView(List<PinYinModel<T>> list) {
        // The list reference is replaced, not copied, so later edits to the passed list appear at
        // the next refresh.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PinYinModel<T> getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so a new row is built and its
        // holder is stored in the tag for later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createItemView(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PinYinModel<T> model = mList.get(position);
        String letter = model.getFirstPinYin();
        // 与上一项首字母不同时，这一项是该字母组的第一项
        if (position == 0 || !letter.equals(mList.get(position - 1).getFirstPinYin())) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        // Both branches set visibility, because a recycled row may still have the other state from
        // the item it showed last.
        if (TextUtils.isEmpty(model.getImage_url())) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.ivImage, model.getImage_url());
        }
        holder.tvName.setText(model.getName());
        return convertView;
    }

    // 一行：上面是字母标题，下面是图片和名字
    private View createItemView(ViewHolder holder) {
        int padding = dp2px(PADDING_DP);

        LinearLayout itemView = new LinearLayout(mContext);
        itemView.setOrientation(LinearLayout.VERTICAL);

        holder.tvLetter = new TextView(mContext);
        // The header uses a third of the padding vertically, using integer division on the pixel
        // value; 36px at density 3 gives 12px.
        holder.tvLetter.setPadding(padding, padding / 3, padding, padding / 3);
        holder.tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.lightGray));
        holder.tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        itemView.addView(holder.tvLetter, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setPadding(padding, padding, padding, padding);

        holder.ivImage = new ImageView(mContext);
        holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                dp2px(IMAGE_SIZE_DP), dp2px(IMAGE_SIZE_DP));
        imageParams.rightMargin = padding;
        contentView.addView(holder.ivImage, imageParams);

        holder.tvName = new TextView(mContext);
        holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.textDark));
        holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A width of 0 with weight 1 lets the name take all the width left after the image and its
        // margin.
        contentView.addView(holder.tvName, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        itemView.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    private int dp2px(int dp) {
        // The cast truncates: 12dp at density 2.625 is 31.5, which becomes 31px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        TextView tvLetter;
        ImageView ivImage;
        TextView tvName;
    }
}
