/*
 * Has no layout of its own: initView launches the system video-capture activity and
 * onActivityResult handles the outcome. On success it looks up the recorded file's path through
 * MediaStore and posts the file with the user id to NI.Resume_Api_UploadVideo, showing a toast
 * only if the upload fails. On cancel it shows a recording-failed toast. In both cases the
 * activity finishes.
 */
package com.bririvio.talent.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.util.SimpleAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class VideoActivity extends TalentBaseActivity {
	private static final String TAG = "--VideoActivity--";
	private String date;
	/**
	 * Lets onActivityResult recognise this capture's result; other request codes are ignored.
	 */
	private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// finish() only schedules closing, so the rest of this branch still runs and the
				// upload is sent after the screen is gone.
				finish();
				String path = getFilePath(data.getData());
				File file = new File(path);
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("userid", mSPUtil.getCommonId());
				RequestParams params = new RequestParams(hashMap);
				try {
					params.put("file", file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				asyncHttpClient.post(mContext, NI.Resume_Api_UploadVideo, params,
						new SimpleAsyncHttpResponseHandler(mContext) {
							@Override
							public void success(String json) {
							}

							@Override
							public void failure(Throwable error, String content) {
								ToastAlone.show(mContext, "视频上传失败");
							}

							@Override
							public void returnDataError() {

							}

						});
				LogUtil.e("--VideoActivity--广播扫描文件path1" + file.getPath());
			} else if (resultCode == RESULT_CANCELED) {
				finish();
				ToastAlone.makeText(this, "视频录制失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void initView() {
		Intent intent=new Intent("android.media.action.VIDEO_CAPTURE");
		date= new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// Quality 1 asks for high quality, and the duration limit is in seconds, so recording
		// stops at 20 seconds.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//视频品质高
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);//限制时长
		intent.putExtra("android.intent.extra.focus", true);
		intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, -1);
		intent.putExtra(MediaStore.EXTRA_SHOW_ACTION_ICONS, true);
		startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
		
        
	}
	private String getFilePath(Uri uri) {
    	String video_path="";
        String[] proj = { MediaStore.Video.Media.DATA };
        // Reads the file path from the DATA column of the first row that the returned URI yields.
        Cursor actualimagecursor =  ((Activity) mContext). managedQuery(uri,proj,null,null,null);
        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        actualimagecursor.moveToFirst();
        video_path = actualimagecursor.getString(actual_image_column_index);
        return video_path;
    }
	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {

	}
}
