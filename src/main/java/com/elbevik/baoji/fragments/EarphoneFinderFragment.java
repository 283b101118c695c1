/*
 * Lets the user pick one tag for each tag type plus an optional price range from a row of flow
 * buttons, then plays a short progress animation and opens EvalListActivity with those choices.
 * onCreateView asks the web API for the tag list, and its callback fills tagItemList, btnList and
 * tagIds side by side, so index i in each refers to the same tag type. It then appends the price
 * button last and builds the flow adapter. Clicking a button opens ConditionDialog or PriceDialog,
 * whose callbacks write back into tagIds or price_min/price_max and relabel that button.
 * shouldSearch joins the chosen ids into tags and starts the handler loop, which routes once
 * progress reaches 100.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.EarPrintsActivity;
import com.elbevik.baoji.activity.EvalBrandActivity;
import com.elbevik.baoji.activity.EvalListActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ConditionDialog;
import com.elbevik.baoji.dialog.PriceDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.model.IconItem;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.TagInfo;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class EarphoneFinderFragment extends BaseFragment {

  private final static String TAG = "EarphoneFinderFragment";

  @BindView(R.id.flow_layout) FlowLayout flowLayout;
  @BindView(R.id.tv_ear_name) TextView tvEarName;
  @BindView(R.id.ly_search) RLinearLayout lySearch;
  @BindView(R.id.progressBar) ProgressBar mProgressBar;
  @BindView(R.id.ly_progress) LinearLayout lyProgress;
  @BindView(R.id.tv_ear) RTextView tvEar;

  private IEarphone mEarphoneService;
  /**
   * One button per tag type in server order, followed by exactly one price button, so its size is
   * the tag type count plus one.
   */
  private List<IconItem> btnList;
  private FlowLayoutAdapter<IconItem> flowAdapter;
  private ConditionDialog conDialog;
  /**
   * Selected tag id per tag type, at the same index as btnList and tagItemList; -1 means nothing
   * is chosen for that type.
   */
  private List<Integer> tagIds;
  private List<TagInfo.TagItem> tagItemList;
  private PriceDialog priceDialog;

  /**
   * Chosen ids, each followed by "|", rebuilt from tagIds on every search.
   */
  private String tags ="";

  /**
   * Null means no bound; when both are null there is no price filter, and a set min with a null
   * max is an open-ended range.
   */
  private Integer price_min;
  private Integer price_max;

  @Override protected int getLayoutId() {
    return R.layout.fragment_earhpone_finder;
  }

  @Override protected void onCreateView(View view) {
    super.onCreateView(view);

    mEarphoneService = WebapiProvider.getService(IEarphone.class);
    tagItemList = new ArrayList<>();
    btnList = new ArrayList<>();
    tagIds = new ArrayList<>();
    // The request is asynchronous, so the three lists must already exist before its callback
    // appends to them.
    loadTagData();
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override public void onStart() {
    super.onStart();
    // Restarts the count so an animation started after coming back from EvalListActivity, where
    // progress had reached 100 or more, runs again instead of routing at once.
    mProgressStatus = 0;
  }

  @Override public void onDestroyView() {
    // Drops pending ticks so handleMessage cannot touch lyProgress or mProgressBar after the views
    // are unbound.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  private void initView(){
    initEarView();
  }

  private void initEarView() {
  }

  final int TOTAL_PROGRESS = 100;
  final int MSG_SEARCHING = 1;

  private int mProgressStatus = 10;

  /**
   * Each message shows the overlay and adds 0–9 to the progress, then schedules the next tick in
   * 100 ms until progress reaches 100, when it hides the overlay and routes. From 0 this takes
   * about 22 ticks on average, roughly 2.2 s. A tick that adds 0 simply schedules again.
   */
  private Handler handler = new Handler() {
    public void handleMessage(Message message) {
      lyProgress.setVisibility(View.VISIBLE);
      if (TOTAL_PROGRESS - mProgressStatus > 0) {
        // The int cast truncates a value in [0, 10) to a whole number from 0 to 9.
        int process = (int) (Math.random() * 10); // 随机数
        mProgressStatus += process; // 加
        mProgressBar.setProgress(mProgressStatus);
        handler.sendEmptyMessageDelayed(MSG_SEARCHING, 100);
      } else {
        lyProgress.setVisibility(View.GONE);
        goEvalListActivity();
      }
    }
  };

  /**
   * Integer extras are put as-is, so price_min and price_max may arrive as null.
   */
  private void goEvalListActivity(){
    Intent intent = new Intent();
    intent.putExtra("tags", tags);
    intent.putExtra("price_min", price_min);
    intent.putExtra("price_max", price_max);

    AppRouteHelper.routeTo(getContext(), EvalListActivity.class, intent);
  }

  public static EarphoneFinderFragment newInstance() {
    return new EarphoneFinderFragment();
  }

  // 查询标签列表
  private void loadTagData(){
    ObservableExtension.create(mEarphoneService.getEvalTagList(null))
      .subscribe(new ApiObserver<TagInfo>() {
        @Override protected void onError(String errMsg) {
          AppDialogHelper.failed(getContext(), errMsg);
        }

        @Override protected void accept(TagInfo tagInfo) {
          List<TagInfo.TagItem> itemList = tagInfo.getItemList();
          // A null list leaves the flow unbuilt; an empty list still produces the lone price
          // button.
          if(itemList == null)
            return;
          tagItemList.addAll(itemList);
          for(TagInfo.TagItem tagItem : itemList) {
            btnList.add(new IconItem(tagItem.getTag_type_id(), tagItem.getTag_type_name()));
            // The -1 placeholder keeps tagIds the same length as the tag types, so positions line
            // up with btnList.
            tagIds.add(-1);
          }
          // Added after every tag type, so it is always the last button; onItemClick and both
          // price callbacks find it by size() - 1.
          btnList.add(new IconItem(-1, "价格区间"));
          initFlowView();
        }

      });
  }


  private void initFlowView(){
    if (btnList.isEmpty()){
      //never happen
      return;
    }

    flowAdapter =  new FlowLayoutAdapter<IconItem>(btnList) {
      @Override
      public int getItemLayoutID(int position, IconItem o) {
        return R.layout.item_condition_delete;
      }

      @Override
      public void bindDataToView(ViewHolder holder, int position, IconItem o) {
        holder.setText(R.id.tv,o.getName());//设置显示内容
      }

      @Override
      public void onItemClick(int position, IconItem o) {
        // Only the final position is the price button; every earlier position maps one to one onto
        // a tag type and its tagIds slot.
        if(position ==  btnList.size() -1 ) {
          // price
          showPriceDialog();
        }else{
          // condition
          showCondDialog(position, tagIds.get(position));
        }
      }
    };

    flowLayout.setAdapter(flowAdapter);
  }


  @OnClick(R.id.ly_search) public void shouldSearch() {
    tags = "";
    // Only positive ids are kept, so -1 placeholders are skipped. For example, tagIds [5, -1, 12]
    // gives "5|12|".
    for(Integer id : tagIds) {
      if(id > 0)
        tags = tags + id + "|";
    }

    // At least one tag or one price bound is required before searching.
    if (TextUtils.isEmpty(tags) && price_min == null && price_max == null) {
      AppDialogHelper.failed(getContext(), "至少选择一个条件");
      return;
    }
    // Clearing queued ticks first stops a second tap from running two loops at once, which would
    // advance twice as fast and route twice.
    handler.removeMessages(MSG_SEARCHING);
    handler.sendEmptyMessage(MSG_SEARCHING);

  }

  /**
   * Both tv_ear and tv_find are bound to this method, which tells them apart by view id.
   */
  @OnClick({R.id.tv_ear, R.id.tv_find}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_ear:
        AppRouteHelper.routeTo(getContext(), EarPrintsActivity.class);
        break;
      case R.id.tv_find:
        AppRouteHelper.routeTo(getContext(), EvalBrandActivity.class);
        break;
    }
  }

  private void showPriceDialog(){
    // The dialog and its listener are created once and reused, so later opens keep the same
    // callbacks.
    if(priceDialog == null) {
      priceDialog = new PriceDialog(getContext(), "选择价格区间");
      priceDialog.setBtnClickListener(new PriceDialog.BtnClickListener() {
        @Override public void onClickSure(Integer min, Integer max) {
          price_min = min;
          price_max  = max;
          // With min 100 and no max the label becomes "¥ 100+"; with max 500 it becomes "¥ 100 一
          // 500".
          if(price_max == null)
            btnList.get(btnList.size()-1).setName("¥ " + min + "+");
          else
            btnList.get(btnList.size()-1).setName("¥ " + min + " 一 " + String.valueOf(price_max));

          flowAdapter.notifyDataSetChanged();
        }

        @Override public void onClickCancel() {
          // Cancelling clears both bounds and restores the default label, which removes the price
          // filter.
          price_max = price_min = null;
          btnList.get(btnList.size()-1).setName("价格区间");
          if(flowAdapter != null)
            flowAdapter.notifyDataSetChanged();
        }
      });
    }
    priceDialog.show();
  }

  private void showCondDialog(int dialogPosition, int activeTagId){
    if (tagItemList.isEmpty()){
      //never happen
      return;
    }

    // A new dialog is built on every click for the tag type at dialogPosition, and it is handed
    // the current selection from tagIds.
    conDialog = new ConditionDialog(getContext(), tagItemList, dialogPosition);
    conDialog.setBtnClickListener(new ConditionDialog.BtnClickListener() {
      @Override public void onClickSure(TagInfo.Tag tag, int flowLayoutPosition) {
        AppDialogHelper.success(getContext(), tag.getTag_value() + ":" + tag.getId());
        // The chosen id goes into the same index as the button, so shouldSearch picks it up.
        tagIds.set(dialogPosition, tag.getId());
        IconItem newItem = btnList.get(dialogPosition);
        newItem.setName(tag.getTag_value());
        btnList.set(dialogPosition, newItem);

        flowAdapter.notifyDataSetChanged();

        Log.d(TAG, "onClickItem: " + tagIds.toString());
      }

      @Override public void onClickCancel() {
        // Cancelling resets the slot to -1 and restores the button's label from the tag type name
        // at the same index.
        tagIds.set(dialogPosition, -1);
        btnList.get(dialogPosition).setName(tagItemList.get(dialogPosition).getTag_type_name());
        if(flowAdapter != null)
          flowAdapter.notifyDataSetChanged();
      }
    });
    conDialog.setActiveTagId(activeTagId);
    conDialog.show();
  }
}
