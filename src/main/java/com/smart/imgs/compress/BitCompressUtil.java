/*
 * Turns an image file into a smaller, upright JPEG copy under the external storage VillageTemp
 * folder and returns the copy's path. Each of the four path-returning methods decodes the bounds
 * first and picks a subsample from calculateInSampleSize. It then decodes the pixels, reads the
 * EXIF angle with readPictureDegree, straightens the bitmap with rotateBitmap and writes a
 * timestamped file. The market and shop variants also scale to a fixed width of 300 or 1024, while
 * the other two only subsample and rotate. All four return null when the pixels cannot be decoded
 * and the source path when writing fails.
 */
package com.smart.imgs.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.smart.utils.SLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitCompressUtil {
	/**
	 * Picks a subsample factor from the bounds-only decode: 1 if the image fits both limits, else
	 * the larger of the rounded height and width ratios. Example: 3000 wide by 4000 high against
	 * 480x800 gives ratios 5 and 6 (6.25 rounded), so 6. The decoder itself rounds such a value
	 * down to a power of two.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 原图的高宽
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			// 计算出实际高宽和目标高宽的比率
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最大的比率作为inSampleSize的值
			inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 获取市场缩略图 宽300
	 * 
	 * @param file
	 *            传入的图片
	 * @param res
	 *            上下文
	 * @return 压缩后的图片路径，出错时为原图路径，无法解码时为null
	 */
	public static String getMarketBitmap(String file, Context res) {
		FileOutputStream fos = null;
		int targetWidth = 300;
		boolean needReduce = false;// 判断是否需要对原图进行缩放
		String fileName = "vliiage_temp_small_" + System.currentTimeMillis()
				+ ".jpg";
		File vliiage_dir = new File(
				Environment.getExternalStorageDirectory() + "/VillageTemp/");
		File vliiage_temp = new File(vliiage_dir, fileName);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// In this bounds-only pass decodeFile fills outWidth and outHeight without allocating
		// pixels and returns null, so the first bitmap value is discarded.
		options.inJustDecodeBounds = true;
		// 获取这个图片的宽和高
		Bitmap bitmap = BitmapFactory.decodeFile(file, options);
		// This tests the original width, not the subsampled one. Images narrower than 300 are
		// written without scaling.
		if (options.outWidth >= 300) {
			needReduce = true;
		}
		// 计算缩放比
		options.inSampleSize = calculateInSampleSize(options,
				DensityUtil.ScreenWidth(res), DensityUtil.ScreenHeight(res));
		// 完整解析图片返回bitmap
		options.inJustDecodeBounds = false;
		// These flags let the decoder drop and re-decode pixel memory; newer Android versions
		// ignore them.
		options.inPurgeable = true;
		options.inInputShareable = true;
		// The second pass decodes real pixels at the screen-based subsample. Example: a 4000x3000
		// photo on a 1080x1920 screen gets factor 4 and comes back 1000 wide. Null here means the
		// file could not be decoded.
		bitmap = BitmapFactory.decodeFile(file, options);
		if (bitmap != null) {
			// 修复图片旋转角度引起的问题
			int pictureDegree = readPictureDegree(file);
			try {
				if (needReduce) {
					int height = 0;
					int witdh = 0;
					try {
						witdh = targetWidth;
						// The height keeps the decoded aspect ratio: 1000x1600 gives 300x480. A
						// decoded width below 300 leaves height at 0, so nothing is scaled.
						if (bitmap.getWidth() >= targetWidth)
							height = (int) ((long) bitmap.getHeight() * targetWidth / bitmap.getWidth());
					} catch (Exception e) {
						// 解码后宽度不足目标宽度时不缩放
					}
					if (height > 0) {// 对图片进行缩放质量压缩
						try {
							// With filtering on, this returns a new scaled bitmap, and the
							// pre-scale reference is dropped.
							bitmap = Bitmap.createScaledBitmap(bitmap,
									witdh, height, true);
						} catch (java.lang.OutOfMemoryError e) {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 80,
									null);
						}
					}
				}
				// The EXIF rotation is applied to every decoded image.
				bitmap = rotateBitmap(bitmap, pictureDegree);
				// Scaling happens before rotation, so for a photo tagged 90 or 270 degrees the
				// width of 300 lands on the stored width and the saved image ends up 300 tall.
				fos = new FileOutputStream(vliiage_temp);
				// JPEG quality is 90 here, against 80 in getSmallBitmap.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception while scaling, rotating or writing gives back the source path, so
				// callers still get a usable file; the finally block still closes the stream and
				// recycles.
				return file;
			} finally {
				try {
					if (fos != null)
						fos.close();
					// Only the path leaves this method, so the final bitmap can be recycled at
					// once to free its pixels.
					if (bitmap != null && !bitmap.isRecycled()) {
						SLog.printRed("---bitCompressUtils------->回收内存！－－devuser----!");
						bitmap.recycle();
						System.gc();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failure while closing also falls back to the source path, replacing the
					// temp path as the result.
					return file;
				}
			}
		}else{
			// Null marks an undecodable source, and the return below turns it into a null result.
			vliiage_temp=null;
		}
		return vliiage_temp != null ? vliiage_temp.toString() : null;
	}

	/**
	 * 获取商户上传小图（宽1024）
	 * 
	 * @param file
	 *            传入的图片
	 * @param res
	 *            上下文
	 * @return 压缩后的图片路径，出错时为原图路径，无法解码时为null
	 */
	public static String getShopBitmap(String file, Context res) {
		// Same pipeline as getMarketBitmap with a target width of 1024, still subsampled against
		// the screen size.
		FileOutputStream fos = null;
		int targetWidth = 1024;
		boolean needReduce = false;// 判断是否需要对原图进行缩放
		String fileName = "vliiage_temp_small_" + System.currentTimeMillis()
				+ ".jpg";
		File vliiage_dir = new File(
				Environment.getExternalStorageDirectory() + "/VillageTemp/");
		File vliiage_temp = new File(vliiage_dir, fileName);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// 获取这个图片的宽和高
		Bitmap bitmap = BitmapFactory.decodeFile(file, options);
		// Images narrower than 1024 in the original are only subsampled and rotated, never scaled
		// to the target width.
		if (options.outWidth >= targetWidth) {
			needReduce = true;
		}
		// 计算缩放比
		options.inSampleSize = calculateInSampleSize(options, DensityUtil.ScreenWidth(res),
				DensityUtil.ScreenHeight(res));
		
		// 完整解析图片返回bitmap
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		bitmap = BitmapFactory.decodeFile(file, options);
		if (bitmap != null) {
			// 修复图片旋转角度引起的问题
			int pictureDegree = readPictureDegree(file);
			try {
				if (needReduce) {
					int height = 0;
					int witdh = 0;
					try {
						witdh = targetWidth;
						// The long cast keeps height times 1024 from overflowing int; a decoded
						// 2048x1536 becomes 1024x768.
						if (bitmap.getWidth() >= targetWidth)
							height = (int) ((long) bitmap.getHeight() * targetWidth / bitmap.getWidth());
					} catch (Exception e) {
						// 解码后宽度不足目标宽度时不缩放
					}
					if (height > 0) {// 对图片进行缩放质量压缩
						try {
							bitmap = Bitmap.createScaledBitmap(bitmap,
									witdh, height, true);
						} catch (java.lang.OutOfMemoryError e) {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 80,
									null);
						}
					}
				}
				// As in getMarketBitmap, rotation follows scaling, so the 1024 applies to the
				// stored width.
				bitmap = rotateBitmap(bitmap, pictureDegree);
				fos = new FileOutputStream(vliiage_temp);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return file;
			} finally {
				try {
					if (fos != null)
						fos.close();
					if (bitmap != null && !bitmap.isRecycled()) {
						SLog.printRed("---bitCompressUtils------->回收内存！－－devuser----!");
						bitmap.recycle();
						System.gc();
					}
				} catch (Exception e) {
					e.printStackTrace();
					return file;
				}
			}
		}else{
			vliiage_temp=null;
		}
		
		
		return vliiage_temp != null ? vliiage_temp.toString() : null;
	}
	
	/**
	 * 按图片的旋转角度旋转并压缩图片
	 * 
	 * @param file
	 *            传入的图片
	 * @param res
	 *            上下文
	 * @return 处理后的图片路径，出错时为原图路径，无法解码时为null
	 */
	public static String getRotatePics(String file, Context res) {
		FileOutputStream fos = null;
		// This variant only subsamples into a fixed 480x800 box and rotates; no fixed-width
		// scaling follows.
		int targetWidth = 1024;
		int viewTargetwidth=480;
		int viewTargetheight=800;
		boolean needReduce = false;// 判断是否需要对原图进行缩放
		String fileName = "vliiage_temp_small_" + System.currentTimeMillis()
				+ ".jpg";
		File vliiage_dir = new File(
				Environment.getExternalStorageDirectory() + "/VillageTemp/");
		File vliiage_temp = new File(vliiage_dir, fileName);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// 获取这个图片的宽和高
		Bitmap bitmap = BitmapFactory.decodeFile(file, options);
		if (options.outWidth >= targetWidth) {
			needReduce = true;
		}
		// 计算缩放比
		options.inSampleSize = calculateInSampleSize(options, viewTargetwidth,
				viewTargetheight);
		// 完整解析图片返回bitmap
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// Example: 3264x2448 gives ratios 7 (6.8 rounded) and 3, so factor 7, which the decoder
		// rounds down to 4, giving 816x612; a 90 degree tag then makes it 612x816.
		bitmap = BitmapFactory.decodeFile(file, options);
		if (bitmap != null) {
			// 修复图片旋转角度引起的问题
			int pictureDegree = readPictureDegree(file);
			try {
				bitmap = rotateBitmap(bitmap, pictureDegree);
				fos = new FileOutputStream(vliiage_temp);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return file;
			} finally {
				try {
					if (fos != null)
						fos.close();
					if (bitmap != null && !bitmap.isRecycled()) {
						SLog.printRed("---bitCompressUtils------->回收内存！－－devuser----!");
						bitmap.recycle();
						System.gc();
					}
				} catch (Exception e) {
					e.printStackTrace();
					return file;
				}
			}
		}else{
			vliiage_temp=null;
		}
		return vliiage_temp != null ? vliiage_temp.toString() : null;
	}

	/**
	 * 按480x800压缩图片并修正旋转角度
	 * 
	 * @param file
	 *            图片源
	 * @return 压缩后的图片路径，写出图片或关闭流失败时为原图路径，无法解码时为null
	 */
	public static String getSmallBitmap(String file) {
		// Like getRotatePics but written at quality 80, and the bitmap is not recycled afterwards.
		FileOutputStream fos = null;
		String fileName = "vliiage_temp_small_" + System.currentTimeMillis()
				+ ".jpg";
		File vliiage_dir = new File(
				Environment.getExternalStorageDirectory() + "/VillageTemp/");
		File vliiage_temp = new File(vliiage_dir, fileName);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// 获取这个图片的宽和高
		Bitmap bitmap = BitmapFactory.decodeFile(file, options);
		// 计算缩放比
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		// 完整解析图片返回bitmap
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		bitmap = BitmapFactory.decodeFile(file, options);
		if (bitmap != null) {
			// 修复图片旋转角度引起的问题
			int pictureDegree = readPictureDegree(file);
			// Rotation runs before the try, so an exception thrown here propagates instead of
			// returning the source path.
			bitmap = rotateBitmap(bitmap, pictureDegree);
			try {
				fos = new FileOutputStream(vliiage_temp);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return file;
			} catch (Exception e) {
				e.printStackTrace();
				return file;
			} finally {
				try {
					if (fos != null)
						fos.close();
				} catch (IOException e) {
					e.printStackTrace();
					return file;
				}
			}
		}else{
			vliiage_temp=null;
		}
		
		return vliiage_temp != null ? vliiage_temp.toString() : null;
	}

	/**
	 * 旋转图片
	 * 
	 * @param bitmap
	 *            要旋转的图片
	 * @param degress
	 *            旋转角度
	 * @return Bitmap
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degress) {
		// A null bitmap passes through unchanged.
		if (bitmap != null) {
			Matrix m = new Matrix();
			m.postRotate(degress);
			// The rotation matrix swaps width and height for 90 or 270 degrees; at 0 degrees the
			// platform may hand back the same bitmap object. The input bitmap is not recycled
			// here.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), m, true);
			return bitmap;
		}
		return bitmap;
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int readPictureDegree(String path) {
		// The angle stays 0 for a normal, missing or mirrored orientation tag and when the file
		// cannot be read, so callers then rotate by 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Width-only factor, round(outWidth / targetWidhth), with height ignored: 3000 against 1024
	 * gives 3, and a width under half the target rounds to 0.
	 */
	private static int getShopPicSmaple(BitmapFactory.Options options,
			int targetWidhth, int targetHeight) {
		int widthSmaple = 1;
		int height = options.outHeight;
		int width = options.outWidth;
		widthSmaple = Math.round((float) width / targetWidhth);
		return widthSmaple;
	}
}
