/*
 * Robolectric tests of the pick, convert and share path. Every AsyncTask runs inline, and convert
 * builds JpgToPngConvert over a file, idles, taps one format button and idles again, so each
 * assertion sees the finished conversion. Results are checked in the screen's views, in the
 * chooser Intent and in the media store rows the conversions wrote.
 */
package com.lorlatec.jpgtopngconvertor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatec.jpgtopngconvertor.Activity.JpgToPngConvert;
import com.lorlatec.jpgtopngconvertor.Activity.MainActivity;
import com.lorlatec.jpgtopngconvertor.Utils.Constains;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Jobs 3 to 5: pick an image, convert it, share the result. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInPlace() {
        // AsyncTasks run on the calling thread, so each idle leaves no task pending.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void pickedImageOpensTheConvertScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping selectImage must start ACTION_OPEN_DOCUMENT for a result. The started list is
        // then cleared so later checks see only what a result starts.
        main.findViewById(R.id.selectImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowOf(main).clearNextStartedActivities();

        // A canceled pick opens nothing.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // An OK result must open the convert screen on a cache copy named by the document's
        // display name, byte for byte the same as the picked content.
        Uri photo = Images.picked(context, "photo.jpg");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent convert = shadowOf(main).getNextStartedActivity();
        assertEquals(JpgToPngConvert.class.getName(), convert.getComponent().getClassName());
        File copy = new File(convert.getStringExtra("FilePath"));
        assertEquals(new File(context.getCacheDir(), "photo.jpg"), copy);
        assertArrayEquals(Images.read(context, photo), Files.readAllBytes(copy.toPath()));
    }

    /**
     * Idles after building the screen and again after the tap, so both its start-up work and the
     * tapped conversion finish.
     */
    JpgToPngConvert convert(File source, int button) {
        Intent intent = new Intent(context, JpgToPngConvert.class).putExtra("FilePath", source.getPath());
        JpgToPngConvert screen = Robolectric.buildActivity(JpgToPngConvert.class, intent).setup().get();
        Images.idle();
        screen.findViewById(button).performClick();
        Images.idle();
        return screen;
    }

    String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsToPngAndSharesIt() throws Exception {
        JpgToPngConvert screen = convert(Images.jpeg(context, "photo.jpg"), R.id.pngconverter);
        // The preview holds a drawable once loading is done.
        assertTrue(((ImageView) screen.findViewById(R.id.loadiamge)).getDrawable() != null);

        // After a PNG conversion, the screen names the type and the Download/JPGtoPNG path, shows
        // share, hides all three format buttons and has dismissed the progress dialog.
        assertEquals("PNG", text(screen, R.id.type_of_converter));
        assertEquals("Download/JPGtoPNG/photo.png", text(screen, R.id.savedpath));
        assertTrue(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.share).isVisible());
        assertEquals(View.GONE, screen.findViewById(R.id.pngconverter).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.jpgconverter).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.jpegconverter).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Share goes through a chooser wrapping ACTION_SEND_MULTIPLE with exactly one stream Uri.
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());

        // The shared bytes start with the PNG signature, 0x89 then 'P', and a bounds-only decode
        // reads 40 by 30 pixels.
        byte[] png = Images.read(context, uris.get(0));
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(png, 0, png.length, options);
        assertEquals(40, options.outWidth);
        assertEquals(30, options.outHeight);
    }

    @Test
    public void eachFormatHasItsExtensionTypeAndSignature() throws Exception {
        // Each row holds the button, the expected type label, the extension, the stored MIME type
        // and the first byte. JPG and JPEG both write JPEG data starting 0xFF with image/jpeg;
        // only the extension tells them apart.
        Object[][] formats = {
                {R.id.jpgconverter, Constains.JPG_CONVERTER, ".jpg", "image/jpeg", (byte) 0xFF},
                {R.id.pngconverter, Constains.PNG_CONVERTER, ".png", "image/png", (byte) 0x89},
                {R.id.jpegconverter, Constains.JPEG_CONVERTER, ".jpeg", "image/jpeg", (byte) 0xFF}};
        // One source feeds all three runs, each writing a differently named entry.
        File source = Images.jpeg(context, "photo.jpg");
        for (Object[] format : formats) {
            JpgToPngConvert screen = convert(source, (int) format[0]);
            assertEquals(format[1], text(screen, R.id.type_of_converter));
            assertEquals("Download/JPGtoPNG/photo" + format[2], text(screen, R.id.savedpath));
            // Finds the written entry by display name in the external files table, reading its id
            // and MIME type.
            try (Cursor row = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE},
                    MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{"photo" + format[2]}, null)) {
                assertTrue(row.moveToFirst());
                assertEquals(format[3], row.getString(1));
                // The row's id gives the Uri whose first byte is checked.
                Uri uri = MediaStore.Files.getContentUri("external", row.getLong(0));
                assertEquals(format[4], Images.read(context, uri)[0]);
            }
        }
    }

    @Test
    public void aFileThatIsNoImageConvertsNothing() throws Exception {
        // Text bytes under a .jpg name, which BitmapFactory cannot decode.
        File text = new File(context.getCacheDir(), "notes.jpg");
        Files.write(text.toPath(), "no image".getBytes());
        JpgToPngConvert screen = convert(text, R.id.pngconverter);
        // A failed conversion must dismiss the dialog, keep the PNG button visible and leave the
        // result view hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pngconverter).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.convertertype).getVisibility());
    }
}
