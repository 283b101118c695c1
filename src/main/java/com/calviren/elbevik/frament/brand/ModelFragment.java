/*
 * Shows one brand's earphone models as a list, filters that list by keyword, and on a tap opens
 * either a create-earphone screen or a forum, depending on the action argument. newInstance packs
 * title, image URL, brand uid and action into the arguments. onCreateView reads action and uid,
 * then initView wires the views and starts the first load. getData and searchData share requestSeq
 * and jsonArray: each request takes a new sequence number, and only the reply carrying the latest
 * number replaces jsonArray and refreshes ModelAdater, which draws its rows straight from that
 * array.
 */
package com.calviren.elbevik.frament.brand;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.calviren.elbevik.CreateEarphoneActivity;
import com.calviren.elbevik.CreateNoExistEarPhoneActivity;
import com.calviren.elbevik.ForumActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class ModelFragment extends BaseFragment {
	private static final String TAG = "ModelFragment";
	private ImageView iv_back;
	private ImageView iv_logo;
	private ImageView iv_req;
	private SearchView sv;
	private ListView lv_model;
	private	ModelAdater modelAdater;
	private JSONArray jsonArray;
	private HttpUtil httpUtil = new HttpUtil();
	private String uid;
	private String action;
	/**
	 * Raised by every getData and searchData call; each callback compares its captured value with
	 * this one, so only the most recently sent request's reply is applied.
	 */
	private int requestSeq;
	
	/**
	 * title is passed on to CreateEarphoneActivity, imageUrl fills the header logo, uid is the
	 * brand id in the models URL, and action picks the click behaviour: "0" creates, "1" opens the
	 * forum.
	 */
	public static ModelFragment newInstance(String title,String imageUrl,String uid,String action) {
		ModelFragment modelFragment = new ModelFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title",title);
		bundle.putString("imageUrl",imageUrl);
		bundle.putString("uid",uid);
		bundle.putString("action",action);
		modelFragment.setArguments(bundle);
		return modelFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_model,container,false);
		// action and uid must be set here before initView runs, because it reads action and loads
		// the list with uid.
		if(getArguments()!=null){
			action = getArguments().getString("action");
			uid = getArguments().getString("uid");
		}
		initView(view);
		return view;
	}

	private void initView(View view) {
		iv_back = (ImageView) view.findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop();
			}
		});
		
		iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
		iv_req = (ImageView) view.findViewById(R.id.iv_req);
		sv = (SearchView) view.findViewById(R.id.sv);
		sv.setIconifiedByDefault(false);
		sv.setSubmitButtonEnabled(true);
		sv.setQueryHint("查询");
		sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// An empty submitted query restores the brand's full model list instead of
				// searching for an empty keyword; returning false keeps the SearchView's default
				// handling.
				if(query.equals(""))
					getData(uid);
				else
					searchData(query);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Runs on every keystroke, so typing "ab" sends two searches, and the sequence
				// check drops the reply for "a" if it arrives after "ab" was sent; clearing the
				// box reloads the full list.
				if(newText.equals(""))
					getData(uid);
				else
					searchData(newText);
				return false;
			}
		});
		
		// The request button stays hidden unless the fragment is in create mode.
		if (action.equals("0"))
			iv_req.setVisibility(View.VISIBLE);
		iv_req.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("没有品牌/型号？");
				builder.setMessage("可以用户自定义创建");
				builder.setPositiveButton("马上创建",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent();
								i.setClass(getActivity(),
										CreateNoExistEarPhoneActivity.class);
								getActivity().startActivity(i);
								dialog.cancel();
							}
						});
				builder.setNegativeButton("暂不",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		ImageLoader.getInstance().displayImage(getArguments().getString(
				"imageUrl"), iv_logo);
		lv_model = (ListView) view.findViewById(R.id.lv_model_list);
		// Starts with no data, so the list shows no rows until the first reply calls refresh.
		modelAdater = new ModelAdater(getActivity(), null);
		lv_model.setAdapter(modelAdater);
		// The row is read from jsonArray rather than the adapter, whose getItem returns null;
		// positions line up because the adapter was last refreshed with this same array.
		lv_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent();
				// For any action other than "0" or "1" the intent is built but nothing is started.
				if(action.equals("0")){
					i.setClass(getActivity(), CreateEarphoneActivity.class);
					i.putExtra("title", getArguments().getString("title"));
					// If a key is missing, the exception is printed and the activity still starts,
					// carrying only the extras added before the failing lookup.
					try {
						i.putExtra("imageUrl", jsonArray.getJSONObject(position)
								.getString("imageUrl_D"));
						i.putExtra("uid", jsonArray.getJSONObject(position)
								.getString("uid"));
						i.putExtra("type", CreateEarphoneActivity.TYPE_CREATE);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					getActivity().startActivity(i);
				}else if(action.equals("1")){
					i.setClass(getActivity(), ForumActivity.class);
					try {
						i.putExtra("forumId", jsonArray.getJSONObject(position).getString("uid"));
						i.putExtra("title", jsonArray.getJSONObject(position).getString("name"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					getActivity().startActivity(i);
				}
			}
		});
		// Called last so the adapter already exists when the callback calls refresh.
		getData(uid);
	}
	
	private void searchData(String query){
		RequestParams requestParams = new RequestParams();
		requestParams.put("keyword", query);
		// Sends the parameters as a JSON request body instead of form fields.
		requestParams.setUseJsonStreamer(true);
		// Example: the initial getData takes seq 1 and typing "x" takes seq 2; if reply 1 arrives
		// afterwards, 1 != 2 and it is dropped, so the full list cannot overwrite the search
		// result.
		final int seq = ++requestSeq;
		httpUtil.POST("earphonemodels/keyword", requestParams, getActivity(),null,
				new HttpUtil.CallBack() {
					@Override
					public void onRequestComplete(Object object) {
						Logger.i(TAG, object.toString());
						if (seq != requestSeq)
							return;
						// This list and the one from getData share jsonArray, so clicks always
						// index the data the adapter last displayed, from the request sent
						// last.
						jsonArray = (JSONArray)object;
						modelAdater.refresh(jsonArray);
					}
				});
	}

	private void getData(String uid) {
		final int seq = ++requestSeq;
		// The path is built from the brand uid: uid "7" requests earphonebrands/7/earphoneModels.
		httpUtil.GET("earphonebrands/" + uid + "/earphoneModels", null, getActivity(), new HttpUtil.CallBack() {
			@Override
			public void onRequestComplete(Object object) {
				Logger.i(TAG, object.toString());
				if (seq != requestSeq)
					return;
				jsonArray = (JSONArray)object;
				modelAdater.refresh(jsonArray);
			}
		});
	}
	
	/**
	 * Draws one row per object in a raw JSONArray, reading imageUrl_D, name and criticismAmount
	 * from the object at each position.
	 */
	static class ModelAdater extends BaseAdapter{
		private Context mContext;
		private JSONArray mdata;
		private LayoutInflater mInflater;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		private HttpUtil httpUtil = new HttpUtil();
	    private DisplayImageOptions options;
		
		public ModelAdater(Context mContext, JSONArray data) {
			this.mContext = mContext;
			mInflater = LayoutInflater.from(mContext);
			this.mdata = data;
			// Shows ic_stub while an image loads, ic_empty for an empty URL and ic_error on
			// failure, and caches images in memory and on disk.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_stub)
					.showImageForEmptyUri(R.drawable.ic_empty)
					.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true).build();
		}

		/**
		 * Stores the caller's reference, so mdata and the fragment's jsonArray are the same
		 * object.
		 */
		public void refresh(JSONArray jsonArray) {
			mdata = jsonArray;
			this.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// Null data, as before the first reply arrives, gives an empty list.
			return mdata != null ? mdata.length() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.item_modellistview, null);
				holder = new ViewHolder();
				// The shadow is bound only when a row is first inflated; recycled rows keep
				// theirs.
				ShadowViewHelper.bindShadowHelper(new ShadowProperty()
				.setShadowColor(0x77000000)
				.setShadowRadius(3), convertView.findViewById(R.id.item_container));
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_model_name);
				holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
				holder.tv_hot = (TextView) convertView.findViewById(R.id.model_hot);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each field is looked up separately; a JSONException stops at the failing field, and
			// the fields after it keep whatever the recycled view last showed.
			try {
					ImageLoader.getInstance().displayImage(
							mdata.getJSONObject(position).getString("imageUrl_D"),
							holder.iv_img, options,animateFirstListener );
					holder.tv_name.setText(mdata.getJSONObject(position)
							.getString("name"));
					holder.tv_hot.setText(mdata.getJSONObject(position)
							.getString("criticismAmount"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		
		/**
		 * Holds a row's child views in the row's tag, so recycled rows skip findViewById.
		 */
		static class ViewHolder{
			ImageView iv_img;
			TextView tv_name;
			TextView tv_hot;
		}
	}

}
