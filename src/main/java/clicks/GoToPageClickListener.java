/*
 * Builds a new number-only input and dialog on every tap and keeps the dialog in the activity's
 * dialog field. The Go button checks the typed page against GoToQuran.PAGE_COUNT and only then
 * starts GoToQuran with a 0-based ShowPageNo extra. Cancel just closes the dialog.
 */
package clicks;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.vallaria.alquran.Quran_activities_new.GoToQuran;
import com.vallaria.alquran.Quran_activities_new.MainActivity_quran_newclass;

/**
 * Asks for a page number (1 to GoToQuran.PAGE_COUNT) in the activity's dialog and opens the reader
 * there. Anything else opens nothing and says so.
 */
public class GoToPageClickListener implements View.OnClickListener {
    public final MainActivity_quran_newclass activity;

    public GoToPageClickListener(MainActivity_quran_newclass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final EditText pageInput = new EditText(activity);
        // TYPE_CLASS_NUMBER limits the keyboard to digits, but the field can still be empty, so
        // the text is parsed with a fallback below.
        pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pageInput.setHint("1 - " + GoToQuran.PAGE_COUNT);
        activity.dialog = new AlertDialog.Builder(activity)
                .setTitle("Go to page")
                .setView(pageInput)
                .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int page;
                        try {
                            // Surrounding spaces are trimmed first, so " 12 " reads as 12.
                            page = Integer.parseInt(pageInput.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            // Empty or non-numeric text, and a number too large for an int, become
                            // 0, so the range check below rejects them.
                            page = 0;
                        }
                        // Both ends are inclusive. Pages 1 and PAGE_COUNT open, while 0 and
                        // PAGE_COUNT + 1 only show the toast, and the dialog closes without
                        // opening the reader.
                        if (page < 1 || page > GoToQuran.PAGE_COUNT) {
                            Toast.makeText(activity, "Enter a page number from 1 to " + GoToQuran.PAGE_COUNT, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(activity, GoToQuran.class);
                        // The reader takes a 0-based index: page 300 is 299.
                        intent.putExtra("ShowPageNo", page - 1);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
        activity.dialog.show();
    }
}
