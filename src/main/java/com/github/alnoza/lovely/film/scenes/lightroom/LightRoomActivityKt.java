/*
 * Drives the photo-editing screen through static helpers that read and write state kept on a
 * LightRoomActivity: a shared filter builder, the exposure, contrast and blur values, the filter
 * adapter, and the original and modified image URIs. Slider moves and filter-list taps rebuild a
 * filter config string and push it to the GL preview view. Each tool's OK button takes a bitmap
 * from that view, writes it to a file on a background thread, and then, on the UI thread, makes
 * that file the modified image, deleting the previous modified file. selectTool shows one tool's
 * toolbar and hides the rest, and changeMode switches between the effect preview and the crop
 * view. initBitmapRequest must run before loadModifiedImage or loadOriginalImage, because both
 * clone the request it stores.
 */
package com.github.alnoza.lovely.film.scenes.lightroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.github.alnoza.circlebutton.CircleButton;
import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.ViewRefs.Ids;
import com.github.alnoza.lovely.film.activity.AdActivity;
import com.github.alnoza.lovely.film.filter.FilterBuilder;
import com.github.alnoza.lovely.film.filter.FilterKind;
import com.github.alnoza.lovely.film.scenes.camera.model.FilterItem;
import com.github.alnoza.lovely.film.util.BackgroundTasks;
import com.github.alnoza.lovely.film.util.MathUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.wysaid.myUtils.ImageUtil;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Has no fields of its own. Every method takes the activity as its first argument and works only
 * through that activity's getters, setters and cached views, so all shared state lives on the
 * activity.
 */
public final class LightRoomActivityKt {
  /**
   * Public entry point to the private updateFilter. The filter list, the filter reset button and
   * toggleFilterTool all go through it.
   */
  public static final void applyFilter(LightRoomActivity activity, FilterKind filterKind) {
    updateFilter(activity, filterKind);
  }

  /**
   * Public entry point to the private initFilterList. It must run before any filter taps, because
   * it installs the adapter that the list clicks come from.
   */
  public static final void setupFilterList(LightRoomActivity activity) {
    initFilterList(activity);
  }

