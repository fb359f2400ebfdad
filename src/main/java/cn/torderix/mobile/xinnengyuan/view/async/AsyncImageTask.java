package cn.torderix.mobile.xinnengyuan.view.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Loads one AsyncImage on a pool thread and hands the result to its OnCompleteHandler, which runs
 * onComplete on the thread that created the handler. A cancelled task reports nothing.
 */
public class AsyncImageTask implements Runnable
{
	private static final int BITMAP_READY = 0;

	private volatile boolean cancelled = false;
	private OnCompleteHandler onCompleteHandler;
	private AsyncImage image;
	private Context context;

	public AsyncImageTask( Context context, AsyncImage image )
	{
		this.image = image;
		this.context = context;
	}

	@Override
	public void run()
	{
		// A null image completes with a null bitmap, which shows the fallback if there is one.
		Bitmap bitmap = null;
		if ( image != null )
			bitmap = image.getBitmap( context );

		complete( bitmap );
	}

	public void setOnCompleteHandler( OnCompleteHandler handler )
	{
		this.onCompleteHandler = handler;
	}

	/**
	 * Stops the result from being delivered; a download already under way still runs to its end.
	 */
	public void cancel()
	{
		cancelled = true;
	}

	private void complete( Bitmap bitmap )
	{
		if ( onCompleteHandler != null && !cancelled )
			onCompleteHandler.sendMessage( onCompleteHandler.obtainMessage( BITMAP_READY, bitmap ) );
	}

	/**
	 * Binds to the Looper of the thread that creates it, so create it on the UI thread.
	 */
	public static abstract class OnCompleteHandler extends Handler
	{
		@Override
		public void handleMessage( Message msg )
		{
			Bitmap bitmap = (Bitmap) msg.obj;
			onComplete( bitmap );
		}

		public abstract void onComplete( Bitmap bitmap );
	}

	/**
	 * Told that a load has finished, successful or not.
	 */
	public interface OnCompleteListener
	{
		void onComplete();
	}
}
