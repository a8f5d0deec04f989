/*
 * Hosts the whole app in one landscape, fullscreen activity: a surface-based panel that runs its
 * own draw loop, with an ad banner laid over its bottom edge. The panel and its menus call back
 * into this activity for work that needs the framework or the UI thread, such as showing or hiding
 * the banner, confirmation dialogs, opening links and starting background loads of photos, folders
 * and mosaic pieces. Dialog answers go back to the right-side menu or mosaic centre passed in. The
 * public thread field is created and replaced by the panel, and this activity stops that loop when
 * paused.
 */
package app.photo.editor.gridtrick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.LinkedList;

import memory.NoParallelLoadOneMemoryImage;
import memory.NoParallelSearchPhotoFolders;
import memory.NoParallelSearchPhotos;

import menu.leftside.SideMenuItem;
import menu.rightside.MainRightMenu;

import menus.MenuSelectPhoto;
import menus.MosaicCenter;

import misc.AppLanguage;
import misc.Measures;
import misc.MemoryImage;

import mosaic.NoParallelLoadMosaicImage;

/**
 * The public thread field stays null until the panel's surface is first created, and onPause
 * relies on that.
 */
public class MainActivity extends Activity {
    // Declare an instance of the SDK's AdView.
    public AdView adView;
    // advertisement view params
    public RelativeLayout.LayoutParams lp;
    // configures banner height
    private short banner_height;

    private MainGamePanel mainGamePanel;
    public MainThread thread;

    // onCreate method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which runs at the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hardware volume keys then change the music stream rather than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // this method sets the user's desired banner size
        adView.setAdSize(AdSize.SMART_BANNER);
        // get banner's height
        banner_height = (short) adView.getAdSize().getHeightInPixels(this);
        // get advertisement view params
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner sits on the bottom edge of the same layout that holds the panel, so it covers
        // the panel's lower strip; getBannerSize exposes that height so the drawing can allow for
        // it.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(lp);

        // Create the game panel
        mainGamePanel = new MainGamePanel(this, this);

