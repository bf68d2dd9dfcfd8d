package com.bririvio.talent.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvio.talent.R;
import com.bririvio.talent.bean.RecommandAppBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MoreAppView extends LinearLayout {

	private ImageView image;
	private TextView text;
	private RecommandAppBean data;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Context mContext;

	public MoreAppView(Context context) {
		super(context);
		initView(context);
		setListener();
	}

	public MoreAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		setListener();
	}

	private void initView(Context context) {

		imageLoader = ImageLoader.getInstance();

		LayoutInflater.from(context).inflate(R.layout.item_more_apps, this);
		mContext = context;
		image = (ImageView) findViewById(R.id.more_app_image);
		text = (TextView) findViewById(R.id.more_app_text);

		// Used for every displayImage call from this view: image_app for an empty URI, disk
		// caching, and exact scaling.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_app).cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY).build();

	}

	private void setListener() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data != null) {
					Intent intentM = new Intent(Intent.ACTION_VIEW);
					intentM.setData(Uri.parse("market://details?id="
							+ data.getUrl_identifier()));
					// Checking that some activity can resolve the intent first means startActivity
					// is never called with nothing to handle it. With no app store installed, the
					// user gets the toast instead of a crash.
					List<ResolveInfo> list = mContext.getPackageManager()
							.queryIntentActivities(intentM,
									PackageManager.MATCH_DEFAULT_ONLY);
					if (list != null && list.size() > 0) {
						mContext.startActivity(intentM);
					} else {
						Toast.makeText(mContext, "谢谢，但您的手机未安装应用市场！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * rb must not be null, because its getters are called at once. The cover and title are applied
	 * only when non-empty, so a reused view keeps the previous image or title if the new bean
	 * lacks one.
	 */
	public void setData(RecommandAppBean rb) {
		data = rb;
		if (!TextUtils.isEmpty(rb.getCover()))
			imageLoader.displayImage(rb.getCover(), image, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String arg0, View arg1) {
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap arg2) {
							// Fades the cover in only after it has loaded successfully. Failed or
							// cancelled loads leave the image as it was.
							Animation anim = AnimationUtils.loadAnimation(
									mContext, R.anim.fade_in);
							image.setAnimation(anim);
							anim.start();
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}
					});
		if (!TextUtils.isEmpty(rb.getTitle())) {
			text.setText(rb.getTitle());
		}

	}

}
