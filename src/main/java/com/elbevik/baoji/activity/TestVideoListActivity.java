/*
 * Shows the device's external MediaStore videos in a two-column grid. onCreate sets up the grid
 * and an empty list, then calls checkPermission. If either storage permission is already held, it
 * loads at once; otherwise it asks for both, and onRequestPermissionsResult loads after a grant.
 * getAllVideoFromGallery fills mVideoList from a cursor and only then attaches a
 * VideoRecyclerAdapter, so the grid has no adapter until a load finishes. The back button closes
 * the activity.
 */
package com.elbevik.baoji.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.VideoRecyclerAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.model.VideoModel;

import java.util.ArrayList;

public class TestVideoListActivity extends BaseActivity {

    /**
     * Ties the storage permission request to its answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 101;
    @BindView(R.id.recyclerViewGallery)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    GridLayoutManager recyclerViewLayoutManager;

    ArrayList<VideoModel> mVideoList;
    VideoRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_video);

        // Two spans per row, built on the application context.
        recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mRecyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Starts empty, and each getAllVideoFromGallery call appends every queried row to whatever
        // this list already holds.
        mVideoList = new ArrayList<>();

        // Runs last because checkPermission may load at once and needs mRecyclerView's layout
        // manager and mVideoList to exist.
        checkPermission();
    }

    private void checkPermission() {
        int writeThumnailPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // The request path runs only when neither permission is granted; holding just one of them
        // goes straight to loading.
        if(writeThumnailPermission != PackageManager.PERMISSION_GRANTED && readPermission != PackageManager.PERMISSION_GRANTED){
            // Both branches request the same two permissions. The else branch also needs API 16 or
            // later; below that, nothing is requested and nothing loads.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }else{
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
                }
            }
        }else{
            getAllVideoFromGallery();
        }
    }

    /**
     * Queries video rows newest first by DATE_TAKEN and wraps each row's path and thumbnail column
     * in an unselected VideoModel. The finished list goes to a new adapter.
     */
    public void getAllVideoFromGallery() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // VideoColumns.DATA and Thumbnails.DATA are both the _data column, so columnIndex and
        // columnIndexThumbData resolve to the same index and setVideoThumb gets the file path.
        String[] projection = {MediaStore.Video.VideoColumns.DATA , MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Thumbnails.DATA};
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // The finally closes the cursor even when getColumnIndexOrThrow throws
        // IllegalArgumentException for a missing column.
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int columnIndexThumb = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int columnIndexThumbData = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(columnIndex);
                Log.d("Column", absolutePathOfImage);
                // String.valueOf turns a null bucket name into the text null for the log.
                Log.d("Folder", String.valueOf(cursor.getString(column_index_folder_name)));
                Log.d("column_id", cursor.getString(columnIndexThumb));
                Log.d("thum", cursor.getString(columnIndexThumbData));
                VideoModel model = new VideoModel();
                model.setSelected(false);
                model.setFilePath(absolutePathOfImage);
                model.setVideoThumb(cursor.getString(columnIndexThumbData));
                mVideoList.add(model);
            }
        } finally {
            cursor.close();
        }
        // Created after the loop so the adapter sees the complete list; every load replaces the
        // previous adapter.
        mAdapter = new VideoRecyclerAdapter(mVideoList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any granted entry triggers one full gallery load, and each denied entry shows the toast.
        if(requestCode == REQUEST_PERMISSIONS){
            // Stays false when grantResults is empty, as Android reports for an interrupted
            // request, so then nothing loads and no toast shows.
            boolean granted = false;
            for(int i=0;i<grantResults.length;i++){
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    granted = true;
                }else{
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
            if(granted){
                getAllVideoFromGallery();
            }
        }
    }

    @OnClick({R.id.btn_nav_back})
    public void onClick(View view){
        // The id check makes onClick do nothing for any other view routed to it.
        if(view.getId() == R.id.btn_nav_back){
            finish();
        }
    }
}
