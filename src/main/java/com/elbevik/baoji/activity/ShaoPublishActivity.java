/*
 * Lets the user write a post of text with up to nine picked images and up to five themes, then
 * publishes it in two stages. First the text and the pipe-joined theme ids go to the article
 * endpoint. Only if that reply is ok are the images compressed and uploaded one by one against the
 * returned article id. listData feeds the horizontal image strip and themeItemList feeds the theme
 * flow layout. The flow runs onClick → shouldPublish → publishArticle → uploadImages → uploadFile
 * (which calls itself for each next image) → finishAndRefresh. Picker results come back through
 * onActivityResult with request code 1 for themes and 2 for images.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.ShaoUriAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.ItemDragCallback;
import com.elbevik.webapi.IFileUpload;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ArticleBase;
import com.elbevik.webapi.model.ThemeInfo;
import com.elbevik.webapi.model.UploadFileInfo;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ShaoPublishActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_publish)
    RTextView tvPublish;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ed_content)
    REditText edContent;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_theme)
    FlowLayout flTheme;

    /**
     * Image paths shown in the strip, plus an "IMG_ADD" sentinel cell while fewer than nine are
     * picked; publishArticle strips the sentinel so only file paths remain for uploading.
     */
    private List<String> listData;
    private ShaoUriAdapter mAdapter;

    private IGlobalInfo mGlobalInfo;
    private IFileUpload mFileUpload;

    /**
     * Themes attached to the post; publishArticle joins their ids and onActivityResult caps the
     * list at five.
     */
    private List<ThemeInfo.ThemeItem> themeItemList;
    private FlowLayoutAdapter<ThemeInfo.ThemeItem> flowLayoutAdapter;

    /**
     * Theme handed in by the launching intent, pre-added to themeItemList by initThemeList.
     */
    private ThemeInfo.ThemeItem themeItem;

    private ElbevikLoadingDialog mDialog;
    private String TAG = "ShaoPublishActivity";
    /**
     * Read from the intent extra "isAddImg"; when false, initThemeList changes the hint and button
     * text and shouldPublish stops requiring an image.
     */
    private boolean isAddImg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shao_publish);
        // mFileUpload is not fetched here but on first use in uploadFile.
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mDialog = new ElbevikLoadingDialog(getContext());

        listData = new ArrayList<>();
        themeItemList = new ArrayList<>();


        // Runs after themeItemList is created because it may add the intent's theme to it.
        initThemeList();

        // The theme list and its picker button start hidden, but a theme passed in the intent is
        // still in themeItemList and gets sent by publishArticle.
        flTheme.setVisibility(View.GONE);
        tvTheme.setVisibility(View.GONE);

        // The sentinel makes the strip start with a single cell, which opens the picker when
        // tapped.
        listData.add("IMG_ADD");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ShaoUriAdapter(listData, getContext());
        mRecyclerView.setAdapter(mAdapter);


        // Hands drag gestures on strip cells to ItemDragCallback, which wraps the same adapter
        // that shows listData.
        ItemDragCallback callback = new ItemDragCallback(mAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);


        mAdapter.setOnItemClickListener(new ShaoUriAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any tapped cell opens the picker, not just the sentinel.
                addPhotos();
            }

            @Override
            public void onIconCLick(int position, String name) {
                listData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Stays disabled until the text watcher sees between 1 and 1024 characters.
        tvPublish.setEnabled(false);

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().length();
                tvCount.setText(String.valueOf(length));
                // Example: 0 chars disables publishing; 1025 disables it and turns the counter
                // red; 500 enables it and resets the counter to dark gray.
                if (length > 1024 || length == 0) {
                    tvPublish.setEnabled(false);
                    if (length > 1024) {
                        tvCount.setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    tvPublish.setEnabled(true);
                    tvCount.setTextColor(getResources().getColor(R.color.colorDarkGray));
                }
            }
        });

        flowLayoutAdapter = new FlowLayoutAdapter<ThemeInfo.ThemeItem>(themeItemList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, ThemeInfo.ThemeItem data) {
                // Each theme is shown with a "#" prefix; tapping it removes it in onItemClick
                // below.
                holder.setText(R.id.tv, "#" + data.getContent());
            }

            @Override
            public void onItemClick(int position, ThemeInfo.ThemeItem data) {
                themeItemList.remove(position);
                flowLayoutAdapter.notifyDataSetChanged();
            }

            @Override
            public int getItemLayoutID(int position, ThemeInfo.ThemeItem data) {
                return R.layout.item_theme_delete;
            }
        };
        flTheme.setAdapter(flowLayoutAdapter);
    }

    private void initThemeList() {
        themeItem = (ThemeInfo.ThemeItem) getIntent().getSerializableExtra("themeItem");
        if (themeItem != null) {
            themeItemList.add(themeItem);
        }
        isAddImg = getIntent().getBooleanExtra("isAddImg", true);
        if(!isAddImg){
            edContent.setHint("欢迎建议、吐槽、想法抛过来");
            tvPublish.setText("提交");
        }
    }

    private void addPhotos() {

        // listData starts as just the sentinel, so the picker only remembers earlier picks once
        // the list holds something more.
        boolean isRemeber = listData.size() > 1;   //rememberSelected
        try {

            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选, 默认true
                    .multiSelect(true)
                    /* 是否记住上次选中记录, 仅当multiSelect为true的时候显示, 默认为true*/
                    .rememberSelected(isRemeber)
                    // “确定”按钮背景色
                    .btnBgColor(getResources().getColor(R.color.mainColor))
                    // “确定”按钮文字颜色
                    .btnTextColor(getResources().getColor(R.color.colorPrimary))
                    // 使用沉浸式状态栏
                    .statusBarColor(getResources().getColor(R.color.pageBgColor))
                    // 返回图标ResId
                    .backResId(R.drawable.icon_back_black)
                    .title("选择图片")
                    .titleColor(getResources().getColor(R.color.colorPrimary))
                    .titleBgColor(getResources().getColor(R.color.pageBgColor))
                    // 是否显示相机
                    .needCamera(false)
                    .maxNum(9)
                    .build();
            // Request code 2 routes the picked paths to the image branch of onActivityResult; at
            // most nine, no camera.
            ISNav.getInstance().toListActivity(ShaoPublishActivity.this, config, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishAndRefresh() {
        // Reuses the launching intent as the result and adds isRefresh=true, so the caller gets
        // RESULT_OK and the flag.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh", true);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void publishArticle(String content) {

        String userId = SessionManager.getInstance().getUserId();
        String themeIds = "";
        // Ids are joined with a trailing pipe: themes 3 and 7 give "3|7|"; no themes gives "".
        if (themeItemList != null && themeItemList.size() > 0) {
            for (ThemeInfo.ThemeItem theme : themeItemList) {
                themeIds += theme.getId() + "|";
            }
        }

        // Removes the sentinel from the shown list so that listData.size() counts real images and
        // each entry can be opened as a File.
        Iterator<String> iterator = listData.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals("IMG_ADD")) {
                iterator.remove();
            }
        }
        ObservableExtension.create(mGlobalInfo.pulishShaoArticle(userId, content, themeIds)).subscribe(new ApiObserver<ArticleBase>() {
            @Override
            protected void onError(String message) {
                // Re-enables publish so the user can retry after a failure.
                tvPublish.setEnabled(true);
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(ArticleBase serviceResult) {
                // A reply that is not ok only re-enables the button and shows nothing.
                tvPublish.setEnabled(true);
                if (serviceResult.isOk()) {
                    // With no images the post is complete now; otherwise the returned article id
                    // ties each uploaded image to this post.
                    if (listData.size() == 0) {
                        AppDialogHelper.success(getContext(), serviceResult.getMessage());
                        finishAndRefresh();
                    } else {
                        uploadImages(serviceResult.getArticle_id());
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


    /**
     * Resets the counter and uploads only the first path; each later one is started from
     * uploadFile's success callback.
     */
    private void uploadImages(int article_id) {
        mDialog.show();
        upload_count = 0;
        File file = new File(listData.get(0));
        uploadFile(file, article_id);
    }


    @OnClick({R.id.iv_close, R.id.tv_publish, R.id.tv_theme})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_publish:
                // Disabled before validating so repeated taps can't send twice; every early return
                // in shouldPublish and every publishArticle callback re-enables it.
                tvPublish.setEnabled(false);
                shouldPublish();
                break;
            case R.id.tv_theme:
                startActivityForResult(new Intent(getContext(), ShaoThemeActivity.class), 1);
                break;
            default:
                break;
        }
    }

    /**
     * images_num is the picked count recorded in onActivityResult before the sentinel is added;
     * upload_count counts successful uploads in the current chain.
     */
    private int images_num;
    private int upload_count;


    /**
     * Matches by id, so picking a theme already in the list adds nothing.
     */
    private boolean containsTheme(ThemeInfo.ThemeItem theme) {
        for (ThemeInfo.ThemeItem item : themeItemList) {
            if (item.getId() == theme.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                ThemeInfo.ThemeItem selectedTheme = (ThemeInfo.ThemeItem) data.getSerializableExtra("themeItem");
                // Once five themes are attached, a further pick is rejected with a message rather
                // than added.
                if (themeItemList.size() >= 5) {
                    AppDialogHelper.failed(getContext(), "最多支持增加5个主题");
                } else {
                    if (!containsTheme(selectedTheme) && themeItemList.size() < 5) {
                        themeItemList.add(selectedTheme);
                        flowLayoutAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // The picker's result replaces the whole list, which is why the sentinel is re-added
        // afterwards and only below nine: nine picks leave no add cell.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("result");
            listData.clear();
            listData.addAll(result);
            // Taken before the sentinel is appended, so it counts images only.
            images_num = listData.size();
            Log.d(TAG, "onActivityResult:images_num "+images_num);
            if (listData.size() < 9) {
                listData.add("IMG_ADD");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void shouldPublish() {
        String content = edContent.getText().toString();
        // The image requirement applies only when isAddImg; blank or whitespace-only text is
        // always rejected.
        if(isAddImg) {
            if (images_num == 0) {
                Toast.makeText(getContext(), "请至少上传一张图片", Toast.LENGTH_SHORT).show();
                tvPublish.setEnabled(true);
                return;
            }
        }
        if (content.trim().isEmpty()) {
            Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
            tvPublish.setEnabled(true);
            return;
        }
        publishArticle(content);
    }


    /**
     * Uploads one file. The chain compresses it with Luban on the io scheduler, wraps it as a
     * multipart part, and posts it with the user id and article id. On success it starts the next
     * file or finishes the screen.
     */
    private void uploadFile(File file, int article_id) {
        Log.d(TAG, "uploadFile: time now" + new Date().toString());
        if (mFileUpload == null) {
            mFileUpload = WebapiProvider.getService(IFileUpload.class);
        }
        Observable.just(file)
                .observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .flatMap(new Function<File, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(File file) throws Exception {
                        // Luban's get() compresses synchronously and returns a list; the first
                        // compressed file is the one uploaded.
                        return ObservableExtension.create(Observable.just(Luban.with(getContext())
                                .load(file)
                                .get().get(0)));

                    }
                })
                .flatMap(new Function<File, ObservableSource<UploadFileInfo>>() {
                    @Override
                    public ObservableSource<UploadFileInfo> apply(File file) throws Exception {
                        // Sent in form field "file" under a random UUID name, so repeated uploads
                        // never share a file name.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", UUID.randomUUID().toString(), RequestBody.create(MediaType.parse("image/png,image/gif, image/jpeg, image/pjpeg, image/pjpeg"), file));
                        String userId = SessionManager.getInstance().getUserId();
                        return ObservableExtension.create(mFileUpload.uploadArticleImage(userId,article_id, part));
                    }
                })
                .subscribe(new ApiObserver<UploadFileInfo>() {
                    @Override
                    protected void onError(String message) {
                        // An upload failure stops the chain: no further images are tried and the
                        // dialog closes.
                        AppDialogHelper.failed(getContext(), message);
                        mDialog.hide();
                    }

                    @Override
                    public void accept(UploadFileInfo uploadFileInfo) {

                        // Example with images_num 3: the first success makes the count 1 and
                        // uploads listData[1], the second makes it 2 and uploads listData[2], the
                        // third makes it 3, which equals images_num, so the screen finishes.
                        upload_count++;
                        if (upload_count < images_num) {
                            File uploadFile1 = new File(listData.get(upload_count));
                            uploadFile(uploadFile1, article_id);
                        }
                        Log.d(TAG, "accept:upload_count " + upload_count +
                                "images_num " + images_num);
                        if (upload_count == images_num) {
                            mDialog.hide();
                            AppDialogHelper.success(getContext(), "发布成功");
                            finishAndRefresh();
                        }
                    }
                });

    }


    @Override
    public void finish() {
        super.finish();
        // Every exit, including close and finishAndRefresh, uses the slide-out-bottom animation.
        overridePendingTransition(R.anim.slide_stay, R.anim.slide_out_bottom);
    }
}
