/*
 * Opens the system content picker as soon as its view is set up and waits for the pick in
 * onActivityResult, which handles only its own request code. A picked video is streamed, along
 * with the signed-in user's common id, as a multipart post to the video upload address. The screen
 * closes after a toast on success or failure, and closes at once when the pick is cancelled or the
 * stream can't be opened.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.view.View;

import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.net.NI;
import com.bririvio.talent.util.SimpleAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;

/**
 * This activity has no layout of its own. Like VideoActivity it opens a system screen at once,
 * here the picker for an existing video, uploads the chosen video for the signed-in user and
 * closes.
 */
public class ChooseVideoActivity extends TalentBaseActivity {
	/**
	 * Any value works here as long as the same constant is passed to startActivityForResult and
	 * checked in onActivityResult.
	 */
	private static final int CHOOSE_VIDEO_ACTIVITY_REQUEST_CODE = 201;

	@Override
	protected void initView() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		startActivityForResult(intent, CHOOSE_VIDEO_ACTIVITY_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CHOOSE_VIDEO_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				RequestParams params = new RequestParams();
				params.put("userid", mSPUtil.getCommonId());
				// openInputStream throws FileNotFoundException when the chosen content can't be
				// opened; in that case no request is sent at all.
				try {
					// The video goes up as a multipart file part read from the chosen content.
					params.put("file", getContentResolver().openInputStream(data.getData()), data.getData().getLastPathSegment());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastAlone.show(mContext, "视频读取失败");
					finish();
					return;
				}
				// The activity stays open while the upload runs; the handler's callbacks call
				// finish only once the response arrives.
				asyncHttpClient.post(mContext, NI.Resume_Api_UploadVideo, params,
						new SimpleAsyncHttpResponseHandler(mContext) {
							@Override
							public void success(String json) {
								ToastAlone.show(mContext, "视频上传成功");
								finish();
							}

							@Override
							public void failure(Throwable error, String content) {
								ToastAlone.show(mContext, "视频上传失败");
								finish();
							}

							@Override
							public void returnDataError() {

							}
						});
			} else {
				// A cancelled or failed pick closes the screen straight away, with no upload and
				// no toast.
				finish();
			}
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {

	}
}
