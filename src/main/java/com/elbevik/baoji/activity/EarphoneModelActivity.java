/*
 * Shows the earphone models of one brand, named by intent extras, as a searchable pull-to-refresh
 * list and hands a chosen model back to the caller. loadData fetches the list from the node API
 * using the brand id and the search text, refills the listData that the inner adapter shares, and
 * updates the count in the title. Search edits are debounced by 300 ms, and pull-to-refresh waits
 * one second before reloading. The action_type extra decides what a row tap does: 1 runs an add,
 * detail and node-add chain of calls before finishing with the new earphone id, and 3 returns the
 * model at once. Outside common-brand mode, a footer opens a common-brand copy of this screen, and
 * its result is passed back up.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.dialog.AddEarphoneDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.AddEarphoneResponse;
import com.elbevik.webapi.model.BrandEarphoneInfo;
import com.elbevik.webapi.model.MyEarphoneInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EarphoneModelActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mSearchView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built over listData itself, so when loadData changes that list in place, the adapter sees
     * the change once notified.
     */
    private EarphoneModelListAdapter mAdapter;
    private IEarphone mEarphoneService;
    private INodeApi mNodeApi;
    /**
     * Same instance the adapter keeps as datas; replacing it with a new list after the adapter is
     * built would leave the adapter showing stale rows.
     */
    private ArrayList<BrandEarphoneInfo.EarphoneItem> listData;
    /**
     * Assigned anew each time getMyEarphoneDetail runs rather than in onCreate, so it is null
     * until the first add chain reaches that step.
     */
    private ICustomer mCustomerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earphone_model);

        // Plain brand name until the first successful load, after which setNavTitle appends the
        // item count.
        mTvTitle.setText(getBrandName());
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        mEarphoneService = WebapiProvider.getService(IEarphone.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The whole model list comes back in one request with the page fixed at 1, so there is
        // nothing further to load.
        smartRefreshLayout.setEnableLoadMore(false);

        listData = new ArrayList<>();
        mAdapter = new EarphoneModelListAdapter(listData);
        // Action type 3 labels every row button "PK"; any other type uses the add label.
        mAdapter.setPkMode(getActionType() == 3);
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A Handler created here on the UI thread runs loadData on the main looper one
                // second after the pull, and loadData's callbacks end the refresh animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1000);
            }
        });

        // initView needs mAdapter to exist because it attaches the footer to it, so it must stay
        // after the adapter is created.
        initView();
        loadData();

        mSearchView.setEnabled(true);
        mSearchView.clearFocus();
        mSearchView.addTextChangedListener(new TextWatcher() {

            // Any message it receives triggers a reload; only message 0 is ever sent.
            private final Handler mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    loadData();
                    return false;
                }
            });

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 防抖：输入停止300ms后再刷新列表
                mHandler.removeMessages(0);
                // Typing "a" then "b" within 300 ms removes the pending message from "a", so only
                // one loadData runs, 300 ms after "b".
                mHandler.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * For example, brand name "X" and 12 loaded models give the title "X(12)".
     */
    private void setNavTitle(int size) {
        mTvTitle.setText(getBrandName() + "(" + size + ")");
    }

    private void initView() {
        // Common-brand screens get no footer, so from one of them the user cannot open yet another
        // common-brand screen.
        if (getIsCommon()) {
            return;
        }
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.earphone_add_footer, smartRefreshLayout, false);
        ElbevikThemeButton btnFooter = footerView.findViewById(R.id.btn_main);
        btnFooter.setText("没有型号？");
        btnFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComfirmDialog dialog = new ComfirmDialog(getContext(), "找不到型号？", "可以使用通用品牌内通用型号煲机，或者联系客服添加", "通用品牌", "联系客服");
                dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                    @Override
                    public void success(Dialog dialog) {
                        // Opens this same activity in add mode (action 1) for the common brand;
                        // request code 6 is what onActivityResult checks for.
                        Intent intent = new Intent(EarphoneModelActivity.this, EarphoneModelActivity.class);
                        intent.putExtra("action_type", 1);
                        intent.putExtra("is_common", true);
                        // Earphone type 0 uses one fixed common-brand id, and every other type
                        // uses the other.
                        if (getEarphoneType() == 0) {
                            intent.putExtra("brand_id", "636");
                        } else {
                            intent.putExtra("brand_id", "637");
                        }
                        intent.putExtra("earphone_type", getEarphoneType());
                        intent.putExtra("earphone_name", "通用品牌");
                        startActivityForResult(intent, 6);
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        //联系客服
                        ShareHelper.goOpenMiniProgress(getContext(), "YOUR_MINI_PROGRAM_ID", "/pages/service/index", AppConstant.MiNI_PROGRAM_TYPE);
                    }
                });
                dialog.show();
            }
        });

        // The list is still empty at this point and no header or empty view is set, so the footer
        // is inserted as position 0.
        mAdapter.setFooterView(footerView);
    }

    private void loadData() {
        // Read at call time, so each debounced reload uses whatever text is in the box when it
        // fires.
        String keyword = getKeyword();
        if (keyword.isEmpty()) {
            keyword = null;
        }
        // Page argument is fixed at 1; with a keyword the server returns the matching models of
        // this brand.
        ObservableExtension.create(mNodeApi.getEarphoneModelList(getBrandId(), 1, keyword))
                .subscribe(new ApiObserver<BrandEarphoneInfo>() {
                    @Override
                    protected void onError(String errorInfo) {
                        // On failure the old rows stay in place, and the refresh indicator ends in
                        // its failed state.
                        smartRefreshLayout.finishRefresh(false);
                        AppDialogHelper.failed(getContext(), errorInfo);
                    }

                    @Override
                    protected void accept(BrandEarphoneInfo t) {
                        // Cleared and refilled rather than reassigned, so the adapter's reference
                        // stays valid.
                        listData.clear();
                        listData.addAll(t.getItemList());
                        // An empty result shows a drawable as the RecyclerView background, since
                        // no empty view is ever set on the adapter.
                        if (listData.size() > 0) {
                            mRecyclerView.setBackground(null);
                        }else{
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                        }
                        mAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh(true);
                        // Marks the list complete, consistent with load-more being disabled.
                        smartRefreshLayout.setNoMoreData(true);
                        setNavTitle(listData.size());
                    }
                });
    }

    /**
     * With the extra missing the screen behaves as add mode (1).
     */
    private int getActionType() {
        return getIntent().getIntExtra("action_type", 1);
    }

    private boolean getIsCommon() {
        return getIntent().getBooleanExtra("is_common", false);
    }

    private String getKeyword() {
        return mSearchView.getText().toString();
    }

    /**
     * Each of these getters reads the launching intent afresh every time it is called.
     */
    protected String getBrandId() {
        return getIntent().getStringExtra("brand_id");
    }

    protected String getBrandName() {
        return getIntent().getStringExtra("earphone_name");
    }

    protected int getEarphoneType() {
        return getIntent().getIntExtra("earphone_type", 0);
    }

    @OnClick(R.id.img_back)
    public void onBackViewClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An earphone added on the common-brand screen is handed on to this screen's caller.
        if (requestCode == 6 && resultCode == RESULT_OK && getActionType() == 1) {
            // The nested screen was started in action 1, so its result intent carries
            // SELECTED_EARPHONE and is returned unchanged.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.tv_tips)
    public void onClickTips() {
        // The web guide URL puts the session's color query first, then the user id as uid.
        AppRouteHelper.routeToWeb(getContext(), "https://www.earphone-app.example/h5/ins/guide" + SessionManager.getInstance().getColorQuery()
                + "&uid=" + SessionManager.getInstance().getUserId(), "搜索贴士");
    }

    /**
     * Action 3 path: returns the model's id, image and name to the caller with no network call,
     * then closes.
     */
    private void addEarphoneForEval(BrandEarphoneInfo.EarphoneItem item) {
        Intent intent = new Intent();
        intent.putExtra("model_id", Integer.valueOf(item.getModel_id()));
        intent.putExtra("image_url", item.getImage_url());
        intent.putExtra("name", item.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Positions run header (if set) at 0, then data rows, then footer (if set) last; an empty
     * placeholder row takes the data slot only when datas is empty.
     */
    private class EarphoneModelListAdapter extends RecyclerView.Adapter<EarphoneModelListAdapter.ViewHolder> {
        public ArrayList<BrandEarphoneInfo.EarphoneItem> datas;
        private AddEarphoneDialog mAddHeadsetDialog = null;

        private final int ITEM_TYPE_HEADER = 0; //说明是带有Header的
        private final int ITEM_TYPE_NORMAL = 1; //说明是不带有header和footer的
        private final int ITEM_TYPE_FOOTER = 2;  //说明是带有footer的
        private final int ITEM_TYPE_EMPTY = 3;  //EMPTY

        private boolean isPkMode = false;

        private View mHeaderView;
        private View mFooterView;
        private View mEmptyView;

        public void setPkMode(boolean pkMode) {
            isPkMode = pkMode;
        }

        /**
         * With a header, view position 3 maps to datas index 2; without one, positions map one to
         * one.
         */
        private int getRealItemPosition(int viewPosition) {
            if (mHeaderView != null) {
                return viewPosition - 1;
            }
            return viewPosition;
        }

        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }

        public void setFooterView(View footerView) {
            mFooterView = footerView;
            // mFooterView is already set, so getItemCount includes the footer; with 5 data rows
            // the count is 6 and the insert is at position 5.
            notifyItemInserted(getItemCount() - 1);
        }

        public void setEmptyView(View emptyView) {
            mEmptyView = emptyView;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Checks run in the order header, footer, empty. With a footer and 3 items, positions
            // 0 to 2 are normal rows and position 3 is the footer.
            if (mHeaderView != null && position == 0) return ITEM_TYPE_HEADER;
            if (mFooterView != null && position == getItemCount() - 1) return ITEM_TYPE_FOOTER;
            if (mEmptyView != null && datas.size() == 0) return ITEM_TYPE_EMPTY;
            return ITEM_TYPE_NORMAL;
        }

        public EarphoneModelListAdapter(ArrayList<BrandEarphoneInfo.EarphoneItem> data) {
            this.datas = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header case returns a holder wrapping the preset view instead of inflating a new
            // row.
            if (mHeaderView != null && viewType == ITEM_TYPE_HEADER) {
                return new ViewHolder(mHeaderView);
            }

            switch (viewType) {
                case ITEM_TYPE_HEADER:
                    return new ViewHolder(mHeaderView);
                case ITEM_TYPE_FOOTER:
                    return new ViewHolder(mFooterView);
                case ITEM_TYPE_EMPTY:
                    return new ViewHolder(mEmptyView);
                default:
                    View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_earphonemodel, parent, false);
                    View view = layout;
                    return new ViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // Header, footer and empty rows are preset views with no row fields, so there is
            // nothing to bind.
            if (viewType == ITEM_TYPE_HEADER || viewType == ITEM_TYPE_FOOTER || viewType == ITEM_TYPE_EMPTY) return;
            position = getRealItemPosition(position);

            BrandEarphoneInfo.EarphoneItem earphoneItem = datas.get(position);

            // Index shown is one-based: the datas entry at 0 displays "1".
            holder.mTvIndex.setText(String.valueOf(1 + position));
            holder.mTitleView.setText((earphoneItem.getName()));
            ImageViewHelper.display(holder.mCoverView, earphoneItem.getImage_url());


            // Changes the button's existing background drawable: page-black fill, 1 px stroke in
            // the theme color, and a 13 dp corner radius (39 px at density 3).
            GradientDrawable vd = (GradientDrawable) holder.mBtnAdd.getBackground();
            vd.setColor(getResources().getColor(R.color.pageBlack));
            vd.setCornerRadius(13f * WindowHelper.getWinDensity(getContext()));
            vd.setStroke(1, SessionManager.getInstance().getThemeColor());
            holder.mBtnAdd.setBackground(vd);
            holder.mBtnAdd.setTextColor(SessionManager.getInstance().getThemeColor());
            holder.mBtnAdd.setText(isPkMode ? "PK" : "添加");

            // Set again on every bind, so a recycled row acts on the item it now shows; action
            // types other than 1 and 3 make the tap do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActionType() == 1) {
                        showAddEarphoneConfirm(earphoneItem);
                    }
                    if (getActionType() == 3) {
                        addEarphoneForEval(earphoneItem);
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Delegates to the base adapter, which for this overload calls the two-argument
            // onBindViewHolder and ignores payloads.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            // Count is data rows, plus one empty row only when data is empty and an empty view is
            // set, plus header and footer. For example, 0 items with only a footer give 1.
            int itemCount = datas.size();

            if (mEmptyView != null && itemCount == 0) {
                //如果mEmptyView不为空且数据为空，则需要返回Count+1，添加一个Empty Item
                itemCount++;
            }

            if (mHeaderView != null) {
                itemCount++;
            }
            if (mFooterView != null) {
                itemCount++;
            }

            return itemCount;
        }

        /**
         * Row taps in action 1 come here, and this just opens the add dialog.
         */
        private void showAddEarphoneConfirm(BrandEarphoneInfo.EarphoneItem earphoneItem) {
            showAddEarphoneDialog(earphoneItem);
        }

        /**
         * Second step of the add chain: fetches the newly created earphone's details for this user
         * and session, then forwards them to addShaoEarphone.
         */
        private void getMyEarphoneDetail(String earphone_id) {

            mCustomerService = WebapiProvider.getService(ICustomer.class);
            ObservableExtension.create(mCustomerService.getMyEarphoneDetail(SessionManager.getInstance().getUserId(),
                    SessionManager.getInstance().getSessionId(), earphone_id))
                    .subscribe(new ApiObserver<MyEarphoneInfo.MyEarphoneItemInfo>() {
                        @Override
                        protected void onError(String errorInfo) {
                            AppDialogHelper.failed(getContext(), errorInfo);
                        }

                        @Override
                        protected void accept(MyEarphoneInfo.MyEarphoneItemInfo t) {
                            // The baoji music list is turned into JSON text, parsed as a JSON
                            // array and turned back into text, so accountSet gets a JSON array
                            // string.
                            String betList = JSONArray.parseArray(JSON.toJSONString(t.getBaoji_music())).toString();
                            addShaoEarphone(earphone_id, t.getImageUrl(), t.getBand(), t.getModel(), t.getNickName(),
                                    t.getTotalDuration(), betList);
                        }
                    });
        }

        /**
         * Last step: sends the earphone's details and the profile's remaining VIP days to the node
         * API. On success it shows a message and finishes with the earphone id under
         * SELECTED_EARPHONE.
         */
        private void addShaoEarphone(String earphone_id, String imageUrl, String band, String model,
                                     String nickName, int totalDuration, String accountSet) {

            UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
            ObservableExtension.create(mNodeApi.addEarphone(SessionManager.getInstance().getUserId(),
                    userProfile.getVipRemaindays(), earphone_id, imageUrl, band, model, nickName,
                    totalDuration, accountSet))
                    .subscribe(new ApiObserver<NodeResponseBase>() {
                        @Override
                        protected void onError(String errorInfo) {
                            AppDialogHelper.failed(getContext(), errorInfo);
                        }

                        @Override
                        protected void accept(NodeResponseBase t) {
                            AppDialogHelper.success(getContext(), "添加成功");

                            Intent intent = new Intent();
                            intent.putExtra("SELECTED_EARPHONE", earphone_id);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }

        /**
         * First step: a dialog prefilled for the model. Confirming it calls addEarphone with the
         * model id and the name typed in the dialog, and an ok response moves on to
         * getMyEarphoneDetail with the returned id.
         */
        private void showAddEarphoneDialog(BrandEarphoneInfo.EarphoneItem earphoneItem) {
            mAddHeadsetDialog = new AddEarphoneDialog(getContext());
            mAddHeadsetDialog.setOnEnSureListener(new BaseAppDialog.IAppDialogClickListener() {
                @Override
                public void onClick(BaseAppDialog dialog, int which) {
                    ObservableExtension.create(
                            mEarphoneService.addEarphone(
                                    SessionManager.getInstance().getUserId(),
                                    SessionManager.getInstance().getSessionId(),
                                    earphoneItem.getModel_id(),
                                    mAddHeadsetDialog.getName())
                    )
                            .subscribe(new ApiObserver<AddEarphoneResponse>() {
                                @Override
                                protected void accept(AddEarphoneResponse t) {
                                    if (t.isOk()) {
                                        getMyEarphoneDetail(t.getEarphone_id());
                                    } else {
                                        AppDialogHelper.failed(getContext(), "添加失败");
                                    }
                                }
                            });
                }
            });
            mAddHeadsetDialog.setTitle(earphoneItem.getName());
            mAddHeadsetDialog.setName("我的" + earphoneItem.getName());
            // Earphone type 1 gets the speaker-code label, and every other type gets the
            // earphone-code label.
            mAddHeadsetDialog.setMessage(getEarphoneType() == 1 ? "音箱代号" : "耳机代号");
            mAddHeadsetDialog.setImage(earphoneItem.getImage_url());
            mAddHeadsetDialog.show();
        }

        /**
         * For the preset header, empty or footer view the four fields stay null; onBindViewHolder
         * relies on this by returning before touching them for those types.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvIndex;
            TextView mTitleView;
            RoundedImageView mCoverView;
            TextView mBtnAdd;

            public ViewHolder(View view) {
                super(view);

                if (view == mHeaderView) return;
                if (view == mEmptyView) return;
                if (view == mFooterView) return;

                mTitleView = view.findViewById(R.id.tv_title);
                mTvIndex = view.findViewById(R.id.tv_index);
                mCoverView = view.findViewById(R.id.img_cover);
                mBtnAdd = view.findViewById(R.id.btn_add);
            }
        }
    }


}
