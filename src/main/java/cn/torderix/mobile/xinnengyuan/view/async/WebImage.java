/*
 * Gets a bitmap for one URL through a WebImageCache shared by every WebImage. The cache is checked
 * first, and only on a miss is the image downloaded. A successful download is stored in the cache.
 * A null URL, a failed request or undecodable data gives null and stores nothing, so the next call
 * tries again.
 */
package cn.torderix.mobile.xinnengyuan.view.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An image at a URL. The cache is asked first; a downloaded image is put into it.
 */
public class WebImage implements AsyncImage
{
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 10000;

	/**
	 * Created lazily by getCache under the class lock, so concurrent first loads share one
	 * instance.
	 */
	private static WebImageCache webImageCache = null;

	private String url;

	public WebImage( String url )
	{
		this.url = url;
	}

	@Override
	public Bitmap getBitmap( Context context )
	{
		WebImageCache cache = getCache( context );

		Bitmap bitmap = null;
		if ( url != null )
		{
			bitmap = cache.get( url );
			if ( bitmap == null )
			{
				bitmap = getBitmapFromUrl( url );
				if ( bitmap != null )
					cache.put( url, bitmap );
			}
		}
		return bitmap;
	}

	private static synchronized WebImageCache getCache( Context context )
	{
		if ( webImageCache == null )
			webImageCache = new WebImageCache( context );
		return webImageCache;
	}

	/**
	 * @return the decoded image, or null when the download or decoding fails
	 */
	private Bitmap getBitmapFromUrl( String url )
	{
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection) new URL( url ).openConnection();
			conn.setConnectTimeout( CONNECT_TIMEOUT );
			conn.setReadTimeout( READ_TIMEOUT );
			InputStream is = conn.getInputStream();
			// Returns null when the data is not an image, which skips the cache put.
			bitmap = BitmapFactory.decodeStream( is );
			is.close();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			// Disconnects even after a failure, so a connection is never left open.
			if ( conn != null )
				conn.disconnect();
		}
		return bitmap;
	}
}
