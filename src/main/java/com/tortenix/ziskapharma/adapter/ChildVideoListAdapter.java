/*
 * Lists videos in a RecyclerView with two actions per row: tapping the name hands the row's video
 * file name to the OnItemClick2 callback, and tapping download saves that file to public storage.
 * download starts a fresh Downback AsyncTask, whose doInBackground runs downloadfile on a worker
 * thread, where the HTTP read and file write happen. Nothing reports back to the UI when a
 * download ends, and a failure is only logged. setVideoLink stores a value and rebinds every row.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.video.VideoList;
import com.tortenix.ziskapharma.utilities.OnItemClick2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChildVideoListAdapter extends RecyclerView.Adapter<ChildVideoListAdapter.MyViewHolder>{
    Context context;
    List<VideoList> videoLists;
    String videoLink;
    /**
     * Receives only the bare name from getVideoFile; the BASE_URL_VIDEOS prefix is added only on
     * the download path.
     */
    OnItemClick2 onItemClick2;
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_video_name,tv_download;
        public MyViewHolder(View view) {
            super(view);

            tv_video_name=view.findViewById(R.id.tv_video_name);
            tv_download=view.findViewById(R.id.tv_download);

        }
    }


    public ChildVideoListAdapter(List<VideoList> videoLists, Context context, OnItemClick2 onItemClick2) {
        this.videoLists = videoLists;
        this.context = context;
        this.onItemClick2=onItemClick2;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_video_child_view_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final VideoList videoList= videoLists.get(position);
        Log.e("VideoList>>",videoList.toString());
        // Set on every bind, so recycled rows never keep an earlier title.
        holder.tv_video_name.setText(videoList.getVideoTitle());
        holder.tv_video_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onItemClick2.onClick2(videoList.getVideoFile());
            }
        });
        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's button saves that row's video.
                download(UtilsApi.BASE_URL_VIDEOS + videoList.getVideoFile());
            }
        });

    }

    private void download(String url) {
        // An AsyncTask can run only once, so each tap builds a new Downback.
        new Downback().execute(url);
    }

    // Saves the video at the given URL into Downloads/My_Video
    private void downloadfile(String url) {

        // Named by the date and time down to the second, so each download keeps its own file.
        String filename = "video"+new SimpleDateFormat("yyMMddHHmmss").format(new Date())+".mp4";
        try {
            String extstoragedir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).
                    toString() + File.separator + "My_Video";
            File folder = new File(extstoragedir);
            // mkdir makes only the last folder level and its result is ignored, so a My_Video
            // folder already left by an earlier download does no harm.
            folder.mkdir();
            URL u = new URL(url);
            HttpURLConnection c = (HttpURLConnection) u
                    .openConnection();
            c.setRequestMethod("GET");
            c.setDoInput(true);
            // Blocking network I/O, which is why this method runs only inside Downback rather than
            // on the main thread.
            c.connect();
            FileOutputStream f = new FileOutputStream(new File(folder,
                    filename));
            // For an HTTP error status this throws an IOException, which ends the download in the
            // catch below.
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns up to 1024 bytes per call and -1 at end of stream, so the loop copies
            // the body chunk by chunk; writing len1 bytes keeps a short last chunk from being
            // padded.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();

        } catch (IOException e) {
            // The exception is swallowed here, so Downback still completes normally and no caller
            // learns the download failed.
            Log.d("Error....", e.toString());
        }
    }
    /**
     * Only doInBackground does work; it returns null and no onPostExecute is defined, so the UI
     * thread is never told the result.
     */
    private class Downback extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // download always passes exactly one URL, so params[0] is the whole input.
            downloadfile(params[0]);
            return null;
        }
    }




    @Override
    public int getItemCount() {
        // Row count tracks the caller's list size at each call.
        return videoLists.size();
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
        // notifyDataSetChanged makes RecyclerView rebind all visible rows after the link changes.
        notifyDataSetChanged();
    }


}
