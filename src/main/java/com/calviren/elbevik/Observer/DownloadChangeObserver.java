/*
 * Forwards content-change notifications to the audition fragment, which re-queries download status
 * with the adapter passed in at construction; callbacks arrive on the given handler's thread.
 */
package com.calviren.elbevik.Observer;

import android.database.ContentObserver;
import android.os.Handler;

import com.calviren.elbevik.adapter.AuditionApater;
import com.calviren.elbevik.frament.audition.AuditionFragment;

public class DownloadChangeObserver extends ContentObserver {

	private AuditionFragment auditionFragment;
	private AuditionApater auditionApater;
	/**
	 * Creates a content observer.
	 *
	 * @param handler A Handler used for callbacks.
	 */
	public DownloadChangeObserver(AuditionFragment auditionFragment,Handler handler,AuditionApater auditionApater) {
		super(handler);
		this.auditionFragment = auditionFragment;
		this.auditionApater = auditionApater;
	}

	@Override
	public void onChange(boolean selfChange) {
		auditionFragment.queryDownloadStatus(auditionApater);
	}

}
