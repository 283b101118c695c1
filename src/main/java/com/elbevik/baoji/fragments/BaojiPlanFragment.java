/*
 * Lists the music entries of the earphone chosen in the parent BaojiFragment and lets the user
 * pick or download one. loadData copies that earphone's music list into the adapter's backing
 * list. Each row shows the name, duration and suggested volume, and is highlighted when its file
 * name matches the earphone's selected music. Tapping a row whose file is stored selects it,
 * toggles the parent's playback and switches the parent view after a delay. Otherwise the file
 * downloads with a progress ring, and the same selection runs once progress reaches 100.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.webapi.model.EarphoneBaojiMusicInfo;
import com.elbevik.webapi.model.MyEarphoneInfo;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaojiPlanFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * Shared with the adapter: loadData edits this list in place and then notifies, so the adapter
     * never needs a new reference.
     */
    private List<EarphoneBaojiMusicInfo> listData;
    private BaojiPlanDataAdapter mAdapter;
    /**
     * Set during binding to the position of the row that matches the earphone's selected music.
     */
    private int currentPosition;
    /**
     * Starts empty, so a tap on the illustration does nothing until updateBaojiDetail supplies
     * text.
     */
    private String baoji_detail = "";

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        listData = new ArrayList<>();
        mAdapter = new BaojiPlanDataAdapter(listData);

        LinearLayoutManager linearLayout = new LinearLayoutManager(this.getContext());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayout);
        // Pull-to-refresh and load-more are both off; the list is filled only through loadData.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        // Clearing first means that with no earphone chosen the list ends up empty instead of
        // keeping the previous earphone's rows.
        listData.clear();
        if (getCurrentEarphone() != null) {
            listData.addAll(getCurrentEarphone().getBaoji_music());
        }
        mAdapter.notifyDataSetChanged();
    }

    public boolean getIsBaoji() {
        // Reads the application-wide playing flag; this needs the fragment to be attached to an
        // activity.
        return ((MainApplication) getActivity().getApplication()).isBaoJi();
    }


    @OnClick(R.id.tv_illustrate)
    void showIllustate() {
        if (baoji_detail.isEmpty()) return;
        ElbevikAlertDialog alertDialog = new ElbevikAlertDialog(getContext(), "\u7172\u673a\u8ba1\u5212\u8bf4\u660e", baoji_detail);
        alertDialog.show();
    }

    public void updateBaojiDetail(String baoji_detail) {
        this.baoji_detail = baoji_detail;
    }

    /**
     * Requires the parent fragment to be a BaojiFragment; the cast throws otherwise.
     */
    private MyEarphoneInfo.MyEarphoneItemInfo getCurrentEarphone() {
        return ((BaojiFragment) getParentFragment()).getCurrentEarphone();
    }

    public void togglePlay() {
        ((BaojiFragment) getParentFragment()).onBaojiPlayClick();
    }

    public class BaojiPlanDataAdapter extends RecyclerView.Adapter<BaojiPlanDataAdapter.ViewHolder> {
        public List<EarphoneBaojiMusicInfo> datas = null;
        public int currentIndex = -1;

        public BaojiPlanDataAdapter(List<EarphoneBaojiMusicInfo> datas) {
            this.datas = datas;
        }

        @Override
        public BaojiPlanFragment.BaojiPlanDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_baojiplan, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(BaojiPlanFragment.BaojiPlanDataAdapter.ViewHolder holder, final int position) {
            final EarphoneBaojiMusicInfo item = datas.get(position);
            TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
            TextView tv_description = (TextView) holder.itemView.findViewById(R.id.tv_description);
            View v_border = holder.itemView.findViewById(R.id.v_border);
            LinearLayout layout_main = (LinearLayout) holder.itemView.findViewById(R.id.layout_main);
            final ImageView tv_download = (ImageView) holder.itemView.findViewById(R.id.tv_download);
            final CircleProgress tv_progress = (CircleProgress) holder.itemView.findViewById(R.id.tv_progress);

            final String file_name=item.getFile_name();
            final String downloadUrl=item.getDownload_url();

            tv_name.setText(item.getName());
            // Duration is shown in hours and volume out of 100, as the item gives them.
            tv_description.setText("时长：" + item.getDuration() + "小时   建议音量：" + item.getSuggest_volume() + "/100");

            layout_main.setSelected(false);

            // Both branches reset the selection state, border and text colors, because a recycled
            // holder still carries the look of the row it showed before.
            if (getCurrentEarphone() != null && getCurrentEarphone().getBaoji_music_name().equals(file_name)) {
                layout_main.setSelected(true);
                v_border.setVisibility(View.INVISIBLE);
                tv_name.setTextColor(Color.WHITE);
                tv_description.setTextColor(Color.WHITE);
                currentPosition=position;
            } else {
                layout_main.setSelected(false);
                v_border.setVisibility(View.VISIBLE);
                tv_name.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_description.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            // File existence is checked at bind time and captured by the click listener, so a file
            // that arrives later is seen only after the next rebind.
            final String filelocation = FileStorageHelper.getBaojiMusicLocation(getContext(),item.getFile_name());
            final boolean isFileExist=FileStorageHelper.isFileExisted(filelocation);

            if (isFileExist){
                tv_download.setVisibility(View.GONE);
                tv_progress.setVisibility(View.GONE);
            }else{
                tv_download.setVisibility(View.VISIBLE);
                tv_progress.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a chosen earphone, the tap only shows an error.
                    if (getCurrentEarphone() == null) {
                        AppDialogHelper.failed(getContext(), "请选择耳机");
                    } else {
                        if (getCurrentEarphone() != null) {
                            // When the app reports playback as active, the parent's play toggle is
                            // called first; for a stored file it is called again after the
                            // selection changes.
                            if (getIsBaoji()) {
                                BaojiPlanFragment.this.togglePlay();
                            }

                            if (isFileExist){
                                getCurrentEarphone().setBaoji_music_name(item.getFile_name());
                                // Rebinding the whole list moves the highlight to the newly chosen
                                // row.
                                notifyDataSetChanged();
                                togglePlay();
                                backBaojiMainView();
                            }else{
                                downloadFile(tv_download,tv_progress,downloadUrl,filelocation,item.getFile_name());
                            }
                        }
                    }
                }
            });

        }


        public void backBaojiMainView(){
            // After 500 ms the parent is told to show its fragment at index 1. The Handler posts
            // to the calling thread, which is the main thread from both the click and the
            // runOnUiThread paths.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((BaojiFragment) getParentFragment()).setCurrentFragment(1);
                }
            },500);
        }

        private void downloadFile(ImageView downloadView, final CircleProgress tv_progress , String downloadUrl, String filelocation, final String file_name){
            downloadView.setVisibility(View.GONE);
            tv_progress.setVisibility(View.VISIBLE);
            tv_progress.setMax(100);
            tv_progress.setProgress(0);
            // Each progress report is posted to the UI thread. It is dropped if the fragment has
            // no activity, which is checked both before posting and when the posted code runs.
            FileStorageHelper.Download(downloadUrl,filelocation,new FileStorageHelper.DownloadCallback(){
                @Override
                public void onProgressChanged(final long fileLength, final long processLength) {
                    final Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) return;
                            // The percent is computed in long before the cast: 3,000,000 of
                            // 4,000,000 bytes gives 300,000,000 / 4,000,000 = 75.
                            tv_progress.setProgress((int) (processLength*100/fileLength));
                            // Integer division truncates, so 3,999,999 of 4,000,000 gives 99;
                            // completion fires only when the processed length reaches the full
                            // length.
                            if (processLength*100/fileLength==100){
                                AppDialogHelper.success(getContext(),"\u7172\u673a\u97f3\u4e50\u6587\u4ef6\u4e0b\u8f7d\u5b8c\u6bd5\uff0c\u73b0\u5728\u53ef\u4ee5\u5f00\u59cb\u8fdb\u884c\u7172\u673a\u4e86");
                                tv_progress.setVisibility(View.GONE);
                                getCurrentEarphone().setBaoji_music_name(file_name);
                                mAdapter.notifyDataSetChanged();
                                backBaojiMainView();
                            }
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void setCurrentIndex(int index) {
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoji_plan;
    }

}
