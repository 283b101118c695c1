/*
 * Shows a prize-draw screen. It loads a fixed article whose image becomes the background and whose
 * HTML fills a text view, and it loads the prize list and its images into LotteryView. On a
 * centre-button tap it asks the server for a draw result and tells the view where to stop. Prize
 * items are kept in prizeItemList, whose indexes are shared by the view's slots, the server
 * prize-id lookup and the finish dialog. The list must be loaded before a draw result can be
 * matched, and a draw needs a logged-in user.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.widget.LotteryView;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.InsongArticleBase;
import com.elbevik.webapi.model.LotteryBase;
import com.elbevik.webapi.model.PrizeInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.ig.DefaultImageGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class LotteryActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView ivBack;
    @BindView(R.id.lottery)
    LotteryView lotteryView;
    @BindView(R.id.tv_rich)
    TextView tvRich;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;

    private final String TAG = "LotteryActivity";

    private IGlobalInfo mGlobalInfo;
    private DefaultImageGetter mImageGetter;
    /**
     * 奖品列表
     */
    private List<PrizeInfo.PrizeItem> prizeItemList;

    /**
     * Index into prizeItemList of the latest draw result. startDrawLottery sets it and the finish
     * callback reads it, instead of the position the view passes back.
     */
    private int prizePosition = 0;
    private AppConstant.VAdStatus mVadStatus = AppConstant.VAdStatus.UNLOAD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);

        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mImageGetter = new DefaultImageGetter();

        // Article loading and prize setup run independently. initLotterView registers the draw
        // listener and then starts the prize request.
        loadData();
        initLotterView();
    }

    private void loadPrizeList() {
        // The list is replaced before the request, so until the response arrives it is empty and
        // no draw result can be matched to a prize.
        prizeItemList = new ArrayList<>();
        ObservableExtension
                .create(mGlobalInfo
                        .getPrizeList(SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<PrizeInfo>() {
                    @Override
                    protected void onError(String error) {
                        Log.d(TAG, "onError: " + error);
                        AppDialogHelper.failed(getContext(), error);
                    }

                    @Override
                    protected void accept(PrizeInfo result) {
                        Log.d(TAG, "accept() called with: result = [" + result + "]");
                        if (result.isOk()) {
                            // An OK response with no prizes leaves the list empty and skips
                            // rendering, without any message to the user.
                            if (result.getListData() == null || result.getListData().isEmpty()) {
                                return;
                            }
                            prizeItemList.addAll(result.getListData());

                            renderPrize();
                        } else {
                            AppDialogHelper.failed(getContext(), result.getMessage());
                        }
                    }
                });

    }

    /**
     * Loads every prize image on a worker thread, because Glide's submit().get() blocks until the
     * bitmap is ready. Each image is requested at 100 by 100. Names and bitmaps are added in list
     * order, so slot i matches prizeItemList index i.
     */
    private void renderPrize() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                List<Bitmap> bitmapList = new ArrayList<>();
                List<String> names = new ArrayList<>();
                try {
                    // Any failed load ends the loop. The view then receives nothing, and the user
                    // sees the error dialog instead of a partial set of prizes.
                    for (int i = 0; i < prizeItemList.size(); i++) {
                        // 同步加载

                        Bitmap bitmap = Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(prizeItemList.get(i).getImg_url())
                                .submit(100, 100).get();
                        names.add(prizeItemList.get(i).getName());
                        bitmapList.add(bitmap);
                    }
                    Log.d(TAG, "run: " + bitmapList.size());
                    Log.d(TAG, "run: " + bitmapList.toString());
                    // View updates are posted to the UI thread because the worker thread must not
                    // touch lotteryView directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // One extra entry is appended with no image and only the draw label.
                            // Eight prizes therefore give the view nine entries, with the
                            // label-only one last.
                            bitmapList.add(null);
                            names.add("抽奖");
                            lotteryView.setImageList(bitmapList);
                            lotteryView.setNames(names);
                            lotteryView.refreshRender();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    showPrizeLoadError();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    showPrizeLoadError();
                }

            }
        };
        thread.start();
    }

    /**
     * Called from the worker thread, so the dialog is posted to the UI thread.
     */
    private void showPrizeLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppDialogHelper.failed(getContext(), "奖品加载失败");
            }
        });
    }

    private void initLotterView() {
        lotteryView.setLuckDrawListener(new LotteryView.LuckDrawListener() {
            @Override
            public void onFinish(int position) {
                // Looks up the prize by prizePosition, which startDrawLottery set before starting
                // the spin. Type 0 gets a plain notice. Any other type gets a confirm dialog whose
                // confirm button opens CommentActivity.
                PrizeInfo.PrizeItem prizeItem = prizeItemList.get(prizePosition);
                if (prizeItem.getType() == 0) {
                    new ElbevikAlertDialog(LotteryActivity.this.getContext(), "恭喜", "抽中" + prizeItem.getName()+"\n奖品已自动发放").show();
                } else {
                    ComfirmDialog dialog = new ComfirmDialog(getContext(), "恭喜", "抽中" + prizeItem.getName()+"\n请联系客服领取","联系客服");
                    dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                        @Override
                        public void success(Dialog dialog) {
                            AppRouteHelper.routeTo(getContext(),CommentActivity.class);
                        }

                        @Override
                        public void cancel(Dialog dialog) {

                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onClickCenterBtn() {
                // Without a logged-in user, the tap opens the login screen and no draw request is
                // sent.
                if (SessionManager.getInstance().getUser() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }

                startDrawLottery();
            }

        });

        loadPrizeList();
    }

    private void startDrawLottery() {
        ObservableExtension
                .create(mGlobalInfo
                        .startPrizeDraw(SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<LotteryBase>() {
                    @Override
                    protected void onError(String error) {
                        // Both callbacks clear the view's running state first, so it is reset
                        // whatever the outcome.
                        lotteryView.setRunning(false);
                        new ElbevikAlertDialog(LotteryActivity.this.getContext(),
                                "操作提示",
                                error)
                                .show();
                    }

                    @Override
                    protected void accept(LotteryBase result) {
                        lotteryView.setRunning(false);
                        if (result.isOk()) {
                            int found = -1;
                            // Linear search for the server's prize id. If several items share an
                            // id, the last index wins. For ids [5, 7, 9] and prize_id 7, found
                            // becomes 1.
                            for (int i = 0; i < prizeItemList.size(); i++) {
                                if (prizeItemList.get(i).getId() == result.getPrize_id()) {
                                    found = i;
                                }
                            }
                            // When nothing matches, including when the list is empty, a notice is
                            // shown and the view does not spin.
                            if (found < 0) {
                                new ElbevikAlertDialog(LotteryActivity.this.getContext(),
                                        "操作提示",
                                        "未找到所抽中的奖品")
                                        .show();
                                return;
                            }
                            // Stored before the spin starts, so the finish callback reads the same
                            // index the view was told to stop at.
                            prizePosition = found;
                            lotteryView.setResultPosition(prizePosition);
                            lotteryView.startDrawLottery();
                        } else {
                            new ElbevikAlertDialog(LotteryActivity.this.getContext(),
                                    "操作提示",
                                    result.getMessage())
                                    .show();
                        }
                    }
                });
    }

    /**
     * Fetches one fixed article for the current user and session. A failed request or a non-OK
     * result leaves the background and the text view unchanged and shows no message.
     */
    private void loadData() {
        ObservableExtension
                .create(mGlobalInfo.getInsongArticleDetail(
                        SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), 595))
                .subscribe(new ApiObserver<InsongArticleBase>() {
                    @Override
                    protected void accept(InsongArticleBase result) {
                        if (result.isOk()) {
                            renderBg(result.getMusic_image_url());
                            renderRichView(result);
                        }
                    }

                    @Override
                    protected void onError(String error) {

                    }
                });
    }

    /**
     * Loads the image asynchronously and sets it as the main layout's background once it is ready.
     * If loading fails, nothing changes.
     */
    private void renderBg(String url) {
        Glide.with(getContext())
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable
                                                        Transition<? super Drawable> transition) {
                        lyMain.setBackground(resource);
                    }
                });
    }

    private void renderRichView(InsongArticleBase result) {
        // Renders the article HTML into tvRich with auto-fixing and autoplay on, images fitted to
        // the centre, clicks disabled and every result cached. Images are fetched through the
        // shared mImageGetter.
        RichText.from(result.getHtml_content()).autoFix(true).autoPlay(true)
                .showBorder(false).borderSize(10).borderRadius(50)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).noImage(false)
                .resetSize(false).clickable(false).cache(CacheType.all)
                .imageGetter(mImageGetter).into(tvRich);
    }

    @OnClick({R.id.btn_back,R.id.tv_points})
    public void onClick(View v) {
        // Both the back and points buttons route here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_points:
                AppRouteHelper.routeTo(getContext(),ExchangeActivity.class);
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

    }
}
