package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.gms.maps.GoogleMap;

import com.vallaria.alquran.Activities_main.MapsActivity_newactivity;
import com.vallaria.alquran.R;

public class MapsMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final MapsActivity_newactivity activity;

    public MapsMenuListener(MapsActivity_newactivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item, including unknown ids, returns true so the click counts as handled. Items 1
        // to 3 set satellite, terrain and hybrid, and item 4 sets normal.
        switch (item.getItemId()) {
            case R.id.item1:
                activity.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return true;
            case R.id.item2:
                activity.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                return true;
            case R.id.item3:
                activity.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                return true;
            case R.id.item4:
                activity.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return true;
            default:
                return true;
        }
    }
}
