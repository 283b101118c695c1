/*
 * Collapses text to four lines ending in an ellipsis, and a click toggles between that and
 * unlimited lines. After each measure, onMeasure checks whether the collapsed text was cut. Only
 * then does the view become clickable, so short text leaves clicks to the parent. Only the String
 * overload of setText resets the view to collapsed.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可展开的文本：默认最多显示 COLLAPSED_MAX_LINES 行，超出部分以省略号结尾，点击文字展开全文，再点收起。
 * 文字没有超出时不拦截点击，点击交给外层（如列表项）处理。
 */
public class ExpandableTextView extends AppCompatTextView {
    // 收起时最多显示的行数
    private static final int COLLAPSED_MAX_LINES = 4;

    private boolean isExpanded;
    // 收起状态下文字是否被截断，只有被截断时才能展开
    private boolean isCollapsible;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMaxLines(COLLAPSED_MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isExpanded = !isExpanded;
                setMaxLines(isExpanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
            }
        });
        // setOnClickListener above made the view clickable, so clickability is switched off again
        // until onMeasure finds truncated text.
        setClickable(false);
    }

    /**
     * 设置新文字时回到收起状态（列表复用时不会沿用上一条的展开状态）
     */
    public void setText(String text) {
        isExpanded = false;
        setMaxLines(COLLAPSED_MAX_LINES);
        super.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // While expanded, the text is never ellipsized, so isCollapsible keeps its collapsed-state
        // value; recomputing it here would make the text impossible to collapse again.
        if (!isExpanded) {
            Layout layout = getLayout();
            // getEllipsisCount on the last shown line is above zero only when END ellipsizing cut
            // the text, for example a six-line text shown in four lines.
            isCollapsible = layout != null && layout.getLineCount() > 0
                    && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
        }
        setClickable(isCollapsible);
    }
}
