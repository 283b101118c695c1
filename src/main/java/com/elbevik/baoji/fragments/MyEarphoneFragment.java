/*
 * Lists the signed-in user's devices from the node API and lets the user select, rename or delete
 * each one, reporting each selection to the hosting MyEarphoneActivity. loadData replaces the
 * whole list, updates the host title with the count, picks a new selection after the current
 * earphone was deleted, highlights the row whose id matches the "uid" argument, and stops the
 * refresh spinner. Rename and delete go to both the node API and the web service. The adapter
 * shares listData and reads activePosition from the fragment.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.MyEarphoneActivity;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.AddEarphoneDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.EarphoneEditDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.SquareImage;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MyDeviceInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的设备
 */
public class MyEarphoneFragment extends BaseFragment {
  private MyEarphoneListAdapter mAdapter;
  private IEarphone mEarphoneService;
  private INodeApi mNodeApi;
  private ArrayList<MyDeviceInfo.DeviceItem> listData;
  /**
   * Index of the row whose status button is shown. checkAndScroll sets it to the row matching the
   * "uid" argument, or to 0.
   */
  private int activePosition;
  /**
   * True from a confirmed delete of the session's current earphone until the next successful load.
   * That load then selects the first remaining device, or null if none remain.
   */
  private boolean isDeletedBaojiEarphone;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;

