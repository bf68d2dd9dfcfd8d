/*
 * Records a short video from the device camera into a fixed MP4 path while showing a live preview
 * on a SurfaceView. The surface callbacks own the camera: surfaceCreated opens it, surfaceChanged
 * attaches the holder and starts the preview, and surfaceDestroyed releases the recorder and the
 * camera. The start button unlocks the camera and hands it to a new MediaRecorder. The save button
 * stops and releases that recorder and locks the camera back so the preview can continue.
 */
package com.bririvio.talent;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.itotem.android.utils.LogUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class TempVideoActivity extends TalentBaseActivity implements SurfaceHolder.Callback{
	private static final String TAG = "** TempVideoActivity ** ";

	private Camera camera;
	private MediaRecorder mediaRecorder;
	/**
	 * 20000 ms gives a 20-second cap, passed to setMaxDuration when recording starts.
	 */
	private final int maxDurationInMs = 20000;
	private final long maxFileSizeInBytes = 500000;
	private final int videoFramesPerSecond = 20;

	private SurfaceView surfaceview;
	private SurfaceHolder surfaceHolder;
	/**
	 * Set once startPreview succeeds, so a later surfaceChanged stops the running preview before
	 * attaching the holder again.
	 */
	private boolean previewRunning;

	private Button start;
	private Button save;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		setContentView(R.layout.temp_ac_video);
		super.onCreate(savedInstanceState);
	}
	

	@Override
	protected void initView() {
		start = (Button)findViewById(R.id.btnStart);
		save = (Button)findViewById(R.id.btnSave);
		surfaceview = (SurfaceView)findViewById(R.id.sv);
		surfaceHolder = surfaceview.getHolder();
		surfaceHolder.addCallback(this);
		// Push buffers are required for camera preview on older Android releases; newer releases
		// set the type automatically and ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnStart:
			// Supported preview sizes are only logged; the recorder below always asks for 320x240
			// regardless of this list.
			Parameters parameters = camera.getParameters();
			List<Size> sizeList = parameters.getSupportedPreviewSizes();
			Iterator<Size> itor1 = sizeList.iterator();
			while (itor1.hasNext()) {
				Size cur1 = itor1.next();
				LogUtil.e(TAG + "cur1.w = " + cur1.width + " -- cur1.h = " + cur1.height);
			}
			
			try {
				// The camera must be unlocked before MediaRecorder can use it. The setters follow
				// MediaRecorder's state order: sources, then output format, then size and
				// encoders, then prepare, then start. Calling them out of order throws
				// IllegalStateException.
				camera.unlock();
				mediaRecorder = new MediaRecorder();
				mediaRecorder.setCamera(camera);
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				
				mediaRecorder.setMaxDuration(maxDurationInMs);
				mediaRecorder.setVideoSize(320, 240);
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);
				
				mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
				mediaRecorder.setOutputFile("/sdcard/dsaf.mp4");
				mediaRecorder.prepare();
				mediaRecorder.start();
			} catch (IOException e) {
				// If prepare fails, the recorder is dropped and the camera is relocked, so the
				// preview keeps running and a null recorder makes the save button a no-op.
				e.printStackTrace();
				mediaRecorder.release();
				mediaRecorder = null;
				camera.lock();
			}
			break;
		case R.id.btnSave:
			// The camera is locked again after stopping so this activity can drive its preview
			// again. Without a recording there is nothing to stop.
			if (mediaRecorder != null) {
				mediaRecorder.stop();
				mediaRecorder.release();
				mediaRecorder = null;
				camera.lock();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.e(TAG + "surfaceCreated");
		// Camera.open() opens the first back-facing camera and returns null when there is none, in
		// which case the screen closes.
		camera = Camera.open();
		if (camera != null) {
			Camera.Parameters params = camera.getParameters();
			camera.setParameters(params);
		} else {
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		LogUtil.e(TAG + "surfaceChanged");
		if (camera == null) {
			return;
		}
		// The preview is stopped before the display is swapped, so the new surface takes effect
		// cleanly on each size or format change.
		if (previewRunning) {
			camera.stopPreview();
		}

		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			previewRunning = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.e(TAG + "surfaceDestroyed");
		if (camera == null) {
			return;
		}
		// A recording still running is ended with the surface.
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
		// The preview is stopped and the flag cleared before release, so the flag matches the
		// camera's state.
		camera.stopPreview();
		previewRunning = false;
		camera.release();
		
	}
}
