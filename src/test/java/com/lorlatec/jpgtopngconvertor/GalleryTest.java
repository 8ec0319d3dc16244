/*
 * Drives the gallery and its full-screen viewer under Robolectric, using PNGs that
 * Images.converted puts in the media store. Each test stores images first, then builds My_Galary
 * and checks the grid adapter's count, the intents the gallery starts and the rows left in the
 * store. Deletions go through an AlertDialog that confirm accepts, and the main looper is then
 * drained so the store can be counted afterwards. Full_screen's result intent is passed back to
 * the gallery by hand with receiveResult, so the gallery's handling of the Flag and Position
 * extras is exercised.
 */
package com.lorlatec.jpgtopngconvertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.lorlatec.jpgtopngconvertor.Activity.Full_screen;
import com.lorlatec.jpgtopngconvertor.Activity.My_Galary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Jobs 6 to 8: browse, select, share and delete the converted images, and view one full screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start, resume and visible, so the gallery has finished onCreate by the
     * time it is returned.
     */
    My_Galary gallery() {
        return Robolectric.buildActivity(My_Galary.class).setup().get();
    }

    GridView grid(Activity gallery) {
        return gallery.findViewById(R.id.grid_view);
    }

    /**
     * Counts every row of the external files collection, of any type, with no projection or
     * filter, so 0 means nothing the test wrote is left.
     */
    int stored() {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * The newest dialog must be an AlertDialog; after its positive button is clicked, work that
     * the click posted to the main thread runs before the caller checks anything.
     */
    void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Images.idle();
    }

    @Test
    public void showsTheConvertedImagesOrSaysItIsEmpty() throws Exception {
        // With nothing stored, the gallery is expected to show a toast and finish at once; the
        // second gallery is built only after two images exist.
        My_Galary empty = gallery();
        assertEquals("Gallery is Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        Images.converted(context, "a.png");
        Images.converted(context, "b.png");
        My_Galary gallery = gallery();
        assertFalse(gallery.isFinishing());
        assertEquals(2, grid(gallery).getAdapter().getCount());
    }

    @Test
    public void sharesAndDeletesTheSelectedImages() throws Exception {
        Uri a = Images.converted(context, "a.png");
        Uri b = Images.converted(context, "b.png");
        My_Galary gallery = gallery();
        GridView grid = grid(gallery);
        grid.setItemChecked(0, true);
        grid.setItemChecked(1, true);
        // Checking items starts the grid's multi-choice action mode, which AbsListView keeps in
        // its private mChoiceActionMode field, so the mode is read by reflection to reach its
        // menu.
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.share, 0);
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the send
        // intent is unwrapped before its action is checked.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> shared = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Compared as sets, so the order of the shared URIs does not matter.
        assertEquals(new HashSet<>(List.of(a, b)), new HashSet<>(shared));

        // Both items are checked again and the mode is read again, as sharing may have ended the
        // earlier action mode.
        grid.setItemChecked(0, true);
        grid.setItemChecked(1, true);
        mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        confirm();
        assertEquals(0, stored());
        assertEquals(0, grid.getAdapter().getCount());
    }

    /**
     * Clicks the cell at position with no view and an id equal to the position, then checks that
     * Full_screen was started for a result with request code 2.
     */
    Intent openFullScreen(My_Galary gallery, int position) {
        grid(gallery).performItemClick(null, position, position);
        ShadowActivity.IntentForResult open = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Full_screen.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(2, open.requestCode);
        return open.intent;
    }

    /**
     * Deletes the shown image through the menu and the confirm dialog; if the screen is still
     * open, back is pressed to leave it, and the result intent it set is returned.
     */
    Intent deleteShownAndLeave(Full_screen screen) {
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        confirm();
        if (!screen.isFinishing()) {
            screen.onBackPressed();
        }
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void fullScreenDeletionsReachTheGallery() throws Exception {
        Images.converted(context, "a.png");
        Images.converted(context, "b.png");
        My_Galary gallery = gallery();
        Intent open = openFullScreen(gallery, 1);
        Full_screen screen = Robolectric.buildActivity(Full_screen.class, open).setup().get();
        // The expected title is the file name of the Gallery_Model at index 1 of the LIST extra,
        // the same position that was clicked.
        String shown = ((ArrayList<com.lorlatec.jpgtopngconvertor.Model.Gallery_Model>) open.getSerializableExtra("LIST")).get(1).getFileName();
        assertEquals(shown, screen.getTitle().toString());

        Intent result = deleteShownAndLeave(screen);
        // With two images and the one at position 1 deleted, the result carries Flag 2 and
        // Position [1]; one row stays, and after the result arrives the grid shows 1.
        assertEquals(2, result.getIntExtra("Flag", 0));
        assertEquals(List.of(1), result.getIntegerArrayListExtra("Position"));
        assertEquals(1, stored());
        shadowOf(gallery).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(1, grid(gallery).getAdapter().getCount());
        assertFalse(gallery.isFinishing());

        open = openFullScreen(gallery, 0);
        result = deleteShownAndLeave(Robolectric.buildActivity(Full_screen.class, open).setup().get());
        // Deleting the last image gives Flag 1 instead, and the gallery is then expected to
        // finish, as it does when the store starts empty.
        assertEquals(1, result.getIntExtra("Flag", 0));
        assertEquals(0, stored());
        shadowOf(gallery).receiveResult(open, Activity.RESULT_OK, result);
        assertTrue(gallery.isFinishing());
    }
}
