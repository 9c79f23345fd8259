/*
 * Lists the files of the directory that ImageUtil.getPath names, shows them in a three-column grid
 * of thumbnails and opens a tapped one in LightRoomActivity. onCreate builds the grid and its
 * adapter once. onResume rereads the directory on each showing, sorts it and hands the list to
 * that adapter, so onCreate must already have run.
 */
package com.github.alnoza.lovely.film.scenes.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.activity.SlideActivity;
import com.github.alnoza.lovely.film.decoration.GridSpacingDecoration;
import com.github.alnoza.lovely.film.scenes.lightroom.LightRoomActivity;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.wysaid.myUtils.ImageUtil;

/**
 * The photos taken, newest first, in a grid of three columns. A tap opens one in the editor.
 */
public final class AlbumActivity extends SlideActivity {
    private SlimAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_album);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.photoRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration gets the same 3 columns as the layout manager, plus the photo_spacing
        // dimension in pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, this.getResources().getDimensionPixelSize(R.dimen.photo_spacing), true));
        this.photoAdapter = SlimAdapter.create().register(R.layout.item_photo, new SlimInjector<File>() {
            @Override
            public final void onInject(final File photo, IViewInjector injector) {
                injector.with(R.id.photo, new IViewInjector.Action<ImageView>() {
                    @Override
                    public void action(ImageView view) {
                        // Glide ties the load to this activity, so the load is dropped when the
                        // activity is destroyed.
                        Glide.with(AlbumActivity.this).load(photo).into(view);
                    }
                }).clicked(R.id.photo, new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The editor gets the picture only as the intent's data, a file Uri, which
                        // it keeps as originalUri.
                        AlbumActivity.this.startActivity(new Intent(AlbumActivity.this, LightRoomActivity.class).setData(Uri.fromFile(photo)));
                    }
                });
            }
        }).attachTo(recyclerView);
        this.loadAd((AdView) this.findCachedView(R.id.adView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every showing, so pictures kept or deleted in the editor show as they are.
        File[] files = new File(ImageUtil.getPath()).listFiles();
        // listFiles gives null when the path is not a readable directory; the grid is then shown
        // empty rather than failing.
        List<File> photos = new ArrayList<File>(files == null ? Collections.<File>emptyList() : Arrays.asList(files));
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to sort newest first. On equal times, names sort in
                // reverse, so a.jpg and b.jpg with the same time show b.jpg first.
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
            }
        });
        this.photoAdapter.updateData(photos);
    }
}
