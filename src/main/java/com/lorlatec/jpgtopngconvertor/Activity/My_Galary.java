/*
 * Shows converted images in a grid and lets the user open, share or delete them. On Android Q and
 * later the list comes from a MediaStore query on the Downloads subfolder. On older versions it
 * comes from listing the files in the target directory. Both sources yield Gallery_Model items
 * sorted by last-modified time. A tap opens Full_screen with the whole list, and its result may
 * remove rows or close the screen. A long press starts a modal action mode that records checked
 * grid positions in multiselect_list, a list the adapter also receives. Every exit goes through
 * onBackPressed, which finishes only once MainActivity's back-ad callback fires.
 */
package com.lorlatec.jpgtopngconvertor.Activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.lorlatec.jpgtopngconvertor.Adapter.My_Gallery_Adapter;
import com.lorlatec.jpgtopngconvertor.Model.Gallery_Model;
import com.lorlatec.jpgtopngconvertor.R;
import com.lorlatec.jpgtopngconvertor.Utils.Ad_Global;
import com.lorlatec.jpgtopngconvertor.Utils.Constains;
import com.lorlatec.jpgtopngconvertor.Utils.adBackScreenListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class My_Galary extends AppCompatActivity {
    TextView textviewTitle1, textviewTitle2;
    Toolbar toolbar;
    GridView gridview;
    My_Gallery_Adapter adapter;
    ArrayList<Gallery_Model> list_file;

    public static ArrayList<Integer> select = new ArrayList<>();
    File targetDirectory;
    File[] files;
    ArrayList<String> sizesArray;
    ArrayList<Long> fileSizes;
    /**
     * Static, so the value is shared by every instance and outlives this screen; it is read from
     * the launching intent and passed on unchanged to Full_screen.
     */
    static String File_name;
    /**
     * Grid positions currently checked, as boxed Integers; the same list object goes to the
     * adapter's constructor, so changes here are what the adapter sees.
     */
    ArrayList<Integer> multiselect_list = new ArrayList<>();
    long[] sizes;
    /**
     * Static path from Constains.getFilePath; below Q it is both the folder that gets listed and
     * the label shown in the toolbar.
     */
    static String targetPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gallery_activity);
        try {
            Ad_Global.loadBanner(this, findViewById(R.id.frmMainBannerView), findViewById(R.id.frmShimmer), findViewById(R.id.bannerView));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        toolbar = findViewById(R.id.toolbar);
        textviewTitle1 = findViewById(R.id.textviewTitle1);
        textviewTitle2 = findViewById(R.id.textviewTitle2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        list_file = new ArrayList<>();
        File_name = getIntent().getStringExtra("File_name");
        gridview = findViewById(R.id.grid_view);
        targetPath = Constains.getFilePath(My_Galary.this);

        targetDirectory = new File(targetPath);
        textviewTitle1.setText("Converted Image");
        // On Q and later the label shows the relative Downloads path, which is the same folder
        // string that getListFromUri matches against.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textviewTitle2.setText(Environment.DIRECTORY_DOWNLOADS + File.separator + Constains.JPG_TO_PNG);
        } else {
            textviewTitle2.setText(targetPath);
        }

        // The source decides what getFilePath holds later: a content URI string on Q and later, or
        // an absolute file path below Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            list_file = getListFromUri();
        } else {
            list_file = get_directory();
        }
        // finish() does not stop onCreate, so the adapter and listeners below are still set up on
        // the empty list before the screen closes.
        if (list_file.size() <= 0) {
            Toast.makeText(My_Galary.this, "Gallery is Empty", Toast.LENGTH_LONG).show();
            finish();
        }

        adapter = new My_Gallery_Adapter(My_Galary.this, list_file, multiselect_list);
        // Modal multi-choice makes a long press start the action mode below, while a plain tap
        // still reaches the item click listener.
        gridview.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Request code 2 is the one onActivityResult checks; the whole list goes along as
                // an extra, so its items must be serializable.
                Intent i = new Intent(My_Galary.this, Full_screen.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("Image_name", list_file.get(position).getFileName());
                i.putExtra("File_name", File_name);
                i.putExtra("Position", position);
                i.putExtra("LIST", list_file);
                startActivityForResult(i, 2);
            }
        });
        gridview.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // Toggles by presence in the list rather than trusting the checked flag;
                // remove(new Integer(position)) removes the value, not the index, so for a list
                // [5, 3] and position 3 only the 3 goes.
                if (!multiselect_list.contains(position))
                    multiselect_list.add(position);
                else
                    multiselect_list.remove(new Integer(position));

                adapter.notifyDataSetChanged();
                mode.setTitle(gridview.getCheckedItemCount() + " Selected");
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.action_menu, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        ArrayList<Uri> uris = new ArrayList<>();
                        try {
                            Collections.sort(multiselect_list, Collections.reverseOrder());
                            for (int i = 0; i < multiselect_list.size(); i++) {
                                File localFile = new File(list_file.get(multiselect_list.get(i)).getFilePath());
                                Log.e("Share", localFile + "==>");
                                // On Q and later the stored path is already a content URI string,
                                // so it is parsed as is; below Q the absolute path is wrapped by
                                // FileProvider under the package name plus ".provider" authority.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    uris.add(Uri.parse(list_file.get(multiselect_list.get(i)).getFilePath()));
                                } else {
                                    uris.add(FileProvider.getUriForFile(My_Galary.this, getPackageName() + ".provider", localFile));
                                }
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("image/*");
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            startActivity(Intent.createChooser(intent, "Share Images...."));
                            // Ending the mode runs onDestroyActionMode, which clears the adapter's
                            // selection.
                            mode.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.action_selectall:
                        SelectAll();
                        mode.setTitle(gridview.getCheckedItemCount() + " Selected");
                        return true;
                    case R.id.action_delete:
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(My_Galary.this);
                        alertDialog.setTitle("Delete Image")
                                .setMessage("Are you sure you want to delete this Image?")
                                .setPositiveButton("delete", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Positions are handled highest first so each removal
                                            // leaves the lower positions still valid: for [1, 4],
                                            // row 4 goes, then row 1; in ascending order, removing
                                            // 1 would shift the old row 4 to 3.
                                            Collections.sort(multiselect_list, Collections.reverseOrder());
                                            Log.d("multiselect", multiselect_list + "");

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                for (int i = 0; i < multiselect_list.size(); i++) {
                                                    ContentResolver contentResolver = My_Galary.this.getContentResolver();
                                                    // Deletes the MediaStore row by its content URI,
                                                    // with the display name as an added match condition.
                                                    contentResolver.delete(Uri.parse(list_file.get(multiselect_list.get(i)).getFilePath()), MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                                                            new String[]{list_file.get(multiselect_list.get(i)).getFileName()});
                                                    adapter.removeRow(multiselect_list.get(i));
                                                }
                                            } else {
                                                // Below Q each position is handed to adapter.remove,
                                                // highest position first.
                                                for (int i = 0; i < multiselect_list.size(); i++) {
                                                    adapter.remove(multiselect_list.get(i));
                                                }
                                                // When nothing is left, the folder itself is
                                                // deleted, which File.delete only does for an empty
                                                // directory. A media scan is then broadcast for it
                                                // and the screen closes.
                                                if (adapter.getCount() == 0) {
                                                    targetDirectory.delete();
                                                    refreshGallery(My_Galary.this, targetDirectory);
                                                    onBackPressed();
                                                }
                                            }
                                            //update adapter
                                            adapter.notifyDataSetChanged();
                                            mode.finish();
                                            Toast.makeText(My_Galary.this, "Images Deleted", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                            // The images up to the failing one are gone: the grid
                                            // shows what is left, and the user is told.
                                            adapter.notifyDataSetChanged();
                                            mode.finish();
                                            Toast.makeText(My_Galary.this, "Images not Deleted", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).setNeutralButton("cancel", null).show();
                        return true;
                    case R.id.action_cancle:
                        mode.finish();
                        return true;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs on every exit from the action mode: share, delete, cancel or back.
                adapter.removeSelection();
            }
        });
    }

    /**
     * Builds the list from regular files in targetDirectory, using milliseconds from lastModified.
     * A missing folder makes listFiles return null, and any exception is caught; both give an
     * empty list. Inserting at index 0 reverses the listing order, but sortList then reorders
     * everything.
     */
    private ArrayList<Gallery_Model> get_directory() {
        ArrayList<Gallery_Model> list = new ArrayList<>();

        try {
            files = targetDirectory.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isDirectory()) {
                        list.add(0, new Gallery_Model(files[i].getName(), files[i].getAbsolutePath(), files[i].lastModified(), files[i].length()));
                    }
                }
                sortList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Sorts the list by last-modified time compared as text. This matches numeric order only when
     * the digit counts are equal: "999" sorts after "1000".
     */
    private void sortList(ArrayList<Gallery_Model> list) {
        Collections.sort(list, new Comparator<Gallery_Model>() {
            @Override
            public int compare(Gallery_Model c1, Gallery_Model c2) {
                return String.valueOf(c1.getLastmodify()).compareTo(String.valueOf(c2.getLastmodify()));
            }
        });
    }

    /**
     * Queries external MediaStore files whose relative_path contains the Downloads subfolder name
     * anywhere, because the pattern has '%' on both sides. Each row becomes a model whose path is
     * its content URI string. The database order is replaced by sortList.
     */
    private ArrayList<Gallery_Model> getListFromUri() {
        ArrayList<Gallery_Model> list = new ArrayList<>();
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.SIZE};
        String folderPath = (Environment.DIRECTORY_DOWNLOADS + File.separator + Constains.JPG_TO_PNG);
        String[] selection_argv = new String[]{"%" + folderPath + "%"};
        String sortOrder = "datetaken ASC";
        Cursor cursor = (getApplicationContext()).getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection,
                "relative_path like ? ",
                selection_argv, sortOrder);

        // Only a non-empty cursor is walked; the cursor is closed either way before returning.
        if (cursor.getCount() > 0) {
            if (cursor != null && cursor.moveToFirst()) {
                Uri urimain;
                String fileName;
                long dateModified;
                long size;
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    urimain = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
                    fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                    dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
                    size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                    // DATE_MODIFIED is in seconds and is multiplied by 1000 to match the
                    // milliseconds used below Q: 1 s becomes 1000. The path field stores the URI
                    // string that share and delete later parse.
                    list.add(new Gallery_Model(fileName, urimain.toString(), dateModified * 1000, size));
                } while (cursor.moveToNext());
                sortList(list);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Handles the reply from Full_screen, request code 2, through its "Flag" extra. Flag 2 carries
     * a "Position" list of rows to remove, and the screen closes if none remain. Flag 1 deletes
     * the folder, broadcasts a media scan for it and closes. Any other flag does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && data != null) {
            Bundle bundle = data.getExtras();
            int flag = bundle.getInt("Flag", 0);
            if (flag == 2) {
                ArrayList<Integer> positions = data.getIntegerArrayListExtra("Position");
                // Rows are removed in the order Full_screen sent them, with the grid redrawn after
                // each one.
                for (int i = 0; i < positions.size(); i++) {
                    adapter.remove(positions.get(i));
                    adapter.notifyDataSetChanged();
                }
                if (adapter.getCount() == 0)
                    onBackPressed();
            } else if (flag == 1) {
                targetDirectory.delete();
                refreshGallery(My_Galary.this, targetDirectory);
                onBackPressed();
            }
        }
    }

    /**
     * Rebuilds the selection as positions 0 to count-1; the contains check keeps each position
     * once if the grid's checked-state listener has already added it.
     */
    public void SelectAll() {
        multiselect_list.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            gridview.setItemChecked(i, true);
            if (!multiselect_list.contains(i))
                multiselect_list.add(i);
        }
        Log.d("multiselect selectall", multiselect_list + "");
        refreshAdapter();
    }

    /**
     * Removes the first entry equal to p and returns true, or returns false when p is not
     * selected; the Integer is unboxed for the comparison.
     */
    public boolean getAlreadyExists(int p) {
        for (int i = 0; i < multiselect_list.size(); i++) {
            if (multiselect_list.get(i) == p) {

                multiselect_list.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Points the adapter at this screen's current selection and image list, then redraws the grid.
     */
    public void refreshAdapter() {
        adapter.multi_select = multiselect_list;
        adapter.list = list_file;
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the media scanner to rescan the given path through a broadcast of its file URI; any
     * exception is swallowed.
     */
    public static void refreshGallery(Context context, File path) {
        try {
            Intent intent_refregallery = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent_refregallery.setData(Uri.fromFile(path));
            context.sendBroadcast(intent_refregallery);
        } catch (Exception e) {
        }
    }

    /**
     * Does not call super: the screen closes only when MainActivity.BackPressedAd calls
     * BackScreen, and the toolbar's up button, delete-all and result handling all go through here.
     */
    public void onBackPressed() {
        MainActivity.BackPressedAd(My_Galary.this, new adBackScreenListener() {
            @Override
            public void BackScreen() {
                finish();
            }
        });
    }
}
