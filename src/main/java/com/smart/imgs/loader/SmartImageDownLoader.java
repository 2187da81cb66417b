/*
 * Fetches images over HTTP on a two-thread pool, scales them to a target width and hands them back
 * on the thread that started the request through a Handler. Results go into a file cache and an
 * in-memory LruCache of soft references sized in bitmap bytes. The listener form of downloadImage
 * checks memory, then the file cache, and only on a miss starts the download. The ImageView
 * overloads wrap it, and below API 11 the three-argument one passes the work to ImageLoader.
 * dest_height is instance state set by the overloads and read by getNewSize, so it holds whichever
 * value the latest overload call stored.
 */
package com.smart.imgs.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片, 使用 LRU 内存缓存和本地文件缓存.
 */
public class SmartImageDownLoader {
	/**
	 * Keyed by the URL with its non-word characters stripped; soft references let the collector
	 * clear bitmaps under memory pressure. It is only created when isLower23 returns false.
	 */
	private LruCache<String, SoftReference<Bitmap>> mMemoryCache;
	/**
	 * Created lazily by getThreadPool and set back to null by cancelTask.
	 */
	private ExecutorService mImageThreadPool = null;
	// Size first measured for each cached reference; only touched from sizeOf under the cache lock.
	private final Map<SoftReference<Bitmap>, Integer> mEntrySizes = new WeakHashMap<SoftReference<Bitmap>, Integer>();
	ImgLoaderFileUtils fileUtils;

	/**
	 * 处理imageview, 在线程异步加载图片后的回调. bitmap 为从网络获取(已缩放)的图片, url 为图片地址
	 */
	public interface onImageLoaderListener {
		/**
		 * Runs on the Handler's thread; bitmap is null when the download or decode failed.
		 */
		public void onImageLoader(Bitmap bitmap, String url);
	}

