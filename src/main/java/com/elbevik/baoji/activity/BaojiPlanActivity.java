/*
 * Shows the baoji music tracks of the earphone passed in the "currentEarphone" intent extra and
 * lets the user pick or download one for that earphone. onCreate connects the RecyclerView to the
 * shared listData and then requests the user profile. On success, updateUserProfile stores the
 * profile and calls loadData, which fills the list and scrolls to the track that is already
 * selected. A row tap runs the earphone, login and VIP checks in order, then either selects a
 * downloaded file or starts downloadFile. Both paths end in backBaojiMainView, which returns the
 * chosen file and plan name as the result and closes the screen.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EarphoneBaojiMusicInfo;
import com.elbevik.webapi.model.MyEarphoneInfo;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaojiPlanActivity extends BaseMediaActivity {

    /**
     * Tag for the debug log in checkAndScroll.
     */
    private final String TAG = BaojiPlanActivity.class.getSimpleName();

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The adapter holds the same list object as listData, so loadData only has to change listData
     * and call notifyDataSetChanged.
     */
    private BaojiPlanDataAdapter mAdapter;
    private List<EarphoneBaojiMusicInfo> listData;
    /**
     * Read once in onCreate and used by loadData and checkAndScroll; the adapter reads the intent
     * extra again through getCurrentEarphone.
     */
    private MyEarphoneInfo.MyEarphoneItemInfo currentEarphone;
    /**
     * Web API client used by updateUserProfile to fetch the profile.
     */
    private ICustomer mCustomerService;

    @OnClick({R.id.btn_nav_back, R.id.tv_illustrate})
    public void onClick(View v) {
        Intent mIntent;
        // Back closes the screen; the illustrate link opens InsongDetailActivity with a fixed
        // article_id extra.
        switch (v.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_illustrate:
                mIntent = new Intent();
                mIntent.putExtra("article_id", 593);
                AppRouteHelper.routeTo(getContext(), InsongDetailActivity.class, mIntent);
                break;
        }
    }

    private MyEarphoneInfo.MyEarphoneItemInfo getCurrentEarphone() {
        // Returns null when the launching intent has no "currentEarphone" extra.
        return (MyEarphoneInfo.MyEarphoneItemInfo) getIntent().getSerializableExtra("currentEarphone");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoji_plan);
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        listData = new ArrayList<>();
        // The adapter is built around the empty list, so rows appear only after loadData fills it.
        mAdapter = new BaojiPlanDataAdapter(listData);
        currentEarphone = getCurrentEarphone();

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);

        // The list is filled only from the profile callback, so with no session user, or with no
        // successful response, the screen stays empty.
        updateUserProfile();
    }

    private void updateUserProfile() {
        final UserInfoBase user = SessionManager.getInstance().getUser();
        // Without a logged-in user no request is made and loadData never runs.
        if (user == null) return;

        ObservableExtension.create(mCustomerService.profile(user.getCustomer_id(), user.getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile data) {
                        // Stored here because the row click handler reads this profile for its
                        // login and VIP checks.
                        AppConfigSettings.getInstance().setUserProfile(data);
                        loadData();
                    }
                });
    }

    /**
     * Replaces the list contents with the earphone's baoji_music entries, refreshes the rows, sets
     * the title from the earphone nickname and then scrolls to the selected track.
     */
    public void loadData() {
        listData.clear();
        if (currentEarphone != null) {
            listData.addAll(currentEarphone.getBaoji_music());
            mAdapter.notifyDataSetChanged();
            tvTitle.setText(currentEarphone.getNickName() + "煲机计划");
            checkAndScroll();
        }
    }

    /**
     * Finds the index of the row whose file name equals the earphone's current baoji_music_name.
     * The loop does not break, so the last match wins. For example, with tracks [A, B, C] and
     * current name C, mPosition is 2 and the list scrolls there. Each item's file name must be
     * non-null because equals is called on it.
     */
    private void checkAndScroll() {
        int mPosition = 0;
        if (currentEarphone != null) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getFile_name().equals(currentEarphone.getBaoji_music_name())) {
                    mPosition = i;
                }
            }
        }
        Log.d(TAG, "checkAndScroll: mPosition " + mPosition);
        // A match at index 0, or no match at all, leaves mPosition at 0, and no scroll is needed
        // because the list starts at the top.
        if (mPosition > 0) {
            mRecyclerView.scrollToPosition(mPosition);
        }
    }

    public class BaojiPlanDataAdapter extends RecyclerView.Adapter<BaojiPlanDataAdapter.ViewHolder> {

        /**
         * The same list instance as the activity's listData.
         */
        public List<EarphoneBaojiMusicInfo> datas;

        // File paths whose download has started and not yet reached 100 percent.
        private final Set<String> downloadingPaths = new HashSet<>();

        public BaojiPlanDataAdapter(List<EarphoneBaojiMusicInfo> datas) {
            this.datas = datas;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_baojiplan, parent, false);
            return new ViewHolder(v);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Each bind looks up its child views again and sets new listeners, so a recycled
            // holder never keeps the previous item's closures.
            final EarphoneBaojiMusicInfo item = datas.get(position);

            TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
            TextView tv_description = (TextView) holder.itemView.findViewById(R.id.tv_description);
            TextView tv_sugguest_volumn = (TextView) holder.itemView.findViewById(R.id.tv_sugguest_volumn);
            LinearLayout mMainLy = (LinearLayout) holder.itemView.findViewById(R.id.layout_main);

            final RTextView tv_download = (RTextView) holder.itemView.findViewById(R.id.tv_download);
            final CircleProgress tv_progress = (CircleProgress) holder.itemView.findViewById(R.id.tv_progress);
            final RTextView tvDelete = (RTextView) holder.itemView.findViewById(R.id.tv_delete);

            final String file_name = item.getFile_name();
            final String downloadUrl = item.getDownload_url();

            tv_name.setText(item.getName());
            tv_description.setText("时长：" + item.getDuration() + "小时");
            tv_sugguest_volumn.setText("建议音量：" + item.getSuggest_volume() + "/100");

            // Both branches set every selected state and the name colour, because a recycled row
            // may still show the highlight of an earlier item.
            mMainLy.setSelected(false);
            if (getCurrentEarphone() != null && getCurrentEarphone().getBaoji_music_name().equals(file_name)) {
                mMainLy.setSelected(true);
                tv_name.setTextColor(Color.WHITE);
                tv_download.setSelected(true);
                tvDelete.setSelected(true);
            } else {
                mMainLy.setSelected(false);
                tv_download.setSelected(false);
                tvDelete.setSelected(false);
                tv_name.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            // The local path comes from the file name. Whether the file exists decides if the row
            // offers download or delete; the value is captured for the click handler below.
            final String filelocation = FileStorageHelper.getBaojiMusicLocation(getContext(), item.getFile_name());
            final boolean isFileExist = FileStorageHelper.isFileExisted(filelocation);

            if (isFileExist) {
                tv_download.setVisibility(View.GONE);
                tv_progress.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tv_download.setVisibility(View.VISIBLE);
                tv_progress.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
            }

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons switch back to the download state only when the delete succeeds;
                    // if it fails, nothing changes.
                    if (FileStorageHelper.deleteBaojiMusicFile(filelocation)) {
                        AppDialogHelper.success(getContext(), "煲机音乐文件删除成功");
                        tvDelete.setVisibility(View.GONE);
                        tv_download.setVisibility(View.VISIBLE);
                        tv_progress.setVisibility(View.GONE);
                    }
                }
            });

            // A row tap goes through these checks in order: an earphone is present, a profile is
            // loaded, the VIP days are positive, and then either the file already exists or the
            // trial limit allows a download.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an earphone the screen shows a message and closes, because the
                    // selection has nowhere to be saved.
                    if (getCurrentEarphone() == null) {
                        AppDialogHelper.failed(getContext(), "请选择耳机");
                        finish();
                        return;
                    }

                    final UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();

                    if (userProfile == null) {
                        AppDialogHelper.failed(getContext(), "请先登录");
                        AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                        return;
                    }

                    // Zero or negative remaining VIP days show a dialog whose confirm button opens
                    // the VIP center; cancel only dismisses it.
                    if (userProfile.getVipRemaindays() <= 0) {
                        BaojiComfirmDialog dialog = new BaojiComfirmDialog(getContext(),
                                "尚未成为VIP",
                                "开通VIP，相关服务才能正常使用",
                                "查看VIP特权", "");
                        dialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                            @Override
                            public void success(Dialog alert) {
                                AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                            }

                            @Override
                            public void cancel(Dialog alert) {}
                        });

                        dialog.show();
                        return;
                    }

                    if (getCurrentEarphone() != null) {
                        if (isFileExist) {
                            // The file is already on disk, so the track becomes the earphone's
                            // current music. The rows are refreshed for the highlight, and the
                            // caller is told to play it.
                            getCurrentEarphone().setBaoji_music_name(item.getFile_name());
                            mAdapter.notifyDataSetChanged();
                            backBaojiMainView(item.getFile_name(), item.getName(), true);
                        } else {
                            // Trial users may only download the first stage
                            if (userProfile.getVipRemaindays() == 1 && userProfile.getIs_exprience() == 1 && position >= 1) {
                                // The dialog is shown only when all three conditions hold. For
                                // example, VIP days 1, is_exprience 1 and position 2 show it;
                                // position 0 downloads normally.
                                BaojiComfirmDialog dialog = new BaojiComfirmDialog(getContext(),
                                        "体验券只能下载第一阶段音频",
                                        "开通VIP后可下载所有音频",
                                        "查看VIP特权", "");
                                dialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                                    @Override
                                    public void success(Dialog alert) {
                                        AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                                    }

                                    @Override
                                    public void cancel(Dialog alert) {}
                                });
                                dialog.show();
                            } else {
                                downloadFile(tv_download, tv_progress, downloadUrl, filelocation, item.getFile_name(), item.getName());
                            }
                        }
                    }
                }
            });
        }

        private void downloadFile(final RTextView tv_download, final CircleProgress tv_progress,
                                  final String url, final String filePath,
                                  final String file_name, final String planName) {
            // Set.add returns false when this path is already downloading, so a second tap on the
            // same row during a download does nothing.
            if (!downloadingPaths.add(filePath)) return;
            tv_download.setVisibility(View.GONE);
            tv_progress.setVisibility(View.VISIBLE);
            tv_progress.setMax(100);
            tv_progress.setProgress(0);

            // Both callbacks go through runOnUiThread before they touch views or downloadingPaths.
            // The views must change on the UI thread, and the HashSet is not synchronized.
            FileStorageHelper.Download(url, filePath, new FileStorageHelper.DownloadCallback() {
                @Override
                public void onProgressChanged(final long fileLength, final long processLength) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The percentage is computed in long before the cast to int, so large
                            // files do not overflow. For example, 3,500,000 of 7,000,000 bytes
                            // gives 350,000,000 / 7,000,000 = 50. fileLength must be nonzero here.
                            tv_progress.setProgress((int) ((processLength * 100) / fileLength));

                            // Integer division reaches exactly 100 only when processLength is at
                            // least fileLength. Only then is the path released, the track selected
                            // and the result returned.
                            if ((processLength * 100) / fileLength == 100) {
                                downloadingPaths.remove(filePath);
                                AppDialogHelper.success(getContext(), "煲机音乐文件下载完毕，现在可以开始进行煲机了");
                                tv_progress.setVisibility(View.GONE);

                                getCurrentEarphone().setBaoji_music_name(file_name);
                                mAdapter.notifyDataSetChanged();
                                backBaojiMainView(file_name, planName, true);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String errorMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Releases the path so that another tap can start the download again.
                            downloadingPaths.remove(filePath);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    public void backBaojiMainView(String baoji_music_file, String baoji_music_name, Boolean justUpdateMusic) {
        // The launching intent is reused as the result, so it still carries its original extras,
        // such as currentEarphone, along with the three new ones.
        Intent intent = getIntent();

        Bundle bundle = new Bundle();
        bundle.putString("fileName", baoji_music_file);
        bundle.putString("planName", baoji_music_name);
        // Every caller shown passes true, so the caller is always told to play.
        bundle.putBoolean("shouldPlay", justUpdateMusic);

        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
