/*
 * Runs a purchase screen: it shows the page from the "url" argument in a child WebViewFragment,
 * loads the product list for "sub_type" and the user's default address, and lets the user pay
 * through WeChat or Alipay from a PayDialog. A payment runs in steps that share fields:
 * createOrder sends the address to the node API and stores order_id, then doWechatPay or doAliPay
 * fetches a payment order from the customer API and hands it to that SDK, and a reported success
 * leads to setPayInfo, which sends order_id and pid back. Alipay results return on mAlipayHandler,
 * and an AppPayEvent from EventBus also triggers setPayInfo. With no address known, the dialog
 * opens AddressActivity with request code 17, and onActivityResult stores the choice.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.AddressActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.PayDialog;
import com.elbevik.baoji.event.AppPayEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.AddressBase;
import com.elbevik.webapi.model.AliPayOrderInfo;
import com.elbevik.webapi.model.ComInfoBase;
import com.elbevik.webapi.model.ProductInfo;
import com.elbevik.webapi.model.WechatPayOrderInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CooperateFragment extends BaseFragment {

  private INodeApi mNodeApi;
  private IGlobalInfo mGlobalInfo;
  private ICustomer mCustomer;
  private List<ProductInfo.ProductItem> listData;

  /**
   * pid and order_id are set during checkout and read later by setPayInfo, so they hold the values
   * of the latest order attempt.
   */
  private String pid;
  private String order_id;
  private String sub_type;
  private String url;
  private PayDialog mPayDialog;

  //地址信息
  private AddressBase.AddressItem addressItem;

  /**
   * Created with no explicit Looper inside onCreateView, so it is bound to the main thread, and
   * handleMessage runs there even though the Alipay result is posted from a worker thread.
   */
  private Handler mAlipayHandler;


  @BindView(R.id.layout_main)
  LinearLayout mLyMain;

  @BindView(R.id.btn_buy)
  ElbevikThemeButton btnBuy;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_cmcc;
  }

  @Override
  protected void onCreateView(View rootView) {
    super.onCreateView(rootView);
    mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
    mCustomer = WebapiProvider.getService(ICustomer.class);
    mNodeApi = NodeapiProvider.getService(INodeApi.class);
    listData = new ArrayList<>();
    // Registering only when not already registered avoids the exception EventBus throws on a
    // second registration of the same subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    mAlipayHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // msg.obj is the map from PayTask.payV2 in doAliPay; only the status "9000" counts as
        // success and triggers setPayInfo, and any other status shows a failure with the "memo"
        // entry.
        Map<String, String> result = (Map<String, String>) msg.obj;
        String resultStatus = result.get("resultStatus");
        if (resultStatus.equals("9000")) {
          AppDialogHelper.success(getActivity(), "支付成功");
          setPayInfo();
        } else {
          AppDialogHelper.failed(getActivity(), "支付失败：" + result.get("memo"));
        }
      }
    };

    // Without arguments nothing loads, so the fragment must be built through newInstance for the
    // products and web page to appear.
    if (getArguments() != null) {
      sub_type = getArguments().getString("sub_type");
      url = getArguments().getString("url");

      loadData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void appWechatPayEvent(AppPayEvent appPayEvent) {
    // A null error code is taken as success; any non-null code is ignored here with no message.
    if (appPayEvent.getPayErrorCode() == null) {
      setPayInfo();
    }
  }


  /**
   * Reports the paid order with the order_id from createOrder and the pid of the chosen product;
   * both must already be set when a payment result arrives.
   */
  private void setPayInfo() {
    ObservableExtension.create(mNodeApi.setCmccPayInfo(order_id, pid)).subscribe(new ApiObserver<NodeResponseBase>() {
      @Override
      protected void onError(String message) {
        AppDialogHelper.failed(getContext(), message);
      }

      @Override
      protected void accept(NodeResponseBase info) {
        AppDialogHelper.success(getContext(), info.getMsg());
      }
    });
  }

  /**
   * The three loads run independently; the buy button is made visible only once the product reply
   * holds a list.
   */
  private void loadData() {
    loadAddressData();
    loadProductData();
    loadH5();
  }

  private void loadAddressData() {
    ObservableExtension.create(mNodeApi.getDefaultAddress(SessionManager.getInstance().getUserId())).subscribe(new ApiObserver<AddressBase>() {
      @Override
      protected void onError(String message) {
        AppDialogHelper.failed(getContext(), message);
      }

      @Override
      protected void accept(AddressBase info) {

        // A reply without data leaves addressItem null, which later makes either pay button ask
        // for an address first.
        if (info.getData() == null) {
          return;
        }
        addressItem = info.getData();


      }
    });

  }

  private void loadH5() {
    // Whatever is in layout_main is cleared before the WebViewFragment is added into that same
    // container.
    mLyMain.removeAllViews();
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    WebViewFragment contentFragment = WebViewFragment.newInstance(url);
    transaction.add(R.id.layout_main, contentFragment, "");
    transaction.commit();
  }

  /**
   * The values travel in the arguments Bundle so they survive fragment recreation; onCreateView
   * reads them back under the same keys.
   */
  public static CooperateFragment newInstance(String schtype, String url) {
    CooperateFragment fragment = new CooperateFragment();
    Bundle args = new Bundle();
    args.putString("sub_type", schtype);
    args.putString("url", url);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }


  @OnClick({R.id.btn_buy})
  public void onClickBtn(View view) {

    switch (view.getId()) {
      case R.id.btn_buy:

        showProductGrid();
        break;
    }
  }

  private void doAliPay(ProductInfo.ProductItem item) {
    // Requests an Alipay order string for the product using the session's user and session ids;
    // the remaining arguments are passed as fixed values.
    ObservableExtension.create(mCustomer.payZfb(SessionManager.getInstance().getUserId(),
            SessionManager.getInstance().getSessionId(), item.getProduct_type(), item.getProduct_id(), null
            , 0.0, 100)).subscribe(new ApiObserver<AliPayOrderInfo>() {
      @Override
      protected void onError(String message) {
        AppDialogHelper.failed(getContext(), message);
      }

      @Override
      protected void accept(AliPayOrderInfo info) {
        if (info.isOk()) {
          try {
            final String orderInfo = info.getOrder();

            // PayTask.payV2 blocks until the payment screen finishes, so it runs on a new thread
            // and posts its result map to mAlipayHandler with what set to 1.
            Runnable payRunnable = new Runnable() {

              @Override
              public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mAlipayHandler.sendMessage(msg);
              }
            };

            // The pay dialog is closed before the payment thread starts.
            hideProductGrid();

            Thread payThread = new Thread(payRunnable);
            payThread.start();
          } catch (Exception e) {
            AppDialogHelper.failed(getContext(), "创建支付宝订单失败");
          }
        } else {
          Toast.makeText(getContext(), info.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    });

  }

  private void doWechatPay(ProductInfo.ProductItem item) {
    ObservableExtension.create(mCustomer.payWechat(SessionManager.getInstance().getUserId(),
            SessionManager.getInstance().getSessionId(), item.getProduct_type(), item.getProduct_id(), null
            , 0.0, 100)).subscribe(new ApiObserver<WechatPayOrderInfo>() {
      @Override
      protected void onError(String message) {
        AppDialogHelper.failed(getContext(), "1: " + message);
      }

      @Override
      protected void accept(WechatPayOrderInfo info) {
        if (info.isOk()) {

          hideProductGrid();
          try {
            // The request fields are copied one for one from the server's order; sendReq only
            // hands the request to the WeChat app, and this method never sees the payment result.
            IWXAPI wechatPayAPI = WXAPIFactory.createWXAPI(getContext(), null);
            PayReq request = new PayReq();

            WechatPayOrderInfo.OrderInfo order = info.getWechatOrder();
            request.appId = order.getApp_id();
            request.partnerId = order.getPartnerid();
            request.prepayId = order.getPrepayid();
            request.packageValue = order.getPackageValue();
            request.nonceStr = order.getNoncestr();
            request.timeStamp = order.getTimestamp();
            request.sign = order.getSign();

            wechatPayAPI.sendReq(request);

          } catch (Exception e) {
            AppDialogHelper.failed(getContext(), "创建微信订单失败");
          }

        } else {
          AppDialogHelper.failed(getContext(), "2:" + info.getMessage());
        }
      }
    });

  }


  /**
   * A new PayDialog is built over listData on each call, so it is empty if products have not
   * loaded yet. Each pay button first requires an address, then takes pid from the chosen row and
   * calls createOrder with its pay type.
   */
  public void showProductGrid() {

    mPayDialog = new PayDialog(getContext(), listData);
    mPayDialog.hideLyCoupon();
    mPayDialog.setAddressItem(addressItem);

    mPayDialog.setBtnClickListener(new PayDialog.BtnClickListener() {
      @Override
      public void onWechatClick(int position, int selectPosition) {

        // With no address the user is sent to AddressActivity under request code 17 and this
        // purchase attempt stops, so the pay button must be pressed again after choosing.
        if (addressItem == null) {
          AppDialogHelper.failed(getContext(), "请先选择联系方式");
          Intent intent = new Intent(getContext(), AddressActivity.class);
          intent.putExtra("from", 17);
          startActivityForResult(intent, 17);
          return;
        }

        // position indexes listData, the same list the dialog was built from.
        ProductInfo.ProductItem item = listData.get(position);
        pid = item.getPid();

        createOrder(addressItem, item, "WECHATPAY");

      }

      @Override
      public void onAliPayClick(int position, int selectPosition) {

        // This opens the address screen with request code 17, so the chosen address comes back
        // through onActivityResult.
        if (addressItem == null) {
          AppDialogHelper.failed(getContext(), "请先选择联系方式");
          Intent intent = new Intent(getContext(), AddressActivity.class);
          intent.putExtra("from", 17);
          startActivityForResult(intent, 17);
          return;
        }

        ProductInfo.ProductItem item = listData.get(position);
        pid = item.getPid();

        createOrder(addressItem, item, "ALIPAY");

      }

      @Override
      public void onAddressRowClick() {
        // Changing the address uses the same request-code-17 path as the missing-address case.
        Intent intent = new Intent(getContext(), AddressActivity.class);
        intent.putExtra("from", 17);
        startActivityForResult(intent, 17);
      }

      @Override
      public void onCouponRowClick() {

      }
    });


    mPayDialog.show();
  }

  public void hideProductGrid() {
    if (mPayDialog != null) {
      mPayDialog.dismiss();
    }
  }

  /**
   * The order request carries only the address fields, sub_type and user id; productItem and
   * payType are used after the reply, once order_id has been saved for setPayInfo.
   */
  public void createOrder(AddressBase.AddressItem item, ProductInfo.ProductItem productItem, String payType) {
    ObservableExtension.create(mNodeApi.createOrder("and", sub_type,
            SessionManager.getInstance().getUserId(), item.getName(), item.getAddress(), item.getMobile_no())).subscribe(new ApiObserver<ComInfoBase>() {
      @Override
      protected void onError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
      }

      @Override
      protected void accept(ComInfoBase info) {
        order_id = info.getData().getOrder_id();

        // payType must be exactly "WECHATPAY" or "ALIPAY"; any other value still creates the order
        // but starts no payment.
        if (payType.equals("WECHATPAY")) {
          doWechatPay(productItem);
        }
        if (payType.equals("ALIPAY")) {
          doAliPay(productItem);
        }

      }
    });
  }

  public void loadProductData() {
    ObservableExtension.create(mNodeApi.getProductList(sub_type)).subscribe(new ApiObserver<ProductInfo>() {
      @Override
      protected void onError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
      }

      @Override
      protected void accept(ProductInfo info) {
        if (info.getItemList() == null) {
          return;
        }
        btnBuy.setVisibility(View.VISIBLE);
        // Items are appended to the existing list rather than replacing it.
        listData.addAll(info.getItemList());
      }
    });
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the registration made in onCreateView.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 17 with RESULT_OK is taken, so a cancelled address screen keeps the old
    // addressItem; the new address is also pushed into the open dialog so it shows at once.
    if (requestCode == 17
            && resultCode == Activity.RESULT_OK) {
      addressItem = (AddressBase.AddressItem) data.getSerializableExtra("addressItem");

      mPayDialog.setAddressItem(addressItem);
    }
  }


}
