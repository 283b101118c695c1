/*
 * Shows plans from a JSONArray as cards with an image, title, subtitle and content, and lets the
 * user pick one. Tapping a card's DownLoadButton opens a confirmation dialog warning that earlier
 * unfinished records will be overwritten. Confirming puts the plan's "localMusic" and "goalTime"
 * into a result Intent with isDefault set to true, returns it as RESULT_OK from the fragment's
 * activity and finishes that activity. mdata is read when the confirm button is pressed, so a
 * refresh before then changes which entry is returned.
 */
package com.calviren.elbevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.audition.DefaultPlanFragment;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.view.DownLoadButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;

public class DefaultPlanAdater extends BaseAdapter {

	/**
	 * Reassigned on every getView call before use.
	 */
	ViewHolder holder;
	DefaultPlanFragment defaultPlanFragment;
	private Context mContext;
	private JSONArray mdata;
	private String type;
	private LayoutInflater mInflater;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;
	HttpUtil httpUtil = new HttpUtil();



	/**
	 * defaultPlanFragment must still be attached to an activity when a choice is confirmed,
	 * because getActivity() is dereferenced then.
	 */
	public DefaultPlanAdater(final DefaultPlanFragment defaultPlanFragment, Context context, JSONArray data) {
		this.defaultPlanFragment=defaultPlanFragment;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mdata = data;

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
	 * Replaces the reference outright, so a later confirm reads the new array at the stored
	 * position.
	 */
	public void refresh( JSONArray data) {
		this.mdata = data;
		notifyDataSetChanged();
	}

	/**
	 * A null array counts as an empty list.
	 */
	public int getCount() {
		return mdata == null ? 0 : mdata.length();
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {
		return position;
	}


	public View getView(final int position, View convertView,
	                    ViewGroup parent) {

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.item_audition, null);
			holder = new ViewHolder();
			// The shadow is bound only when a view is inflated.
			ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x77000000).setShadowRadius(3), convertView.findViewById(R.id.all_contain));

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_intr = (TextView) convertView.findViewById(R.id.tv_intr);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.cv_pic = (CircleImageView) (convertView.findViewById(R.id.cv_pic));
			holder.btnWithText = (DownLoadButton) (convertView
					.findViewById(R.id.btnWithText));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The progress is set to 100 on every bind, so a recycled button does not keep the value
		// from a previous row.
		holder.btnWithText.setProgress(100);
		try {

			// A missing field ends binding there, leaving later fields with the recycled row's
			// text and the old listener in place.
			ImageLoader.getInstance().displayImage(mdata.getJSONObject(position).getString("imageUrl"), holder.cv_pic);
			holder.tv_name.setText(mdata.getJSONObject(position).getString("title"));
			holder.tv_intr.setText(mdata.getJSONObject(position).getString("subTitle"));
			holder.tv_content.setText(mdata.getJSONObject(position).getString("content"));

			// A new listener on each bind captures this row's position, replacing the one from the
			// recycled row.
			MyViewOnClickListener myViewOnClickListener=new MyViewOnClickListener(holder.btnWithText,position);
			holder. btnWithText.setOnClickListener(myViewOnClickListener);

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return convertView;
	}

	class MyViewOnClickListener implements View.OnClickListener {
		DownLoadButton downLoadButton;
		int position;

		MyViewOnClickListener(DownLoadButton downLoadButton,int position) {
			this.downLoadButton = downLoadButton;
			this.position=position;
		}


		public void onClick(final View v) {

			// The builder uses mContext, and an AlertDialog can only be shown from an Activity
			// context.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("确认选择");
			builder.setMessage("选择后之前没有煲完的记录将被覆盖，建议煲完之前的，再重新选择新的音频");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.putExtra("isDefault", true);
					try {
						// "music" is put before "goalTime", so if only "goalTime" is missing the
						// result still carries the music. If "localMusic" is missing, the result
						// carries only isDefault.
						intent.putExtra("music", mdata.getJSONObject(position).getString("localMusic"));
						intent.putExtra("goalTime", mdata.getJSONObject(position).getString("goalTime"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The caller receives this Intent in onActivityResult once finish closes the
					// activity.
					defaultPlanFragment.getActivity().setResult(Activity.RESULT_OK, intent);
					defaultPlanFragment.getActivity().finish();
					dialog.cancel();
				}
			});
			builder.setNegativeButton("下次先", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();

		}


	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}



	/**
	 * Caches each inflated card's views for reuse on rebind.
	 */
	class ViewHolder {
		TextView tv_name;
		TextView tv_intr;
		TextView tv_content;
		CircleImageView cv_pic;
		DownLoadButton btnWithText;
	}

}
