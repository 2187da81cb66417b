/*
 * A RelativeLayout that inflates an image view, a pie progress view and a loading circle, then
 * acts as both loading and progress listener for the shared ImageLoader. Each constructor inflates
 * the layout and picks default display options; setImage starts a load into the inner image. The
 * callbacks show the circle when loading starts, show the pie with a percentage while bytes
 * arrive, and hide both on completion, failure or cancel, so the views must exist before any load
 * begins.
 */
package com.smart.imgs.pie;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynonex.smart.sdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.List;

public class PieImageViewProgress extends RelativeLayout implements ImageLoadingListener,ImageLoadingProgressListener {

	protected ImageView currentImage;
	protected View    loading_Circle;
	protected Context context;
	protected DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected ProgressPieView pieview;
	public PieImageViewProgress(Context context) {
		super(context);
		iniViewContrutor(context);
	}
	public PieImageViewProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniViewContrutor(context);
	}
	public PieImageViewProgress(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		iniViewContrutor(context);
	}
	
	/**
	 * With a null context nothing runs, leaving the views and options unset.
	 */
	void iniViewContrutor(Context Context){
		if(Context != null){
			this.context = Context;
			this.setViews( this.context);
			options = OptionsLoader.getListOptions();
			this.progress( Context);
		}
	}
	
	public void initView(){
		
		
		
		
		
	}
	@Override
	public void onLoadingCancelled(String paramString, View paramView) {
		pieview.setVisibility(View.GONE);
		loading_Circle.setVisibility(View.GONE);
		
	}

	@Override
	public void onLoadingComplete(final String paramString, View paramView,
			Bitmap paramBitmap) {
		pieview.setVisibility(View.GONE);
		loading_Circle.setVisibility(View.GONE);
		
		
	}

	@Override
	public void onLoadingFailed(String paramString, View paramView,
			FailReason paramFailReason) {
		pieview.setVisibility(View.GONE);
		loading_Circle.setVisibility(View.GONE);
		
	}

	@Override
	public void onLoadingStarted(String paramString, View paramView) {
		loading_Circle.setVisibility(View.VISIBLE);
		
		
	}

	@Override
	public void onProgressUpdate(String paramString, View paramView, int current,
			int total) {
		try {
			int percent=0;
			// The guard keeps a zero total from dividing; integer division truncates, so 512 of
			// 2048 bytes gives 25.
			if(current != 0 && total != 0){
				percent = current*100 / total;
			}
			// Only an exact 100 hides both views; 2047 of 2048 truncates to 99, so the pie stays
			// until onLoadingComplete hides it.
			if(percent ==100){
				pieview.setVisibility(View.GONE);
				loading_Circle.setVisibility(View.GONE);
			}else{
				pieview.setVisibility(View.VISIBLE);
			}
			
			// Values above 100, such as current exceeding total, are not shown; the first accepted
			// update also replaces the circle with the pie.
			if(percent >=0 && percent <=100){
				  pieview.setProgress(percent);
				  pieview.setText(String.valueOf(percent)+"%");
				  loading_Circle.setVisibility(View.GONE);
			}
		 
			
		 
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
	public void progress(final Context Context){
		 
	}
	
	public void setImage(String imgurl){
		 
    	// Options set earlier, including by the typed overload, are kept rather than reset.
    	if (null == options) {
    		options = OptionsLoader.getListOptions();
		}
    	
    	// This view is passed twice, receiving both state changes and byte progress.
    	imageLoader.displayImage(imgurl, currentImage,
                options, this, this);
	}
	
	public void setImage(String imgurl,int type){
		 
    	  // Options are always replaced, so later untyped calls reuse this type's options.
    	  options = OptionsLoader.getListOptions(type);
    	
    	imageLoader.displayImage(imgurl, currentImage,
                options, this, this);
	}
	
	
	public void setImage(List<String> list,int position){
		 
    	if (null == options) {
    		options = OptionsLoader.getListOptions();
		}
		// position must be a valid index, or list.get throws before any load starts.
		imageLoader.displayImage(list.get(position), currentImage, options,
                this, this);
	}
	
	void setViews( final Context context) {
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, then added as this layout's single child holding all three
		// views.
		View viewProgress = inflater.inflate(R.layout.pie_progress_image, null);;
		currentImage = (ImageView) viewProgress.findViewById(R.id.current_image);
		pieview = (ProgressPieView)viewProgress.findViewById(R.id.progressPieView);
		loading_Circle = viewProgress.findViewById(R.id.loading_circle);
 
		this.addView(viewProgress);
				 
	}

}
