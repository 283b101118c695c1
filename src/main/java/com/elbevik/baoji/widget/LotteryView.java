/*
 * Builds a 3×3 grid of TextViews from names and optional bitmaps. Up to eight prizes go around the
 * ring in RING order, and the last name goes in the center. A center click, when a listener is set
 * and no draw is running, sets running and calls onClickCenterBtn. The caller then sets the result
 * position and calls startDrawLottery. That method posts one timed step per cell visited on the
 * main-thread handler to move the highlight. The final step clears running and calls onFinish.
 * refreshRender must run first, because startDrawLottery does nothing while ringCells is empty.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格抽奖：奖品排成一圈，最后一项放在中间作为抽奖按钮。抽奖时高亮沿圈转动，
 * 转满几圈后停在 setResultPosition 给出的格子上，再通知 onFinish。
 */
public class LotteryView extends LinearLayout {
    /** The cells of the ring in turning order (row, column), clockwise from the top left. */
    private static final int[][] RING = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    /**
     * Full turns before stopping; with eight cells and result 5, the highlight moves 3 × 8 + 5 =
     * 29 steps.
     */
    private static final int ROUNDS = 3;
    /**
     * Delay between steps, so that 29-step draw ends after 29 × 60 = 1740 ms.
     */
    private static final int STEP_MS = 60;

    public interface LuckDrawListener {
        void onFinish(int position);

        void onClickCenterBtn();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TextView> ringCells = new ArrayList<>();
    private List<Bitmap> imageList = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private LuckDrawListener luckDrawListener;
    private boolean running;
    /**
     * Index into ringCells, counted from the top-left cell in RING order.
     */
    private int resultPosition;

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImageList(List<Bitmap> imageList) {
        this.imageList = imageList;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setLuckDrawListener(LuckDrawListener luckDrawListener) {
        this.luckDrawListener = luckDrawListener;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setResultPosition(int resultPosition) {
        this.resultPosition = resultPosition;
    }

    /** Lays the prizes out around the grid, the last entry in the middle as the draw button. */
    public void refreshRender() {
        // Rebuilding from scratch drops the old cells, so ringCells matches the new grid.
        removeAllViews();
        ringCells.clear();
        TextView[][] grid = new TextView[3][3];
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < 3; column++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(8, 8, 8, 8);
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                grid[row][column] = cell;
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The last name is reserved for the center, so 9 names fill all 8 ring cells, while 5
        // names fill only the first 4 and leave the rest blank.
        int prizes = Math.min(names.size() - 1, RING.length);
        for (int i = 0; i < prizes; i++) {
            TextView cell = grid[RING[i][0]][RING[i][1]];
            show(cell, i);
            ringCells.add(cell);
        }
        TextView center = grid[1][1];
        show(center, names.size() - 1);
        center.setBackgroundColor(Color.parseColor("#FFC107"));
        center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While running is set, a second tap cannot start another draw as the highlight
                // moves.
                if (running || luckDrawListener == null) {
                    return;
                }
                running = true;
                luckDrawListener.onClickCenterBtn();
            }
        });
        // -1 matches no index, so every ring cell starts unlit.
        highlight(-1);
    }

    private void show(TextView cell, int index) {
        cell.setText(names.get(index));
        // Images are matched to names by index; a shorter image list, or a null entry in it,
        // leaves those cells text-only.
        Bitmap image = index < imageList.size() ? imageList.get(index) : null;
        if (image != null) {
            cell.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), image), null, null);
        }
    }

    private void highlight(int lit) {
        for (int i = 0; i < ringCells.size(); i++) {
            ringCells.get(i).setBackgroundColor(i == lit ? Color.parseColor("#FF7043") : Color.parseColor("#FFF3E0"));
        }
    }

    /** Turns the highlight round the ring a few times and stops on the result position. */
    public void startDrawLottery() {
        if (ringCells.isEmpty()) {
            return;
        }
        running = true;
        // Step 0 lights cell 0, so after ROUNDS full turns the final step lands on resultPosition
        // modulo the ring size.
        final int steps = ROUNDS * ringCells.size() + resultPosition;
        // All steps are posted at once with growing delays rather than chained, and each Runnable
        // captures its own step number in current.
        for (int step = 0; step <= steps; step++) {
            final int current = step;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    highlight(current % ringCells.size());
                    // Only the last step ends the draw, so onFinish fires once per
                    // startDrawLottery.
                    if (current == steps) {
                        running = false;
                        if (luckDrawListener != null) {
                            luckDrawListener.onFinish(resultPosition);
                        }
                    }
                }
            }, (long) step * STEP_MS);
        }
    }
}
