/*
 * Shows a modal download-progress dialog with a tips line, a file size in MB, a message, a
 * progress bar and two buttons whose clicks go to an OnDialogButtonListener. The constructor only
 * stores the tips and size. onCreate inflates the layout, binds every view and writes the stored
 * values into them. setProgress, setTips, setSize and setMessage use those views, so they need
 * onCreate to have run first, which happens on the first show(). A button click turns both button
 * labels grey, and each show() turns them white again.
 */
package com.quaveren.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadDialog extends Dialog implements View.OnClickListener
{
        private Context context;
        /**
         * Stays null until onCreate binds it, so setProgress before the first show() has no bar to
         * update.
         */
        private ProgressBar progressBar = null;
        private TextView tipsView;
        /**
         * Kept so that onCreate can display tips passed to the constructor before any views exist.
         */
        private String tips = "";
        private int sizeMb = 0;
        private TextView messageView;
        private TextView sizeView;
        private Button leftButton = null;
        private Button rightButton = null;
        private OnDialogButtonListener listener = null;


        public DownloadDialog(Context context, String tips, int size)
        {
                super(context, R.style.dialog);
                this.context = context;
                this.tips = tips;
                this.sizeMb = size;
        }

        public void setProgress(int progress)
        {
                Log.d("DownloadDialogTAG", "setProgress : " + progress);
                progressBar.setProgress(progress);
        }

        public void setListener(OnDialogButtonListener listener)
        {
                this.listener = listener;
        }

        public void setTips(String tips)
        {
                Log.d("DownloadDialogTAG", "setTips : " + tips);
                // The field is also updated so that a later onCreate shows the latest tips rather
                // than the constructor's.
                this.tips = tips;
                tipsView.setText(tips);
        }

        public void setSize(String size)
        {
                sizeView.setText(size);
        }

        public void setMessage(String message)
        {
                messageView.setText(message);
        }

        @Override
        public void onClick(View view)
        {
                Log.d("DownloadDialogTAG", "onClicked");
                // Greying both labels marks the dialog as answered whichever button was pressed;
                // show() restores white.
                leftButton.setTextColor(Color.GRAY);
                rightButton.setTextColor(Color.GRAY);
                // The listener receives the clicked view and tells the two buttons apart itself;
                // with no listener the click only greys the labels.
                if(null != listener)
                        listener.onDialogButtonClick(this, view);
                else
                        Log.d("DownloadDialogTAG", "onClick listener is null");
        }


        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                Log.d("DownloadDialogTAG", "onCreate");
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater)        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.download_dialog, null);

                // Touches outside the dialog do not dismiss it, so it closes only through the
                // buttons or code.
                this.setCanceledOnTouchOutside(false);
                this.setContentView(view);

                tipsView = (TextView)findViewById(R.id.tips);
                progressBar = (ProgressBar) findViewById(R.id.progressBar);
                messageView = (TextView)findViewById(R.id.message);
                sizeView = (TextView)findViewById(R.id.file_size);

                leftButton = (Button)findViewById(R.id.cancel_button);
                rightButton =(Button)findViewById(R.id.ok_ok5_button);
                leftButton.setOnClickListener(this);
                rightButton.setOnClickListener(this);

                tipsView.setText(tips);
                // The stored integer becomes a label, for example 25 gives "25MB"; setSize later
                // replaces it with any string.
                sizeView.setText(new StringBuilder(String.valueOf(sizeMb)).append("MB").toString());

                progressBar.setProgress(0);
        }

        public void show()
        {
                // super.show() runs onCreate on the first call, which binds the buttons before
                // their colours are set.
                super.show();
                leftButton.setTextColor(Color.WHITE);
                rightButton.setTextColor(Color.WHITE);
        }

}
