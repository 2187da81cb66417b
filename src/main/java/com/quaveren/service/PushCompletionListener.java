/*
 * Completion callback for brief-news playback in PushNewPlayService: once a clip ends, it stops
 * and releases that MediaPlayer.
 */
package com.quaveren.service;

import android.media.MediaPlayer;
import android.util.Log;

class PushCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final PushNewPlayService service;

  PushCompletionListener(PushNewPlayService paramPushNewPlayService)
  {
    service = paramPushNewPlayService;
  }

  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
    Log.d("PushNewPlayServiceTAG", "onCompletion");
    if (paramMediaPlayer != null)
    {
      // stop and release are tried together, and an IllegalStateException from either is only
      // logged.
      try
      {
        paramMediaPlayer.stop();
        paramMediaPlayer.release();
        return;
      }
      catch (IllegalStateException localIllegalStateException)
      {
          Log.d("PushNewPlayServiceTAG", "IllegalStateException:" + localIllegalStateException.getMessage());
      }
    }
  }
}
