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

  /**
   * Nothing to do here, because playback is started right after the blocking prepare() call.
   */
  public void onPrepared(MediaPlayer paramMediaPlayer)
  {
  }
}
