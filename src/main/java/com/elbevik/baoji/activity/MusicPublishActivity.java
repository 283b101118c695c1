/*
 * Drives the screen that creates (type 3) or edits (type 4) a music menu entry, built from a
 * description, an hour, an image and one or more scenes. onCreate reads the intent extras and must
 * run initTheme before initUI, because the edit branch of initUI notifies the adapter that
 * initTheme builds. The scene picker, image picker and time picker return through onActivityResult
 * under request codes 2, 1 and 3, and write into the shared fields sceneItemList, imageFile and
 * time_hour. onClickBtn validates those fields and joins the scene ids. If an image is present it
 * goes through uploadFile (compress, then multipart add or update); otherwise an edit goes through
 * doSaveData.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.webapi.IFileUpload;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.SceneInfo;
import com.elbevik.webapi.model.UploadFileInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 创建或编辑歌单
 *
 * 歌单需要的参数：
 * 1.歌单描述
 * 2.歌单时间 -----此页面可以跳转到选择时间的页面来选择歌单对应的时间
 * 3.歌单图片 -----此页面可以进入相册选择要上传的图片，点击保存后进行图片上传
 * 4.歌单场景 -----可以由启动页面传入一个场景，也可以跳转到选择场景的页面多选场景
 */
public class MusicPublishActivity extends BaseMediaActivity {


    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.btn_save)
    RTextView btnSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.tv_scene_add)
    TextView tvSceneAdd;
    @BindView(R.id.fl_scene)
    FlowLayout flScene;
    @BindView(R.id.tv_time_set)
    TextView tvTimeSet;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_album)
    RoundedImageView ivAlbum;
    @BindView(R.id.ed_content)
    EditText edContent;


    /**
     * Read once from the "type" extra, with a default of 3; initUI, onClickBtn, uploadFile and
     * showAddDialog all branch on it.
     */
    private int type; //页面类型，3=创建歌单，4=编辑歌单
    private IFileUpload mFileUpload;
    /**
     * Set only by an image-picker result; null means no new image was chosen, which blocks a
     * create and sends an edit down the no-upload path.
     */
    private File imageFile;                     //选择的图片文件
    /**
     * Used as an index into timeList; starts at the current hour, then is replaced by the edited
     * item's hour or by the time picker's result.
     */
    private int time_hour;                      //歌单对应的时间

    /**
     * Taken from the "musicMenu" extra and read only on the edit paths.
     */
    private QuestionInfo.QuestionItem musicMenuItem; //歌单对象
    private SceneInfo.SceneItem sceneItem;           //场景对象
    /**
     * The one list behind flowLayoutAdapter; it is always changed in place (add, remove,
     * clear/addAll) so the adapter keeps seeing the same object.
     */
    private List<SceneInfo.SceneItem> sceneItemList; //场景对象列表

    private String[] timeList = RelativeDateFormat.getTimeList(); //时间列表对应的文本
    /**
     * Rebuilt from sceneItemList on every save attempt and read later by the upload request.
     */
    private String sceneIds = "";               //关联场景id
    private FlowLayoutAdapter<SceneInfo.SceneItem> flowLayoutAdapter; //设置好的场景列表
    private IHifiMusic mIHifiMusic;
    /**
     * Captured when save is tapped, so the background upload sends the text as it was at that
     * moment.
     */
    private String question;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_question);
        mIHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        mFileUpload = WebapiProvider.getService(IFileUpload.class);

        sceneItemList = new ArrayList<>();
        // May be null on create; only the type 4 branches dereference it.
        musicMenuItem = getMusicMenuItem();
        sceneItem = (SceneInfo.SceneItem) getIntent().getSerializableExtra("sceneItem");
        type = getType();
        // The current hour is the default, shown immediately; the edit branch of initUI may
        // override it afterwards.
        time_hour = RelativeDateFormat.getHour(new Date());
        updateTime();
        initTheme();
        initUI();
    }

    /**
     * Seeds the list with the scene passed by the caller, if there is one, and wires the tag
     * adapter to it.
     */
    private void initTheme() {
        if (sceneItem != null)
            sceneItemList.add(sceneItem);
        updateSceneInfo();
        flowLayoutAdapter = new FlowLayoutAdapter<SceneInfo.SceneItem>(sceneItemList) {

            @Override
            public void bindDataToView(ViewHolder holder, int position, SceneInfo.SceneItem sceneItem) {
                holder.setText(R.id.tv, "#" + sceneItem.getTitle());
            }

            @Override
            public void onItemClick(int position, SceneInfo.SceneItem sceneItem) {
                sceneItemList.remove(position);
                updateSceneInfo();
                flowLayoutAdapter.notifyDataSetChanged();
            }

            @Override
            public int getItemLayoutID(int position, SceneInfo.SceneItem sceneItem) {
                return R.layout.item_theme_delete;
            }

        };
        flScene.setAdapter(flowLayoutAdapter);
    }

    /**
     * Shows the label for time_hour, e.g. hour 8 shows timeList[8].
     */
    private void updateTime() {
        tvTime.setText(timeList[time_hour]);
    }

    /**
     * 根据页面类型初始化创建/编辑歌单界面
     */
    private void initUI() {

        switch (type) {
            case 3:
                tvTitle.setText("创建歌单");
                btnSave.setText("创建");
                break;
            case 4:
                tvTitle.setText("编辑歌单");
                btnSave.setText("保存");
                // Prefills the existing description and puts the cursor after its last character.
                edContent.setText(musicMenuItem.getQuestion());
                edContent.setSelection(musicMenuItem.getQuestion().length());
                if (musicMenuItem.getBackground_img_url() != null && !TextUtils.isEmpty(musicMenuItem.getBackground_img_url())) {
                    ImageViewHelper.display(ivAlbum, musicMenuItem.getBackground_img_url());
                }
                // Existing scenes are appended after any scene passed in the "sceneItem" extra.
                if (musicMenuItem.getScenes() != null && musicMenuItem.getScenes().size() > 0) {
                    sceneItemList.addAll(musicMenuItem.getScenes());
                }
                time_hour = musicMenuItem.getTime_hour();
                updateSceneInfo();
                updateTime();
                flowLayoutAdapter.notifyDataSetChanged();
                break;

        }

    }


    private int getType() {
        return getIntent().getIntExtra("type", 3);
    }

    private QuestionInfo.QuestionItem getMusicMenuItem() {
        return (QuestionInfo.QuestionItem) getIntent().getSerializableExtra("musicMenu");
    }

    @OnClick({R.id.btn_nav_back, R.id.iv_album, R.id.ly_time, R.id.tv_scene_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_album:
                onAlbumClick();
                break;
            case R.id.tv_scene_add:
                onSceneAddClick();
                break;
            case R.id.ly_time:
                onTimeSetClick();
                break;
        }
    }


    /**
     * 时间设置
     */
    private void onTimeSetClick() {
        Intent intent = new Intent(getContext(), MusicTimeSettingActivity.class);
        intent.putExtra("time_hour", this.time_hour);
        // Request code 3 is matched in onActivityResult, which reads "time_hour" back.
        startActivityForResult(intent, 3);
    }

    /**
     * 打开相册
     */
    private void onAlbumClick() {

        int ratioX;
        int ratioY;
        // A model or manufacturer string match selects a different crop ratio pair; every other
        // device crops 1:1.
        if (Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.equals("HUAWEI")) { //华为机型
            ratioX = 9998;
            ratioY = 9999;
        } else {
            ratioX = 1;
            ratioY = 1;
        }
        try {
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(false)
                    .rememberSelected(false)
                    .btnBgColor(Color.GRAY)
                    .btnTextColor(Color.BLUE)
                    .statusBarColor(getResources().getColor(R.color.lightGray))
                    .title("选择图片").titleColor(Color.WHITE)
                    .titleBgColor(getResources().getColor(R.color.lightGray))
                    .cropSize(ratioX, ratioY, 290, 290)
                    .needCrop(true)
                    .needCamera(true)
                    .maxNum(1)
                    .build();
            // Request code 1; the chosen paths come back in the "result" string list.
            ISNav.getInstance().toListActivity(this, config, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 场景添加
     */
    private void onSceneAddClick() {
        Intent intent = new Intent(getContext(), SceneSelectActivity.class);
        Bundle bundle = new Bundle();
        // The current selection is passed so the picker opens with it; the cast holds because the
        // field is created as an ArrayList.
        bundle.putSerializable("sceneItemList", (Serializable) sceneItemList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }


    /**
     * 发布点击事件
     */
    @OnClick(R.id.btn_save)
    public void onClickBtn() {

        // Disabled at once to stop repeat taps; each failed check below enables it again before
        // returning.
        btnSave.setEnabled(false);
        question = edContent.getText().toString();
        String userId = SessionManager.getInstance().getUserId();

        if (sceneItemList.size() == 0) {
            AppDialogHelper.failed(getContext(), "请至少选择一个场景");
            btnSave.setEnabled(true);
            return;
        }
        // Joins the ids with "|" and no trailing separator, e.g. ids 5, 8, 12 give "5|8|12".
        sceneIds = "";
        for (int i = 0; i < sceneItemList.size(); i++) {
            SceneInfo.SceneItem sceneItem = sceneItemList.get(i);
            if (i == sceneItemList.size() - 1) {
                sceneIds += sceneItem.getId();
            } else {
                sceneIds += sceneItem.getId() + "|";
            }
        }

        // A new menu cannot be created without an image; an edit may keep its old one.
        if (type == 3 && imageFile == null) {
            AppDialogHelper.failed(getContext(), "歌单图片还未上传");
            btnSave.setEnabled(true);
            return;
        }

        // A description made only of spaces counts as empty.
        if (question.trim().isEmpty()) {
            Toast.makeText(getContext(), "描述不能为空", Toast.LENGTH_SHORT).show();
            btnSave.setEnabled(true);
            return;
        }

        switch (type) {
            case 3:
                uploadFile(imageFile);
                break;

            case 4:
                // An edit with a new image sends everything through the multipart upload; without
                // one it sends only the text fields.
                if (imageFile != null) {
                    uploadFile(imageFile);
                } else {
                    doSaveData(mIHifiMusic.updateQuestion(userId, musicMenuItem.getId(),
                            question, time_hour, sceneIds));
                }
                break;
        }
    }

    /**
     * 压缩图片并连同歌单信息一起上传
     */
    public void uploadFile(final File file) {

        Observable
                .just(file)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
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
                        // Only the first compressed file is sent.
                        List<File> compressPathList = Luban.with(getContext()).load(file).get();
                        if (file.getPath().contains(getPackageName())) {
                            return ObservableExtension.create(Observable.just(compressPathList.get(0)));
                        } else {
                            return ObservableExtension.create(Observable.just(compressPathList.get(0)));
                        }
                    }
                })
                .flatMap(new Function<File, ObservableSource<UploadFileInfo>>() {
                    @Override
                    public ObservableSource<UploadFileInfo> apply(File file) throws Exception {

                        MultipartBody.Part body = MultipartBody.Part.createFormData("file",
                                UUID.randomUUID().toString(),
                                RequestBody.create(MediaType.parse("image/png,image/gif, image/jpeg, image/pjpeg, image/pjpeg"), file));

                        // Any type other than 4 is sent as a create.
                        if (type != 4) {
                            return ObservableExtension.create(mFileUpload.addMusicMenu(SessionManager.getInstance().getUserId(),
                                    question, time_hour, sceneIds, body));
                        } else {
                            return ObservableExtension.create(mFileUpload.updateMusicMenu(SessionManager.getInstance().getUserId(),
                                    musicMenuItem.getId(), question, time_hour, sceneIds, body));
                        }
                    }
                }).subscribe(new ApiObserver<UploadFileInfo>() {
            @Override
            protected void onError(String msg) {
                btnSave.setEnabled(true);
                AppDialogHelper.failed(MusicPublishActivity.this.getContext(), msg);
            }


            @Override
            public void accept(UploadFileInfo uploadFileInfo) {
                ImageViewHelper.clearCache(MusicPublishActivity.this.getContext());
                showAddDialog();
            }
        });
    }


    /**
     * Both buttons close this screen; "前往" also opens MyMLActivity with tab_index 1.
     */
    private void showAddDialog() {
        String strMessage = "创建成功"; //默认创建成功
        if (type == 4) {
            strMessage = "更新成功";
        }
        ComfirmDialog dialog = new ComfirmDialog(getContext(),
                strMessage,
                "立即前往我的歌单添加歌曲",
                "前往",
                "下次吧");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                Intent intent = new Intent();
                intent.putExtra("tab_index", 1);
                AppRouteHelper.routeTo(MusicPublishActivity.this.getContext(), MyMLActivity.class, intent);
                finish();
            }

            @Override
            public void cancel(Dialog dialog) {
                finish();
            }
        });
        dialog.show();
    }


    /**
     * 保存歌单数据
     */
    private void doSaveData(Observable<ResponseBase> iBaoBoxQuestion) {
        if (iBaoBoxQuestion == null) return;
        ElbevikLoadingDialog dialog = new ElbevikLoadingDialog(getContext());
        dialog.show();
        ObservableExtension.create(iBaoBoxQuestion)
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    public void onComplete() {
                        dialog.hide();
                        super.onComplete();
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        AppDialogHelper.failed(MusicPublishActivity.this.getContext(), msg);
                        dialog.hide();
                        btnSave.setEnabled(true);
                    }

                    @Override
                    protected void accept(ResponseBase data) {
                        Toast.makeText(MusicPublishActivity.this.getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.hide();

                        if (data.isOk()) {
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRefresh", true);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            btnSave.setEnabled(true);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<SceneInfo.SceneItem> sceneItemList = (List<SceneInfo.SceneItem>) data.getSerializableExtra("sceneItemList");
            for (SceneInfo.SceneItem sceneItem : sceneItemList) {
                Log.d("MusicPublicActivity", "onActivityResult: " + sceneItem.getTitle());
            }
            if (sceneItemList != null) {
                // The list is cleared and refilled rather than replaced, so the adapter's
                // reference stays valid.
                this.sceneItemList.clear();
                this.sceneItemList.addAll(sceneItemList);
                updateSceneInfo();
                flowLayoutAdapter.notifyDataSetChanged();
            }
        }

        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            // Only the first returned path is used, which matches maxNum(1) in the picker config.
            Iterator<String> pathIterator = data.getStringArrayListExtra("result").iterator();
            if (pathIterator.hasNext()) {
                String path = pathIterator.next();
                // Kept for upload on save; the preview is loaded from the local file.
                imageFile = new File(path);
                ivAlbum.setImageURI(Uri.fromFile(imageFile));
            }
        }

        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            // If the extra is missing, the current hour is kept.
            time_hour = data.getIntExtra("time_hour", time_hour);
            updateTime();
        }

    }

    /**
     * Shows the current count against 4, e.g. two scenes give "选择场景(2/4)".
     */
    private void updateSceneInfo() {
        tvScene.setText("选择场景(" + sceneItemList.size() + "/4)");
    }
}