        // create and positionate the surface and adView relative to each other..
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.addView(mainGamePanel);
        // Added after the panel, so the banner is drawn above the surface.
        mainLayout.addView(adView);

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Make the layout the contents of the Activity
        setContentView(mainLayout);
    }

    /**
     * The field is copied to a final local so the Runnable can use it, and the view work is posted
     * to the UI thread because callers may run on the loop thread.
     */
    public void showAd() {
        final AdView adLayout = adView;
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (adLayout != null) {
                    adLayout.setEnabled(true);
                    adLayout.setVisibility(View.VISIBLE);
                    adLayout.resume();
                }
            }
        });
    }

    /**
     * Pauses loading before hiding, and GONE frees the banner's layout space rather than leaving a
     * blank area.
     */
    public void hideAd() {
        final AdView adLayout = adView;
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (adLayout != null) {
                    adLayout.pause();
                    adLayout.setEnabled(false);
                    adLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns the smart-banner height in pixels, measured once in onCreate and cut to a short.
     */
    public short getBannerSize() {
        return banner_height;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panel starts a new loop thread here only when the old one has ended, as a finished
        // Thread cannot be started again.
        mainGamePanel.resume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, the reverse of onResume's order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        mainGamePanel.onPause();
        // if the thread isn't initiated
        if (thread == null) {
            // Ends the whole process when the loop thread was never created, that is, when pausing
            // before the surface first appeared.
            System.exit(0);
        }
        // if the surface isn't initiated
        if (mainGamePanel == null) {
            if (thread.isAlive()) {
                thread.setRunning(false);
            }
            System.exit(0);
        }
        // if the thread is alive
        if (thread.isAlive()) {
            // Clearing the flag lets the loop finish its current frame and exit; the panel's
            // surfaceDestroyed then joins it, and onResume builds a fresh thread.
            thread.setRunning(false);
        }
    }

    public void onStop() {
        super.onStop();
    }

    public void onStart() {
        super.onStart();
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onBackPressed() {
        super.onBackPressed();
        if (mainGamePanel == null) ;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // The banner is destroyed before super.onDestroy so it does not outlive the activity.
            adView.destroy();
        }
        super.onDestroy();
    }

    // open a link with the system's viewer for it
    public void openInternetAdress(String address) {
        // Any app that handles the parsed URI may open it; if none does, startActivity throws
        // ActivityNotFoundException.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        startActivity(i);
    }

    public void rightMenuActions(final byte opt, final MainRightMenu menuRight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        String title;
        String text;
        String yes;
        String no;

        // An opt of 1 asks for a store rating; every other value is treated as the clear-grid
        // confirmation.
        if (opt == 1) {
            // language detection
            AppLanguage language = new AppLanguage();
            // Portuguese text is chosen when the language code contains POR; every other language
            // falls back to English.
            if (language.getLanguage().contains("POR")) {
                title = "5 estrelas";
                text = "Precisamos de sua ajuda para aumentar a nota do GridTrick na Play Store! Caso goste do app, nos dê 5 estrelas, é rápido e fácil! Muito obrigado!";
                yes = "SIM! Vou ajudar!";
                no = "Não, obrigado. :(";
            } else {
                title = "5 stars";
                text = "We need your help to increase GridTrick's grade at Play Store! If you like it, give us 5 stars, it's easy and fast! Thank you very much!";
                yes = "YES! I'll help!";
                no = "No, thanks. :(";
            }
        } else {
            // language detection
            AppLanguage language = new AppLanguage();
            if (language.getLanguage().contains("POR")) {
                title = "confirmar";
                text = "Limpar o gride? Qualquer alteração não salva será perdida.";
                yes = "sim";
                no = "não";
            } else {
                title = "confirm";
                text = "Clear grid? Any unsaved change will be lost.";
                yes = "ok";
                no = "cancel";
            }
        }

        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The same opt is passed back, so the right menu knows which question was
                // accepted; cancelling does nothing beyond closing the dialog.
                menuRight.optionAccepted(opt);
            }
        });
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Unlike rightMenuActions, both answers are reported, so the mosaic centre can either apply or
     * drop its pending selection.
     */
    public void mosaicNewSelection(final MosaicCenter mosaicCenter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        String title;
        String text;
        String yes;
        String no;

        // language detection
        AppLanguage language = new AppLanguage();
        if (language.getLanguage().contains("POR")) {
            title = "confirmar";
            text = "Mudar seleção? Qualquer alteração não salva será perdida.";
            yes = "sim";
            no = "não";
        } else {
            title = "confirm";
            text = "Change selection? Any unsaved change will be lost.";
            yes = "ok";
            no = "cancel";
        }

        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mosaicCenter.userAcceptedNewSelection();
            }
        });
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mosaicCenter.userGaveUpNewSeclection();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows a message with a single ok button that only closes the dialog.
     */
    public void alertBox(String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        String yes;

        yes = "ok";

        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reloads the image behind a left-menu item and rebuilds its mosaic pieces at the given
     * per-piece width and height.
     */
    public void loadMosaicSameThread(SideMenuItem loadImage, short id, short perChunckImageWidth, short perChunckImageHeight) {
        // call to load the image again, and all the pieces again as well.
        NoParallelLoadMosaicImage loadImAgain = new NoParallelLoadMosaicImage(loadImage, id, perChunckImageWidth, perChunckImageHeight);
        loadImAgain.execute();
    }

    /**
     * The found folders are meant to be collected into the list passed in.
     */
    public void searchPhotoFoldersNoParallel(LinkedList<File> photoList) {
        // call to search photo folders
        NoParallelSearchPhotoFolders fdr = new NoParallelSearchPhotoFolders(photoList);
        fdr.execute();
    }

    /**
     * Same as the folder search, but for photos inside one folder.
     */
    public void searchPhotosNoParallel(LinkedList<File> photoList, String folder) {
        // call to search photo folder
        NoParallelSearchPhotos phts = new NoParallelSearchPhotos(photoList, folder);
        phts.execute();
    }

    /**
     * Measures is built with zero sizes only to read the maximum image side, which bounds both
     * width and height, so a loaded photo fits a square of that side.
     */
    public void loadOneMemoryImageNoParallel(MenuSelectPhoto menuSelect, File photoPath) {
        // this new instance is to reveal the array side (which is the same for the bitmap)
        Measures measures = new Measures((short) 0, (short) 0);
        // call to load one photo
        NoParallelLoadOneMemoryImage load_new = new NoParallelLoadOneMemoryImage(menuSelect, this,
                measures.getMaxImageSide(), measures.getMaxImageSide());
        // The result goes to the photo selection menu passed in.
        load_new.execute(photoPath);
    }

    /**
     * Same load as the overload above, but the result goes to a MemoryImage instead of the
     * selection menu.
     */
    public void loadOneMemoryImageNoParallel(MemoryImage memoryImage, File photoPath) {
        // this new instance is to reveal the array side (which is the same for the bitmap)
        Measures measures = new Measures((short) 0, (short) 0);
        // call to load one photo
        NoParallelLoadOneMemoryImage load_new = new NoParallelLoadOneMemoryImage(memoryImage, this,
                measures.getMaxImageSide(), measures.getMaxImageSide());
        load_new.execute(photoPath);
    }

}
