package cn.torderix.mobile.xinnengyuan.view.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.torderix.mobile.xinnengyuan.view.async.AsyncImageTask.OnCompleteListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each view keeps at most one load of its own: a new setImage cancels the previous task before
 * starting another.
 */
public class AsyncImageView extends ImageView
{
	// default to four threads
	private static final int LOADING_THREADS = 4;
	/**
	 * Static, so all views on all screens share these four threads; further tasks wait in the
	 * pool's unbounded queue.
	 */
	private static ExecutorService threadPool = Executors.newFixedThreadPool( LOADING_THREADS );

	/**
	 * The task most recently started by this view, or null before the first setImage.
	 */
	private AsyncImageTask currentTask;

	public AsyncImageView( Context context )
	{
		super( context );
	}

	public AsyncImageView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public AsyncImageView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	/**
	 * Convenience method to set an image from a WebImage (via url)
	 * 
	 * @param url
	 *            A url that can be resolved to an image
	 */
	public void setImageUrl( String url )
	{
		// A new WebImage is built on every call; nothing is reused between calls here.
		setImage( new WebImage( url ) );
	}

	/**
	 * Convenience method to set an image from a WebImage (via url)
	 * 
	 * @param url
	 *            A url that can be resolved to an image
	 * @param completeListener
	 *            An OnCompleteListener which will be called after the image has
	 *            loaded
	 */
	public void setImageUrl( String url, OnCompleteListener completeListener )
	{
		setImage( new WebImage( url ), completeListener );
	}

	/**
	 * Convenience method to set an image from a WebImage (via url)
	 * 
	 * @param url
	 *            A url that can be resolved to an image
	 * @param fallbackResource
	 *            A resource to use (if the image cannot be loaded) to load from
	 *            the background thread
	 */
	public void setImageUrl( String url, Integer fallbackResource )
	{
		setImage( new WebImage( url ), fallbackResource );
	}

	/**
	 * Convenience method to set an image from a WebImage (via url)
	 * 
	 * @param url
	 *            A url that can be resolved to an image
	 * @param fallbackResource
	 *            A resource to use (if the image cannot be loaded) to load from
	 *            the background thread
	 * @param completeListener
	 *            An OnCompleteListener which will be called after the image has
	 *            loaded
	 */
	public void setImageUrl( String url, Integer fallbackResource, OnCompleteListener completeListener )
	{
		setImage( new WebImage( url ), fallbackResource, completeListener );
	}

	/**
	 * Convenience method to set an image from a WebImage (via url)
	 * 
	 * @param url
	 *            A url that can be resolved to an image
	 * @param fallbackResource
	 *            A resource to use (if the image cannot be loaded) to load from
	 *            the background thread
	 * @param loadingResource
	 *            A resource to use as a placeholder while the image is loading
	 */
	public void setImageUrl( String url, Integer fallbackResource, Integer loadingResource )
	{
		setImage( new WebImage( url ), fallbackResource, loadingResource );
	}

	/**
	 * Convenience method to set an image from a WebImage (via url)
	 * 
	 * @param url
	 *            A url that can be resolved to an image
	 * @param fallbackResource
	 *            A resource to use (if the image cannot be loaded) to load from
	 *            the background thread
	 * @param loadingResource
	 *            A resource to use as a placeholder while the image is loading
	 * @param completeListener
	 *            An OnCompleteListener which will be called after the image has
	 *            loaded
	 */
	public void setImageUrl( String url, Integer fallbackResource, Integer loadingResource, OnCompleteListener completeListener )
	{
		setImage( new WebImage( url ), fallbackResource, loadingResource, completeListener );
	}

	/**
	 * Executes an AsyncImageTask, which will eventually setImageBitmap() (if
	 * successful) or setImageResource (if failed and fallback is provided) on
	 * completion
	 * 
	 * This overload supplies a null loadingResource and null fallbackResource,
	 * so the existing image will be kept if the AsyncImageTask fails
	 * 
	 * @param image
	 *            AsyncImage that will be loaded from in the background
	 */
	public void setImage( AsyncImage image )
	{
		// With both resources null, a failed load leaves whatever image the view already shows.
		setImage( image, null, null, null );
	}

	/**
	 * Executes an AsyncImageTask, which will eventually setImageBitmap() (if
	 * successful) or setImageResource (if failed and fallback is provided) on
	 * completion
	 * 
	 * This overload supplies a null loadingResource and null fallbackResource,
	 * so the existing image will be kept if the AsyncImageTask fails
	 * 
	 * @param image
	 *            AsyncImage that will be loaded from in the background
	 * @param completeListener
	 *            An OnCompleteListener which will be called after the image has
	 *            loaded
	 */
	public void setImage( AsyncImage image, OnCompleteListener completeListener )
	{
		setImage( image, null, null, completeListener );
	}

