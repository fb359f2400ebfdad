package cn.torderix.mobile.xinnengyuan.view.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two-level image cache: a memory map shared by every instance, then one file per URL on disk.
 * The disk directory is the one MyApplication creates on writable external storage, otherwise
 * image_web_cache under the app's cache directory.
 */
public class WebImageCache
{
	private static final String DISK_CACHE_PATH = "/cltx/phonelink/image_web_cache";

	/**
	 * Static, so a get on any instance warms the memory level for all of them.
	 */
	private static Map<String, SoftReference<Bitmap>> memoryCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

	private String diskCachePath;

	public WebImageCache( Context context )
	{
		if ( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() )
				&& Environment.getExternalStorageDirectory().canWrite() )
			diskCachePath = Environment.getExternalStorageDirectory().getPath() + DISK_CACHE_PATH;
		else
			diskCachePath = context.getCacheDir().getPath() + "/image_web_cache";

		File outFile = new File( diskCachePath );
		if ( !outFile.exists() )
			outFile.mkdirs();
	}

	/**
	 * @return the cached image, or null when it is in neither level
	 */
	public Bitmap get( String url )
	{
		Bitmap bitmap = getBitmapFromMemory( url );
		if ( bitmap == null )
		{
			bitmap = getBitmapFromDisk( url );
			// Found on disk: keep it in memory for the next get.
			if ( bitmap != null )
				memoryCache.put( url, new SoftReference<Bitmap>( bitmap ) );
		}
		return bitmap;
	}

	public void put( String url, Bitmap bitmap )
	{
		memoryCache.put( url, new SoftReference<Bitmap>( bitmap ) );
		cacheBitmapToDisk( url, bitmap );
	}

	private Bitmap getBitmapFromMemory( String url )
	{
		SoftReference<Bitmap> ref = memoryCache.get( url );
		if ( ref != null )
			return ref.get();
		return null;
	}

	private Bitmap getBitmapFromDisk( String url )
	{
		File file = new File( getFilePath( url ) );
		if ( file.exists() )
			return BitmapFactory.decodeFile( file.getPath() );
		return null;
	}

	private void cacheBitmapToDisk( String url, Bitmap bitmap )
	{
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream( getFilePath( url ) );
			bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if ( out != null )
					out.close();
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
		}
	}

	private String getFilePath( String url )
	{
		return diskCachePath + "/" + getCacheKey( url );
	}

	// The file name is the URL's hash, e.g. "1a2b3c4d"
	private String getCacheKey( String url )
	{
		return Integer.toHexString( url.hashCode() );
	}
}