	@SuppressWarnings("deprecation")
	public SmartImageDownLoader(Context mContext) {
		try {

			if (!isLower23()) {
				// Cache limit in bytes, matching sizeOf: a 256 MB heap gives 268435456 / 40 =
				// 6710886 bytes.
				int mCacheSize = (int) Runtime.getRuntime().maxMemory()/40;
				Log.d("freedebug","mCacheSize = " + mCacheSize);

				mMemoryCache = new LruCache<String, SoftReference<Bitmap>>(mCacheSize) {
					@Override
					protected int sizeOf(String key, SoftReference<Bitmap> value) {
						// LruCache adds an entry's size on put and subtracts it on removal, so the
						// first measured size is returned again to keep that running total
						// consistent.
						Integer knownSize = mEntrySizes.get(value);
						if (knownSize != null) {
							return knownSize;
						}
						int bitmapSize = 0;
						// The size measured at insertion is kept, so a later cleared soft
						// reference does not change an entry's reported size.
						if (value.get() != null) {
							// byteCount = rowBytes * height
							int pix = value.get().getRowBytes();
							// For example 1600 row bytes times a height of 300 gives 480000 bytes.
							bitmapSize = pix * value.get().getHeight();
						}else{
							Log.w("freedebug", "bitmap is gced");
						}
						// A zero size is stored as well when the bitmap was already cleared.
						mEntrySizes.put(value, bitmapSize);
						return bitmapSize;
					}
				};
			}
			
			if (fileUtils == null) {
				fileUtils = new ImgLoaderFileUtils(mContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断系统版本是否低于3.0
	 */
	public boolean isLower23() {
		// True for API levels below 11, parsed from the string SDK field.
		return Integer.parseInt(Build.VERSION.SDK) < 11;
	}

	/**
	 * 从网络获得一张图片
	 */
	final Bitmap getBitmapFormUrl(String UrlPath, int destWidth) {
		HttpURLConnection connection = null;
		Bitmap bitmap = null;
		try {
			// Connect and read each time out after 30 seconds.
			connection = (HttpURLConnection) new URL(UrlPath).openConnection();
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(30 * 1000);
			connection.setDoInput(true);
			try {
				// Running out of memory while decoding yields null instead of an error; the
				// finally block still disconnects.
				bitmap = BitmapFactory.decodeStream(connection.getInputStream());
			} catch (OutOfMemoryError e) {
				bitmap = null;
				return null;
			}
			if (bitmap != null) {
				bitmap = getNewSize(destWidth, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early null returns.
			if (connection != null)
				connection.disconnect();
		}
		return bitmap;
	} 
	
	
	// 默认高度是平跟新计算后的值
	 int dest_width = -1;
	 /**
	  * -1 means the height is derived from the aspect ratio in getNewSize.
	  */
	 int dest_height = -1;
	 
	public Bitmap getNewSize(int destWidth, Bitmap bitmap) {
		Bitmap newBitmap = null;
		if (bitmap != null) {
			// A width of 0 or -1 returns the input bitmap itself, unscaled.
			if (-1 == destWidth || 0 == destWidth) {
				newBitmap = bitmap;
			} else {
				// The height keeps the aspect ratio with integer division: 800x600 to width 400
				// gives 600 * 400 / 800 = 300.
				int width = bitmap.getWidth();
				//这里有OOM 的风险
				int dest_scale_height = bitmap.getHeight()*destWidth/width;
				
				// Despite its name this holds the target height.
				int normal_width = dest_scale_height;
				// 指定了目标高度时使用指定的高度
				if (dest_height != -1) {
					normal_width = dest_height;
				}
				
				try {
					 // On out-of-memory the result is null, which callers treat like a failed
					 // load.
					 newBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, normal_width, true); 
				} catch (OutOfMemoryError e) {
					newBitmap = null;
					e.printStackTrace();
				}
				if (newBitmap != null) {
					int img_width = newBitmap.getWidth();
					int img_height = newBitmap.getHeight();
					System.out.println("--拉伸后面高度！－－－－>>"+img_height);
					System.out.println("--拉伸后面宽度！－－－－>>"+img_width);
				}
			}

		}
		return newBitmap;
	}

	/**
	 * 向缓存里面 添加图片
	 */
	public void addBitmapToMemoryCache(String key, SoftReference<Bitmap> bitmap) {
		// A key whose soft reference was cleared reads as absent, so a new reference replaces it.
		if (getBitmapFromMemCache(key) == null && bitmap != null) {
			try {
				// LruCache can throw IllegalStateException when sizeOf results turn inconsistent.
				mMemoryCache.put(key, bitmap);
			} catch(IllegalStateException e){
				Log.w("freedebug", "IllegalStateException : " + e.getMessage());
			}
		}
	}

	/**
	 * 从缓存里面获得 图片
	 */
	public Bitmap getBitmapFromMemCache(String key) {
		// Null means either no entry or a bitmap already collected; a hit also marks the entry
		// most recently used.
		SoftReference<Bitmap> ref = mMemoryCache.get(key);
		return (ref != null) ? ref.get() : null;
	}

	/**
	 * 获得线程池
	 */
	public ExecutorService getThreadPool() {
		if (null == mImageThreadPool) {
			synchronized (ExecutorService.class) {
				if (null == mImageThreadPool) {
					// Two worker threads, so at most two downloads run at once and the rest wait
					// in the queue.
					mImageThreadPool = Executors.newFixedThreadPool(2);
				}
			}
		}
		return mImageThreadPool;
	}

	/**
	 * 取消任务
	 */
	public synchronized void cancelTask() {	
		if (mImageThreadPool != null) {
			// Interrupts running downloads and drops queued ones; clearing the field lets
			// getThreadPool build a fresh pool next time.
			mImageThreadPool.shutdownNow();
			mImageThreadPool = null; // 这里需要置空，不然会出错 RejectedExecutionException
		}
	}

	/**
	 * 
	 * @param url
	 *            :图片的网络地址
	 * @param listener
	 * @param destWidth
	 * @说明 : 返回的bitmap 进行处理
	 * @return 缓存中已有的图片, 没有则返回 null 并异步下载
	 */
	public Bitmap downloadImage(String url, final onImageLoaderListener listener, final int destWidth) {
		final String key = url.replaceAll("[^\\w]", "");
		
		final Bitmap bitmap = showCacheBitmap(key, destWidth);  // 缓存中有的bitmap 不能去回收
		if (bitmap != null) {
			return bitmap;
		} else {
			// Bound to the calling thread's Looper, so the caller needs one, such as the main
			// thread.
			final Handler handler = new Handler() {
				// 运行在创建 Handler 的线程
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);
					listener.onImageLoader((Bitmap) msg.obj, url);// 回调从新加载img,这些bitmap是从网络获取的
					
				};
			};

			getThreadPool().execute(new Runnable() {

				@Override
				public void run() {

					Bitmap netBitmap = getBitmapFormUrl(url, destWidth);
					// The result is posted before the file write so the view updates without
					// waiting on disk.
					Message msg = handler.obtainMessage();
					msg.obj = netBitmap;
					handler.sendMessage(msg);
					try {
						fileUtils.savaBitmap(key, netBitmap);
					} catch (IOException e) {
						e.printStackTrace();
					}
					SoftReference<Bitmap> imageReference = new SoftReference<Bitmap>(netBitmap);	
					addBitmapToMemoryCache(key, imageReference);
				}
			});
		}
		return null;
	}

	/**
	 * Lookup order is memory, then a non-empty cached file, which is decoded, scaled and put into
	 * memory.
	 */
	public Bitmap showCacheBitmap(String key, int destWidth) {
		if (getBitmapFromMemCache(key) != null) {
			return getBitmapFromMemCache(key);
		} else if (fileUtils.isFileExists(key) && fileUtils.getFileSize(key) != 0) {
			Bitmap bmp = fileUtils.getBitmap(key);
			if (bmp != null) {
				try {
					bmp = getNewSize(destWidth, bmp);
					if (bmp != null) {
						SoftReference<Bitmap> imageReference = new SoftReference<Bitmap>(bmp);
						// 内存不足 保存的bitmap 是缩小的bitmap
						addBitmapToMemoryCache(key, imageReference);
					}
				} catch (Exception e) {

				}
			}
			// Null when scaling ran out of memory.
			return bmp;
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @说明 低版本系统交给 ImageLoader 加载
	 * @param imageUrl
	 * @param img
	 * @param destWidth
	 */
	public void downloadImage(String imageUrl, ImageView img, int destWidth) {
		// Resets any height left by the four-argument overload so the aspect ratio is used.
		this.dest_height = -1;
		if (!isLower23()) {
			// A cache hit comes back here synchronously; a miss arrives later through the
			// callback.
			Bitmap bitmap = downloadImage(imageUrl, new onImageLoaderListener() {
				@Override
				public void onImageLoader(Bitmap bitmap, String imageUrl) {
					if (bitmap != null && img != null) {
						img.setImageBitmap(bitmap);
						img.setBackgroundResource(0);
					}
				}
			}, destWidth);
			if (bitmap != null && bitmap != null) {
				img.setImageBitmap(bitmap);
				img.setBackgroundResource(0);
			}
		} else {
			 // Below API 11 loading goes to ImageLoader, which ignores destWidth.
			 ImageLoader.getInstance().displayImage(imageUrl, img);
		}
	}
	
	
	/**
	 * Sets an exact height for getNewSize and skips the API level check.
	 */
	public void downloadImage(String imageUrl, ImageView img, int dest_width, int dest_height){
			this.dest_height = dest_height;
			this.dest_width = dest_width;
			Bitmap bitmap = downloadImage(imageUrl, new onImageLoaderListener() {
				@Override
				public void onImageLoader(Bitmap bitmap, String imageUrl) {
					if (bitmap != null && img != null) {
						img.setImageBitmap(bitmap);
						img.setBackgroundResource(0);
					}
				}
			},this.dest_width);
			if (bitmap != null && bitmap != null) {
				img.setImageBitmap(bitmap);
				img.setBackgroundResource(0);
			}
	}
	
	
	/**
	 * 加载图片并通过 listener 回调加载状态
	 * 
	 * @param imageUrl
	 * @param img
	 * @param destWidth
	 * @param listener
	 */
	public void downloadImage(String imageUrl, final ImageView img, final int destWidth, final SimpleSmartListener listener) {
		this.dest_height = -1;
		if (listener != null) {
			// Called before the cache lookup, so on a hit loadStart, loadEnd and loadSuccess all
			// fire synchronously in that order.
			listener.loadStart(null);
		}	
		Bitmap bitmap = downloadImage(imageUrl, new onImageLoaderListener() {
			@Override
			public void onImageLoader(Bitmap bitmap, String imageUrl) {
				if (listener != null) {
					listener.loadEnd();
				}
				if (bitmap != null && img != null) {
					img.setImageBitmap(bitmap);
					img.setBackgroundResource(0);
					if (listener != null) {
						listener.loadSuccess(bitmap);
					}
				} else {
					if (listener != null) {
						// The failure callback receives an empty string, not the URL.
						listener.loadFail("");
					}
				}
			}
		}, destWidth);
		// On a cache miss the async callback reports loadEnd with success or failure.
		if (bitmap != null && bitmap != null) {
			if (listener != null) {
				listener.loadEnd();
			}
			img.setImageBitmap(bitmap);
			img.setBackgroundResource(0);
			if (listener != null) {
				listener.loadSuccess(bitmap);
			}
		}
	}
	
}
