/*
 * Pages through a copy of the list it is started with, one ImageView per page, and keeps that copy
 * and the deleted positions as its state. getUri turns a row's path into the Uri that both the
 * pages and share use. delete removes the image from storage before it touches the list, so a
 * refused delete changes nothing. A result is set only when leaving: on back, on up, or when the
 * last image goes.
 */
package com.lorlatec.jpgtopngconvertor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlatec.jpgtopngconvertor.Model.Gallery_Model;
import com.lorlatec.jpgtopngconvertor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the gallery's images full screen, paging from the tapped one, with share and delete.
 * Leaving hands My_Galary "Flag" 2 with the deleted positions, each as the list stood when it was
 * deleted, or "Flag" 1 once no image is left.
 */
public class Full_screen extends AppCompatActivity {
    ViewPager viewPager;
    ArrayList<Gallery_Model> list;
    ArrayList<Integer> deleted = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Copied into a new ArrayList so delete can remove rows. The extra must be an ArrayList of
        // Gallery_Model, and a missing extra throws NullPointerException in the copy.
        list = new ArrayList<>((ArrayList<Gallery_Model>) getIntent().getSerializableExtra("LIST"));
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made for each page and never recycled; destroyItem just
                // detaches it.
                ImageView imageView = new ImageView(Full_screen.this);
                imageView.setImageURI(getUri(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so after a
                // delete each page shows the row now at its index.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(list.get(position).getFileName());
            }
        });
        // A missing extra starts at 0. An index outside the list, or an empty list, throws in
        // list.get below.
        int position = getIntent().getIntExtra("Position", 0);
        viewPager.setCurrentItem(position);
        // The starting page's title is set directly here rather than left to the page listener.
        setTitle(list.get(position).getFileName());
    }

    Uri getUri(int position) {
        String path = list.get(position).getFilePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Uri.parse(path);
        }
        // Below Q the authority is the package name plus .provider. FileProvider throws
        // IllegalArgumentException when no provider with that authority covers the file.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.full_screen_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read when the item is tapped, so the dialog's lambda deletes this position even if the
        // pager moves before the user confirms.
        int position = viewPager.getCurrentItem();
        if (item.getItemId() == R.id.share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, getUri(position));
            startActivity(Intent.createChooser(intent, "Share Image...."));
        } else if (item.getItemId() == R.id.action_delete) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete Image")
                    .setMessage("Are you sure you want to delete this Image?")
                    .setPositiveButton("delete", (dialog, which) -> delete(position))
                    .setNeutralButton("cancel", null).show();
        }
        return super.onOptionsItemSelected(item);
    }

    void delete(int position) {
        Gallery_Model model = list.get(position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Deletes the row at the content Uri only where its display name also matches the
                // model's file name.
                getContentResolver().delete(Uri.parse(model.getFilePath()), MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                        new String[]{model.getFileName()});
            } catch (SecurityException e) {
                // The media store refuses an image that is gone or not the app's: it stays, and
                // the user is told.
                Toast.makeText(this, "Image not Deleted", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // The boolean from File.delete is not checked, so the row goes below whatever it
            // returns.
            new File(model.getFilePath()).delete();
        }
        // Positions are recorded against the list as it stands now. From three images, deleting
        // index 1 and then the image that slid into index 1 records [1, 1], so the receiver must
        // remove them in that order.
        list.remove(position);
        deleted.add(position);
        if (list.isEmpty()) {
            // With no image left, Flag 1 goes back alone, without the positions.
            setResult(RESULT_OK, new Intent().putExtra("Flag", 1));
            finish();
            return;
        }
        // ViewPager keeps the current index, clamped to the new last page, so the title read below
        // names an existing row.
        viewPager.getAdapter().notifyDataSetChanged();
        setTitle(list.get(viewPager.getCurrentItem()).getFileName());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so the deleted positions are handed back either way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // If nothing was deleted, no result is set and the caller sees RESULT_CANCELED.
        if (!deleted.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("Flag", 2).putIntegerArrayListExtra("Position", deleted));
        }
        super.onBackPressed();
    }
}
