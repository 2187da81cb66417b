/*
 * Timeout delivery run on the helper's handler: reports the current text, then stops the timer.
 */
package com.quaveren.speech;

class RecognizeDoneRunnable
  implements Runnable
{
  final RecognizeTimeoutTask task;

  RecognizeDoneRunnable(RecognizeTimeoutTask paramRecognizeTimeoutTask)
  {
    task = paramRecognizeTimeoutTask;
  }

  public void run()
  {
    // The listener may already have been cleared by a last result or an error.
    if (task.owner.doneListener != null)
    {
      task.owner.doneListener.onRecognizeDone(task.owner.recognizedText, task.owner.flag);
      task.owner.doneListener = null;
    }
    task.owner.stopTimer2();
  }
}
