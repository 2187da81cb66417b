/*
 * Receives the reply to the detail request that VPagerAdaLoader.loadDetail posts. On end or
 * failure it hides the loader's loading dialog, and on failure it also shows a toast. On success
 * it casts the result to HistoryDetail and pauses the shared service manager if one exists. It
 * then wraps the article in a one-item RootAllData and starts the playback detail screen at index
 * 0.
 */
package com.example.topnewgrid.view;

import android.content.Intent;

import com.beans.HistoryDetail;
import com.beans.RootAllData;
import com.quaveren.activity.CarApp;
import com.quaveren.activity.PlayHistoryDetail;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.smart.network.SmartCallBack;
import com.smart.view.ToastUtils;

class DetailCallback extends SmartCallBack
{
  final VPagerAdaLoader loader;

  DetailCallback(VPagerAdaLoader loader) 
  {
    this.loader = loader;
  }

  @Override
  public void onEnd() 
  {
    super.onEnd();
    
    // Any exception from dismissing is ignored, so the callback still finishes.
    try{
      DetailCallback.this.loader.loadingDialog.dismiss();
    }
    catch(Exception e)
    {}
  }

  @Override
  public void onFail(Exception error, ResponseHeader headers) 
  {
    super.onFail(error, headers);
    
    try{
      DetailCallback.this.loader.loadingDialog.dismiss();
    }
    catch(Exception e)
    {}
    ToastUtils.showMsg(DetailCallback.this.loader.activity, "获取数据失败！");
  }

  @Override
  public void onSuccess(SmartResultInfo<?> resultObj) 
  {
    try{
      // A reply that has an error, or has a null result, ends here without a toast; onEnd still
      // hides the dialog.
      if (!resultObj.hasError()) 
      { 
        if (resultObj.result!=null)
        {
          try{
             // A result of another type throws ClassCastException here, and the inner catch turns
             // it into the same toast as a missing article.
             HistoryDetail subject = (HistoryDetail)resultObj.getResult();
             if(subject!=null && subject.article!=null)
             {
               if(CarApp.serviceManager != null)
                 CarApp.serviceManager.pause();
               RootAllData rootData = new RootAllData();
               // The list holds only this article, so the index 0 passed below points at it.
               rootData.allList.add(subject.article);
               Intent intent = new Intent(DetailCallback.this.loader.activity, PlayHistoryDetail.class);
               intent.putExtra("data", subject.article);
               intent.putExtra("root", rootData);
               intent.putExtra("index", 0);
               loader.activity.startActivity(intent);
             }
             else
               ToastUtils.showMsg(DetailCallback.this.loader.activity, "网络异常，请稍后重试！");
          }
          catch(Exception e)
          {
            ToastUtils.showMsg(DetailCallback.this.loader.activity, "网络异常，请稍后重试！");
          }
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
