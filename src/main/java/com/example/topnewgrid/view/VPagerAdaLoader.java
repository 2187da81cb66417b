/*
 * ViewPager adapter for the banner carousel. It copies the given banners and builds one image page
 * per banner. Each picture is loaded with Universal Image Loader into a full-width ImageView 165
 * dp high. Each page gets a BannerClickListener bound to its position. For article banners that
 * listener calls loadDetail, which shows the loading dialog and posts a detail request;
 * DetailCallback handles the reply using this adapter's activity and dialog.
 */
package com.example.topnewgrid.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beans.BannerBean;
import com.beans.HistoryDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.imgs.compress.DensityUtil;
import com.smart.imgs.loader.SmartImageDownLoader;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;
import com.smart.ui.loading.SmartEasyDiag;

import java.util.ArrayList;
import java.util.List;

public class VPagerAdaLoader extends PagerAdapter 
{
  /**
   * Shared display options. A value of 0 means no placeholder image while loading, for an empty
   * URL or on failure. RGB_565 uses half the memory per pixel of ARGB_8888, and images are cached
   * both in memory and on disk.
   */
  DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
  .showImageOnLoading(0)
  .showImageForEmptyUri(0)
  .showImageOnFail(0)
  .bitmapConfig(Bitmap.Config.RGB_565)
  .cacheInMemory(true)
  .cacheOnDisc(true).build();
  private LayoutInflater inflater;
  
  /**
   * A copy of the constructor's list, so later changes to the caller's list do not reach this
   * adapter; changing this list requires notifyDataSetChanged.
   */
  public List<BannerBean> banners              = new ArrayList<BannerBean>();
  Activity                activity             = null;
  SmartImageDownLoader    imageDownLoader      = null;
  SmartEasyDiag           loadingDialog        = null;
  
  @Override
  public void restoreState(Parcelable arg0, ClassLoader arg1) 
  {
  }

  /**
   * Returning null means the adapter saves no state, and restoreState is left empty to match.
   */
  @Override
  public Parcelable saveState() 
  {
    return null;
  }

  public VPagerAdaLoader(Activity fromActy, ArrayList<BannerBean> banners)
  {
    this.activity = fromActy;
    this.loadingDialog = new SmartEasyDiag(activity, "页面载入中...");
    inflater = LayoutInflater.from(this.activity);
    this.imageDownLoader = new SmartImageDownLoader(fromActy);
    // ArrayList.addAll throws NullPointerException if banners is null.
    this.banners.addAll(banners);
  }

  final void loadDetail(int contentId)
  {
    // The dialog is shown before the request is sent; DetailCallback dismisses it in onEnd and
    // onFail.
    this.loadingDialog.show();
    RootParams params = new RootParams("article", "detail");
    params.addParams("id", contentId);
    SmartHttpUtils.getInst().sendPost(this.activity, params, new DetailCallback(VPagerAdaLoader.this), HistoryDetail.class);
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) 
  {
    // The object is the view that instantiateItem returned, so it can be removed directly.
    container.removeView((View) object);
  }

  @Override
  public int getCount() 
  {
    return this.banners.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) 
  {
    View view = this.inflater.inflate(R.layout.single_vpage_image, container, false);
    ImageView vpage_bg = (ImageView) view.findViewById(R.id.vpage_bg);
    // The listener captures this position and reads the matching banner from the list at tap time.
    vpage_bg.setOnClickListener(new BannerClickListener(this, position));
    try
    {
      String _imageUrl = this.banners.get(position).pic;
      // Layout params are set before display so the image fills the screen width at a fixed 165 dp
      // height. A failure here is only logged, and the page is left without its picture.
      int img_h = DensityUtil.dip2px(this.activity, 165);
      vpage_bg.getLayoutParams().width = DensityUtil.ScreenWidth(this.activity);
      vpage_bg.getLayoutParams().height = img_h;
      vpage_bg.setLayoutParams(vpage_bg.getLayoutParams());
      ImageLoader.getInstance().displayImage(_imageUrl, vpage_bg, displayOptions);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // Index 0 puts the page first among the container's children, but ViewPager lays out pages by
    // position, so child order does not decide which page is shown.
    container.addView(view, 0);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) 
  {
    // instantiateItem returns the page view as its key, so comparing the two decides whether a
    // view belongs to a page.
    return view.equals(object);
  }
}
