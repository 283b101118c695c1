/*
 * Bottom dialog for picking a download format, MP3 (0) or lossless (1), that also shows the user's
 * remaining download count. setItem fills both rows and the two URLs from a song's audio-file
 * list. Row clicks switch the checked icons and text colours and set selectedFormat. The download
 * button passes selectedFormat as which to a DialogInterface.OnClickListener and closes the
 * dialog. Lossless is refused without a logged-in profile or with zero HiFi VIP days left, and the
 * getters expose the URLs that setItem stored.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.webapi.model.HifiMusicAudioFile;
import com.elbevik.webapi.model.HifiMusicSong;
import com.elbevik.webapi.model.base.UserProfile;

public class SelectMusicFormatDialog extends BaseAppDialog {

	//region [ Bind Views ]

	@BindView(R.id.iv_select_mp3)
	ImageView iv_select_mp3;
	@BindView(R.id.iv_select_flac)
	ImageView iv_select_flac;
	@BindView(R.id.layout_mp3)
	RelativeLayout layout_mp3;
	@BindView(R.id.tv_mp3)
	TextView tvMp3;
	@BindView(R.id.tv_mp3_length)
	TextView tv_mp3_length;
	@BindView(R.id.tv_flac)
	TextView tvFlac;
	@BindView(R.id.tv_flac_length)
	TextView tv_flac_length;
	@BindView(R.id.tv_left_download_count)
	TextView tv_left_download_count;

	//endregion

	private String musicUrlForMp3;
	/**
	 * Set from a 16- or 24-bit entry; it stays null when the list has neither. musicUrlForMp3
	 * likewise comes only from an "SQ" entry.
	 */
	private String musicUrlForFlac;

	private DialogInterface.OnClickListener mOnClickListener;

	/**
	 * 0 for MP3, 1 for lossless. It starts at 0, and onFlacClick changes it only after both checks
	 * pass.
	 */
	private int selectedFormat = 0;

	public SelectMusicFormatDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public SelectMusicFormatDialog(@NonNull Context context) {
		this(context, R.style.SlideDialog);
	}

	@Override
	protected void initDialog() {
		super.initDialog();
        setContentView(R.layout.dialog_select_music_format);

		final WindowManager.LayoutParams params =  getWindow().getAttributes();
		params.gravity = Gravity.START | Gravity.END | Gravity.BOTTOM;
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

		ButterKnife.bind(this);

		// Read once at setup, so the count is not refreshed while the dialog is open. Without a
		// profile the label keeps its layout text.
		final UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
		if (userProfile != null) {
			tv_left_download_count.setText("音乐缓存次数：" + userProfile.getLeftDownloadCount());
		}
	}

	@OnClick(R.id.btn_download)
	public void onDownloadViewClick() {
		if (mOnClickListener != null) {
			// The dialog argument is null; which carries the format code.
			this.mOnClickListener.onClick(null, this.selectedFormat);
		}
		dismiss();
	}

	@OnClick(R.id.layout_mp3)
	public void onMp3Click() {
		// Choosing MP3 needs no login or VIP check.
		this.selectedFormat = 0;
		iv_select_mp3.setImageResource(R.drawable.ico_checked);
		iv_select_flac.setImageResource(R.drawable.ico_unchecked);

		tvMp3.setTextColor(getContext().getResources().getColor(R.color.textColorPrimary));
		tvFlac.setTextColor(getContext().getResources().getColor(R.color.colorDarkGray));
	}

	@OnClick(R.id.layout_flac)
	public void onFlacClick() {
		final UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
		if (userProfile == null) {
			AppDialogHelper.failed(getContext(), "请先登录！");
			return;
		}

		// A value of exactly zero blocks the choice and leaves selectedFormat and the icons
		// unchanged.
		if (userProfile.getHifiVipRemaindays() == 0) {
			AppDialogHelper.failed(getContext(), "需要先开通HiFi音乐VIP才能下载此格式音乐！");
			return;
		}
		this.selectedFormat = 1;
		iv_select_mp3.setImageResource(R.drawable.ico_unchecked);
		iv_select_flac.setImageResource(R.drawable.ico_checked);

		tvMp3.setTextColor(getContext().getResources().getColor(R.color.colorDarkGray));
		tvFlac.setTextColor(getContext().getResources().getColor(R.color.textColorPrimary));
	}


	//region [ Set Callbacks ]

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

	/**
	 * This writes bound views, so it must run after initDialog has bound them. A null item changes
	 * nothing.
	 */
	public void setItem(HifiMusicSong item) {
    	if (item != null) {
			// The MP3 row is hidden first and shown again only if an "SQ" entry exists.
			layout_mp3.setVisibility(View.GONE);
			if (item.getAudioFileInfoList().size() > 0) {
				boolean has24Bit = false;
				for (HifiMusicAudioFile childItem : item.getAudioFileInfoList()) {
					if (childItem.getCode().equals("SQ")) {
						layout_mp3.setVisibility(View.VISIBLE);
						tvMp3.setText("高品质音乐(320Kpb Mp3)");
						tv_mp3_length.setText(childItem.getSize() + "M");
						musicUrlForMp3 = childItem.getMusicUrl();
					} else if (childItem.getBitDepth() == 16 && !has24Bit) {
						tvFlac.setText("无损音乐(" + childItem.getName() + ")");
						tv_flac_length.setText(childItem.getSize() + "M");
						musicUrlForFlac = childItem.getMusicUrl();
					} else if (childItem.getBitDepth() == 24 && !has24Bit) {
						tvFlac.setText("无损音乐(" + childItem.getName() + ")");
						tv_flac_length.setText(childItem.getSize() + "M");
						musicUrlForFlac = childItem.getMusicUrl();
						// The first 24-bit entry wins over any 16-bit one. Later entries are still
						// read, so an "SQ" listed after it still fills the MP3 row.
						has24Bit = true;
					}
				}
			}
		}
	}

    //endregion

    //region [ Getter / Setter ]
	public String getMusicUrlForMp3() {
		return musicUrlForMp3;
	}
	public String getMusicUrlForFlac() {
		return musicUrlForFlac;
	}

	//endregion
}
