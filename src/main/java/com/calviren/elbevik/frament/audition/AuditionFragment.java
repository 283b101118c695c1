/*
 * Lists either audition sound items or strategy entries for one category, and reports the progress
 * of the download last recorded. The id and type arguments read in onCreateView choose the request
 * that getData makes when initLazyView runs. That request's result builds an AuditionApater, and a
 * DownloadChangeObserver is registered on the system downloads URI; both also receive this
 * fragment. queryDownloadStatus reads the DownloadManager row for the id stored by
 * setLastDownloadId and passes a progress value, keyed by title, to the adapter it is given.
 * onDestroy unregisters the observer held in the field.
 */
package com.calviren.elbevik.frament.audition;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calviren.elbevik.Observer.DownloadChangeObserver;
import com.calviren.elbevik.R;
import com.calviren.elbevik.adapter.AuditionApater;
import com.calviren.elbevik.frament.BaseLazyMainFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;

import org.json.JSONArray;

public class AuditionFragment extends BaseLazyMainFragment {
    private static final String TAG = "AuditionFragment";
    /**
     * With type "0", getData loads sounditemcategorys/<id>/soundItemList; with "1", it loads
     * baojistrategycategorys/<id>/strategyList; with any other value, it sends no request.
     */
    public static final String TYPE_AUDI = "0";
    public static final String TYPE_SENIOR = "1";
    private String postId;
    private ListView lv_list;
    private AuditionApater auditionApater;
    private String type;
    private JSONArray array;
    private HttpUtil httpUtil = new HttpUtil();
    private DownloadManager dowanloadmanager = null;
    /**
     * This id stays 0 until setLastDownloadId is called, so a query before that filters on id 0.
     */
    private long lastDownloadId = 0;
    private DownloadChangeObserver downloadObserver;
    /**
     * Root of the download provider's content. The observer is registered with descendants
     * included, so changes to individual download rows under this URI also notify it.
     */
    public final static Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    public static AuditionFragment newInstance(String str1,String str2){
        AuditionFragment auditionFragment = new AuditionFragment();
        Bundle args = new Bundle();
        args.putString("id",str1);
        args.putString("type",str2);
        auditionFragment.setArguments(args);
        return auditionFragment;
    }
    public AuditionFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audition, container, false);
        if(getArguments() != null){
            postId = getArguments().getString("id");
            type = getArguments().getString("type");
        }
        // The same DownloadManager is handed to each adapter built in getData and is queried in
        // queryDownloadStatus.
        dowanloadmanager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        initView(view);
        return view;
    }
    private void initView(View view){
        lv_list = (ListView) view.findViewById(R.id.lv_list);


    }
    /**
     * Both branches do the same work against a different endpoint: they cast the result to a
     * JSONArray, set a new adapter on the list and register a new observer with it.
     */
    private void getData(){
        if(type.equals(TYPE_AUDI)){
            httpUtil.GET("sounditemcategorys/" + postId + "/soundItemList", null, getActivity(), new HttpUtil.CallBack() {
                @Override
                public void onRequestComplete(Object result) {
                    array = (JSONArray) result;
                    Logger.i(TAG,array.toString());
                    auditionApater = new AuditionApater(AuditionFragment.this,getActivity(),array,dowanloadmanager,type);
                    lv_list.setAdapter(auditionApater);

                     downloadObserver = new DownloadChangeObserver(AuditionFragment.this,null,auditionApater);
                    getActivity().getContentResolver().registerContentObserver(CONTENT_URI,true,downloadObserver);
                }
            });
        }else if(type.equals(TYPE_SENIOR)){
            httpUtil.GET("baojistrategycategorys/" + postId + "/strategyList", null, getActivity(), new HttpUtil.CallBack() {
                @Override
                public void onRequestComplete(Object result) {
                    array = (JSONArray) result;
                    Logger.i(TAG,array.toString());
                    auditionApater = new AuditionApater(AuditionFragment.this,getActivity(),array,dowanloadmanager,type);
                    lv_list.setAdapter(auditionApater);
                     downloadObserver = new DownloadChangeObserver(AuditionFragment.this,null,auditionApater);
                    getActivity().getContentResolver().registerContentObserver(CONTENT_URI,true,downloadObserver);                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when no request has completed, so there is nothing to unregister.
        if(downloadObserver != null){
            getActivity().getContentResolver().unregisterContentObserver(downloadObserver);
        }

    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("tag",intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0)+"");
        }
    };

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // The list is loaded in this hook rather than in onCreateView, so no request runs until
        // the hook is called.
        getData();
    }

    /**
     * The query reads the row of the last started download. Its title is the key the adapter uses
     * to find the row to update.
     */
    public void queryDownloadStatus(AuditionApater auditionApater) {

        // Filters on the single recorded id, so the cursor has at most one row. With no row,
        // nothing is updated and the cursor is only closed.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(lastDownloadId);
        Cursor c = dowanloadmanager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reasonIdx = c.getColumnIndex(DownloadManager.COLUMN_REASON);
            int titleIdx = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
            int fileSizeIdx =
                    c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDLIdx =
                    c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            String title = c.getString(titleIdx);
            int fileSize = c.getInt(fileSizeIdx);
            int bytesDL = c.getInt(bytesDLIdx);

            int reason = c.getInt(reasonIdx);
            StringBuilder sb = new StringBuilder();
            // The log text is title, reason and progress; for example, a 2000000-byte file with
            // 1000000 bytes done ends with "Downloaded 1000000 / 2000000".
            sb.append(title).append("\n");
            sb.append(reason).append("\n");
            sb.append("Downloaded ").append(bytesDL).append(" / ").append(fileSize);
            Log.d("tag",sb.toString());

            // Paused and pending have no break, so they fall through to the running case and, like
            // it, set the row to 50. Success sets 100, while failure only removes the download and
            // leaves the row unchanged; any other status changes nothing.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.v("tag", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("tag", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，进度标记为一半
                    Log.v("tag", "STATUS_RUNNING");
                    Log.v("title",title);
                    auditionApater.updateView(title,50);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    Log.v("tag", "下载完成");
                    auditionApater.updateView(title,100);

                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    Log.v("tag", "STATUS_FAILED");
                    // Removes the download that this cursor row reports.
                    dowanloadmanager.remove(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
                    break;

            }
        }
        // Closed on every path, including when the cursor has no row.
        if (c != null) {
            c.close();
        }
    }

    /**
     * Records the id of the last started download.
     */
    public void setLastDownloadId(long id){
        lastDownloadId = id;
    }
    
}
