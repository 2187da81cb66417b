/*
 * Starts a brief-news player as soon as its asynchronous preparation in PushNewPlayService
 * finishes.
 */
package com.quaveren.service;

import android.media.MediaPlayer;

class PushPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final PushNewPlayService service;

  PushPreparedListener(PushNewPlayService paramPushNewPlayService)
  {
    service = paramPushNewPlayService;
  }

  public void onPrepared(MediaPlayer paramMediaPlayer)
  {
    paramMediaPlayer.start();
  }
}
