/*
 * Shows the brands of one device kind, picked by the "type" argument (0 or any other value), as a
 * pinyin-sorted list fetched from the node API. A grid of hot brands sits in the list header and
 * an add-brand button in the footer. Each edit of the search box schedules a reload that sends the
 * box text as keyword, and each response rebuilds listData, sorts it and updates the adapter and
 * the host title. Tapping a brand in the list or the grid opens EarphoneModelActivity with a
 * request code tied to "action_type". onActivityResult copies that activity's answer into the host
 * activity's result and finishes the host.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.activity.EarphoneModelActivity;
import com.elbevik.baoji.activity.EarphoneSearchActivity;
import com.elbevik.baoji.adapter.BrandGridListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.PinYinComparator;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.model.PinYinModel;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.LetterSideBarAdapter;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EarphoneBrandsInfo;
import com.elbevik.webapi.model.HotBrandInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EarphoneSearchFragment extends BaseFragment {
    private IGlobalInfo mGlobalInfoService;

    /**
     * Node API client that serves both the brand list and the hot-brand list.
     */
    private INodeApi mNodeApi;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Brands after pinyin sorting, shared by the load callback, the adapter and the list click
     * handler; list position i maps to listData.get(i - 1) because the hot-brand header takes
     * position 0.
     */
    private List<PinYinModel<EarphoneBrandsInfo.EarphoneBrandItemInfo>> listData;

    private LetterSideBarAdapter<EarphoneBrandsInfo.EarphoneBrandItemInfo> adapter;

    /**
     * Refilled in place on each hot-brand response; mAdapter was constructed with this same list
     * object and is notified after each refill.
     */
    private List<HotBrandInfo.BrandItem> hotListData;

    private List<PinYinModel<EarphoneBrandsInfo.EarphoneBrandItemInfo>> resultData;

    private BrandGridListAdapter mAdapter;

    @BindView(R.id.txt_search)
    EditText mSearchView;

    /**
     * Stores the device kind under "type" and the action mode under "action_type"; getEarphoneType
     * and getActionType read them back with defaults 0 and 1.
     */
    public static EarphoneSearchFragment newInstance(int type , int actionType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("action_type",actionType);
        EarphoneSearchFragment fragment = new EarphoneSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mGlobalInfoService = WebapiProvider.getService(IGlobalInfo.class);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        // Created before initView because the list adapter is constructed with this list object.
        listData = new ArrayList<>();

        resultData = new ArrayList<>();

        // initView has to run first: the load callback calls adapter.updateListView, and adapter
        // is only assigned in initView.
        initView();
        loadAllData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earphone_search;
    }

    private void initView() {
        mSearchView.setEnabled(true);
        mSearchView.clearFocus();
        mSearchView.addTextChangedListener(new TextWatcher() {

            // Debounces typing: reloads the brand list 300 ms after the last change
            private final Handler mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // The keyword is read through getKeyword when the message fires, not when it
                    // was posted.
                    loadAllData();
                    return false;
                }
            });

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Example: edits at 0, 100 and 200 ms each remove the pending message, so only the
                // one posted at 200 ms survives and a single reload runs at 500 ms with the full
                // text.
                mHandler.removeMessages(0);

                mHandler.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                getKeyword();
                // Position 0 is the hot-brand header and position listData.size() + 1 is the
                // footer, so both are ignored; with 5 brands, tapping position 3 opens
                // listData.get(2) and position 6 returns here.
                if (i < 1 || i > listData.size()) return;
                EarphoneBrandsInfo.EarphoneBrandItemInfo item = listData.get(i-1).getItem();
                // Only action types 1 and 3 navigate, with request codes 6 and 3; onActivityResult
                // uses the code to decide which extras to pass back. Any other action type makes
                // the tap do nothing.
                if(getActionType() == 1) {
                    Intent intent = new Intent(getActivity(),EarphoneModelActivity.class);
                    intent.putExtra("action_type",1);
                    intent.putExtra("brand_id",item.getBrand_id());
                    intent.putExtra("earphone_type",item.getType());
                    intent.putExtra("earphone_name",item.getName());
                    startActivityForResult(intent,6);
                }
                if(getActionType() == 3) {
                    Intent intent = new Intent(getActivity(),EarphoneModelActivity.class);
                    intent.putExtra("action_type",3);
                    intent.putExtra("brand_id",item.getBrand_id());
                    intent.putExtra("earphone_type",item.getType());
                    intent.putExtra("earphone_name",item.getName());
                    startActivityForResult(intent,3);
                }

            }
        });

        adapter = new LetterSideBarAdapter<>(this.getContext(), listData);
        listView.setAdapter(adapter);

        // Footer button for unlisted brands: confirming the dialog opens the generic brand's
        // models, and cancelling opens the support mini program page.
        View view = View.inflate(this.getContext(),R.layout.earphone_add_footer,null);
        ElbevikThemeButton mBtnAdd = (ElbevikThemeButton)view.findViewById(R.id.btn_main);
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComfirmDialog dialog = new ComfirmDialog(getContext(),"无你的品牌？","可以使用通用品牌内通用型号煲机，或者联系客服添加","通用品牌","联系客服");
                dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                    @Override
                    public void success(Dialog dialog) {
                        Intent intent = new Intent(getActivity(),EarphoneModelActivity.class);
                        intent.putExtra("is_common",true);
                        intent.putExtra("action_type",1);
                        // The generic brand id is "636" for device type 0 and "637" otherwise.
                        // action_type is fixed to 1, so the answer comes back under request code 6
                        // whatever this fragment's action type is.
                        if(getEarphoneType() == 0) {
                            intent.putExtra("brand_id","636");
                        } else {
                            intent.putExtra("brand_id","637");
                        }
                        intent.putExtra("earphone_type",String.valueOf(getEarphoneType()));
                        intent.putExtra("earphone_name","通用品牌");
                        startActivityForResult(intent,6);
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        ShareHelper.goOpenMiniProgress(getContext(),
                                "YOUR_MINI_PROGRAM_ID","/pages/service/index",AppConstant.MiNI_PROGRAM_TYPE);
                    }
                });
                dialog.show();
            }
        });
        listView.addFooterView(view);

        addHotBrandView();
    }

    private void addHotBrandView() {
        View view = View.inflate(this.getContext(),R.layout.earphone_add_header,null);
        GridView gridView = (GridView)view.findViewById(R.id.grid_view);
        hotListData = new ArrayList<>();
        mAdapter = new BrandGridListAdapter(hotListData,this.getContext());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid positions index hotListData directly, with no header offset, and
                // earphone_type comes from this fragment's argument rather than from the item.
                HotBrandInfo.BrandItem item = hotListData.get(i);
                if (getActionType() == 1) {
                    Intent intent = new Intent(getActivity(), EarphoneModelActivity.class);
                    intent.putExtra("action_type", 1);
                    intent.putExtra("brand_id", String.valueOf(item.getBrand_id()));
                    intent.putExtra("earphone_type", String.valueOf(getEarphoneType()));
                    intent.putExtra("earphone_name", item.getName());
                    startActivityForResult(intent, 6);
                }
                if (getActionType() == 3) {
                    Intent intent = new Intent(getActivity(),EarphoneModelActivity.class);
                    intent.putExtra("action_type",3);
                    intent.putExtra("brand_id", String.valueOf(item.getBrand_id()));
                    intent.putExtra("earphone_type", String.valueOf(getEarphoneType()));
                    intent.putExtra("earphone_name", item.getName());
                    startActivityForResult(intent,3);
                }
            }
        });
        gridView.setAdapter(mAdapter);
        listView.addHeaderView(view);
        // The grid is passed along so the response handler can set its height.
        loadHotBrandData(gridView);
    }

    private void loadHotBrandData(GridView mGridView) {
        // Device type 0 asks for "SET_BRAND_EARPHONE"; any other value asks for "SET_BRAND_BOX".
        String type = "SET_BRAND_BOX";
        if(getEarphoneType() == 0) {
            type = "SET_BRAND_EARPHONE";
        }

        ObservableExtension.create(mNodeApi.getHotBrands(type))
                .subscribe(new ApiObserver<HotBrandInfo>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(),msg);
                    }

                    @Override
                    protected void accept(HotBrandInfo hotBrandInfo) {
                        hotListData.clear();
                        List<HotBrandInfo.BrandItem> list = hotBrandInfo.getData();
                        hotListData.addAll(list);
                        mAdapter.notifyDataSetChanged();

                        float density = WindowHelper.getWinDensity(getContext());
                        float screenWidth = WindowHelper.getScreenWidth(getContext());

                        // The grid height is computed from four columns, each row taken as item
                        // width plus 35 dp. Example: density 3 and a 1080 px width give itemHeight
                        // 105 and itemWidth 243.75; 10 brands give ceil(10 / 4) = 3 rows.
                        float itemHeight = 35 * density;
                        float itemWidth = (screenWidth - itemHeight)/4;
                        double count = list.size();
                        int line = (int) Math.ceil(count/4);
                        ViewGroup.LayoutParams gridLayoutParam = mGridView.getLayoutParams();
                        gridLayoutParam.height = mGridView.getMeasuredHeight();
                        // The int cast truncates the row height before the multiplication: in the
                        // example, (int) 348.75 = 348, times 3 rows gives 1044 px.
                        gridLayoutParam.height = (int) (itemWidth + itemHeight) * line;
                        mGridView.setLayoutParams(gridLayoutParam);

                    }
                });


    }

    private void searchData(String filterStr) {
        List<PinYinModel<EarphoneBrandsInfo.EarphoneBrandItemInfo>> filterDataList = null;
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = listData;
        } else {
            resultData.clear();
            filterDataList = resultData;
            for (PinYinModel<EarphoneBrandsInfo.EarphoneBrandItemInfo> sortModel : listData) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1
                        || StringHelper.getPinYin(name).toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {
                    filterDataList.add(sortModel);
                }
            }

            //根据a-z进行排序
            Collections.sort(filterDataList, new PinYinComparator());
        }


        adapter.updateListView(filterDataList);
    }

    /**
     * An empty box yields null rather than "", so the brand request gets a null keyword when
     * nothing is typed.
     */
    private String getKeyword() {
        String keyword = mSearchView.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            keyword = null;
        }
        return keyword;
    }

    private void loadAllData() {
        // Cleared when the response arrives. The response then appends its items and re-sorts
        // them.
        int type = 0;
        // The brand API type is 0 for device type 0 and 1 for any other value; a type argument of
        // 2 still sends 1.
        if(getEarphoneType() != 0) type = 1;

       ObservableExtension.create(mNodeApi.getBrandList(type,1,getKeyword()))
               .subscribe(new ApiObserver<EarphoneBrandsInfo>() {
                   @Override
                   protected void accept(EarphoneBrandsInfo brandsInfo) {
                       List<EarphoneBrandsInfo.EarphoneBrandItemInfo> list = brandsInfo.getItemList();
                       // Until the response arrives, the old rows stay in listData, so taps made
                       // while a request is pending still resolve against the list on screen.
                       listData.clear();
                       for(EarphoneBrandsInfo.EarphoneBrandItemInfo info: list) {
                           PinYinModel<EarphoneBrandsInfo.EarphoneBrandItemInfo> sortModel = new PinYinModel<>();
                           sortModel.setName(info.getName());
                           sortModel.setItem(info);
                           listData.add(sortModel);
                       }
                       Collections.sort(listData, new PinYinComparator());
                       adapter.updateListView(listData);
                       // The cast ties this fragment to EarphoneSearchActivity as host. The null
                       // check covers a response that arrives after detaching, and the title gets
                       // the count appended, such as "(12)" for 12 brands.
                       EarphoneSearchActivity activity = (EarphoneSearchActivity) getActivity();
                       if(activity != null) {
                           String title =  getEarphoneType() == 0 ? "耳机品牌" : "音箱品牌";
                           activity.setTitle(title + "(" + listData.size() + ")");
                       }
                   }
               });
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so a missing bundle and a missing "type" both
     * mean device type 0.
     */
    private int getEarphoneType() {
        if(getArguments() != null) {
            return getArguments().getInt("type");
        }
        return 0;
    }

    private int getActionType() {
        if(getArguments() != null) {
            return getArguments().getInt("action_type",1);
        }
        return 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 comes from action type 1 and from the generic-brand button; the result
        // forwards only the selected model string. Other codes, or a result other than OK, leave
        // this screen open.
        if(requestCode == 6) {
            if(resultCode == Activity.RESULT_OK) {
                String model = data.getStringExtra("SELECTED_EARPHONE");
                Intent intent = new Intent();
                intent.putExtra("SELECTED_EARPHONE",model);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        }
        // Request code 3 comes from action type 3; model_id, name and image_url are copied into a
        // new result intent, and model_id falls back to 0 when absent.
        if(requestCode == 3) {
            if(resultCode == Activity.RESULT_OK) {
                int id = data.getIntExtra("model_id",0);
                String name = data.getStringExtra("name");
                String imageUrl = data.getStringExtra("image_url");
                Intent intent = new Intent();
                intent.putExtra("model_id",id);
                intent.putExtra("name",name);
                intent.putExtra("image_url",imageUrl);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        }
    }
}