  /**
   * Builds the horizontal filter strip, stores its adapter on the activity, fills it with the
   * fixed item list, and starts the preview on the ORIGIN filter.
   */
  private static final void initFilterList(final LightRoomActivity activity) {
    // The same cached RecyclerView is looked up again for attachTo below, so both lookups must
    // name the same id.
    RecyclerView recyclerView = (RecyclerView)activity.findCachedView(Ids.recyclerView);
    // HORIZONTAL with reverseLayout false lays the items out left to right, in the same order as
    // the items array.
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    // One injector binds every FilterItem row to the item_filter layout. The anonymous classes
    // capture the activity and the current item, so each row's click uses the filter kind of that
    // row.
    SlimAdapter adapter = SlimAdapter.create().register(R.layout.item_filter, (SlimInjector)(new SlimInjector<FilterItem>() {
      @Override
      public final void onInject(final FilterItem item, IViewInjector injector) {
         // Sets the row's text from the item title and the circular image from the item's drawable
         // resource. These are the two fields given to each FilterItem constructor below.
         injector.with(R.id.title, (IViewInjector.Action)(new IViewInjector.Action() {
            @Override
            public void action(View view) {
               ((TextView)view).setText((CharSequence)item.getTitle());
            }
         })).with(R.id.image, (IViewInjector.Action)(new IViewInjector.Action() {
            @Override
            public void action(View view) {
               ((CircleImageView)view).setImageResource(item.getIconRes());
            }
         })).clicked(R.id.item, (View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // A tap only changes the live preview through updateFilter. Nothing is saved until
               // the filter OK button runs.
               LightRoomActivityKt.applyFilter(activity, item.getFilterKind());
            }
         }));
      }
    })).attachTo(new RecyclerView[]{(RecyclerView)activity.findCachedView(Ids.recyclerView)});
    // Guards the value returned by the create/register/attachTo chain before it is kept, failing
    // fast if it came back null.
    Intrinsics.checkExpressionValueIsNotNull(adapter, "SlimAdapter.create()\n   \u2026 }.attachTo(recyclerView)");
    // The adapter is stored on the activity before updateData is called through getFilterAdapter.
    // Swapping these two steps would read an adapter that has not been set.
    activity.setFilterAdapter(adapter);
    // Array order is the display order. The last entries use fixed titles instead of string
    // resources.
    FilterItem[] items = new FilterItem[]{
       new FilterItem(R.drawable.normal, FilterKind.ORIGIN, activity.getString(R.string.original)),
       new FilterItem(R.drawable.forest_lovely_icon, FilterKind.LOVELY_FOREST, activity.getString(R.string.lovely_forest)),
       new FilterItem(R.drawable.forest_sky_icon, FilterKind.FOREST_SKY, activity.getString(R.string.forest_sky)),
       new FilterItem(R.drawable.forest_autumn_sky_icon, FilterKind.FOREST_AUTUMN_SKY, activity.getString(R.string.forest_autumn_sky)),
       new FilterItem(R.drawable.forest_deep_sky_icon, FilterKind.FOREST_DEEP_SKY, activity.getString(R.string.forest_deep_sky)),
       new FilterItem(R.drawable.forest_leaves_icon, FilterKind.FOREST_LEAVES, activity.getString(R.string.forest_leaves)),
       new FilterItem(R.drawable.forest_moss_icon, FilterKind.FOREST_MOSS, activity.getString(R.string.forest_moss)),
       new FilterItem(R.drawable.forest_fallen_leaves_icon, FilterKind.FOREST_FALLEN_LEAVES, activity.getString(R.string.forest_fallen_leaves)),
       new FilterItem(R.drawable.forest_dawn_icon, FilterKind.FOREST_DAWN, activity.getString(R.string.forest_dawn)),
       new FilterItem(R.drawable.forest_morning_icon, FilterKind.FOREST_MORNING, activity.getString(R.string.forest_morning)),
       new FilterItem(R.drawable.forest_nightfall_icon, FilterKind.FOREST_NIGHTFALL, activity.getString(R.string.forest_nightfall)),
       new FilterItem(R.drawable.forest_midnight_icon, FilterKind.FOREST_MIDNIGHT, activity.getString(R.string.forest_midnight)),
       new FilterItem(R.drawable.lovely_pink_icon, FilterKind.LOVELY_PINK, activity.getString(R.string.lovely_pink)),
       new FilterItem(R.drawable.cool_pink_icon, FilterKind.COOL_PINK, activity.getString(R.string.cool_pink)),
       new FilterItem(R.drawable.cosmos_icon, FilterKind.COSMOS, activity.getString(R.string.cosmos)),
       new FilterItem(R.drawable.cream_icon, FilterKind.CREAM, activity.getString(R.string.cream)),
       new FilterItem(R.drawable.daisy_icon, FilterKind.DAISY, activity.getString(R.string.daisy)),
       new FilterItem(R.drawable.floral_icon, FilterKind.FLORAL, activity.getString(R.string.floral)),
       new FilterItem(R.drawable.girls_icon, FilterKind.GIRLS, activity.getString(R.string.girls)),
       new FilterItem(R.drawable.hi_pink_icon, FilterKind.HI_PINK, activity.getString(R.string.hi_pink)),
       new FilterItem(R.drawable.pink_rosy_icon, FilterKind.PINK_ROSY, activity.getString(R.string.pink_rosy)),
       new FilterItem(R.drawable.sunset_pink_icon, FilterKind.PINK_SUNSET, activity.getString(R.string.sunset_pink)),
       new FilterItem(R.drawable.sky_pink_icon, FilterKind.SKY_PINK, activity.getString(R.string.sky_pink)),
       new FilterItem(R.drawable.soda_icon, FilterKind.SODA, activity.getString(R.string.soda)),
       new FilterItem(R.drawable.summer_pink_icon, FilterKind.SUMMER_PINK, activity.getString(R.string.summer_pink)),
       new FilterItem(R.drawable.sunny_icon, FilterKind.SUNNY, activity.getString(R.string.sunny)),
       new FilterItem(R.drawable.warm_pink_icon, FilterKind.WARM_PINK, activity.getString(R.string.warm_pink)),
       new FilterItem(R.drawable.lovely_sky_icon, FilterKind.LOVELY_SKY_1, activity.getString(R.string.lovely_sky_1)),
       new FilterItem(R.drawable.blue_sky_01_icon, FilterKind.BLUE_SKY_1, activity.getString(R.string.blue_sky_1)),
       new FilterItem(R.drawable.blue_sky_02_icon, FilterKind.BLUE_SKY_2, activity.getString(R.string.blue_sky_2)),
       new FilterItem(R.drawable.blue_sky_03_icon, FilterKind.BLUE_SKY_3, activity.getString(R.string.blue_sky_3)),
       new FilterItem(R.drawable.soft_sky_01_icon, FilterKind.SOFT_SKY_1, activity.getString(R.string.soft_sky_1)),
       new FilterItem(R.drawable.soft_sky_02_icon, FilterKind.SOFT_SKY_2, activity.getString(R.string.soft_sky_2)),
       new FilterItem(R.drawable.clear_sky_01_icon, FilterKind.CLEAR_SKY_1, activity.getString(R.string.clear_sky_1)),
       new FilterItem(R.drawable.clear_sky_02_icon, FilterKind.CLEAR_SKY_2, activity.getString(R.string.clear_sky_2)),
       new FilterItem(R.drawable.clear_sky_03_icon, FilterKind.CLEAR_SKY_3, activity.getString(R.string.clear_sky_3)),
       new FilterItem(R.drawable.clear_sky_04_icon, FilterKind.CLEAR_SKY_4, activity.getString(R.string.clear_sky_4)),
       new FilterItem(R.drawable.shadow_sky_01_icon, FilterKind.SHADY_SKY_1, activity.getString(R.string.shady_sky_1)),
       new FilterItem(R.drawable.shadow_sky_02_icon, FilterKind.SHADY_SKY_2, activity.getString(R.string.shady_sky_2)),
       new FilterItem(R.drawable.shadow_sky_03_icon, FilterKind.SHADY_SKY_3, activity.getString(R.string.shady_sky_3)),
       new FilterItem(R.drawable.shadow_sky_04_icon, FilterKind.SHADY_SKY_4, activity.getString(R.string.shady_sky_4)),
       new FilterItem(R.drawable.sunset_sky_01_icon, FilterKind.SUNSET_1, activity.getString(R.string.sunset_1)),
       new FilterItem(R.drawable.sunset_sky_02_icon, FilterKind.SUNSET_2, activity.getString(R.string.sunset_2)),
       new FilterItem(R.drawable.cloudy_sky_01_icon, FilterKind.CLOUDY_SKY_1, activity.getString(R.string.cloudy_sky_1)),
       new FilterItem(R.drawable.cloudy_sky_02_icon, FilterKind.CLOUDY_SKY_2, activity.getString(R.string.cloudy_sky_2)),
       new FilterItem(R.drawable.cloudy_sky_03_icon, FilterKind.CLOUDY_SKY_3, activity.getString(R.string.cloudy_sky_3)),
       new FilterItem(R.drawable.bw_icon, FilterKind.BW, "BW"),
       new FilterItem(R.drawable.marv_icon, FilterKind.MARV, "Marv"),
       new FilterItem(R.drawable.n1_icon, FilterKind.N1, "N1"),
       new FilterItem(R.drawable.old_icon, FilterKind.MILD, "Mild"),
       new FilterItem(R.drawable.r1_icon, FilterKind.R1, "R1"),
       new FilterItem(R.drawable.r2_icon, FilterKind.R2, "R2"),
       new FilterItem(R.drawable.b1_icon, FilterKind.B1, "B1"),
       new FilterItem(R.drawable.w1_icon, FilterKind.W1, "W1"),
       new FilterItem(R.drawable.w2_icon, FilterKind.W2, "W2"),
       new FilterItem(R.drawable.darker_icon, FilterKind.DARKER, "Darker")
    };
    // Wraps the array as a List so it can be passed to the adapter's updateData.
    List list = CollectionsKt.listOf(items);
    // Fills the strip, and then, on the next line, sets the preview to the builder's ORIGIN config
    // with no contrast, exposure or blur added. The screen therefore opens unfiltered whatever
    // values the activity holds.
    activity.getFilterAdapter().updateData(list);
    ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).setFilterWithConfig(FilterBuilder.build$default(activity.getFilterBuilder().applyFilterType(FilterKind.ORIGIN), false, 1, null));
  }

  /**
   * Sets the preview config for the given kind, carrying over the activity's current contrast and
   * exposure. It also appends a bilateral beautify stage whenever blur is above -100.
   */
  private static final void updateFilter(LightRoomActivity activity, FilterKind filterKind) {
    // The blur slider maps its input range onto -100.0 to 100.0, so -100 is the low end. At
    // exactly -100 the beautify stage is left out.
    if(activity.getBlur() > -100) {
      // For a blur of 25.0, the built config gets " @beautify bilateral 25.0 5.0 1" appended. Only
      // the blur value changes here; the other two numbers are fixed.
      String config = FilterBuilder.build$default(activity.getFilterBuilder().applyFilterType(filterKind).withContrast(activity.getContrast()).withExposure(activity.getExposure()), false, 1, null) + " @beautify bilateral " + activity.getBlur() + " 5.0 1";
      ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).setFilterWithConfig(config);
    } else {
      // Same config as above without the bilateral stage. Contrast and exposure are still applied.
      String config = FilterBuilder.build$default(activity.getFilterBuilder().applyFilterType(filterKind).withContrast(activity.getContrast()).withExposure(activity.getExposure()), false, 1, null);
      ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).setFilterWithConfig(config);
    }
  }

  public static final void deleteImage(LightRoomActivity activity, Uri uri) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    File file = new File(uri != null?uri.getPath():null);
    // File.delete returns false instead of throwing when nothing is removed. That result is
    // discarded, so a file that is already gone is passed over quietly.
    file.delete();
  }

  /**
   * Makes newPath the current modified image. It deletes the file of any previous modified image
   * first, shows the save button, and returns the new Uri. Each OK handler passes the returned Uri
   * back into setModifiedUri.
   */
  public static final Uri replaceModifiedImage(LightRoomActivity activity, String newPath) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    Intrinsics.checkParameterIsNotNull(newPath, "newPath");
    // Deleting before overwriting the field keeps at most one intermediate file per session. Once
    // the field is reassigned, the old Uri would be lost and its file left behind.
    if(activity.getModifiedUri() != null) {
       deleteImage(activity, activity.getModifiedUri());
       activity.setModifiedUri((Uri)null);
    }

    activity.setModifiedUri(Uri.parse("file://" + newPath));
    // The save button's visibility follows whether a modified image is set, which lets the user
    // save only after an edit.
    if(activity.getModifiedUri() != null) {
       activity.findCachedView(Ids.saveButton).setVisibility(View.VISIBLE);
    } else {
       activity.findCachedView(Ids.saveButton).setVisibility(View.GONE);
    }

    // Returns the Uri just stored on the activity.
    return activity.getModifiedUri();
  }

  /**
   * Creates one Glide bitmap request tied to the activity and keeps it for the two load methods.
   * It must run before either of them.
   */
  public static final void initBitmapRequest(LightRoomActivity activity) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    // Glide.with(activity) ties the request to the activity's lifecycle, so loads stop when the
    // activity is destroyed.
    RequestBuilder<Bitmap> request = Glide.with((FragmentActivity)activity).asBitmap();
    Intrinsics.checkExpressionValueIsNotNull(request, "glideRequests.asBitmap()");
    // Only a template is stored. The load methods clone it each time, so load() never changes this
    // shared builder.
    activity.setBitmapRequest(request);
  }

  /**
   * Asks whether to keep the current edit. Confirming saves it and ends the modified state.
   * Declining only closes the dialog, leaving the modified file and the save button as they were.
   */
  public static final void showSaveDialog(final LightRoomActivity activity) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    (new com.github.alnoza.a.a_2.a_3((Context)activity)).a(com.github.alnoza.a.a_2.e.ALERT).b(R.string.alert_title_save_modified_image).a(R.string.alert_msg_save_modified_image).a(activity.getString(R.string.alert_ok_save_modified_image), -1, -1, com.github.alnoza.a.a_2.d_2.POSITIVE, com.github.alnoza.a.a_2.b_2.JUSTIFIED, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
         // Calls saveImage only when a modified image exists. The null throw inside is a guard on
         // that same field.
         if(activity.getModifiedUri() != null) {
            Uri uri = activity.getModifiedUri();
            if(uri == null) {
               Intrinsics.throwNpe();
            }

            activity.saveImage(uri);
         }

         // The media scan broadcast reads modifiedUri, so it has to come before the field is
         // cleared on the next line. Clearing first would send a null data Uri.
         activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, activity.getModifiedUri()));
         // Clearing the field turns isModified-driven behaviour back to the original image. For
         // example, the back button then finishes at once instead of asking again.
         activity.setModifiedUri((Uri)null);
         // Hides the save button to match the cleared state, the reverse of what
         // replaceModifiedImage does.
         activity.findCachedView(Ids.saveButton).setVisibility(View.GONE);
         dialog.dismiss();
      }
    })).a(activity.getString(R.string.alert_no_save_modified_image), -1, -1, com.github.alnoza.a.a_2.d_2.DEFAULT, com.github.alnoza.a.a_2.b_2.JUSTIFIED, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
      // The decline button only closes the dialog. modifiedUri and its file stay, so the user can
      // still save or exit later.
      @Override
      public final void onClick(DialogInterface dialog, int which) {
         dialog.dismiss();
      }
    })).b();
  }

  /**
   * Shown when the user presses back with an unsaved edit. Both buttons clear the modified state
   * and finish the activity; they differ in whether the modified file is kept and announced or
   * deleted.
   */
  public static final void showSaveBeforeExitDialog(final LightRoomActivity activity) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    (new com.github.alnoza.a.a_2.a_3((Context)activity)).a(com.github.alnoza.a.a_2.e.NOTIFICATION).b(R.string.alert_title_save_modified_image).a(R.string.alert_msg_save_modified_image).a(activity.getString(R.string.alert_ok_save_modified_image), -1, -1, com.github.alnoza.a.a_2.d_2.POSITIVE, com.github.alnoza.a.a_2.b_2.JUSTIFIED, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
         // Announces the current modified file to the media scanner and keeps it on disk. This
         // must happen before the field is cleared on the next line.
         activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, activity.getModifiedUri()));
         // Clearing the field before finish leaves no pending edit behind for any later code that
         // checks it.
         activity.setModifiedUri((Uri)null);
         dialog.dismiss();
         // Ends the screen right after the dialog closes, with no delay.
         activity.finish();
      }
    })).a(activity.getString(R.string.alert_no_save_modified_image), -1, -1, com.github.alnoza.a.a_2.d_2.DEFAULT, com.github.alnoza.a.a_2.b_2.JUSTIFIED, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
         // The file is deleted while modifiedUri still holds its Uri. Clearing the field first
         // would pass null to deleteImage.
         LightRoomActivityKt.deleteImage(activity, activity.getModifiedUri());
         // The Uri is cleared after the file is gone, so a dangling reference never remains.
         activity.setModifiedUri((Uri)null);
         dialog.dismiss();
         activity.finish();
      }
    })).b();
  }

  /**
   * Wires every button and slider on the screen to the helpers in this class. Each OK handler and
   * each slider reads and writes the activity's shared exposure, contrast, blur and modifiedUri
   * state.
   */
  public static final void setupListeners(final LightRoomActivity activity) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    ((CircleButton)activity.findCachedView(Ids.backButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         // With an unsaved edit, leaving goes through the save-before-exit dialog, which finishes
         // the activity itself.
         if(activity.isModified()) {
            LightRoomActivityKt.showSaveBeforeExitDialog(activity);
         } else {
            // Without an edit, finishing goes through AdActivity.afterDelay with a 0L argument
            // instead of calling finish directly. The lambda returns Unit as Function0 requires.
            AdActivity.afterDelay$default(activity, 0L, (Function0)(new Function0() {
               @Override
               public Object invoke() {
                  activity.finish();
                  return Unit.INSTANCE;
               }
            }), 1, null);
         }

      }
    }));
    ((CircleButton)activity.findCachedView(Ids.saveButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Opens the save dialog every time it is tapped. The button is only visible after
        // replaceModifiedImage has set a modified image.
        showSaveDialog(activity);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.exportButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         // Shares the edited image when one exists, and otherwise the original. Sharing is
         // therefore possible before any edit.
         Uri uri = activity.getModifiedUri();
         if(uri == null) {
            uri = activity.getOriginalUri();
         }

         Intent intent = new Intent();
         intent.setAction(Intent.ACTION_SEND);
         intent.putExtra(Intent.EXTRA_STREAM, uri);
         intent.setType("image/*");
         activity.startActivity(Intent.createChooser(intent, (CharSequence)""));
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.exposureButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Each tool button goes through selectTool, which keeps exactly one toolbar open.
        selectTool(activity, LightRoomActivity.Tool.EXPOSURE);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.contrastButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        selectTool(activity, LightRoomActivity.Tool.CONTRAST);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.cropButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        selectTool(activity, LightRoomActivity.Tool.CROP);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.beautifyButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        selectTool(activity, LightRoomActivity.Tool.BEAUTIFY);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.filterButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        selectTool(activity, LightRoomActivity.Tool.FILTER);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.exposureResetButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // setProgress(500) fires the slider's onProgressChanged when the value actually changes.
        // That handler then rebuilds the preview config, so resetting the slider also resets the
        // live exposure.
        SeekBar seekBar = (SeekBar)activity.findCachedView(Ids.exposureSeekBar);
        // 500 is the midpoint of the 0–1000 input range that the listener passes to mapRange,
        // whose output range runs from -2.0 to 2.0.
        seekBar.setProgress(500);
      }
    }));
    // Renders the edited image, saves it in the background and makes it the new working image.
    ((CircleButton)activity.findCachedView(Ids.exposureOkButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         // Passes a callback to the preview view that receives a Bitmap and acts only on a
         // non-null one.
         ImageGLSurfaceView imageView = (ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView);
         imageView.a((ImageGLSurfaceView.c_2)(new ImageGLSurfaceView.c_2() {
            @Override
            public final void a(final Bitmap bitmap) {
               // A null bitmap is ignored, so no file is written and the current modified image
               // stays as it was.
               if(bitmap != null) {
                   // Anko's doAsync runs the file write on a background thread, so encoding and
                   // writing the image does not block the UI.
                   AsyncKt.doAsync(activity, null, (Function1)(new Function1() {
                     public final void execute(AnkoAsyncContext<LightRoomActivity> context) {
                         Intrinsics.checkParameterIsNotNull(context, "$receiver");
                         // Writes the bitmap to a file and gets back its path. That path becomes
                         // the next modified image.
                         final String path = ImageUtil.saveBitmap(bitmap);
                         // The bitmap is recycled only after saveBitmap returns, because nothing
                         // reads it after saving. Recycling earlier would save a freed bitmap.
                         bitmap.recycle();
                         Function0 function = new Function0() {
                            public final void execute() {
                                // Fails fast if saveBitmap returned a null path, before it is used
                                // to build a Uri.
                                Intrinsics.checkExpressionValueIsNotNull(path, "path");
                                // Swaps in the new file and deletes the previous modified file, so
                                // successive confirmed edits build on one another.
                                activity.setModifiedUri(replaceModifiedImage(activity, path));
                                // Reloads the preview from the new modified file. The call on the
                                // next line then puts the exposure slider back to its midpoint, so
                                // the saved adjustment is not applied a second time on top of the
                                // baked-in image.
                                LightRoomActivityKt.loadModifiedImage(activity);
                                ((CircleButton)activity.findCachedView(Ids.exposureResetButton)).performClick();
                            }

                            @Override
                            public Object invoke() {
                                execute();
                                return Unit.INSTANCE;
                            }
                         };
                         // Switches back to the UI thread for the view and field updates, since
                         // views may only be changed on the main thread.
                         BackgroundTasks.runOnUiThread(context, function);
                     }

                     @Override
                     public Object invoke(Object context) {
                         // Bridges the generic Function1.invoke to the typed execute and returns
                         // Unit, as the Kotlin function interface expects.
                         this.execute((AnkoAsyncContext<LightRoomActivity>) context);
                         return Unit.INSTANCE;
                     }
                 }));
               }

            }
         }));
      }
    }));
    ((SeekBar)activity.findCachedView(Ids.exposureSeekBar)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
         // Turns the slider position into an exposure value using input 0..1000 and output
         // -2.0..2.0, and stores it on the activity so the other sliders and updateFilter pick it
         // up.
         activity.setExposure(MathUtils.mapRange$default(MathUtils.INSTANCE, progress, 0.0D, 1000.0D, -2.0D, 2.0D, false, 32, (Object)null));
         String config;
         // Same blur cut-off as updateFilter: the bilateral stage is added only while blur is
         // above -100. Here reapply() is used instead of applyFilterType, so no filter kind is
         // passed from this listener.
         if(activity.getBlur() > -100) {
            config = FilterBuilder.build$default(activity.getFilterBuilder().reapply().withContrast(activity.getContrast()).withExposure(activity.getExposure()), false, 1, null) + " @beautify bilateral " + activity.getBlur() + " 5.0 1";
            ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).setFilterWithConfig(config);
         } else {
            config = FilterBuilder.build$default(activity.getFilterBuilder().reapply().withContrast(activity.getContrast()).withExposure(activity.getExposure()), false, 1, null);
            ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).setFilterWithConfig(config);
         }

      }

      // Only progress changes matter. The touch start and stop events are left empty.
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.contrastResetButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // As with exposure, setProgress triggers the contrast listener when the value changes,
        // which rebuilds the preview.
        SeekBar seekBar = (SeekBar)activity.findCachedView(Ids.contrastSeekBar);
        // 200 is one fifth of the 0–1000 input range, and the listener maps that range onto
        // 0.0..5.0.
        seekBar.setProgress(200);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.contrastOkButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         // Same capture, background save and UI-thread swap as the exposure OK button. The only
         // difference is that it resets the contrast slider at the end.
         ImageGLSurfaceView imageView = (ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView);
         imageView.a((ImageGLSurfaceView.c_2)(new ImageGLSurfaceView.c_2() {
            @Override
            public final void a(final Bitmap bitmap) {
               if(bitmap != null) {
                   AsyncKt.doAsync(activity, null, (Function1)(new Function1() {
                     public final void execute(AnkoAsyncContext<LightRoomActivity> context) {
                          Intrinsics.checkParameterIsNotNull(context, "$receiver");
                          final String path = ImageUtil.saveBitmap(bitmap);
                          bitmap.recycle();
                          Function0 function = new Function0() {
                             public final void execute() {
                                 Intrinsics.checkExpressionValueIsNotNull(path, "path");
                                 activity.setModifiedUri(replaceModifiedImage(activity, path));
                                 // After the preview reloads from the saved contrast edit,
                                 // clicking contrast reset puts the slider back at 200, so the
                                 // contrast is not applied twice.
                                 LightRoomActivityKt.loadModifiedImage(activity);
                                 ((CircleButton)activity.findCachedView(Ids.contrastResetButton)).performClick();
                             }

                             @Override
                             public Object invoke() {
                                 execute();
                                 return Unit.INSTANCE;
                             }
                          };
                          BackgroundTasks.runOnUiThread(context, function);
                      }

                      @Override
                      public Object invoke(Object context) {
                          this.execute((AnkoAsyncContext<LightRoomActivity>) context);
                          return Unit.INSTANCE;
                      }
                  }));
               }

            }
         }));
      }
    }));
    ((SeekBar)activity.findCachedView(Ids.contrastSeekBar)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
         // Maps the slider onto contrast using input 0..1000 and output 0.0..5.0. Exposure and
         // blur keep their stored values in the config built below.
         activity.setContrast(MathUtils.mapRange$default(MathUtils.INSTANCE, progress, 0.0D, 1000.0D, 0.0D, 5.0D, false, 32, (Object)null));
         String config;
         // Uses the same -100 blur cut-off for the bilateral stage as updateFilter and the
         // exposure slider.
         if(activity.getBlur() > -100) {
            config = FilterBuilder.build$default(activity.getFilterBuilder().reapply().withContrast(activity.getContrast()).withExposure(activity.getExposure()), false, 1, null) + " @beautify bilateral " + activity.getBlur() + " 5.0 1";
            ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).setFilterWithConfig(config);
         } else {
            config = FilterBuilder.build$default(activity.getFilterBuilder().reapply().withContrast(activity.getContrast()).withExposure(activity.getExposure()), false, 1, null);
            ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).setFilterWithConfig(config);
         }

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.blurResetButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // setProgress(0) fires the blur listener when the value changes, and the preview is
        // rebuilt with the lowest blur value.
        SeekBar seekBar = (SeekBar)activity.findCachedView(Ids.blurSeekBar);
        // 0 is the input minimum, which the blur listener pairs with its output minimum of -100.0.
        seekBar.setProgress(0);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.blurOkButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         // Same flow as the other OK buttons. It ends by clicking blur reset, so the slider
         // returns to 0 once the blurred image is saved.
         ImageGLSurfaceView imageView = (ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView);
         imageView.a((ImageGLSurfaceView.c_2)(new ImageGLSurfaceView.c_2() {
            @Override
            public final void a(final Bitmap bitmap) {
               if(bitmap != null) {
                   AsyncKt.doAsync(activity, null, (Function1)(new Function1() {
                     public final void execute(AnkoAsyncContext<LightRoomActivity> context) {
                          Intrinsics.checkParameterIsNotNull(context, "$receiver");
                          final String path = ImageUtil.saveBitmap(bitmap);
                          bitmap.recycle();
                          Function0 function = new Function0() {
                             public final void execute() {
                                 Intrinsics.checkExpressionValueIsNotNull(path, "path");
                                 activity.setModifiedUri(replaceModifiedImage(activity, path));
                                 // Reloads the saved image first. The reset click that follows
                                 // then drops the slider's blur back to the low end for further
                                 // edits.
                                 LightRoomActivityKt.loadModifiedImage(activity);
                                 ((CircleButton)activity.findCachedView(Ids.blurResetButton)).performClick();
                             }

                             @Override
                             public Object invoke() {
                                execute();
                                return Unit.INSTANCE;
                             }
                          };
                          BackgroundTasks.runOnUiThread(context, function);
                      }

                      @Override
                      public Object invoke(Object context) {
                          this.execute((AnkoAsyncContext<LightRoomActivity>) context);
                          return Unit.INSTANCE;
                      }
                  }));
               }

            }
         }));
      }
    }));
    ((SeekBar)activity.findCachedView(Ids.blurSeekBar)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
         // Maps the slider onto blur using input 0..1000 and output -100.0..100.0. Other places
         // read the stored value when deciding whether to add the bilateral stage.
         activity.setBlur(MathUtils.mapRange$default(MathUtils.INSTANCE, progress, 0.0D, 1000.0D, -100.0D, 100.0D, false, 32, (Object)null));
         // This listener appends the bilateral stage with no -100 check, so the current blur value
         // is always written into the config.
         String config = FilterBuilder.build$default(activity.getFilterBuilder().reapply().withContrast(activity.getContrast()).withExposure(activity.getExposure()), false, 1, null) + " @beautify bilateral " + activity.getBlur() + " 5.0 1";
         ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).setFilterWithConfig(config);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.cropFreeButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The crop ratio buttons differ only in the integer pair passed to the crop view, such as
        // (3, 2) or (4, 5). The free-crop button passes none.
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        cropImageView.a();
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.crop32Button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        cropImageView.a(3, 2);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.crop43Button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        cropImageView.a(4, 3);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.crop54Button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
         cropImageView.a(5, 4);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.crop11Button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        cropImageView.a(1, 1);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.crop23Button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
         cropImageView.a(2, 3);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.crop34Button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
         cropImageView.a(3, 4);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.crop45Button)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
         cropImageView.a(4, 5);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.cropResetButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        // Makes the same no-argument b() call on the crop view that toggleCropTool makes when
        // hiding the crop tool.
        cropImageView.b();
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.cropOkButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        // Only starts the work. The library's asynchronous crop reports its result through the
        // crop view's completion listener, not through a return value here.
        cropImageView.getCroppedImageAsync();
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.rotate90LeftButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        // The left and right rotate buttons differ only in the sign of the argument, -90 versus
        // 90.
        cropImageView.a(-90);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.rotate90RightButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
         cropImageView.a(90);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.flipVButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        // The vertical and horizontal flip buttons call d() and c() on the crop view respectively,
        // with no arguments.
        cropImageView.d();
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.flipHButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CropImageView cropImageView = (CropImageView)activity.findCachedView(Ids.cropImageView);
        cropImageView.c();
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.filterResetButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Returns the preview to ORIGIN. Because updateFilter still applies the stored contrast,
        // exposure and blur, only the colour filter is dropped.
        applyFilter(activity, FilterKind.ORIGIN);
      }
    }));
    ((CircleButton)activity.findCachedView(Ids.filterOkButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
         // Same capture and save flow as the other OK buttons. The final reset click applies
         // ORIGIN on top of the saved filtered image, so that filter is not stacked twice.
         ImageGLSurfaceView imageView = (ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView);
         imageView.a((ImageGLSurfaceView.c_2)(new ImageGLSurfaceView.c_2() {
            @Override
            public final void a(final Bitmap bitmap) {
               if(bitmap != null) {
                   AsyncKt.doAsync(activity, null, (Function1)(new Function1() {
                     public final void execute(AnkoAsyncContext<LightRoomActivity> context) {
                          Intrinsics.checkParameterIsNotNull(context, "$receiver");
                          final String path = ImageUtil.saveBitmap(bitmap);
                          bitmap.recycle();
                          Function0 function = new Function0() {
                             public final void execute() {
                                 Intrinsics.checkExpressionValueIsNotNull(path, "path");
                                 activity.setModifiedUri(replaceModifiedImage(activity, path));
                                 // Loads the filtered result as the new working image before the
                                 // filter reset click switches the live filter back to ORIGIN.
                                 LightRoomActivityKt.loadModifiedImage(activity);
                                 ((CircleButton)activity.findCachedView(Ids.filterResetButton)).performClick();
                             }

                             @Override
                             public Object invoke() {
                                execute();
                                return Unit.INSTANCE;
                             }
                          };
                          BackgroundTasks.runOnUiThread(context, function);
                      }

                      @Override
                      public Object invoke(Object context) {
                          this.execute((AnkoAsyncContext<LightRoomActivity>) context);
                          return Unit.INSTANCE;
                      }
                  }));
               }

            }
         }));
      }
    }));
  }

  /**
   * Opens one tool and closes the other four. Each case calls all five toggles, so no toolbar from
   * an earlier tool is left open.
   */
  public static final void selectTool(LightRoomActivity activity, LightRoomActivity.Tool type) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    Intrinsics.checkParameterIsNotNull(type, "type");
    // The tool being opened is toggled on after the tools before it are toggled off. Toggling
    // filter off calls applyFilter(ORIGIN), so picking any non-filter tool drops an unconfirmed
    // filter preview.
    switch(type) {
    case EXPOSURE:
       toggleExposureTool(activity, true);
       toggleContrastTool(activity, false);
       toggleCropTool(activity, false);
       toggleBeautifyTool(activity, false);
       // Toggling crop off hides the crop overlay, so it disappears whenever an effect tool is
       // chosen.
       toggleFilterTool(activity, false);
       break;
    case CONTRAST:
       toggleExposureTool(activity, false);
       toggleContrastTool(activity, true);
       toggleCropTool(activity, false);
       toggleBeautifyTool(activity, false);
       toggleFilterTool(activity, false);
       break;
    case CROP:
       toggleExposureTool(activity, false);
       toggleContrastTool(activity, false);
       toggleCropTool(activity, true);
       toggleBeautifyTool(activity, false);
       toggleFilterTool(activity, false);
       break;
    case BEAUTIFY:
       toggleExposureTool(activity, false);
       toggleContrastTool(activity, false);
       toggleCropTool(activity, false);
       toggleBeautifyTool(activity, true);
       toggleFilterTool(activity, false);
       break;
    case FILTER:
       toggleExposureTool(activity, false);
       toggleContrastTool(activity, false);
       toggleCropTool(activity, false);
       toggleBeautifyTool(activity, false);
       toggleFilterTool(activity, true);
       break;
    // Any other tool value changes nothing.
    default:
       break;
    }

  }

  /**
   * Shows or hides the exposure toolbar and updates the exposure button. Only when showing does it
   * switch to EFFECT mode, which reloads the current image.
   */
  public static final void toggleExposureTool(LightRoomActivity activity, boolean show) {
    if(show) {
       activity.findCachedView(Ids.exposureToolbar).setVisibility(View.VISIBLE);
       ((CircleButton)activity.findCachedView(Ids.exposureButton)).a(R.drawable.exposure_icon);
       // changeMode(EFFECT) loads the modified image if there is one, or else the original, into
       // the activity's image target.
       changeMode(activity, LightRoomActivity.Mode.EFFECT);
    } else if(!show) {
       activity.findCachedView(Ids.exposureToolbar).setVisibility(View.GONE);
       ((CircleButton)activity.findCachedView(Ids.exposureButton)).a(R.drawable.exposure_off_icon);
    }

  }

  /**
   * Same pattern as the exposure toggle, for the contrast toolbar and button.
   */
  public static final void toggleContrastTool(LightRoomActivity activity, boolean show) {
    if(show) {
       activity.findCachedView(Ids.contrastToolbar).setVisibility(View.VISIBLE);
       ((CircleButton)activity.findCachedView(Ids.contrastButton)).a(R.drawable.contrast_icon);
       changeMode(activity, LightRoomActivity.Mode.EFFECT);
    } else if(!show) {
       activity.findCachedView(Ids.contrastToolbar).setVisibility(View.GONE);
       ((CircleButton)activity.findCachedView(Ids.contrastButton)).a(R.drawable.contrast_off_icon);
    }

  }

  /**
   * Opening the crop tool switches to CROP mode and shows the crop overlay. Closing it hides the
   * overlay and then calls the crop view's b(), the same call the crop reset button makes.
   */
  public static final void toggleCropTool(LightRoomActivity activity, boolean show) {
    if(show) {
       activity.findCachedView(Ids.cropToolbar).setVisibility(View.VISIBLE);
       ((CircleButton)activity.findCachedView(Ids.cropButton)).a(R.drawable.crop_icon);
       // changeMode(CROP) puts the preview's current image into the crop view when the preview
       // holds one, and then shows the curtain and crop view.
       changeMode(activity, LightRoomActivity.Mode.CROP);
       ((CropImageView)activity.findCachedView(Ids.cropImageView)).setShowCropOverlay(true);
    } else if(!show) {
       activity.findCachedView(Ids.cropToolbar).setVisibility(View.GONE);
       ((CircleButton)activity.findCachedView(Ids.cropButton)).a(R.drawable.crop_off_icon);
       ((CropImageView)activity.findCachedView(Ids.cropImageView)).setShowCropOverlay(false);
       ((CropImageView)activity.findCachedView(Ids.cropImageView)).b();
    }

  }

  /**
   * Controls the blur toolbar, which the beautify button opens. Showing it switches to EFFECT mode
   * like the other effect tools.
   */
  public static final void toggleBeautifyTool(LightRoomActivity activity, boolean show) {
    if(show) {
       activity.findCachedView(Ids.blurToolbar).setVisibility(View.VISIBLE);
       ((CircleButton)activity.findCachedView(Ids.beautifyButton)).a(R.drawable.beautify_icon);
       changeMode(activity, LightRoomActivity.Mode.EFFECT);
    } else if(!show) {
       activity.findCachedView(Ids.blurToolbar).setVisibility(View.GONE);
       ((CircleButton)activity.findCachedView(Ids.beautifyButton)).a(R.drawable.beautify_off_icon);
    }

  }

  /**
   * Showing the filter toolbar switches to EFFECT mode. Hiding it first resets the preview to
   * ORIGIN, so any filter not confirmed with OK is thrown away.
   */
  public static final void toggleFilterTool(LightRoomActivity activity, boolean show) {
    if(show) {
       activity.findCachedView(Ids.filterToolbar).setVisibility(View.VISIBLE);
       ((CircleButton)activity.findCachedView(Ids.filterButton)).a(R.drawable.filter_icon);
       changeMode(activity, LightRoomActivity.Mode.EFFECT);
    } else if(!show) {
       // The ORIGIN config still carries the stored contrast, exposure and blur, because
       // applyFilter goes through updateFilter.
       applyFilter(activity, FilterKind.ORIGIN);
       activity.findCachedView(Ids.filterToolbar).setVisibility(View.GONE);
       ((CircleButton)activity.findCachedView(Ids.filterButton)).a(R.drawable.filter_off_icon);
    }

  }

  /**
   * Records the new mode on the activity and prepares the matching view. EFFECT reloads the
   * working image, and CROP shows the crop view.
   */
  public static final void changeMode(final LightRoomActivity activity, LightRoomActivity.Mode type) {
    Intrinsics.checkParameterIsNotNull(activity, "$receiver");
    Intrinsics.checkParameterIsNotNull(type, "type");
    switch(type) {
    // The mode is set before the image load starts, so the load is requested with EFFECT already
    // recorded.
    case EFFECT:
       activity.setMode(LightRoomActivity.Mode.EFFECT);
       // isModified decides the source: an unsaved edit is shown if it exists, and otherwise the
       // original.
       if(activity.isModified()) {
          loadModifiedImage(activity);
       } else {
          loadOriginalImage(activity);
       }
       break;
    case CROP:
       // A width or height above zero means the preview view holds an image. Only then is a bitmap
       // requested from it, and otherwise the crop view is shown as it is.
       activity.setMode(LightRoomActivity.Mode.CROP);
       // With a rendered image, the crop view shows the current edit instead of the plain source.
       if(((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).getImageWidth() > 0 || ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).getImageheight() > 0) {
         ((ImageGLSurfaceView)activity.findCachedView(Ids.effectImageView)).a((ImageGLSurfaceView.c_2)(new ImageGLSurfaceView.c_2() {
            @Override
            public final void a(final Bitmap bitmap) {
               // The callback's view changes are posted through BackgroundTasks.runOnUiThread, so
               // they happen on the main thread whatever thread delivers the bitmap.
               BackgroundTasks.runOnUiThread(activity, (Function0)(new Function0() {
                  public final void execute() {
                     ((CropImageView)activity.findCachedView(Ids.cropImageView)).setImageBitmap(bitmap);
                     // The curtain and the crop view are made visible only after the bitmap has
                     // been set, so the crop view does not first show an older image.
                     activity.findCachedView(Ids.curtain).setVisibility(View.VISIBLE);
                     activity.findCachedView(Ids.cropImageView).setVisibility(View.VISIBLE);
                  }

                  @Override
                  public Object invoke() {
                     execute();
                     return Unit.INSTANCE;
                  }
               }));
            }
         }));
       } else {
         // Without an image in the preview, the curtain and crop view are shown right away and the
         // crop view keeps whatever image it already had.
         activity.findCachedView(Ids.curtain).setVisibility(View.VISIBLE);
         activity.findCachedView(Ids.cropImageView).setVisibility(View.VISIBLE);
       }
       break;
    default:
       break;
    }

  }

  /**
   * Loads the modified image through a clone of the stored Glide request into the activity's image
   * target. The result arrives asynchronously, and the template request stays unchanged.
   */
  public static final void loadModifiedImage(LightRoomActivity activity) {
    activity.getBitmapRequest().clone().load(activity.getModifiedUri()).into((Target)activity.getImageTarget());
  }

  /**
   * Same as loadModifiedImage but uses the original Uri. changeMode uses it when there is no
   * unsaved edit.
   */
  public static final void loadOriginalImage(LightRoomActivity activity) {
    activity.getBitmapRequest().clone().load(activity.getOriginalUri()).into((Target)activity.getImageTarget());
  }
}