	/**
	 * Executes an AsyncImageTask, which will eventually setImageBitmap() (if
	 * successful) or setImageResource (if failed and fallback is provided) on
	 * completion
	 * 
	 * This overload supplies the fallbackResource as the loadingResource as
	 * well
	 * 
	 * @param image
	 *            AsyncImage that will be loaded from in the background
	 * @param fallbackResource
	 *            A resource to use (if the image cannot be loaded) to load from
	 *            the background thread
	 */
	public void setImage( AsyncImage image, Integer fallbackResource )
	{
		// The same resource is shown while loading and kept on failure.
		setImage( image, fallbackResource, fallbackResource, null );
	}

	/**
	 * Executes an AsyncImageTask, which will eventually setImageBitmap() (if
	 * successful) or setImageResource (if failed and fallback is provided) on
	 * completion
	 * 
	 * This overload supplies the fallbackResource as the loadingResource as
	 * well
	 * 
	 * @param image
	 *            AsyncImage that will be loaded from in the background
	 * @param fallbackResource
	 *            A resource to use (if the image cannot be loaded) to load from
	 *            the background thread
	 * @param completeListener
	 *            An OnCompleteListener which will be called after the image has
	 *            loaded
	 */
	public void setImage( AsyncImage image, Integer fallbackResource, OnCompleteListener completeListener )
	{
		setImage( image, fallbackResource, fallbackResource, completeListener );
	}

	/**
	 * Executes an AsyncImageTask, which will eventually setImageBitmap() (if
	 * successful) or setImageResource (if failed and fallback is provided) on
	 * completion
	 * 
	 * @param image
	 *            AsyncImage that will be loaded from in the background
	 * @param fallbackResource
	 *            A resource to use (if the image cannot be loaded) to load from
	 *            the background thread
	 * @param loadingResource
	 *            A resource to use as a placeholder while the image is loading
	 */
	public void setImage( AsyncImage image, final Integer fallbackResource, Integer loadingResource )
	{
		setImage( image, fallbackResource, loadingResource, null );
	}

	/**
	 * Executes an AsyncImageTask, which will eventually setImageBitmap() (if
	 * successful) or setImageResource (if failed and fallback is provided) on
	 * completion
	 * 
	 * @param image
	 *            AsyncImage that will be loaded from in the background
	 * @param fallbackResource
	 *            A resource to use (if the image cannot be loaded) to load from
	 *            the background thread
	 * @param loadingResource
	 *            A resource to use as a placeholder while the image is loading
	 * @param completeListener
	 *            An OnCompleteListener which will be called after the image has
	 *            loaded
	 */
	public void setImage( AsyncImage image, final Integer fallbackResource, Integer loadingResource, final OnCompleteListener completeListener )
	{
		// Set a loading resource, if provided
		if ( loadingResource != null )
			setImageResource( loadingResource );

		// Cancel any currently running tasks, this might happen for instance if
		// a listview scrolls and tries to fetch images in rapid succession
		// We don't want to fetch the wrong image and get the IDs messed up
		// so we make sure to cancel the task here
		if ( currentTask != null )
		{
			currentTask.cancel();
			currentTask = null;
		}

		// The view's own context is handed to the task for getBitmap.
		currentTask = new AsyncImageTask( getContext(), image );
		// The handler captures fallbackResource and completeListener, which is why those
		// parameters are final.
		currentTask.setOnCompleteHandler( new AsyncImageTask.OnCompleteHandler()
		{
			@Override
			public void onComplete( Bitmap bitmap )
			{
				// A null bitmap with no fallback leaves the loading resource or the earlier image
				// in place.
				if ( bitmap != null )
					setImageBitmap( bitmap );
				else if ( fallbackResource != null )
					setImageResource( fallbackResource );

				// Called after success and failure alike; the listener is not told which happened.
				if ( completeListener != null )
					completeListener.onComplete();
			}
		} );

		// Waits in the queue if all four threads are busy.
		threadPool.execute( currentTask );
	}

	/**
	 * Cancels all AsyncImageTasks that are in the thread pool. This may be
	 * desirable if, for instance, the user is on a new screen and we don't
	 * care about tasks that were being run on the previous screen.
	 */
	public static void cancelAllTasks()
	{
		// shutdownNow interrupts running loads and drops queued ones, whose completion listeners
		// then never run. Views still hold references to those dropped tasks until their next
		// setImage.
		threadPool.shutdownNow();
		threadPool = Executors.newFixedThreadPool( LOADING_THREADS );
	}
}
