package com.lorlatec.jpgtopngconvertor.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorlatec.jpgtopngconvertor.Model.Gallery_Model;
import com.lorlatec.jpgtopngconvertor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The gallery's grid: one square cell per image, marked while multi_select holds its position.
 * list and multi_select are the lists My_Galary hands in, so its changes show here.
 */
public class My_Gallery_Adapter extends BaseAdapter {
    Context context;
    public ArrayList<Gallery_Model> list;
    public ArrayList<Integer> multi_select;

    public My_Gallery_Adapter(Context context, ArrayList<Gallery_Model> list, ArrayList<Integer> multi_select) {
        this.context = context;
        this.list = list;
        this.multi_select = multi_select;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
        }
        String path = list.get(position).getFilePath();
        // From Q on the path is a content Uri string, below Q a file path.
        ((ImageView) convertView.findViewById(R.id.image)).setImageURI(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Uri.parse(path) : Uri.fromFile(new File(path)));
        convertView.findViewById(R.id.selected).setVisibility(multi_select.contains(position) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Deletes the file at that row's path and drops the row.
     */
    public void remove(int position) {
        new File(list.get(position).getFilePath()).delete();
        removeRow(position);
    }

    /**
     * Drops the row only, for an image already deleted through the media store.
     */
    public void removeRow(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void removeSelection() {
        multi_select.clear();
        notifyDataSetChanged();
    }
}
