package app.photo.editor.gridtrick;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.LinkedList;

import menu.leftside.MainLeftMenu;
import menu.leftside.MosaicSelectionMenu;
import menu.rightside.MainRightMenu;

import menus.BaseSideMenus;
import menus.MainScreen;
import menus.MosaicCenter;

import misc.AppLanguage;

import mosaic.MosaicDefinitions;

/**
 * The surface is drawn by MainThread, which calls update and render, while touches arrive on the
 * UI thread. Sub-menus start as null and are built lazily. In update, the first call on a missing
 * object throws, and its catch block constructs it. Render and touch code swallow the same
 * exceptions, so they do nothing until update has built the object.
 */
public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {
    // state, which indicates which cursor a user's
    // touching is supposed to deal with
    private final byte STATE_MAIN = 0;
    /**
     * These byte values are also returned by the menus' touchEnter. There, 0 means "nothing
     * chosen", so a touch result can never switch to STATE_MAIN.
     */
    private final byte STATE_MOSAIC = 1;
    private final byte STATE_BORDERS = 2; // not used
    private final byte STATE_TEXTS = 3; // not used
    private byte state;

    // the application context
    private Context context;
    // the mainactivity class
    private MainActivity mainActivity;

    // the side main menu
    private BaseSideMenus baseMenu;
    private MosaicSelectionMenu mosaicSelectionMenu;
    private MainLeftMenu mainLeftMenu;
    private MainRightMenu mainRightMenu;
    // show information aside of the right menu
    private MainScreen mainScreen;
    // shows the mosaic and modifies it accordingly to the user
    private MosaicCenter mosaicCenter;
    private LinkedList<byte[]> mosaicList;
    // true until the game loop thread is first started
    private boolean firstEntrance;

    public MainGamePanel(Context context, MainActivity activity) {
        super(context);
        // adding the callback (this) to the surface holder to intercept events
        getHolder().addCallback(this);
        // Lets surfaceCreated start the loop only once. Later restarts go through resume.
        firstEntrance = true;

        mainActivity = activity;
        this.context = context;

        // on startup, show advertisement
        mainActivity.showAd();

        // at first, state is at MOSAIC
        state = STATE_MOSAIC;
        mosaicList = null;
        mainActivity.showAd();
    }

    // nothing to do when the surface changes
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // create the game loop thread
        if (firstEntrance) {
            // The thread is stored on the activity so onPause and resume can stop and replace it.
            mainActivity.thread = new MainThread(getHolder(), this);

            // we can safely start the game loop
            mainActivity.thread.setRunning(true);
            mainActivity.thread.start();

            // Once this flips to false, a recreated surface no longer starts a thread here.
            firstEntrance = !firstEntrance;
        }
    }

    /**
     * Blocks until the loop thread exits. This assumes running was already cleared, as
     * MainActivity.onPause does; otherwise the join waits for as long as the loop runs. An
     * interrupt is swallowed and the join is retried.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // to be called when activity goes into pause mode
        boolean retry = true;
        while (retry) {
            try {
                mainActivity.thread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to short pixels before being passed to the menus.
        short pos_x = (short) event.getX();
        short pos_y = (short) event.getY();
        switch (state) {
            case STATE_MAIN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        mainLeftMenu.touchSelect(pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mainLeftMenu is not initiated
                    try {
                        mainRightMenu.touchSelect(pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mainRightMenu is not initiated


                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    try {
                        mainLeftMenu.touchMove(pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mainLeftMenu is not initiated
                    try {
                        mainRightMenu.touchMove(pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mainRightMenu is not initiated


                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        byte result = mainLeftMenu.touchEnter(pos_x, pos_y);
                        if (result != 0) {
                            // result is 0 when the release hit no option, so only a real choice
                            // changes the state.
                            state = result; // the result is the new state to which it goes
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case STATE_MOSAIC:
                // mosaicCenter to this class
                try {
                    // The grid sees every raw event first, before the per-action routing below.
                    mosaicCenter.touchEvent(event);
                } catch (Exception e) {
                } // if mosaicCenter is not initiated

                // just mosaic selection
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        mosaicCenter.touchSelect(pos_x, pos_y);
                        if (mosaicCenter.hasFocus()) {
                            // break leaves the whole switch. A touch the grid keeps focus on never
                            // reaches the selection menu or the right menu.
                            break;
                        }
                    } catch (Exception e) {
                    } // if mosaicCenter is not initiated
                    try {
                        mosaicSelectionMenu.touchSelect(pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mosaicSelectionMenu is not initiated
                    try {
                        mainRightMenu.touchSelect(pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mainRightMenu is not initiated
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    try {
                        mosaicCenter.touchMove(pos_x, pos_y);
                        if (mosaicCenter.hasFocus()) {
                            break;
                        }
                    } catch (Exception e) {
                    } // if mosaicCenter is not initiated
                    try {
                        mosaicSelectionMenu.touchMove(pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mosaicSelectionMenu is not initiated
                    try {
                        mainRightMenu.touchMove(pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mainRightMenu is not initiated
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        // A non-zero result is the id of the picked mosaic. The user is asked
                        // before replacing only when the right menu reports modified items. The
                        // new definition is stored in mosaicList, which update hands to
                        // mosaicCenter.
                        byte result = mosaicSelectionMenu.touchEnter(pos_x, pos_y);
                        if (result != 0) {
                            // if the user really changed his mosaic, then
                            // alert the dialog, else dont symbolise any
                            // changed detection
                            try {
                                if (mainRightMenu.anyItemIsModified())
                                    mosaicCenter.askUserNewSelection(mainActivity);
                            } catch (Exception e) {
                                // setup another grid.
                                mosaicCenter = new MosaicCenter((short) getWidth(), (short) getHeight());
                                // if the user really changed his mosaic, then
                                // alert the dialog, else dont symbolise any
                                // changed detection
                                if (mainRightMenu.anyItemIsModified())
                                    mosaicCenter.askUserNewSelection(mainActivity);
                            } // if mosaicCenter is not initiated
                        /* try to load mosaicList */
                            mosaicList = new MosaicDefinitions().getMosaic(result);
                        }
                    } catch (Exception e) {
                    } // if mosaicSelectionMenu is not initiated
                    // setup mosaic grid
                    try {
                        // These run on every release, whether or not a mosaic was picked above.
                        mosaicCenter.touchEnter(context, mainActivity, pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mosaicCenter is not initiated
                    try {
                        mainRightMenu.touchEnter(mainActivity, pos_x, pos_y);
                    } catch (Exception e) {
                    } // if mainRightMenu is not initiated
                }
                break;
            case STATE_BORDERS:
                break;
            case STATE_TEXTS:
                break;
        }
        return true;
    }

    /**
     * Draw order matters, since later calls paint over earlier ones. The opaque background clears
     * the previous frame. The shared menus come next, then the state's own views, and renderAlert
     * comes last. A null canvas from lockCanvas makes each step throw, and the throw is swallowed.
     */
    protected void render(Canvas canvas) {
        // drawing the background
        try {
            canvas.drawARGB(255, 117, 146, 183);
        } catch (Exception e) {
        }
        // base menu
        try {
            baseMenu.render(canvas);
        } catch (Exception e) {
        } // if baseMenu is not initiated

        // information screen
        try {
            mainScreen.render(canvas);
        } catch (Exception e) {
        } // if mainScreen is not initiated
        // right menu
        try {
            mainRightMenu.render(canvas);
        } catch (Exception e) {
        } // if mainRightMenu is not initiated


        switch (state) {
            case STATE_MAIN:
                try {
                    mainLeftMenu.render(canvas);
                } catch (Exception e) {
                } // if mainLeftMenu is not initiated
                break;
            case STATE_MOSAIC:
                try {
                    mosaicSelectionMenu.render(canvas);
                } catch (Exception e) {
                } // if mosaicSelectionMenu is not initiated
                try {
                    mosaicCenter.render(canvas);
                } catch (Exception e) {
                } // if mosaicCenter is not initiated
                break;
            case STATE_BORDERS:
                // nada por enquanto
                break;
            case STATE_TEXTS:
                // nada por enquanto
                break;
        }

        // this render is always the last to execute, should be over
        // all the others!!!
        try {
            mainRightMenu.renderAlert(canvas);
        } catch (Exception e) {
        } // if mainRightMenu is not initiated

    }


    /**
     * Runs once per frame on the loop thread. On the first frame after an object is missing, its
     * catch block only constructs it, and the object is updated from the next frame on. Each
     * object is sized from the current view width and height, cast to short.
     */
    public void update() {
        // base menu: always motionable
        try {
            baseMenu.update();
        } catch (Exception e) {
            baseMenu = new BaseSideMenus((short) getWidth(), (short) getHeight());
        }

        switch (state) {
            case STATE_MAIN:
                // left side menu: only in main state
                try {
                    mainLeftMenu.update();
                } catch (Exception e) {
                    mainLeftMenu = new MainLeftMenu(context, (short) getWidth(), (short) getHeight());
                }
                // just text
                try {
                    mainScreen.update();
                } catch (Exception e) {
                    AppLanguage language = new AppLanguage();
                    if (language.getLanguage().contains("POR")) {
                        mainScreen = new MainScreen("Selecione uma das opções à esquerda para começar", (short) getWidth(), (short) getHeight());
                    } else {
                        mainScreen = new MainScreen("Start selecting one of the options on the left menu", (short) getWidth(), (short) getHeight());
                    }
                }
                break;
            case STATE_MOSAIC:
                // selection mosaic menu: only in mosaic state
                try {
                    mosaicSelectionMenu.update(mainActivity);
                } catch (Exception e) {
                    mosaicSelectionMenu = new MosaicSelectionMenu(context, (short) getWidth(), (short) getHeight());
                }
                // right side menu: only in mosaic state
                try {
                    // Any exception here rebuilds the right menu, including one from a still-null
                    // mosaicCenter. On the first mosaic frame it is therefore created before the
                    // grid.
                    mainRightMenu.update(mainActivity, context, mosaicCenter.getGridList());
                } catch (Exception e) {
                    mainRightMenu = new MainRightMenu(context, (short) getWidth(), (short) getHeight());
                }
                // just text
                try {
                    mainScreen.update();
                } catch (Exception e) {
                    AppLanguage language = new AppLanguage();
                    if (language.getLanguage().contains("POR")) {
                        mainScreen = new MainScreen("Selecione um gride no menu à esquerda para adicionar fotos!", (short) getWidth(), (short) getHeight());
                    } else {
                        mainScreen = new MainScreen("Select one grid on the left menu to add photos!", (short) getWidth(), (short) getHeight());
                    }
                }
                // mosaic: only in mosaic state
                try {
                    // The pending definition is passed in every frame until update returns true.
                    // It is then dropped so it is applied only once.
                    if (mosaicCenter.update(mainActivity, mosaicList))
                        mosaicList = null;
                } catch (Exception e) {
                    // Any failure in the grid's update replaces it with a new MosaicCenter.
                    mosaicCenter = new MosaicCenter((short) getWidth(), (short) getHeight());
                }
                break;
            case STATE_BORDERS:
                // nada por enquanto
                break;
            case STATE_TEXTS:
                // nada por enquanto
                break;
        }
    }


    public void onPause() {
    }

    /**
     * Called from onResume. A Thread cannot be started twice, so once the earlier loop has ended,
     * a new MainThread is made. On the very first resume, firstEntrance is still true and
     * surfaceCreated starts the loop instead.
     */
    public void resume() {
        // if the thread is not started, means it is being resumed
        if (!firstEntrance && !mainActivity.thread.isAlive()) {
            mainActivity.thread = new MainThread(getHolder(), this);

            // we can safely start the game loop
            mainActivity.thread.setRunning(true);
            mainActivity.thread.start();
        }
    }

}
