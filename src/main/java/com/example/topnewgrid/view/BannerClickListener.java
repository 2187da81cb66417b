/*
 * Handles a tap on one banner page. It looks up the banner at its stored position in the loader's
 * list and acts on the banner's type: it opens a web page with the banner URL, opens a content
 * screen through a helper, or asks the loader to fetch the article detail.
 */
package com.example.topnewgrid.view;

import android.content.Intent;
import android.view.View;

import com.quaveren.activity.SonSpecialActy;
import com.quaveren.activity.WebPage;
import com.smart.view.SmartViewHelper;

/* banner 的点击事件 */
class BannerClickListener implements View.OnClickListener
{
  final VPagerAdaLoader loader;
  /**
   * Index into loader.banners, fixed when the page view is built in instantiateItem.
   */
  int position = 0;
  
  public BannerClickListener(VPagerAdaLoader loader, int position)
  {
    this.loader = loader;
    this.position = 0;
    this.position = position;
  }
  
  @Override
  public void onClick(View v) 
  {
    // Guards against the list having shrunk since this listener was created, so a tap on an
    // out-of-range position does nothing.
    if (position<loader.banners.size())
    {
      String url = loader.banners.get(position).url;
      Intent intent = new Intent();
      // Types other than 1, 2 and 3 match no case, so the tap has no effect.
      switch(loader.banners.get(position).type)
      {
      case 1:
        {
          /* 外部链接 */
          intent.setClass(loader.activity, WebPage.class);
          intent.putExtra("url", url);
          intent.putExtra("title", "详情");
          loader.activity.startActivity(intent);
          break;
        }
      case 2:
        {
          Intent intent3 = new Intent(loader.activity, SonSpecialActy.class);
          intent3.putExtra("id", loader.banners.get(position).contentId);
          SmartViewHelper.goPageActy(loader.activity, intent3);
          break;
        }
      case 3 :
        {
          // Shows the loader's dialog and posts a detail request, and DetailCallback handles the
          // reply.
          loader.loadDetail(loader.banners.get(position).contentId);
          break;
        }
    }
   }
  }
}
