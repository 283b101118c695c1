/*
 * Runs a product purchase screen. It shows a title and panels chosen by the product_type intent
 * extra, a marquee of recent orders, a product grid whose selected entry drives the main image and
 * payment, a redeem-code box and a payment popup. onCreate adds a fragment and starts the marquee
 * once. Every onStart calls initData and then loadData, in that order, because loadData captures
 * the list initData has just created. The selected index lives in the static activePosition: the
 * adapter writes it and reads it when drawing, and both payment methods read it to pick the
 * product.
 */
package com.elbevik.baoji.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.PayPopupWindow;
import com.elbevik.baoji.fragments.PriorityFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.widget.MyGridView;
import com.elbevik.baoji.widget.OrderMarqueeFactory;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.AliPayOrderInfo;
import com.elbevik.webapi.model.ProductInfo;
import com.elbevik.webapi.model.StatisticsInfo;
import com.elbevik.webapi.model.WechatPayOrderInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.gongwen.marqueen.MarqueeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ProductActivity extends BaseMediaActivity {

	/**
	 * Both services are set in onCreate from WebapiProvider, and every network call in this class
	 * goes through one of them.
	 */
	private IGlobalInfo mGlobalInfo;
	private ICustomer mCustomer;
	@BindView(R.id.btn_nav_back) ImageView btnNavBack;
	@BindView(R.id.viewHifiMusic)
	GifImageView viewHifiMusic;
	@BindView(R.id.tv_nav_title) TextView tvNavTitle;
	@BindView(R.id.img_main) RoundedImageView imgMain;
	@BindView(R.id.ly_tips) LinearLayout lyTips;
	@BindView(R.id.grid_products) MyGridView mGridView;
	@BindView(R.id.marqueeView)
	MarqueeView mMarqueeView;

	@BindView(R.id.ly_edit) LinearLayout lyEdit;
	@BindView(R.id.ly_main_baoji) LinearLayout lyMainBaoji;
	@BindView(R.id.ed_code) REditText edCode;
	@BindView(R.id.btn_use) RTextView btnUse;

	/**
	 * initData replaces this with a new empty list each time. The adapter holds the same instance,
	 * so items added in loadData appear after notifyDataSetChanged. loadData also compares this
	 * reference to detect stale responses.
	 */
	private List<ProductInfo.ProductItem> listData;
	private ProductAdapter mAdapter;
	private String explain_url;
	/**
	 * Set from the intent in initData (0 when the extra is absent) and sent with the product list
	 * request.
	 */
	private int product_type ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);

        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class) ;
		mCustomer = WebapiProvider.getService(ICustomer.class);

		// Only on a fresh start: after recreation the fragment manager restores PriorityFragment
		// itself, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
			Fragment fragment1 = new PriorityFragment();
			fragTransaction.add(R.id.ly_main_baoji,fragment1,"");
			fragTransaction.commit();
		}

		// Runs once per creation, unlike the product list, which reloads on every onStart.
		loadOrderList();

	}

	/**获取商品类型*/
	private int getProductType(){
		Intent intent = getIntent();
		// Defaults to 0, which matches no case in initUi, so the title and panel visibility stay
		// as the layout defines them.
		return intent.getIntExtra("product_type",0);
	}

	/**初始化标题*/
	private void initUi(int product_type){
		// Only type 1 shows the main panel that hosts PriorityFragment and the redeem-code box;
		// types 2 and 3 hide both.
		switch (product_type){
			case 1:
				tvNavTitle.setText("煱机VIP");
				lyMainBaoji.setVisibility(View.VISIBLE);
				lyEdit.setVisibility(View.VISIBLE);
				break;
			case 2:
				tvNavTitle.setText("Hifi VIP");
				lyMainBaoji.setVisibility(View.GONE);
				lyEdit.setVisibility(View.GONE);
				break;
			case 3:
				tvNavTitle.setText("缓存服务");
				lyMainBaoji.setVisibility(View.GONE);
				lyEdit.setVisibility(View.GONE);
				break;
		}
	}

    public void loadOrderList() {
        // Feeds the order list from the statistics response into a new OrderMarqueeFactory and
        // starts the scroll. On error only a toast is shown and the marquee stays empty.
        ObservableExtension.create(mGlobalInfo.getBaojiStatistics()).subscribe(new ApiObserver<StatisticsInfo>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(StatisticsInfo t) {
                OrderMarqueeFactory marqueeFactory = new OrderMarqueeFactory(getContext());
                marqueeFactory.setData(t.getOrderList());
                mMarqueeView.setSelected(true);
                mMarqueeView.setMarqueeFactory(marqueeFactory);
                mMarqueeView.startFlipping();
            }
        });
    }

    public void loadData() {
        // Captured so the callback can tell whether initData has since replaced listData, for
        // example after a stop and restart. A response for an old list is dropped instead of being
        // appended to the new one.
        final List<ProductInfo.ProductItem> targetList = listData;
        ObservableExtension.create(mGlobalInfo.getProductList(product_type,100)).subscribe(new ApiObserver<ProductInfo>() {
            @Override
            protected void onError(String message) {
				Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ProductInfo t) {
               if(targetList != listData){
				   return;
			   }
               if(t.isOk()){
				   explain_url = t.getExplain_url();
				   // Appends rather than replaces. Each list gets exactly one loadData, right
				   // after initData creates it, so the list is normally empty at this point.
				   listData.addAll(t.getItemList());
				   if(!listData.isEmpty()){
					   // Shows the selected product's image, which right after initData is the one
					   // at index 0.
					   ImageViewHelper.display(imgMain, listData.get(activePosition).getImage_url());
				   }
				   mAdapter.notifyDataSetChanged();
			   }else{
				   Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
			   }
			}
        });
    }

	@Override
	protected void onStart() {
		super.onStart();
		// initData must come first, because it creates the list and adapter that loadData captures
		// and fills. Since this runs on every start, returning to the screen clears the grid,
		// resets the selection to 0 and fetches the products again.
		initData();
		loadData();
	}

	public Activity getActivity(){
		// Casts whatever getContext returns. This is used for the Alipay PayTask and for the
		// result dialogs.
		return (Activity)this.getContext();
	}

	/**
	 * Static, so the adapter can reach it: the adapter is a static nested class with no reference
	 * to the activity. The payment methods read it too, and initData resets it to 0.
	 */
	private static int activePosition ;
	public void initData(){
		activePosition = 0;
		product_type = getProductType();
		initUi(product_type);
		listData = new ArrayList<>();
		mAdapter = new ProductAdapter(listData,getContext());
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// position comes from the grid, so once the list is non-empty it indexes a
				// displayed cell.
				if(listData.size() > 0){
					ImageViewHelper.display(imgMain,listData.get(position).getImage_url());
				}
				// setSelection only writes activePosition; notifyDataSetChanged makes getView
				// repaint the highlight.
				mAdapter.setSelection(position);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private PayPopupWindow mPayPopup;

	/**
	 * The Handler is created while the activity is constructed, so it binds to the UI thread's
	 * Looper. That lets the dialogs run when the worker thread posts the payment result.
	 */
	private Handler mAlipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Map<String, String> resultData = (Map<String, String>) msg.obj;
			// "9000" is the only resultStatus treated as success; any other status shows a failure
			// dialog with the memo text appended.
			if (resultData.get("resultStatus").equals("9000")) {
				AppDialogHelper.success(getActivity(), "支付成功");
			} else {
				AppDialogHelper.failed(getActivity(), "支付失败：" + resultData.get("memo"));
			}
		}
	};

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup closes first whichever button was pressed; an unknown id only closes it.
			mPayPopup.dismiss();
			switch (v.getId()) {
				case R.id.btn_wechat:
					doWechatPay();
					break;
				case R.id.btn_alipay:
					doAliPay();
					break;
				default:
					break;
			}
		}

	};

	@OnClick(R.id.btn_use)
	public void useActivityCode(){
		// The button is disabled while the request is pending to block duplicate submissions;
		// every exit path below enables it again.
		btnUse.setEnabled(false);
		String code = edCode.getText().toString();
		// Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
		if(code.trim().isEmpty()){
			Toast.makeText(getContext(),"兑换码不能为空",Toast.LENGTH_SHORT).show();
			btnUse.setEnabled(true);
			return;
		}
		// Without a logged-in user, this routes to LoginActivity instead of calling the API,
		// because the request needs the session's user id and session id.
		if(SessionManager.getInstance().getUser() == null){
			btnUse.setEnabled(true);
			AppRouteHelper.routeTo(this.getContext(), LoginActivity.class);
			return;
		}
		ObservableExtension.create(mCustomer.useActivityCode(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),code)).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String message) {
				btnUse.setEnabled(true);
                Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ResponseBase t) {
				btnUse.setEnabled(true);
                // Success and a server-side refusal are handled the same way: the server message
                // is toasted and nothing else changes.
                Toast.makeText(getContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
	}

	@OnClick(R.id.btn_pay)
	public void showPayModal(){
		// A new popup is made on each click, and itemsOnClick dismisses whichever one mPayPopup
		// holds, which is the one shown most recently.
		mPayPopup = new PayPopupWindow(getContext(), itemsOnClick);
		// Anchored at the bottom centre of cy_main. The animation style is set after showing and
		// applied by update().
		mPayPopup.showAtLocation((View) findViewById(R.id.cy_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		mPayPopup.setAnimationStyle(R.style.SlideAnimation);
		mPayPopup.update();
	}

	private void doAliPay(){
		// Returns silently when nothing is loaded. For example, with an empty list activePosition
		// 0 is not less than size 0.
		if(activePosition >= listData.size()){
			return;
		}
		ProductInfo.ProductItem product = listData.get(activePosition);
		// Sends the selected product's type and id along with the session; the null, 0 and 100
		// arguments are passed as written.
		ObservableExtension.create(mCustomer.payZfb(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),
				product.getProduct_type(),
				product.getProduct_id(),
				null,
				0,
				100)).subscribe(new ApiObserver<AliPayOrderInfo>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(),"error:"+message,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(final AliPayOrderInfo t) {
                if(t.isOk()){
                    try {
						final String orderInfo = t.getOrder();
						// Alipay's PayTask blocks, so it runs off the UI thread and reports back via the handler
						Runnable payRunnable = new Runnable() {
							@Override
							public void run() {
								PayTask alipay = new PayTask(getActivity());
								// The result map goes to mAlipayHandler, which reads resultStatus
								// and memo on the UI thread.
								Map<String, String> result = alipay.payV2(orderInfo, true);
								Message msg = new Message();
								msg.what = 1;
								msg.obj = result;
								mAlipayHandler.sendMessage(msg);
							}
						};
						Thread payThread = new Thread(payRunnable);
						payThread.start();
					}catch (Exception ex){
                        AppDialogHelper.failed(getContext(),"创建支付宝订单失败");
                    }
                }else{
                    Toast.makeText(getContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });

	}

	private void doWechatPay() {
		// Same guard as doAliPay: no product loaded means no request.
		if(activePosition >= listData.size()){
			return;
		}
		ProductInfo.ProductItem product = listData.get(activePosition);
        ObservableExtension.create(mCustomer.payWechat(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),
				product.getProduct_type(),
				product.getProduct_id(),
                null,
                0,
				100)).subscribe(new ApiObserver<WechatPayOrderInfo>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(),"error:"+message,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(WechatPayOrderInfo t) {
               if(t.isOk()){
                   try {
                       // Each order field from the server is copied one to one into the PayReq,
                       // and sendReq hands the request to the WeChat SDK. This callback does not
                       // receive the payment outcome.
                       IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), null);
                       PayReq request = new PayReq();
                       WechatPayOrderInfo.OrderInfo order = t.getWechatOrder();
                       request.appId = order.getApp_id();
                       request.partnerId = order.getPartnerid();
                       request.prepayId= order.getPrepayid();
                       request.packageValue = order.getPackageValue();
                       request.nonceStr= order.getNoncestr();
                       request.timeStamp= order.getTimestamp();
                       request.sign= order.getSign();
                       iwxapi.sendReq(request);
                   }catch (Exception ex){
                       AppDialogHelper.failed(getContext(),"创建微信订单失败");
                   }
				}else{
                   Toast.makeText(getContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
               }
            }
        });
	}


	/**
	 * Draws products as grid cells from the same list instance the activity fills, so changes show
	 * only after notifyDataSetChanged. Being static, it reaches the current selection only through
	 * activePosition.
	 */
	public static class ProductAdapter extends BaseAdapter {
		private List<ProductInfo.ProductItem> products;
		private Context context;
		private LayoutInflater mInfalter;

		public ProductAdapter() {

		}

		public ProductAdapter(List<ProductInfo.ProductItem> products, Context context) {
			this.products = products;
			this.context = context;
			this.mInfalter = LayoutInflater.from(context);
		}

		public void setSelection(int position) {
			activePosition = position;
		}

		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			// A row's id is simply its position.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ProductInfo.ProductItem product = products.get(position);
			ViewHolder viewholder = null;
			// Rows are recycled. A cell is inflated and its ViewHolder stored as the tag only when
			// the grid offers no view to reuse; otherwise the stored holder is reused, so every
			// value set below must be set on each branch to overwrite what the previous product
			// left.
			if (convertView == null) {
				convertView = mInfalter.inflate(R.layout.listitem_product, parent, false);
				viewholder = new ViewHolder(convertView);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.mName.setText(product.getName());
			viewholder.mMarketPrice.setText(String.valueOf(product.getMarket_price()));
			// The strike-through flag is OR-ed into the existing paint flags, so setting it again
			// on a recycled cell changes nothing.
			viewholder.mMarketPrice.getPaint().setFlags(viewholder.mMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			viewholder.mPrice.setText(String.valueOf(product.getPrice()));
			// The market price shows only when it is higher than the price: 30 against 20 shows
			// both, while 20 against 20 hides it.
			if(product.getMarket_price() > product.getPrice()){
				viewholder.mMarketPrice.setVisibility(View.VISIBLE);
			}else{
				viewholder.mMarketPrice.setVisibility(View.GONE);
			}

			// Highlights the selected cell. The else branch restores plain colours on a recycled
			// cell that was highlighted before.
			if (position == activePosition) {
				viewholder.mLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
				viewholder.mPrice.setTextColor(context.getResources().getColor(R.color.colorGold));
			} else {
				viewholder.mLayout.setBackgroundColor(Color.WHITE);
				viewholder.mPrice.setTextColor(context.getResources().getColor(R.color.colorHintPrimary));
			}

			return convertView;
		}

		static class ViewHolder {
			@BindView(R.id.ly_product) LinearLayout mLayout;
			@BindView(R.id.tv_price) TextView mPrice;
			@BindView(R.id.tv_market_price) TextView mMarketPrice;
			@BindView(R.id.tv_name) TextView mName;

			public ViewHolder(View view) {
				// Fills the four annotated fields from the inflated cell view.
				ButterKnife.bind(this, view);
			}
		}

	}

	@OnClick({R.id.btn_nav_back, R.id.viewHifiMusic, R.id.img_main,R.id.ly_tips})
	public void onClickView(View view) {
		// img_main and ly_tips reach this handler but do nothing; back closes the screen and the
		// music view opens PlayMusicActivity.
		switch (view.getId()) {
			case R.id.btn_nav_back:
				this.finish();
				break;
            case R.id.img_main:
            case R.id.ly_tips:
				break;

			case R.id.viewHifiMusic:
				AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class);
				break;

		}
	}

}
