package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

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
        // to 3 set types 2 to 4, and item 4 sets type 1.
        switch (item.getItemId()) {
            case R.id.item1:
                activity.map.setMapType(2);
                return true;
            case R.id.item2:
                activity.map.setMapType(3);
                return true;
            case R.id.item3:
                activity.map.setMapType(4);
                return true;
            case R.id.item4:
                activity.map.setMapType(1);
                return true;
            default:
                return true;
        }
    }
}
