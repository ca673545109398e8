/*
 * Opens the Quran reader at the page stored in a tapped bookmark, reading the bookmark strings
 * through the activity that owns the given loading task.
 */
package com.vallaria.alquran.Quran_activities_new;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import listeners.ItemClickListener;

public class BookmarkItemClickListener implements ItemClickListener {
    public final Bookmarks.LoadBookmarksTask task;
    public BookmarkItemClickListener(Bookmarks.LoadBookmarksTask task) {
        this.task = task;
    }
    @Override
    public void onItemClick(View view, int position) {
        // entries are stored as "...|pageNumber|..."
        String[] arr = task.owner.bookmarks.get(position).split("[|]");
        Activity activity = task.owner;
        // Bookmark "a|12|b" yields page 12, which is sent as 11; a non-numeric second field throws
        // NumberFormatException.
        int pageNumber = Integer.parseInt(arr[1]);
        Intent intent = new Intent(activity, GoToQuran.class);
        intent.putExtra("ShowPageNo", pageNumber - 1);
        activity.startActivity(intent);
    }
}