  /**
   * uid is the earphone id to highlight and scroll to. type is read back by getEarphoneType.
   */
  public static MyEarphoneFragment newInstance(int type, String uid) {
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("uid", uid);
    MyEarphoneFragment fragment = new MyEarphoneFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void onCreateView(View view) {
    super.onCreateView(view);
    mEarphoneService = WebapiProvider.getService(IEarphone.class);
    mNodeApi = NodeapiProvider.getService(INodeApi.class);

    LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
        false);
    mRecyclerView.setLayoutManager(manager);
    // The whole device list arrives in one request, so only pull-to-refresh is enabled.
    smartRefreshLayout.setEnableLoadMore(false);

    listData = new ArrayList<>();
    mAdapter = new MyEarphoneListAdapter(listData);
    mRecyclerView.setAdapter(mAdapter);
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reload runs 1000 ms after the pull. The spinner stops when loadData finishes, fails
        // or has no user, through finishRefresh.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            loadData();
          }
        }, 1000);
      }
    });
    loadData();

  }

  /**
   * The scan keeps the last match. For example, a uid matching the third item gives activePosition
   * 2 and scrolls there. A match on the first item, or no match, leaves 0 and no scroll is needed.
   */
  private void checkAndScroll() {
    String uid = getArguments().getString("uid");
    activePosition = 0;
    if (uid != null) {
      for (int i = 0; i < listData.size(); i++) {
        if (listData.get(i).getEarphone_id().equals(uid)) {
          activePosition = i;
        }
      }
    }
    if (activePosition > 0) {
      mRecyclerView.scrollToPosition(activePosition);
    }
  }

  /**
   * With no signed-in user only the spinner is stopped, and the current rows stay as they are.
   */
  private void loadData() {
    UserInfoBase user = SessionManager.getInstance().getUser();
    if (user == null) {
      smartRefreshLayout.finishRefresh();
      return;
    }

    ObservableExtension.create(mNodeApi.getMyDeviceList(user.getCustomer_id())).subscribe(new ApiObserver<MyDeviceInfo>() {
      @Override
      protected void onError(String message) {
        super.onError(message);
        smartRefreshLayout.finishRefresh();
      }

      @Override
      protected void accept(MyDeviceInfo myDeviceInfo) {
        listData.clear();
        // The whole list is replaced on each success rather than appended, because every request
        // returns all devices.
        listData.addAll(myDeviceInfo.getItemList());
        // The title shows the count. For example, three devices give "我的设备（3)". An empty list
        // shows the empty-list background and the plain title instead.
        if (listData.size() > 0) {
          mRecyclerView.setBackground(null);
          MyEarphoneActivity activity = (MyEarphoneActivity) getActivity();
          if (activity != null) {
            activity.setTitle("我的设备（" + listData.size() + ")");
          }
        } else {
          mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
          MyEarphoneActivity activity = (MyEarphoneActivity) getActivity();
          if (activity != null) {
            activity.setTitle("我的设备");
          }
        }

        // Runs only once per delete of the current earphone, because the flag is cleared here.
        if (isDeletedBaojiEarphone) {
          MyEarphoneActivity activity = (MyEarphoneActivity) getActivity();
          if (listData.size() > 0) {
            if (activity != null) {
              activity.onEarphoneSelected(listData.get(0).getEarphone_id());
            }
          } else {
            if (activity != null) {
              activity.onEarphoneSelected(null);
            }
          }
          isDeletedBaojiEarphone = false;
        }

        // Must run before notifyDataSetChanged so that rows rebound by it read the new
        // activePosition.
        checkAndScroll();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();

      }
    });
  }

  private int getEarphoneType() {
    // Falls back to 0 when the fragment was created without arguments.
    return getArguments() != null ? getArguments().getInt("type") : 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_earphone;
  }

  private class MyEarphoneListAdapter extends RecyclerView.Adapter<MyEarphoneListAdapter.ViewHolder> {

    /**
     * A single action dialog is reused for every row. Its choice 0 renames and choice 1 deletes,
     * both acting on the item the dialog currently holds.
     */
    private final EarphoneEditDialog mEarphoneEditDialog;
    private AddEarphoneDialog mAddHeadsetDialog = null;
    //数据源
    public ArrayList<MyDeviceInfo.DeviceItem> datas = null;
    private float density;

    public MyEarphoneListAdapter(ArrayList<MyDeviceInfo.DeviceItem> datas) {
      mEarphoneEditDialog = new EarphoneEditDialog(getContext());
      density = WindowHelper.getWinDensity(getContext());
      this.datas = datas;
      mEarphoneEditDialog.setOnClickListener(new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          if (i == 0) {
            MyDeviceInfo.DeviceItem item = mEarphoneEditDialog.getItem();
            showEditEarphoneDialog(item);
          } else if (i == 1) {
            showDeleteEarphoneDialog(mEarphoneEditDialog.getItem());
          }
        }
      });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.listitem_myearphone_s, parent, false);
      return new com.elbevik.baoji.fragments.MyEarphoneFragment.MyEarphoneListAdapter.ViewHolder(
          view);
    }

    @Override
    public void onBindViewHolder(final MyEarphoneListAdapter.ViewHolder holder, final int position) {
      final MyDeviceInfo.DeviceItem item = datas.get(position);
      holder.mTitleView.setText(item.getModel_name());
      holder.mNickNameView.setText(item.getNickname());
      ImageViewHelper.display(holder.mCoverView, item.getImg_url());
      // Only the row at activePosition shows the status button. A full rebind is needed whenever
      // activePosition changes.
      if (position == activePosition) {
        holder.mBtnStatus.setVisibility(View.VISIBLE);
      } else {
        holder.mBtnStatus.setVisibility(View.GONE);
      }
      // The select button and a tap anywhere on the row both report this item's earphone id to the
      // host activity.
      holder.mBtnBaoji.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((MyEarphoneActivity) getActivity()).onEarphoneSelected(item.getEarphone_id());
        }
      });
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((MyEarphoneActivity) getActivity()).onEarphoneSelected(item.getEarphone_id());
        }
      });
      holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showEditEarphoneDialog(item);
        }
      });
      holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showDeleteEarphoneDialog(item);
        }
      });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
      super.onBindViewHolder(holder, position, payloads);
    }


    @Override
    public int getItemCount() {
      return datas.size();
    }


    // 定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
      RTextView mTitleView;

      RelativeLayout mRyMain;
      TextView mNickNameView;
      LinearLayout mlyBaoji;
      SquareImage mCoverView;
      TextView mBtnEdit;
      TextView mBtnDelete;
      TextView mBtnBaoji;
      ElbevikThemeButton mBtnStatus;

      public ViewHolder(View itemView) {
        super(itemView);
        mTitleView = (RTextView) itemView.findViewById(R.id.tv_title);


        mRyMain = (RelativeLayout) itemView.findViewById(R.id.ry_main);
        mNickNameView = (TextView) itemView.findViewById(R.id.tv_nick_name);
        mlyBaoji = (LinearLayout) itemView.findViewById(R.id.ly_baoji);
        mCoverView = (SquareImage) itemView.findViewById(R.id.img_cover);
        mBtnEdit = (TextView) itemView.findViewById(R.id.btn_edit);
        mBtnDelete = (TextView) itemView.findViewById(R.id.btn_delete);
        mBtnBaoji = (TextView) itemView.findViewById(R.id.btn_baoji);
        mBtnStatus = (ElbevikThemeButton) itemView.findViewById(R.id.btn_status);
      }

    }

    /**
     * Deletion happens only after the confirm dialog's sure callback. Cancelling does nothing.
     */
    private void showDeleteEarphoneDialog(final MyDeviceInfo.DeviceItem item) {
      ComfirmDialog comfirmDialog = new ComfirmDialog(getContext(), "确定删除？", "删除后，将同步删除云端数据", "确定删除", "不了");
      comfirmDialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
        @Override
        public void success(Dialog dialog) {
          // Recorded before the request so that the reload after success knows whether the
          // session's current earphone is gone.
          isDeletedBaojiEarphone = Objects.equals(SessionManager.getInstance().getCurrentEarphoneId(), item.getEarphone_id()) ? true : false;
          ObservableExtension.create(mNodeApi.deleteEarphone(item.getEarphone_id()))
                  .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String message) {
                      AppDialogHelper.failed(getContext(),
                              message);
                      // The node delete failed, so no new selection is needed. The list is still
                      // reloaded to show the server's state.
                      isDeletedBaojiEarphone = false;
                      loadData();
                    }

                    @Override
                    protected void accept(NodeResponseBase nodeResponseBase) {
                      // After the node API confirms the delete, the list is reloaded, and the same
                      // earphone is then deleted through the web service. That second call is not
                      // awaited, and its result and errors are ignored.
                      loadData();
                      ObservableExtension.create(mEarphoneService.deleteEarphone(
                              SessionManager.getInstance().getUserId(),
                              SessionManager.getInstance().getSessionId(),
                              item.getEarphone_id())).subscribe(new ApiObserver<ResponseBase>() {
                        @Override
                        protected void onError(String message) {
                        }

                        @Override
                        protected void accept(ResponseBase response) {
                        }
                      });
                    }
                  });
        }

        @Override
        public void cancel(Dialog dialog) {

        }
      });
      comfirmDialog.show();

    }

    /**
     * A new rename dialog is built on each call, filled with the item's nickname, model name and
     * image. The name is read from it when the user confirms.
     */
    private void showEditEarphoneDialog(final MyDeviceInfo.DeviceItem item) {
      mAddHeadsetDialog = new AddEarphoneDialog(getContext());
      mAddHeadsetDialog.setOnEnSureListener(new BaseAppDialog.IAppDialogClickListener() {
        @Override
        public void onClick(BaseAppDialog dialog, int which) {
          // The rename goes to the web service and to the node API in parallel. Only the web
          // service result is shown to the user, and only its isOk result triggers a reload. The
          // node API result is ignored.
          ObservableExtension.create(mEarphoneService.updateEarphone(
              SessionManager.getInstance().getUserId(),
              SessionManager.getInstance().getSessionId(),
              item.getEarphone_id(), mAddHeadsetDialog.getName()))
              .subscribe(new ApiObserver<ResponseBase>() {

                @Override
                protected void onError(String message) {
                  AppDialogHelper.failed(getContext(), message);
                }

                @Override
                protected void accept(ResponseBase responseBase) {
                  if (responseBase.isOk()) {
                    // The same helper shows both the success and the failure text.
                    AppDialogHelper.failed(getContext(), "更新成功");
                    loadData();
                  } else {
                    AppDialogHelper.failed(getContext(), "更新失败");
                  }
                }
              });
          ObservableExtension.create(mNodeApi.updateEarphone(item.getEarphone_id(), mAddHeadsetDialog.getName()))
              .subscribe(new ApiObserver<NodeResponseBase>() {
                @Override
                protected void onError(String message) {

                }

                @Override
                protected void accept(NodeResponseBase nodeResponseBase) {
                }
              });
        }
      });
      mAddHeadsetDialog.setName(item.getNickname());
      mAddHeadsetDialog.setTitle(item.getModel_name());
      mAddHeadsetDialog.setMessage("设备代号");
      mAddHeadsetDialog.setImage(item.getImg_url());
      mAddHeadsetDialog.show();
    }

  }

}
