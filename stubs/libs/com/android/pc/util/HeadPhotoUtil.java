/* Stand-in for the framework's HeadPhotoUtil: lets the user take a head photo with the camera or
 * pick one from the gallery, shrinks it to at most 480 px, writes it as JPEG to getPhotoFile(),
 * shows it in the ImageView and tells the OnCheckInterface. */
package com.android.pc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HeadPhotoUtil {
	private static final String TAG = "HeadPhotoUtil";
	private static final int REQUEST_CAMERA = 1201;
	private static final int REQUEST_GALLERY = 1202;
	private static final int MAX_SIZE = 480;

	private final Activity activity;
	private final ImageView imageView;
	private OnCheckInterface onCheckInterface;

	public HeadPhotoUtil(Activity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public void setOnCheckInterface(OnCheckInterface onCheckInterface) {
		this.onCheckInterface = onCheckInterface;
	}

	/** the JPEG written for the last photo */
	public File getPhotoFile() {
		return new File(activity.getCacheDir(), "head.jpg");
	}

	/** offers the camera or the gallery */
	public void show() {
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							activity.startActivityForResult(intent, REQUEST_GALLERY);
						}
					}
				}).show();
	}

	/** takes the picture from a camera or gallery result; other results are ignored */
	public void onActivityForResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)
				|| resultCode == Activity.RESULT_CANCELED || data == null) {
			return;
		}
		try {
			Bitmap bitmap = decode(data);
			if (bitmap == null) {
				return;
			}
			int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (longest > MAX_SIZE) {
				bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIZE / longest,
						bitmap.getHeight() * MAX_SIZE / longest, true);
			}
			OutputStream out = new FileOutputStream(getPhotoFile());
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			imageView.setImageBitmap(bitmap);
		} catch (IOException e) {
			Log.w(TAG, "cannot take the photo", e);
			return;
		}
		if (onCheckInterface != null) {
			onCheckInterface.onChecked();
		}
	}

	/** the camera's thumbnail in "data", else the image at the result's Uri */
	private Bitmap decode(Intent data) throws IOException {
		Object thumbnail = data.getParcelableExtra("data");
		if (thumbnail instanceof Bitmap) {
			return (Bitmap) thumbnail;
		}
		Uri uri = data.getData();
		if (uri == null) {
			return null;
		}
		ContentResolver resolver = activity.getContentResolver();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = resolver.openInputStream(uri);
		if (in == null) {
			return null;
		}
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		in = resolver.openInputStream(uri);
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	public interface OnCheckInterface {
		void onChecked();
	}
}
