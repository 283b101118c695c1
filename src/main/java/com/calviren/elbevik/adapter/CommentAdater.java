/*
 * Shows a JSONArray of comments as a list in which some entries are group header rows and the rest
 * are comment cards, and posts up or down votes for a comment. getItemViewType checks each entry's
 * "userId" against two header labels. getView reuses one item_comment layout for both kinds and
 * switches which half is visible. Vote taps go through zanOrDao, which writes the server's counts
 * back into the JSON entry and calls notifyDataSetChanged so the row redraws. The type string
 * given at construction picks both the vote endpoint and whether the down-vote control is shown.
 */
package com.calviren.elbevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.OtherUserInfoActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.DateUtil;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdater extends BaseAdapter {

	/**
	 * Values for the type argument: TYPE_FORUM and TYPE_FORUM_MSG share one vote endpoint, while
	 * TYPE_TUCAO and TYPE_STORY each have their own. TYPE_MSG matches no branch in zanOrDao, so
	 * taps send nothing.
	 */
	public static final String TYPE_FORUM="0";
	public static final String TYPE_TUCAO="1";
	public static final String TYPE_STORY="2";
	public static final String TYPE_MSG="3";
	public static final String TYPE_FORUM_MSG="4";

	private static final String TAG = "CommentAdater";

	private Context mContext;
	/**
	 * Backing rows. A null array counts as an empty list in getCount, and refresh replaces the
	 * reference outright.
	 */
	private JSONArray mdata;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private String type;
	private HttpUtil httpUtil = new HttpUtil();


	/**
	 * type must be non-null, because getView and zanOrDao call type.equals on it.
	 */
	public CommentAdater( Context context, JSONArray data,String type) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mdata = data;
		this.type=type;

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_empty)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.mipmap.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				.build();

	}

	/**
	 * Votes already in flight keep writing to the previous array, as zanOrDao describes.
	 */
	public void refresh( JSONArray data){
		this.mdata=data;
		notifyDataSetChanged();
	}

	public int getCount() {
		return mdata == null ? 0 : mdata.length();
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {
		return position;
	}
	/**
	 * A field rather than a local, so every getView call reassigns it before use.
	 */
	ViewHolder holder;
	public View getView(final int position, View convertView,
						ViewGroup parent) {
		// getItemViewType catches its own JSONException and yields 1, so an entry without "userId"
		// is drawn as a comment card.
		int viewType=getItemViewType(position);

		try {


			// Both kinds share one layout, so a recycled view may come from either kind; each case
			// below therefore sets both ll_tag and ll_comment visibility.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_comment, null);
				holder = new ViewHolder();
				// The shadow is bound only when a view is inflated, not on each rebind.
				ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x77000000).setShadowRadius(3), convertView.findViewById(R.id.ll_comment));

				holder.iv_hot_logo=(ImageView)convertView.findViewById(R.id.iv_hot_logo);
				holder.ll_zan=(LinearLayout)convertView.findViewById(R.id.ll_zan);
				holder.ll_dao=(LinearLayout)convertView.findViewById(R.id.ll_dao);
				holder.tv_username=(TextView)convertView.findViewById(R.id.tv_username);
				holder.tv_comment_time=(TextView)convertView.findViewById(R.id.tv_comment_time);
				holder.tv_comment_content=(TextView)convertView.findViewById(R.id.tv_comment_content);
				holder.tv_zan_time=(TextView)convertView.findViewById(R.id.tv_zan_time);
				holder.tv_dao_time=(TextView)convertView.findViewById(R.id.tv_dao_time);
				holder.tv_pre_comment=(TextView)convertView.findViewById(R.id.tv_pre_comment);
				holder.ll_pre_comment=(LinearLayout)convertView.findViewById(R.id.ll_pre_comment);
				holder.tv_tag=(TextView)convertView.findViewById(R.id.tv_tag);
				holder.ll_tag=(LinearLayout)convertView.findViewById(R.id.ll_tag);
				holder.ll_comment=(LinearLayout)convertView.findViewById(R.id.ll_comment);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView. getTag();
			}

			switch (viewType){
				case 0:
					// 分组标题行："精彩评论" 或 "最新评论"
					holder.ll_tag.setVisibility(View.VISIBLE);
					// The header text is the "userId" value itself, that is, one of the two labels
					// matched in getItemViewType.
					holder.tv_tag.setText(mdata.getJSONObject(position).getString("userId"));
					holder.ll_comment.setVisibility(View.GONE);
					break;
				case 1:
					holder.ll_tag.setVisibility(View.GONE);
					holder.ll_comment.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(mdata.getJSONObject(position).getString("userImageUrl"), holder.iv_hot_logo, options,animateFirstListener);
					holder.tv_username.setText(mdata.getJSONObject(position).getString("userNickName"));
					holder.tv_comment_time.setText(DateUtil.TimeFormat(mdata.getJSONObject(position).getLong("createdTime")));
					holder.tv_comment_content.setText(mdata.getJSONObject(position).getString("curMsg"));
					holder.tv_zan_time.setText(mdata.getJSONObject(position).getString("zanNum"));
					try{

						// isNull is true for both a missing key and JSON null, and either hides
						// the quoted reply while keeping its space. For example,
						// {"lastUserNickName":"a","lastMsg":"hi"} shows "a:hi", and the catch
						// hides the line when the nickname is present but "lastMsg" is missing.
						if(mdata.getJSONObject(position).isNull("lastUserNickName")){
							holder.ll_pre_comment.setVisibility(View.INVISIBLE);
						}else{
							holder.tv_pre_comment.setText(mdata.getJSONObject(position).getString("lastUserNickName")+":"+mdata.getJSONObject(position).getString("lastMsg"));
							holder.ll_pre_comment.setVisibility(View.VISIBLE);
						}
					}catch(JSONException e){
						holder.ll_pre_comment.setVisibility(View.INVISIBLE);
					}
					// Only the forum type shows the down-vote count; every other type hides the
					// control, so it cannot be tapped.
					if(type.equals(TYPE_FORUM)){
						holder.tv_dao_time.setText(mdata.getJSONObject(position).getString("badNum"));
					}else{
						holder.tv_dao_time.setVisibility(View.INVISIBLE);
						holder.ll_dao.setVisibility(View.INVISIBLE);
					}
					holder.ll_dao.setTag(position);
					holder.ll_zan.setTag(position);

					// Listeners are replaced on every bind so they capture this row's position
					// rather than the recycled view's old one. Tapping your own avatar, where
					// "userId" equals the stored "uid", does nothing.
					holder.iv_hot_logo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							try {
								String uid=mdata.getJSONObject(position).getString("userId");
								// The "empty" default applies when no uid is stored.
								if(!uid.equals(SharedPreferencesMgr.getString("uid", "empty"))) {
									Intent i = new Intent();
									i.setClass(mContext, OtherUserInfoActivity.class);
									i.putExtra("uid", mdata.getJSONObject(position).getString("userId"));
									mContext.startActivity(i);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

					// The id passed to zanOrDao comes from the entry's "uid" field. If that field
					// is missing, only a stack trace is printed and no request is sent.
					holder.ll_zan.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							try {
								zanOrDao(mdata.getJSONObject(position).getString("uid"), position, true);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

					holder. ll_dao.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							try {
								zanOrDao(mdata.getJSONObject(position).getString("uid"), position, false);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

					break;
			}
			} catch (JSONException e) {
			e.printStackTrace();
		}




		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		try {
			// A row is a header only by the value of "userId". A missing "userId" throws here and
			// falls through to type 1.
			if(mdata.getJSONObject(position).getString("userId").equals("精彩评论")||mdata.getJSONObject(position).getString("userId").equals("最新评论")){
				return 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}


		return 1;

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}


	/**
	 * Caches the child views of each inflated row so rebinds skip findViewById.
	 */
	static class ViewHolder{
		ImageView iv_hot_logo;
		LinearLayout ll_zan;
		LinearLayout ll_dao;
		TextView tv_username;
		TextView tv_comment_time;
		TextView tv_comment_content;
		TextView tv_zan_time;
		TextView tv_dao_time;
		TextView tv_pre_comment;
		LinearLayout ll_pre_comment;
		TextView tv_tag;
		LinearLayout ll_tag;
		LinearLayout ll_comment;
	}

	/**
	 * Sends an up or down vote to prefix/uid/id and writes the returned counters back into mdata
	 * at position. The callbacks index the array mdata held when the vote was sent, so a refresh
	 * in between leaves the new array untouched.
	 */
	public void zanOrDao(String id,final int position,Boolean isUp){
		RequestParams requestParams=new RequestParams();
		// The voter's id comes from preferences, and "empty" is used in the URL path when none is
		// stored.
		String uid=SharedPreferencesMgr.getString("uid","empty");
		final JSONArray data=mdata;
		if(isUp){
			requestParams.put("state","up");
		}else{
			requestParams.put("state","down");
		}

		// Sends the parameters as a JSON body rather than form-encoded.
		requestParams.setUseJsonStreamer(true);

		// The forum reply carries both counts; the other endpoints update only zanNum.
		if(type.equals(TYPE_FORUM)||type.equals(TYPE_FORUM_MSG)) {
			httpUtil.POST("earphonecriticisms/dianzan/" + uid+"/"+id,requestParams,mContext,null, new HttpUtil.CallBack() {
				@Override
				public void onRequestComplete(Object result) {
					Logger.i(TAG, result.toString());

					// The cast assumes HttpUtil hands back a JSONObject.
					JSONObject jsonObject = (JSONObject) result;
					try {
						// Counts are stored as strings, which matches how getView reads them with
						// getString.
						data.getJSONObject(position).put("zanNum",jsonObject.getString("zanNum"));
						data.getJSONObject(position).put("badNum",jsonObject.getString("badNum"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Runs even when the update threw, which simply redraws the rows unchanged.
					notifyDataSetChanged();

				}
			});
		}else if(type.equals(TYPE_TUCAO)){
			// The TUCAO callback updates only zanNum.
			httpUtil.POST("mytucaos/dianzan/" +uid+"/"+id,requestParams,mContext,null, new HttpUtil.CallBack() {
				@Override
				public void onRequestComplete(Object result) {
					Logger.i(TAG, result.toString());

					JSONObject jsonObject = (JSONObject) result;
					try {
						data.getJSONObject(position).put("zanNum",jsonObject.getString("zanNum"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					notifyDataSetChanged();

				}
			});
		}else if(type.equals(TYPE_STORY)){
			// The STORY callback is the same as the TUCAO one but uses a different endpoint.
			httpUtil.POST("storycriticisms/dianzan/" +uid+"/"+id,requestParams,mContext,null, new HttpUtil.CallBack() {
				@Override
				public void onRequestComplete(Object result) {
					Logger.i(TAG, result.toString());

					JSONObject jsonObject = (JSONObject) result;
					try {
						data.getJSONObject(position).put("zanNum",jsonObject.getString("zanNum"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					notifyDataSetChanged();

				}
			});
		}
	}


}
