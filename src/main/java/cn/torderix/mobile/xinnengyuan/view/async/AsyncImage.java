package cn.torderix.mobile.xinnengyuan.view.async;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * AsyncImageView wraps a URL in a WebImage; any other source can implement this and be passed to
 * setImage.
 */
public interface AsyncImage
{
	/**
	 * A method that will be executed on a background thread. Use the supplied
	 * context to load a Bitmap from some resource (network, assets, etc) and
	 * return it.
	 * 
	 * This method can return a null Bitmap to indicate failure. This is normal
	 * and expected behavior, and will cause fallback image (if provided) to be
	 * displayed.
	 * 
	 * @param context
	 *            Android context
	 * @return a Bitmap, or null
	 */
	public Bitmap getBitmap(Context context);
}
